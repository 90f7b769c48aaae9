/*
 * New-script wizard for the Forms module. It sets the window title and supplies a script creator
 * that tags scripts with the module's plug-in ID and places them in the plug-in's script folder,
 * leaving page creation to the base wizard. init runs the base initialization first and then sets
 * the default page image from the module's title icon.
 */
package oracle.oats.scripting.modules.formsLT.wizards;

import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.ui.modules.AbstractScriptCreator;
import oracle.oats.scripting.ui.wizards.newScript.AbstractNewScriptWizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewOracleFormsScriptWizard extends AbstractNewScriptWizard {

	/**
	 * Construct a new Forms Wizard to create a new script.
	 */
    public NewOracleFormsScriptWizard() {
		setWindowTitle(FormsLTMessages.NewOracleFormsScriptWizard_NewScriptTitle);
	}

	public void addPages() {
		super.addPages();
	}

	@Override
	public AbstractScriptCreator getScriptCreator() {
		// A new anonymous creator is built on each call; it holds no state, only the two
		// module-specific values.
		return new AbstractScriptCreator() {
			@Override
			public String getPluginId() {
				return "oracle.oats.scripting.modules.formsLT";
			}

			@Override
			public String getScriptFolder() {
				return OracleFormsPlugin.getScriptFolder();
			}

		};
	}

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        initializeDefaultPageImageDescriptor();
    }

    protected void initializeDefaultPageImageDescriptor() {
        ImageDescriptor desc = OracleFormsPlugin.getImageDescriptor("icons/FormsLTModule_title.gif");//$NON-NLS-1$
        setDefaultPageImageDescriptor(desc);
    }

}
