/*
 * Playback preference page that hands the base class a fixed module identifier string and links
 * the page composite to the formsLT playback help topic.
 */
package oracle.oats.scripting.modules.formsLT.preferences;

import oracle.oats.scripting.playback.preferences.PlaybackPreferencePage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class FormsLTPlaybackPreferencePage extends PlaybackPreferencePage {

	public FormsLTPlaybackPreferencePage() {
		super("oracle.oats.scripting.modules.formsLT.FormsLT");
	}

	protected void setHelp(Composite p_composite) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(p_composite,
				"oracle.oats.scripting.modules.formsLT.help.playback_forms_preferences");
	}
}
