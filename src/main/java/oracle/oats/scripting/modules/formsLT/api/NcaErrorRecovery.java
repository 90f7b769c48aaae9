package oracle.oats.scripting.modules.formsLT.api;

/**
 * The kinds of Forms playback error whose recovery action a script can set.
 */
public class NcaErrorRecovery {
	/**
	 * Each value equals its constant's name, so the name serves as the key.
	 */
	public static final String CONNECT_ERROR = "CONNECT_ERROR";
	public static final String IO_ERROR = "IO_ERROR";
	public static final String MATCH_ERROR = "MATCH_ERROR";
	public static final String PLAYBACK_ERROR = "PLAYBACK_ERROR";
	public static final String COMPONENT_NOT_FOUND = "COMPONENT_NOT_FOUND";
}
