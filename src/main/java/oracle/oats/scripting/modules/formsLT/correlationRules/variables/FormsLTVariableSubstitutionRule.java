package oracle.oats.scripting.modules.formsLT.correlationRules.variables;

import oracle.oats.scripting.modules.http.transformRules.correlation.CorrelationRule;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;

/**
 * This class is an instance of the {@link CorrelationRule} abstract base class
 * in the region of the FormsLT variable substitution correlation rule. It
 * instantiates an instance of {@link FormsLTVariableSubstitutionRuleFindPart}
 * as the "find" part of the rule and an instance of
 * {@link FormsLTVariableSubstitutionRuleReplacePart} as the "replace" part of
 * the rule.
 * 
 */
public class FormsLTVariableSubstitutionRule extends CorrelationRule 
{
	/**
	 * The superclass is constructed first, then both parts are built from the same rule instance
	 * so find and replace read the same field values.
	 */
	public FormsLTVariableSubstitutionRule(CorrelationRuleInstance rule)
	{
		super(rule);

		// These assignments replace whatever parts the superclass constructor may have set.
		m_findPart = new FormsLTVariableSubstitutionRuleFindPart(rule);
		m_replacePart = new FormsLTVariableSubstitutionRuleReplacePart(rule);

	}
}
