/*
 * Keeps every published message in memory as XML text and hands the list out on takeMessages,
 * split into the newest message and the earlier ones. Each take clears the list, so the next take
 * starts fresh. publish first passes each message to a MessageLogger. close does nothing because
 * nothing is held open.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.log;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.messages.IMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.ITerminalMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * 
 * Records serialized messages in memory
 */
public class NonPersistentRecordedMessageLogger implements IRecordedMessageLogger {
	
	private List<String> m_messageStrings = new ArrayList<String>();
	private final MessageLogger m_messageLogger = new MessageLogger();
	
	/**
	 * Constructor
	 */
	public NonPersistentRecordedMessageLogger() {
		
	}
	
	/**
	 * Close the logger: Perform any finalization necessary
	 */
	public void close() {
	}

	/**
	 * 
	 * @param message to be recorded
	 */
	public void publish(IHandler message) {
		m_messageLogger.log(message);
		if (message instanceof IMessageHandler) {
			String msg = MessageLogger.getWrappedMessageAsXML((WrappedMessage) message);
			m_messageStrings.add(msg);
		}
		// The two checks are independent, so a message that implements both handler interfaces is
		// stored twice, once in each XML form.
		if (message instanceof ITerminalMessageHandler) {
			String tmsg = MessageLogger.getWrappedTerminalMessageAsXML((WrappedTerminalMessage) message);
			m_messageStrings.add(tmsg);
		}
	}

	/**
	 * 
	 * @return Recorded messages: previous recorded message and the last recorded message  
	 */
	public RecordedMessages takeMessages() {
		RecordedMessages recordedMessages = new RecordedMessages();
		
		// With nothing published since the last take, both builders come back empty.
		if(m_messageStrings.size() == 0) {
			return recordedMessages;
		}

		// For three stored messages A, B and C, currentMessage holds the opening tag, a line
		// break, then C. previousMessages holds A and B, each followed by CRLF, then the closing
		// tag.
		recordedMessages.currentMessage.append("<Messages>").append("\r\n");
		recordedMessages.currentMessage.append(m_messageStrings.get(m_messageStrings.size() -1));
		for(int i=0; i<m_messageStrings.size()-1; i++) {
			recordedMessages.previousMessages.append(m_messageStrings.get(i));
			recordedMessages.previousMessages.append("\r\n");
		}
		recordedMessages.previousMessages.append("</Messages>");
		
		//clear cache of messages
		m_messageStrings.clear();
		
		return recordedMessages;
	}

}
