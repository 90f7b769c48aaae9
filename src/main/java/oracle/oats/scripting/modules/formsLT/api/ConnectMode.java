package oracle.oats.scripting.modules.formsLT.api;

/**
 * How the Forms client talks to its server: over a socket or over HTTP; stored in scripts by its
 * ordinal (a recorded socket connection is mode 0).
 */
public enum ConnectMode {
	/**
	 * Scripts store the ordinal, so keep this order and add new modes at the end.
	 */
	Socket, HTTP
}
