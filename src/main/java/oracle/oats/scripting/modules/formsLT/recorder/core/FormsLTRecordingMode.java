package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * The recording modes of FormsLT.
 */
public enum FormsLTRecordingMode
{
	/**
	 * Using Socket to recording mode
	 */
	Socket,

	/**
	 * Using Pragma to recording mode
	 */
	Pragma
}
