/*
 * Stand-in for the scripting IDE's transform engine: a rule type, known in the registry by its
 * delegate's rule id; the project's rule library holds instances of it.
 */
package oracle.oats.scripting.transforms;

public class CorrelationRuleDefinition
{
    public CorrelationRuleDefinition(String ruleId)
    {
    }

    public static CorrelationRuleInstance createInstanceOf(CorrelationRuleDefinition definition)
    {
        return new CorrelationRuleInstance(definition, null);
    }
}
