/*
 * Stand-in for the scripting IDE's basic module plug-in: its icons (not at hand outside the IDE).
 */
package oracle.oats.scripting.modules.basic;

import org.eclipse.jface.resource.ImageDescriptor;

public class Plugin
{
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return null;
    }
}
