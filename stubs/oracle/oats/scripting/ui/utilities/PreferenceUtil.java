/*
 * Stand-in for the scripting IDE's UI utilities: a plug-in's preferences. Outside the IDE there is
 * no preference service; values are kept in memory for the plug-in (its id, or "" when the
 * plug-in was not started), defaults apart from set values, as the IDE keeps them.
 */
package oracle.oats.scripting.ui.utilities;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;

public class PreferenceUtil
{
    private static final Map<String, Map<String, String>> VALUES = new HashMap<String, Map<String, String>>();
    private static final Map<String, Map<String, String>> DEFAULTS = new HashMap<String, Map<String, String>>();

    private final String m_pluginId;

    public PreferenceUtil(Plugin plugin)
    {
        m_pluginId = plugin == null || plugin.getBundle() == null ? "" : plugin.getBundle().getSymbolicName();
    }

    private static synchronized Map<String, String> map(Map<String, Map<String, String>> all, String id)
    {
        return all.computeIfAbsent(id, k -> new HashMap<String, String>());
    }

    private String get(String key)
    {
        synchronized (PreferenceUtil.class)
        {
            String v = map(VALUES, m_pluginId).get(key);
            return v != null ? v : map(DEFAULTS, m_pluginId).get(key);
        }
    }

    public String getString(String key, String defaultValue)
    {
        String v = get(key);
        return v != null ? v : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        String v = get(key);
        return v != null ? Boolean.parseBoolean(v) : defaultValue;
    }

    public void setValue(String key, String value)
    {
        synchronized (PreferenceUtil.class)
        {
            map(VALUES, m_pluginId).put(key, value);
        }
    }

    public void setValue(String key, boolean value)
    {
        setValue(key, String.valueOf(value));
    }

    public void setDefault(String key, String value)
    {
        synchronized (PreferenceUtil.class)
        {
            map(DEFAULTS, m_pluginId).put(key, value);
        }
    }

    public void setDefault(String key, boolean value)
    {
        setDefault(key, String.valueOf(value));
    }
}
