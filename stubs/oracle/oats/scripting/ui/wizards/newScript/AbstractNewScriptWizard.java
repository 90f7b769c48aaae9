/*
 * Stand-in for the scripting IDE's new-script wizard; the pages that create the script project
 * are the IDE's and not rebuilt here.
 */
package oracle.oats.scripting.ui.wizards.newScript;

import oracle.oats.scripting.ui.modules.AbstractScriptCreator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractNewScriptWizard extends Wizard implements INewWizard
{
    public abstract AbstractScriptCreator getScriptCreator();

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
    }

    @Override
    public boolean performFinish()
    {
        return getScriptCreator() != null;
    }
}
