/*
 * Stand-in for the scripting IDE's transform engine: a rule type (the delegate's rule id); the
 * project's rule library holds instances of it.
 */
package oracle.oats.scripting.transforms;

public class CorrelationRuleDefinition
{
    private final String m_ruleId;

    public CorrelationRuleDefinition(String ruleId)
    {
        m_ruleId = ruleId;
    }

    public String getRuleId()
    {
        return m_ruleId;
    }

    public static CorrelationRuleInstance createInstanceOf(CorrelationRuleDefinition definition)
    {
        return new CorrelationRuleInstance(definition, null);
    }
}
