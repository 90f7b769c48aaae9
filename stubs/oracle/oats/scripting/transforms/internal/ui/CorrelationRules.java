/*
 * Stand-in for the scripting IDE's transform engine: the registry of rule types (the IDE reads
 * them from the plug-ins' extensions; any rule id is known here) and the rule library.
 */
package oracle.oats.scripting.transforms.internal.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.transforms.CorrelationRuleDefinition;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;

public class CorrelationRules
{
    private static final CorrelationRules INSTANCE = new CorrelationRules();

    private final Map<String, CorrelationRuleDefinition> m_definitions = new HashMap<String, CorrelationRuleDefinition>();
    private final List<CorrelationRuleInstance> m_library = new ArrayList<CorrelationRuleInstance>();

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

    public synchronized void addToLibrary(CorrelationRuleInstance rule)
    {
        m_library.add(rule);
    }

    public synchronized List<CorrelationRuleInstance> getLibrary()
    {
        return new ArrayList<CorrelationRuleInstance>(m_library);
    }
}
