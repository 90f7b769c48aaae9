/*
 * Stand-in for the scripting IDE's UI: where a dialog keeps its size and place (a section of the
 * plug-in's dialog settings; in memory when there is no running plug-in).
 */
package oracle.oats.scripting.ui.utilities;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DialogSettingsUtil
{
    private static final IDialogSettings s_memory = new DialogSettings("dialogs");

    public static IDialogSettings getDialogBoundsSettings(AbstractUIPlugin plugin, String key)
    {
        IDialogSettings root = plugin != null ? plugin.getDialogSettings() : s_memory;
        IDialogSettings section = root.getSection(key);
        return section != null ? section : root.addNewSection(key);
    }

    public static IDialogSettings getDialogBoundsSettings(AbstractUIPlugin plugin, Class<?> c)
    {
        return getDialogBoundsSettings(plugin, c.getName());
    }
}
