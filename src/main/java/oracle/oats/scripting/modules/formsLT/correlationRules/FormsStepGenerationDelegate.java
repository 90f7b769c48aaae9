/*
 * Inserts or updates a think time on the preceding Forms step when the recorded gap before the
 * current step reaches one second. transformStep runs every action whose rule name matches the
 * current rule, and here the only action is ThinktimeGenerationAction. The gap is measured between
 * the previous recording's end and the current recording's begin. Nothing is added when the think
 * time preference is off.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.basic.modelElements.step.ThinkTimeElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.ITransformDelegate;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformException;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.preferences.RecordPersistence;

import org.apache.log4j.Logger;

public class FormsStepGenerationDelegate implements ITransformDelegate {
  public static final String RULE_ID = "oracle.oats.scripting.modules.formsLT.correlationRules.FormsStepGeneration";
  private static final Logger m_logger = Logger.getLogger(FormsStepGenerationDelegate.class.getName());

  public static final String RULE_NAME_THINKTIME = "formsload.formsstep.THINKTIME";
  /**
   * Minimum gap in milliseconds, so gaps under one second produce no think time.
   */
  public static final long THINKTIME_THRESHOLD = 1000;

  private final FormsVarSubstitutionAction[] mSubstitutionActions = {
          new ThinktimeGenerationAction(RULE_NAME_THINKTIME)

  };

  public String getRuleId() {
    return RULE_ID;
  }

  @Override
  public void postTransform(TransformContext context) {
  }

  @Override
  public void preTransform(TransformContext context) {
  }
  
  @Override
  public void transformStep(StepElement element, RecordedElement recorded,
                            TransformContext context) throws TransformException {
    if (!(element instanceof FormsLTComponentActionElement)) return;
    
    final CorrelationRuleInstance ruleInst = context.getCurrentRule();

    // Unlike the variable substitution delegate, this loop does not stop at the first matching
    // action.
    for (IFormsVarSubstitutionAction substAction : mSubstitutionActions) {
      if (substAction.isRuleMatched(ruleInst.getName())) {
        substAction.execute (element, recorded, context);
      }
    }
  }

  private static class ThinktimeGenerationAction extends FormsVarSubstitutionAction {
    public ThinktimeGenerationAction(String ruleName) {
      super(ruleName);
    }

    @Override
    public void execute(StepElement element, RecordedElement recorded, TransformContext context) {
      if (!(element instanceof FormsLTComponentActionElement)) return;

      // The prior step is found through the prior recorded sibling, and it must also be a Forms
      // component action for a think time to be attached.
      RecordedElement priorRec = (RecordedElement)recorded.findPreviousSibling();
      StepElement priorElement = ModelElementUtil.getStepElement(priorRec);

      if (!(priorElement instanceof FormsLTComponentActionElement)) return;

      long lastEndTime = priorRec.getTimestampEnd();
      long currentStartTime = recorded.getTimestampBegin();

      RecordPersistence rp = new RecordPersistence();
      if (!rp.isRecordThinkTime()) {
        return;
      }

      // The gap is in milliseconds, e.g. prior end 5000 and current begin 7500 give 2500, later
      // set as 2.5 seconds.
      double delayTime = (currentStartTime - lastEndTime);
      m_logger.info("Think Time (ms)=" + delayTime + "  after step element with recId: " + priorRec.getId());
      System.out.println();

      if (delayTime < THINKTIME_THRESHOLD) {
        return;
      }
      // A prior step without children gets a new ThinkTimeElement; if its first child is already a
      // ThinkTimeElement its seconds are overwritten, and any other first child leaves the step
      // unchanged.
      StepElement ttCandidate = (StepElement) priorElement.findFirstChild();
      if (ttCandidate == null) {
        ThinkTimeElement ttElement = new ThinkTimeElement(element.getModel());
        ttElement.setSeconds(delayTime/1000);

        priorElement.add(ttElement);
      } else {
        if (ttCandidate instanceof ThinkTimeElement) {
          ((ThinkTimeElement) ttCandidate).setSeconds(delayTime/1000);
        }
      }
    }
  }


}
