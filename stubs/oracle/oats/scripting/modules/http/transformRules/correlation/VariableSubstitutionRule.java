/*
 * Stand-in for the scripting IDE's HTTP module: a rule that finds a value by a pattern and puts a
 * variable in its place.
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class VariableSubstitutionRule extends CorrelationRule
{
    public VariableSubstitutionRule(CorrelationRuleInstance rule)
    {
        super(rule);
        m_findPart = new VariableSubstitutionRuleFindPart(rule);
    }
}
