package oracle.oats.scripting.modules.formslt.recorder.core.log;

/**
 * 
 * Class that captures previous seting of messages and the most
 * recent message to be processed 
 */
public class RecordedMessages 
{
	/**
	 * Text of all messages before the most recent one, ending with the closing Messages tag.
	 */
	public StringBuilder previousMessages;
	/**
	 * Text of the opening Messages tag followed by the most recent message.
	 */
	public StringBuilder currentMessage;

	public RecordedMessages()
	{
		previousMessages = new StringBuilder();
		currentMessage = new StringBuilder();
	}
}
