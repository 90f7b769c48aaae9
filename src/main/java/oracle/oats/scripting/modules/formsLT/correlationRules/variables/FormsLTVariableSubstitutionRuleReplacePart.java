package oracle.oats.scripting.modules.formsLT.correlationRules.variables;

import oracle.oats.scripting.modules.http.transformRules.correlation.CorrelationRuleReplacePart;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;

/**
 * This class is an instance of the {@link CorrelationRuleReplacePart} base
 * class in the region of the FormsLT variable substitution correlation rule. It
 * functions as the "replace" part of the rule.
 */
public class FormsLTVariableSubstitutionRuleReplacePart extends
		CorrelationRuleReplacePart {
	/**
	 * Adds no behaviour of its own; all replacement logic comes from the base class.
	 */
	public FormsLTVariableSubstitutionRuleReplacePart(
			CorrelationRuleInstance rule) {
		super(rule);
	}
}
