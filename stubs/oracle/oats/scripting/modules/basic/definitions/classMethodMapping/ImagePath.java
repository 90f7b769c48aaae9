/*
 * Stand-in for the scripting IDE's basic module: an icon path inside a plug-in.
 */
package oracle.oats.scripting.modules.basic.definitions.classMethodMapping;

public class ImagePath
{
    private final String m_path;
    private final String m_pluginId;

    public ImagePath(String path, String pluginId)
    {
        m_path = path;
        m_pluginId = pluginId;
    }

    public String getImageCreationPath()
    {
        return m_path;
    }

    public String getExtendingPluginId()
    {
        return m_pluginId;
    }
}
