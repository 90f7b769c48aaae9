/*
 * Correlates Forms steps that send a scheduling chart event with a LOCATE_FG_BAR command captured
 * one step earlier. transformStep hands the step to the first action in mSubstitutionActions whose
 * rule name matches the current rule. That action checks the current message and the previous
 * recorded message log, then calls doFind on the previous step and doReplace on the current one.
 * doFind collects values from the previous step's recorded snapshot or message log as source
 * variables and puts them into the TransformContext. doReplace reads those variables back from the
 * same context, so it must run after doFind.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import com.oroinc.text.regex.Pattern;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTSourceVariable;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRule;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleFindPart;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleReplacePart;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRuleDelegate;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;
import oracle.oats.scripting.modules.http.transformRules.variables.VariablesContext;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformEngine;
import oracle.oats.scripting.transforms.TransformException;
import oracle.oats.scripting.ui.substituteVariable.variable.RegularExpressionUtil;

import org.apache.log4j.Logger;

public class FormsOnlyVarSubstitutionDelegate extends VariableSubstitutionRuleDelegate
{
  public static final String RULE_ID = "oracle.oats.scripting.modules.formsLT.correlation.formsOnlyVarSubstitution";
  public static final String RULE_NAME_LOCATE_FG_BAR = "formsload.formsvar.LOCATE_FG_BAR";

  private static final Logger mLogger = Logger.getLogger(FormsOnlyVarSubstitutionDelegate.class.getName()); 
  /**
   * Actions are checked in array order by transformStep, and only the first whose rule name
   * matches is executed.
   */
  private final IFormsVarSubstitutionAction[] mSubstitutionActions = {
          new LOCATE_FG_BAR_VarSubstitutionAction(RULE_NAME_LOCATE_FG_BAR)
    };


  @Override
  public String getRuleId() {
    return RULE_ID;
  }
  
  @Override
  protected FormsLTVariableSubstitutionRule createCorrelateRule (CorrelationRuleInstance rule) {
    return new FormsLTVariableSubstitutionRule (rule);
  }

  /**
   * Pulls the rule's find pattern and source kind, matches the pattern against the chosen recorded
   * text, and turns each kept match into a FormsLTSourceVariable stored in the context for
   * doReplace to use.
   */
  protected void doFind (
 FormsLTComponentActionElement prevElement,
                         RecordedFormsLTComponentActionElement prevRecorded,
                         FormsLTVariableSubstitutionRule correlate_rule,
                         TransformContext context) {
    FormsLTVariableSubstitutionRuleFindPart find_part = (FormsLTVariableSubstitutionRuleFindPart)correlate_rule.getFindPart();
    Pattern pattern = PatternSolver.getPerlPatternEx(find_part.getPattern());
    FormsService.NcaSource srcLocation = find_part.getSource();
    String source = null;

    // Both StatusBarText and RequestsAndResponses read the message log; any other source value
    // leaves source null, which yields no matches and an early return.
    switch (srcLocation) {
      case ObjectDetails:
        source = prevRecorded.getSnapshot();
        break;
      case StatusBarText:
        source = prevRecorded.getMessageLog();
        break;
      case RequestsAndResponses:
        source = prevRecorded.getMessageLog();
        break;
    }

    
    List<ModelElement> elemList = prevElement.getChildElementsList();

    // Each existing VarElement name under the previous step is registered with the context before
    // any new unique name is generated below, and this happens even when nothing ends up matching.
    for (int j=0; j < elemList.size(); j++) {
      if (elemList.get(j) instanceof VarElement) {
        final String oriVarName = Literal.stringValueOf(((VarElement)elemList.get(j)).getName());
        TransformEngine.addVarName(context, oriVarName);
      }

    }

    List<String> matches = null;
    if (source != null) {
      matches = PatternSolver.solveIt (pattern, source);
    
    }
    
    // No source text or no match means no variable is created and the context is left without new
    // source variables.
    if (matches == null || matches.size() == 0) {
      return;
    }

    final String varRootName = find_part.getSourceRootName();
    // A null resultIndex keeps every match; otherwise only the match at that position is kept,
    // e.g. three matches with resultIndex 1 create one variable from matches.get(1) and record
    // result index 1.
    final Integer resultIndex = find_part.getResultIndex();

    for (int i=0; i < matches.size(); i++) {
      if (resultIndex != null) {
        if (resultIndex != i) {
          continue;
        }
      }

      // Every kept match gets its own name derived from the root name, so repeated matches do not
      // collide in the context.
      final String varName = TransformEngine.generateUniqueName(context, varRootName);
      final String value = matches.get(i);

      FormsLTSourceVariable var = 
          new FormsLTSourceVariable ((StepModel)prevElement.getModel());
      var.setVarName(varName);
      // The stored pattern has regex-unsafe characters masked, while the unmasked pattern was the
      // one used for matching above.
      var.setVarPattern(RegularExpressionUtil.maskUnsafeCharsForRegEx(find_part.getPattern()));
      var.setSource(srcLocation);
      var.setVarLastValue(value);
      var.setVarErrorMsg(find_part.getErrorMessage());
      var.setVarResultIndex(i);
      var.setRequestTime(prevRecorded.getTimestampBegin());
      var.setRootName(varRootName);
      var.setEncodeOption(find_part.getEncodeOperation().ordinal());
      
      // Putting the variable into the context is what lets doReplace find it through
      // getCollectedVariablesListDuplicated.
      putSourceVariableIntoContext (var, context);
      
      if (mLogger.isInfoEnabled())
        mLogger.info("Collected " + varName + ", " + value); 

      var.collected(prevElement.getRecordedIdValue());
      var.contribute();
    }
  }

  /**
   * Fetches the collected variables for this rule's variable names, parses the step message into
   * segments, and replaces literal values with variable references, restricted to the replace
   * target unless the rule matches anything.
   */
  protected void doReplace (
      final FormsLTComponentActionElement element,
      final RecordedFormsLTComponentActionElement recorded,
      final FormsLTVariableSubstitutionRule correlate_rule,
      final TransformContext context) {

    final List<ArrayList<ISourceVariable>> varsList = 
        VariablesContext.getCollectedVariablesListDuplicated (context, getVarNames(correlate_rule));

    String where_pattern = null;
    // For a match-any rule where_pattern stays null, so literalFindAndReplace is not limited to a
    // target.
    if (!correlate_rule.getReplacePart().isMatchAny()) {
      where_pattern = ((FormsLTVariableSubstitutionRuleReplacePart)correlate_rule.getReplacePart()).getTarget();
    }
    SegmentList segList = null;
    final String message = 
        element.getMessage() == null ? null : Literal.stringValueOf(element.getMessage());

    try {
      segList = SegmentParser.parse(message);
      // The recorded begin timestamp is passed along with the variables, and the message is
      // written back only when literalFindAndReplace reports a change.
      if (literalFindAndReplace(recorded.getTimestampBegin(), varsList, segList, where_pattern)) {
        element.setMessage(segList.getCurrentValue());
      }
    }
    catch (SegmentParserException e) {
      // On a parse failure the message is left unchanged and only a warning is logged.
      mLogger.warn("Invalid transform syntax in: " + message, e);  
    }
  }

  /**
   * Steps that are not Forms component actions are skipped; at most one action runs per step,
   * because the loop returns after the first match.
   */
  public void transformStep(
      final StepElement element,
      final RecordedElement recorded,
      final TransformContext context) throws TransformException
  {
    if (!(element instanceof FormsLTComponentActionElement)) return;
    
    final CorrelationRuleInstance ruleInst = context.getCurrentRule();

    for (IFormsVarSubstitutionAction substAction : mSubstitutionActions) {
      if (substAction.isRuleMatched(ruleInst.getName())) {
        mLogger.info("transformStep " + element.getId());
        substAction.execute (element, recorded, context);
        return;
      }
    }
  }

  private class LOCATE_FG_BAR_VarSubstitutionAction extends FormsVarSubstitutionAction {
    public LOCATE_FG_BAR_VarSubstitutionAction(String ruleName) {
      super(ruleName);
    }

    @Override
    public void execute(final StepElement element, RecordedElement recorded, final TransformContext context) {

      // The rule object is rebuilt from the current rule instance on every call, so no state is
      // carried between steps.
      final CorrelationRuleInstance ruleInst = context.getCurrentRule();
      final FormsLTVariableSubstitutionRule correlate_rule = createCorrelateRule (ruleInst);

      FormsLTComponentActionElement formsStepElement = (FormsLTComponentActionElement)element;
      RecordedFormsLTComponentActionElement formsRecordedElement = (RecordedFormsLTComponentActionElement)recorded;

      final String msg = 
          formsStepElement.getMessage() == null ? null : Literal.stringValueOf(formsStepElement.getMessage());

      // A scheduling chart event is correlated with the LOCATE_FG_BAR command found in the previous step's message log
      if (RULE_NAME_LOCATE_FG_BAR.equals(ruleInst.getName())
          && "sendMessage".equals(formsStepElement.getMethodName())
          && msg != null
          && msg.indexOf("<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"271\"") >= 0
          && msg.indexOf("<Property actionString=\"EVENT\" action=\"398\" type=\"oracle.forms.engine.Message\"") > 0
          && msg.indexOf("<Property actionString=\"EVENTNAME\" action=\"399\" type=\"java.lang.String\" value=\"SCHEDULING_CHART_EVENT\"") >= 0) {
        // The previous step is taken from the sibling before this one, or from the last child of
        // that sibling when it is a step group.
        RecordedElement prevRecElement = (RecordedElement)recorded.findPreviousSibling();
        StepElement prevStepElement = (StepElement)element.findPreviousSibling(); 
        if (prevStepElement instanceof StepGroupElement) {
          prevStepElement = (StepElement)prevStepElement.findLastChild();
        }
        // The previous recording must be a Forms component action whose message log contains the
        // commandMessage property followed later by a CUSTOM_PROPERTY_VALUE starting with
        // [13]LOCATE_FG_BAR; the second search starts at the first hit, enforcing that order.
        if (prevRecElement instanceof RecordedFormsLTComponentActionElement) {
          RecordedFormsLTComponentActionElement prevFormsRecordedElement = (RecordedFormsLTComponentActionElement)prevRecElement;
          String prevMsgLog = prevFormsRecordedElement.getMessageLog();
          if (prevMsgLog != null) {
            int index = prevMsgLog.indexOf("<Property actionString=\"CUSTOM_PROPERTY_NAME\" action=\"403\" type=\"java.lang.String\" value=\"commandMessage\"");
            if (index > 0) {
              index = prevMsgLog.indexOf("<Property actionString=\"CUSTOM_PROPERTY_VALUE\" action=\"404\" type=\"java.lang.String\" value=\"[13]LOCATE_FG_BAR", index);
              if (index > 0) {
                // Find runs on the previous step first, so the variables it collects are already
                // in the context when replace runs on the current step.
                doFind ((FormsLTComponentActionElement)prevStepElement, (RecordedFormsLTComponentActionElement)prevRecElement, correlate_rule, context);
                doReplace (formsStepElement, formsRecordedElement, correlate_rule, context);
              }
            }
          }
        }
      }
    }
  }
  
}
