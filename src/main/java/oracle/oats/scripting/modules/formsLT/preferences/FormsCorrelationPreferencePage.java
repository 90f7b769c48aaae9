/*
 * Correlation preference page for the module whose id is found under the formsLT module name, with
 * a help context attached to its composite.
 */
package oracle.oats.scripting.modules.formsLT.preferences;

import oracle.oats.scripting.modules.AllModules;
import oracle.oats.scripting.transforms.internal.ui.preferences.CorrelationPreferencePage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class FormsCorrelationPreferencePage extends CorrelationPreferencePage
		implements IWorkbenchPreferencePage {
	public FormsCorrelationPreferencePage() {
		super(AllModules.getSingleton().findModuleId(
				"oracle.oats.scripting.modules.formsLT"));
	}

	/**
	 * Links the given composite to the correlation help topic named below, using the workbench
	 * help system.
	 */
	protected void setHelp(Composite p_parentComposite) {
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						p_parentComposite,
						"oracle.oats.scripting.modules.http.help.correlation_http_preferences");
	}

}
