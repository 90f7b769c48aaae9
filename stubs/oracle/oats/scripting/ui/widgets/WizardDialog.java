/*
 * Stand-in for the scripting IDE's UI: its wizard dialog.
 */
package oracle.oats.scripting.ui.widgets;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class WizardDialog extends org.eclipse.jface.wizard.WizardDialog
{
    public WizardDialog(Shell shell, IWizard wizard)
    {
        super(shell, wizard);
    }
}
