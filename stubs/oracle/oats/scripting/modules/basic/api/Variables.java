/*
 * Stand-in for the scripting IDE's basic module: a script's named variables.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.HashMap;
import java.util.Map;

public class Variables
{
    private final Map<String, Object> m_values = new HashMap<String, Object>();

    public void setAsObject(String name, Object value)
    {
        m_values.put(name, value);
    }

    public Object getAsObject(String name)
    {
        return m_values.get(name);
    }
}
