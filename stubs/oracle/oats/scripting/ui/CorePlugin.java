/*
 * Stand-in for the scripting IDE's UI plug-in: the shell dialogs open on (the workbench's active
 * shell; outside the IDE the one set by whoever plays the IDE's part, else a new one) and its
 * icons (not at hand outside the IDE).
 */
package oracle.oats.scripting.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class CorePlugin
{
    private static Shell s_shell;

    public static Shell getActiveWorkbenchShell()
    {
        if (s_shell == null || s_shell.isDisposed())
            s_shell = new Shell(Display.getDefault());
        return s_shell;
    }

    public static void setActiveWorkbenchShell(Shell shell)
    {
        s_shell = shell;
    }

    public static ImageDescriptor getImageDescriptor(String path)
    {
        return null;
    }
}
