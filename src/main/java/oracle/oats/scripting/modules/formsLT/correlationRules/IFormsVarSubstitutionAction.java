/*
 * Contract for rule-specific actions: delegates check isRuleMatched with the current rule name,
 * then call execute with the step, its recording and context.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.transforms.TransformContext;

interface IFormsVarSubstitutionAction {
  boolean isRuleMatched(String ruleName);

  void execute(StepElement element, RecordedElement recorded, TransformContext context);
}
