/*
 * Writes each published message as XML to a log file in a fixed folder under the given path. It
 * also keeps the same strings in memory, and takeMessages splits them into the newest message and
 * the earlier ones, then clears them. The constructor opens the file and writes the opening tag,
 * publish adds one line per message, and close writes the closing tag and closes the file, so
 * close must be the last call.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.messages.IMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.ITerminalMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

import org.apache.log4j.Logger;

/**
 * 
 * Records serialized messages to file as it as parsed
 */
public class RecordedMessageLogger implements IRecordedMessageLogger {
	
	/**
	 * Stays null if any step of the constructor threw, and publish and close then skip the file
	 * while the in-memory list still works.
	 */
	private java.io.PrintWriter m_printwriter;
	private List<String> m_messageStrings = new ArrayList<String>();
	private final static Logger m_logger = Logger.getLogger(RecordedMessageLogger.class.getName());
	//file constants
	private final static String RECORDED_MESSAGE_LOG_FOLDER = "FormsLT_Recorded_FormsMessage_Logs";
    private final static String RECORDED_MESSAGE_LOG_FILE = "RecordedMessages.log";

	private final MessageLogger m_messageLogger = new MessageLogger();


	/**
	 * Constructor
	 * @param path where log will be created
	 */
	public RecordedMessageLogger(File path){
		// A failed check here only logs an error and the later steps still run. Only an exception
		// stops setup, and it is logged rather than thrown to the caller.
		try{
			if (!path.exists()){
				m_logger.error("Specified Path to recordedData does not exist");
			}
			
			File logPath = new File(path, RECORDED_MESSAGE_LOG_FOLDER);
			if (!logPath.exists() && !logPath.mkdir()) {
				m_logger.error("Failed to create path for log: " + logPath);
			}
			
			File logFile = new File(logPath, RECORDED_MESSAGE_LOG_FILE);
			// The old log is deleted so each logger starts with an empty file, even though the
			// writer below opens the file in append mode.
			if (logFile.exists() && !logFile.delete()) {
				m_logger.error("Failed to remove old log: " + logFile);
			}
			
			if (!logFile.exists() && !logFile.createNewFile()) {
				m_logger.error("Failed to create file for log: " + logFile);
			}
	
			// Autoflush is on, so each println reaches the file at once. The opening tag is sent
			// with write, which does not flush, so it stays buffered until the first println or
			// close.
			m_printwriter = new PrintWriter(new FileWriter(logFile, true), true);
			
			m_printwriter.write("<Messages>\r\n");
			
		} catch (Exception e){
			m_logger.error("Unable to Initialize RecordedMessageLogger, RecordedMessage.log will not be created", e);
		}
	}
	
	/**
	 * Logs the serialized message
	 * @param message to be recorded
	 */
	public void publish(IHandler message) {
		m_messageLogger.log(message);

		if (message instanceof IMessageHandler) {
			String msg = MessageLogger.getWrappedMessageAsXML((WrappedMessage) message);
			// The null check keeps publish working in memory when the file could not be opened.
			if (m_printwriter != null) {
				m_printwriter.println(msg);
			}
			m_messageStrings.add(msg);
		}
		if (message instanceof ITerminalMessageHandler) {
			String tmsg = MessageLogger.getWrappedTerminalMessageAsXML((WrappedTerminalMessage) message);
			if (m_printwriter != null) {
				m_printwriter.println(tmsg);
			}
			m_messageStrings.add(tmsg);
		}
	}
	

	/**
	 * Return messages:
	 * 			CurrentMessage is last cashed in CachedMessages
	 * 			PreviousMessage is the complete cashed list of Cached and Current messages minus CurrentMessage
	 */
	public RecordedMessages takeMessages() {
		RecordedMessages recordedMessages = new RecordedMessages();
		
		if(m_messageStrings.size() == 0) {
			return recordedMessages;
		}

		recordedMessages.currentMessage.append("<Messages>").append("\r\n");
		recordedMessages.currentMessage.append(m_messageStrings.get(m_messageStrings.size() -1));
		// For stored messages A, B and C, A and B go to previousMessages, each on its own line,
		// and C becomes currentMessage.
		for(int i=0; i<m_messageStrings.size()-1; i++) {
			recordedMessages.previousMessages.append(m_messageStrings.get(i));
			recordedMessages.previousMessages.append("\r\n");
		}
		recordedMessages.previousMessages.append("</Messages>");
		
		//clear cache of messages
		m_messageStrings.clear();
		
		return recordedMessages;
	}

	
	/**
	 * Close the logger: Perform any finalization necessary
	 */
	public void close() {
		// Returns early when the constructor never created the writer, so there is no file to
		// finish.
		if (m_printwriter == null) {
			return;
		}
		// Ends the file with the closing tag that matches the one the constructor wrote, then
		// flushes and closes the writer.
		m_printwriter.write("</Messages>\r\n");
		m_printwriter.flush();
		m_printwriter.close();
	}
}
