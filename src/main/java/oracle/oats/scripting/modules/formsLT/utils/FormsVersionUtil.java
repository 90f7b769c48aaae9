package oracle.oats.scripting.modules.formsLT.utils;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * Reads a forms version as recorded in a script ("version" of the run-form step) or sent by the
 * form client (INITIAL_VERSION): a version number such as 12, 11.1.2 or 120000, or a constant name.
 */
public class FormsVersionUtil {

	/** The version for the text; Version12 when it names none. */
	public static FormsVersion parseFormsVersion(String version) {
		// A null version gives Version12, the same as text that names no version.
		if (version == null) {
			return FormsVersion.Version12;
		}
		String v = version.trim();
		// Constant names match after trimming and ignoring case, so " version11g " gives
		// Version11g.
		for (FormsVersion fv : FormsVersion.values()) {
			if (fv.name().equalsIgnoreCase(v)) {
				return fv;
			}
		}
		if (v.startsWith("6")) {
			return FormsVersion.Version6i;
		}
		if (v.startsWith("10")) {
			return FormsVersion.Version10g;
		}
		if (v.startsWith("11")) {
			return FormsVersion.Version11g;
		}
		// Text not starting with 6, 10 or 11 lands here, so 12.2.1 and 120000 both give Version12.
		return FormsVersion.Version12;
	}
}
