/*
 * Stand-in for the scripting IDE's UI: its image cache; icons of plug-ins are not at hand outside
 * the IDE, so there is none (callers fall back to their default image).
 */
package oracle.oats.scripting.ui;

import org.eclipse.swt.graphics.Image;

public class CorePluginImages
{
    public static Image getImage(String path, String pluginId)
    {
        return null;
    }
}
