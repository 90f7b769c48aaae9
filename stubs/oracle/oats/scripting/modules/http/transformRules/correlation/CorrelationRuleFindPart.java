/*
 * Stand-in for the scripting IDE's HTTP module: the "find" fields of a rule (the root name of the
 * variables it makes and the message shown when nothing is found).
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class CorrelationRuleFindPart
{
    private final CorrelationRuleInstance m_rule;

    public CorrelationRuleFindPart(CorrelationRuleInstance rule)
    {
        m_rule = rule;
    }

    public String getSourceRootName()
    {
        Object name = m_rule.getFieldValue("name");
        return name == null ? m_rule.getName() : name.toString();
    }

    public String getErrorMessage()
    {
        Object msg = m_rule.getFieldValue("errorMessage");
        return msg == null ? null : msg.toString();
    }
}
