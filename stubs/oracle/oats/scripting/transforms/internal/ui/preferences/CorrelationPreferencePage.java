/*
 * Stand-in for the scripting IDE's correlation-rules preference page; the page's own settings are the IDE's and
 * not rebuilt: it shows a plain composite and lets the module set its help on it (which needs the
 * running workbench).
 */
package oracle.oats.scripting.transforms.internal.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import oracle.oats.scripting.modules.ModuleId;

public abstract class CorrelationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    protected CorrelationPreferencePage(ModuleId module)
    {
    }

    public void init(IWorkbench workbench)
    {
    }

    @Override
    protected Control createContents(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        setHelp(composite);
        return composite;
    }

    protected abstract void setHelp(Composite composite);
}
