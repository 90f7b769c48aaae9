package oracle.oats.scripting.modules.formsLT.api;

import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTFormWindow;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTRunForm;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTStatusBar;

/**
 * The Forms script service (the "forms" object of a script).
 */
public class FormsService {

	/**
	 * Where a text match or a variable looks for its text; stored in scripts and rules by its
	 * ordinal.
	 */
	public enum NcaSource {
		/**
		 * Stored by ordinal: add new sources at the end and reorder none.
		 */
		RequestsAndResponses, ObjectDetails, StatusBarText
	}

	/** The form being run. */
	@MappedObjectClass
	public TFormsLTRunForm runForm() {
		// Each call returns a new object; nothing is cached.
		return new TFormsLTRunForm();
	}

	/** The window at the path. */
	@MappedObjectClass
	public TFormsLTFormWindow window(String path) {
		return new TFormsLTFormWindow();
	}

	/** The status bar. */
	@MappedObjectClass
	public TFormsLTStatusBar statusBar() {
		return new TFormsLTStatusBar();
	}
}
