/*
 * Stand-in for the scripting IDE's UI: what a module tells the new-script wizard (its plug-in id
 * and the folder its script templates are in).
 */
package oracle.oats.scripting.ui.modules;

public abstract class AbstractScriptCreator
{
    public abstract String getPluginId();

    public abstract String getScriptFolder();
}
