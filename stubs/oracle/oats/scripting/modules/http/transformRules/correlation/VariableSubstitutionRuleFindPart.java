/*
 * Stand-in for the scripting IDE's HTTP module: the "find" fields of a variable substitution rule
 * (the pattern whose first group is the value, and which match to take).
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class VariableSubstitutionRuleFindPart extends CorrelationRuleFindPart
{
    private final String m_pattern;
    private final Integer m_resultIndex;

    public VariableSubstitutionRuleFindPart(CorrelationRuleInstance rule)
    {
        super(rule);
        Object p = rule.getFieldValue("pattern");
        m_pattern = p == null ? null : p.toString();
        Integer index = null;
        try
        {
            index = Integer.valueOf(rule.getFieldValue("resultIndex").toString().trim());
        }
        catch (Exception e)
        {
        }
        m_resultIndex = index;
    }

    public String getPattern()
    {
        return m_pattern;
    }

    /** The match to take, or null for all. */
    public Integer getResultIndex()
    {
        return m_resultIndex;
    }
}
