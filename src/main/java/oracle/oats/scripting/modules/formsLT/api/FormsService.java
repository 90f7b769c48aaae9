package oracle.oats.scripting.modules.formsLT.api;

/**
 * The Forms script service (the "forms" object of a script).
 */
public class FormsService {

	/**
	 * Where a text match or a variable looks for its text; stored in scripts and rules by its
	 * ordinal.
	 */
	public enum NcaSource {
		RequestsAndResponses, ObjectDetails, StatusBarText
	}
}
