/*
 * Step group preference page for the module whose id is found under the formsLT module name; the
 * base class receives that id at construction and setHelp attaches the step group help topic.
 */
package oracle.oats.scripting.modules.formsLT.preferences;

import oracle.oats.scripting.modules.AllModules;
import oracle.oats.scripting.transforms.internal.ui.preferences.StepGroupPreferencePage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class FormsLTStepGroupPreferencePage extends StepGroupPreferencePage
		implements IWorkbenchPreferencePage {

	public FormsLTStepGroupPreferencePage() {
		// The module id is looked up once, when the page is constructed.
		super(AllModules.getSingleton().findModuleId(
				"oracle.oats.scripting.modules.formsLT"));
	}

	protected void setHelp(Composite p_composite) {
		// Set help for preference page
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						p_composite,
						"oracle.oats.scripting.modules.formsLT.help.stepGroup_formsLT_preferences"); //$NON-NLS-1$
	}
}
