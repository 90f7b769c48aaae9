/*
 * Stand-in for the scripting IDE's HTTP module: a configured rule read into its find and replace
 * parts.
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class CorrelationRule
{
    protected CorrelationRuleFindPart m_findPart;
    protected CorrelationRuleReplacePart m_replacePart;

    public CorrelationRule(CorrelationRuleInstance rule)
    {
        m_findPart = new CorrelationRuleFindPart(rule);
        m_replacePart = new CorrelationRuleReplacePart(rule);
    }

    public CorrelationRuleFindPart getFindPart()
    {
        return m_findPart;
    }

    public CorrelationRuleReplacePart getReplacePart()
    {
        return m_replacePart;
    }
}
