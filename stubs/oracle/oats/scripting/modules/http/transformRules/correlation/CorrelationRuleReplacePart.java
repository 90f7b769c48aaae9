/*
 * Stand-in for the scripting IDE's HTTP module: the "replace" fields of a rule: replace anywhere,
 * or only inside what the target pattern matches.
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class CorrelationRuleReplacePart
{
    private final String m_target;

    public CorrelationRuleReplacePart(CorrelationRuleInstance rule)
    {
        Object t = rule.getFieldValue("target");
        m_target = t == null || t.toString().length() == 0 ? null : t.toString();
    }

    public boolean isMatchAny()
    {
        return m_target == null;
    }

    public String getTarget()
    {
        return m_target;
    }
}
