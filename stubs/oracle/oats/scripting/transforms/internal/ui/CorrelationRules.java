/*
 * Stand-in for the scripting IDE's transform engine: the registry of rule types (the IDE reads
 * them from the plug-ins' extensions; any rule id is known here).
 */
package oracle.oats.scripting.transforms.internal.ui;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.transforms.CorrelationRuleDefinition;

public class CorrelationRules
{
    private static final CorrelationRules INSTANCE = new CorrelationRules();

    private final Map<String, CorrelationRuleDefinition> m_definitions = new HashMap<String, CorrelationRuleDefinition>();

    public static CorrelationRules getInstance()
    {
        return INSTANCE;
    }

    public synchronized CorrelationRuleDefinition getRuleDefinition(String ruleId)
    {
        CorrelationRuleDefinition d = m_definitions.get(ruleId);
        if (d == null)
        {
            d = new CorrelationRuleDefinition(ruleId);
            m_definitions.put(ruleId, d);
        }
        return d;
    }
}
