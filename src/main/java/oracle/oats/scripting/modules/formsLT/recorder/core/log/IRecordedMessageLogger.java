package oracle.oats.scripting.modules.formslt.recorder.core.log;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * 
 * Records serialized messages
 */
public interface IRecordedMessageLogger {
	/**
	 * 
	 * @param message to be recorded
	 */
	void publish(IHandler message);
	
	/**
	 * 
	 * @return Recorded messages: previous recorded message and the last recorded message  
	 */
	RecordedMessages takeMessages();
	
	/**
	 * Close the logger: Perform any finalization necessary
	 */
	void close();

}
