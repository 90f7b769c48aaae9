package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.util.List;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * A message to or from the form runtime itself (handler 1): the client's initial message opens
 * the form.
 */
public class RunFormClass extends WrappedMessage {
	private List<Object> m_initAttributes;

	/**
	 * For the initial message, the arguments of the run-form initialize step: the command-line
	 * options (the initial command line, then "::" and the server user parameters when there are
	 * any) and the version the client announced.
	 */
	@Override
	public List<Object> getAttributes() {
		// Only the initial message carries INITIAL_VERSION. Any other run-form message falls back
		// to the single-value list.
		Object version = getProperty(FormsID.INITIAL_VERSION);
		if (version == null) {
			return super.getAttributes();
		}
		// Built once and cached. E.g. cmdline "a=1" with user params "b=2" gives "a=1::b=2"; with
		// no cmdline it gives "::b=2".
		if (m_initAttributes == null) {
			Object cmdLine = getProperty(FormsID.INITIAL_CMDLINE);
			Object userParams = getProperty(FormsID.SERVER_USER_PARAMS);
			String options = (cmdLine == null ? "" : String.valueOf(cmdLine))
					+ (userParams == null ? "" : "::" + userParams);
			m_initAttributes = new java.util.ArrayList<Object>();
			m_initAttributes.add(options);
			m_initAttributes.add(version);
		}
		return m_initAttributes;
	}
}
