package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Vector;

import oracle.apps.fnd.common.logging.AppsExecutionContext;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.logging.BinaryAttachmentWriter;
import oracle.apps.fnd.common.logging.DebugEventManager;
import oracle.apps.fnd.common.logging.DebugLogRecord;
import oracle.apps.fnd.common.logging.EventManagerUtil;
import oracle.apps.fnd.common.logging.LogRecord;
import oracle.apps.fnd.common.logging.ThreadLogEventManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

/**
 * <p>The <b>oracle.apps.fnd.common.AppsLog</b> class provides a simple
 * logging facility that writes log records through a debug event manager
 * and, when enabled, into the per-thread log buffer.
 */
public class AppsLog implements Log, AOLCloneable, DatabaseClass
{

    public final static String RCS_ID = "$Header: AppsLog.java 120.5.12020000.5 2017/08/08 21:13:07 devuser ship $";

    /**
     * Fully qualified name of this class.
     */
    private static final String _self = AppsLog.class.getName();

    /**
     * Records the version of this class when it is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

    /**
     * Synchronous DB mode.
     */
    public static final int SYNCH = 0;

    /**
     * Asynchronous DB mode.
     */
    public static final int ASYNCH =  1;

    /**
     * Asynchronous DB mode with messages sequenced across tiers.
     */
    public static final int ASYNCH_XTIER_SEQUENCED = 2;


    // Initialized in constructor.
    private DebugEventManager mDebugEventManager;

    //
    // experimental flag to create module names automatically.
    //
    private static final boolean inferModule = "TRUE".equalsIgnoreCase(System.getProperty("AFLOG_STRICT"));

    /**
     * The AppsContext this AppsLog is associated with, if any.
     */
    public AppsContext mAppsContext;

    // Initialized in constructor.
    private ProfileStore mProfStore;


    // Stores the formatting object for creating the output
    // timestamps.
    private static final DateFormat mDateFormat =
       DateFormat.getDateTimeInstance(DateFormat.DEFAULT,
                                      DateFormat.LONG);
    private static String mLoggingWrapper = null;

    // Time at which the asynchronous DB mode was last set.
    private long mAsyncTime = 0L;

    private static AppsLog mAnonymousLog;

    /**
     * Creates an AppsLog that is not associated with a context.
     */
    public AppsLog() {
      this(null);
    }

    public AppsLog(AppsContext context) {
      if (context != null) {
        mAppsContext = context;
        mProfStore = mAppsContext.getProfileStore();
      }

      // Initialize our output stream.
      mDebugEventManager = new DebugEventManager(context);
    }

    /**
     *  This protected method is for creating a new AppsLog instance
     *  without needing to open a new stream or a new connection.
     *  This is for cloning.
     */
    protected  AppsLog(AppsContext context, AppsLog log)
    {
        mAppsContext = context;
        // Unlike the public constructor, a null context here throws NullPointerException; clone()
        // only calls this with a non-null context.
        mProfStore = mAppsContext.getProfileStore();
        // The event manager is shared, not copied, so level, module and enable changes made
        // through the clone also affect this log.
        mDebugEventManager = log.mDebugEventManager;
    }

    /**
     * Returns a shared AppsLog for logging activity that is independent
     * of any specific request or session.
     *
     * @return AppsLog to log messages
     */
    public static AppsLog getAnonymousLog()
    {
        // Unsynchronized fast path: once mAnonymousLog is set it is returned without locking. Two
        // threads can both reach the block below and each assign a log; the later assignment wins.
        if (null != mAnonymousLog)
            return mAnonymousLog;

        synchronized(AppsLog.class)
        {
            AppsLog alAnon = null;

            try{
                // Any exception from the static context is swallowed so this method never throws;
                // a plain context-free AppsLog is used instead.
                alAnon = StaticContext.getAppsLog();
            }catch(Exception ex){
                // this is a fail safe, we will never want an
                // exception to go unhandled.
            }

            if (null == alAnon)
                alAnon = new AppsLog();

            mAnonymousLog = alAnon;

            return mAnonymousLog;
        }
    }

    /**
     * Reinitialize this object's output stream if the log filename
     * or filepath has changed.
     */
    public void reInitialize(AppsContext context)
    {
      if (context != null) {
        mAppsContext = context;
        mProfStore = mAppsContext.getProfileStore();
      }

      mDebugEventManager.reInitialize(context);
    }

    /**
     * Reinitialize this object's output stream if the log filename
     * or filepath has changed.
     */
    public synchronized void reInitialize()
    {
      mDebugEventManager.reInitialize();
    }

    /**
     * Set the enable flag and reinitialize output.
     * If enable is true then generate output.
     * If enable is false then don't generate output.
     */
    public synchronized void setEnabled(boolean enable)
    {
       mDebugEventManager.setEnabled(enable);
    }

    /**
     * Check to see if AppsLog is enabled for level 1 (statement).
     */
    public boolean isEnabled()
    {
        return isEnabled(1);
    }

    /**
     * Check whether logging is enabled at the given level.
     */
    public final boolean isEnabled(int level)
    {
        // True if either the debug event manager or the per-thread buffer accepts the level;
        // callers use this to skip building messages that no sink would take.
        return mDebugEventManager.isLoggable(level) || ThreadLogEventManager.isLoggable(level);
    }

    public final boolean isEnabled(String module, int level) {
        return 
            mDebugEventManager.isLoggable(module, level) || 
            ThreadLogEventManager.isLoggable(module, level);
    }

    /**
     * Set the level indicating the severity of the AppsLog messages to be generated.
     */
    public synchronized void setLevel(int level)
    {
       mDebugEventManager.setLevel(level);
    }

    /**
     * Set the level indicating the severity of the AppsLog messages to be generated.
     * @param level - The level is one of UNEXPECTED, EXCEPTION, ERROR, EVENT,
     *                                    PROCEDURE, STATEMENT.
     */
    public synchronized void setLevel(String level)
    {
        mDebugEventManager.setLevel(level);
    }

    /**
     * Retrieve the level indicating the severity of the AppsLog messages to be generated.
     */
    public  int getLevel()
    {
       return mDebugEventManager.getLevel();
    }

    /**
     * Retrieve the level indicating the severity of the AppsLog messages to be generated
     * as a string
     */
    public String getLevelString()
    {
       return EventManagerUtil.stringValue(mDebugEventManager.getLevel());
    }

     /**
     * Retrieve the string value of the level indicating the severity of the
     * AppsLog messages to be generated.
     */
    public static String getLevelString(int level)
    {
        // Levels run 1 (STATEMENT) to 6 (UNEXPECTED) in rising severity, with 0 meaning OFF; any
        // other value gives "UNKNOWN".
        if (level == 1){
            return "STATEMENT";
        }else if (level == 2){
            return "PROCEDURE";
        }else if (level == 3){
            return "EVENT";
        }else if (level == 4){
            return "EXCEPTION";
        }else if (level == 5){
            return "ERROR";
        }else if (level == 6) {
            return "UNEXPECTED";
        }else if (level == 0) {
            return "OFF";
        }
        return "UNKNOWN";
    }
    /**
     * Retrieve the int value of the String representing
     * the level indicating the severity of the
     * AppsLog messages to be generated.
     */
    public static int getLevelInt(String level)
    {
        // Matching is case-sensitive; null, "OFF" and any unrecognised name all map to 0, so a
        // typo silently turns logging off rather than failing.
        if (level == null){
            return 0;
        }
        if (level.equals("STATEMENT")) {
            return 1;
        } else if (level.equals("PROCEDURE")) {
            return 2;
        } else if (level.equals("EVENT")) {
            return 3;
        } else if (level.equals("EXCEPTION")) {
            return 4;
        } else if (level.equals("ERROR")) {
            return 5;
        } else if (level.equals("UNEXPECTED")) {
            return 6;
        } else if (level.equals("OFF")) {
            return 0;
        }else {
            return 0;
        }
    }


    /**
     * Set the module string that will appear in AppsLog records logged to
     * the EventManager classes.
     */
    public synchronized void setModule(String module)
    {
         mDebugEventManager.setModule(module);
    }

    /**
     * Record the current time and switch the event manager mode.
     *
     *  @return the result reported by the event manager
     */
    public boolean setAsyncDBMode()
    {
        mAsyncTime = System.currentTimeMillis();
        // The mode passed here is SYNCH, not ASYNCH; only the start time is recorded for
        // resetAsyncDBMode to report.
        return mDebugEventManager.setMode(SYNCH);
    }

    /**
     * Reset the event manager mode, logging the time elapsed since
     * setAsyncDBMode() when the event level is enabled.
     *
     *  @return the result reported by the event manager
     */
    public boolean resetAsyncDBMode()
    {
        long time = System.currentTimeMillis();
        if(isEnabled(3)) {
            // The elapsed figure is in milliseconds and is measured from the last setAsyncDBMode
            // call; if that was never called, mAsyncTime is 0 and the value is the full epoch
            // time.
            write("fnd.common.AppsLog.resetAsyncDBMode",
                  "Time(resetAsyncDBMode - setAsyncDBMode) ="+ (time - mAsyncTime), 3);
        }

        return mDebugEventManager.resetMode();
    }

    /**
     * Retrieve the Module string associated with this <b>AppsLog</b>.
     */
    public String getModule()
    {
        return mDebugEventManager.getModule();

    }

     /**
     * Retrieve the filename to which this <b>AppsLog</b> is associated with.
     */
    public String getFilename()
    {
        return mDebugEventManager.getFileName();
    }

    /**
     *  Indicate if DebugLogs are configured to be logged to the database.
     */
    public boolean isLoggingToDatabase()
    {
        return mDebugEventManager.isLoggingToDatabase();
    }

    /**
     * Create an AttachmentWriter given an existing log message.
     * @param module - A String representing the class reporting the message level.
     * @param message - the log message for which an AttachmentWriter is desired.
     * @param logLevel - the Log.MESSAGE_LEVEL of the relevant log message.
     * @return AttachmentWriter object or null if logging is not enabled.
     */
    public AttachmentWriter getAttachmentWriter(String module, Message message, int logLevel)
        throws  SQLException, IOException {
        int logMessageId = -1;
        AttachmentWriter attWriter = null;

        // The writer is only created when the message received a database row id; otherwise null
        // is returned, so callers must check before writing attachments.
        logMessageId = writeMessageForAttachment(module, message, logLevel);
        if (logMessageId > 0) {
            attWriter = new AttachmentWriter(logMessageId, mDebugEventManager);
        }
        return attWriter;
    }

    /**
     * Create an AttachmentWriter given an existing log message.
     * @param module - A String representing the class reporting the message level.
     * @param message - A message object for which an AttachmentWriter is desired.
     * @param logLevel - The Log.MESSAGE_LEVEL of the relevant log message.
     * @param fileDescriptor - description of this attachment
     * @param dataType - type of attachment
     * @param helpURL - URL referenced by help form
     * @param fileFormat - format of attached file
     * @param languageCode - Language code of attached file
     * @param executable - executable properties
     * @param subscript - not used
     * @return AttachmentWriter object.
     */
    public AttachmentWriter getAttachmentWriter(String module, Message message, int logLevel,
                                   String fileDescriptor, String dataType,
                                   String helpURL, String fileFormat,
                                   String languageCode, String executable,
                                   String subscript)
        throws  SQLException, IOException {
        int logMessageId = -1;
        AttachmentWriter attWriter = null;

        logMessageId = writeMessageForAttachment(module, message, logLevel);

        if (logMessageId > 0) {
            attWriter = new AttachmentWriter(logMessageId, mDebugEventManager, fileDescriptor,
                                            dataType, helpURL, fileFormat,
                                            languageCode, executable);
        }

        return attWriter;
    }

     /**
     * Create an AttachmentWriter given an existing log message.
     * @param module - A String representing the class reporting the message level.
     * @param message - A message object for which an AttachmentWriter is desired.
     * @param logLevel - The log level indicating the severity of the  message to be generated
     * @param fileDescriptor - description of this attachment
     * @param dataType - DataType of the attachment
     * @param helpURL - URL referenced by help form
     * @param fileFormat - Format of attached file
     * @param languageCode - Language code of attached file
     * @param executable - Executable properties
     * @param subscript - not used
     * @return BinaryAttachmentWriter object.
     */
    public BinaryAttachmentWriter getBinaryAttachmentWriter(String module, Message message, int logLevel,
                                   String fileDescriptor, String dataType,
                                   String helpURL, String fileFormat,
                                   String languageCode, String executable,
                                   String subscript)
    throws  SQLException, IOException {
      int logMessageId = -1;
      BinaryAttachmentWriter attWriter = null;

      logMessageId = writeMessageForAttachment(module, message, logLevel);

      if (logMessageId > 0) {
        attWriter =
          new BinaryAttachmentWriter(logMessageId, mDebugEventManager, fileDescriptor,
                                     dataType, helpURL, fileFormat,
                                     languageCode, executable);
      }

      return attWriter;
    }


/**
 * Process the Message objects used by Attachment objects
 * @param module - A String representing the class reporting the message level.
 * @param message - Message object to be logged
 * @param logLevel - the log.LEVEL of the message
 * @return primary key value or -1 if there was a problem
 */
private int writeMessageForAttachment(String module, Message message, int logLevel)
{
    LogRecord lr = null;
    int logMessageId = -1;

    // A null message returns -1 without logging, which the getAttachmentWriter methods treat as
    // "no writer".
    if (message == null)
        return logMessageId;

    // Cheap level check first, so the encoded text and module mapping are only computed when some
    // sink could accept the record.
    if (mDebugEventManager.isLoggable(logLevel) ||
        ThreadLogEventManager.isLoggable(logLevel)) {

        String messageString = message.getEncodedText();
        String mappedModule = EventManagerUtil.mapClassToModule(module);

        if (mDebugEventManager.isLoggable(mappedModule, logLevel) && mDebugEventManager.isWriteable()) {

          lr = new DebugLogRecord();
          lr.setLevel(logLevel);
          lr.setModule(mappedModule);
          lr.setMessage(messageString);
          lr.setThreadId(Thread.currentThread().toString());
          lr.setMillis(System.currentTimeMillis());
          lr.setSessionId(mDebugEventManager.getSessionId());
          lr.setUserId(getUserId());
          lr.setEncoded(true);
          
          //If execution context is enabled, set the same in log record.
          if (AppsExecutionContext.getExecutionContextFlag() == true){
              lr.setECID(AppsExecutionContext.getECID());
              lr.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
          }

          // When logging to the database, the record is not sent through the event manager here
          // because the JDBC call below writes it and returns its id; sending it both ways would
          // store it twice.
          if (!mDebugEventManager.isLoggingToDatabase()) {
              mDebugEventManager.log(lr);
          }

          // The statement runs whenever a log connection is available, regardless of database
          // mode; the id comes from output parameter 1.
          Connection logConnection = getLogConnection();
          if (logConnection != null) {
              CallableStatement stmt = null;
              try {
                  stmt = logConnection.prepareCall(mDebugEventManager.getSQLString());
                  stmt = mDebugEventManager.setJDBCWriteParams(stmt, lr);
                  stmt.execute();
                  logMessageId = stmt.getInt(1);
              } catch (SQLException ioe) {
                  // SQL failures are logged at level 6 instead of thrown, and logMessageId stays
                  // -1, so no attachment writer is created.
                  write("fnd.common.AppsLog.getAttachmentWriter",
                        ioe, 6);
              } finally {
                  try {
                      if (null != stmt) {
                          stmt.close();
                      }
                  } catch (SQLException ex) {
                  }
                  // The connection is released in finally so it is returned to the event manager
                  // even when prepare or execute fails.
                  releaseLogConnection(logConnection);
              }
          }
      }

      if (ThreadLogEventManager.isLoggable(mappedModule, logLevel)) {
        // The record is reused when the debug branch built one, so both sinks see the same
        // timestamp and thread id; it is built here only when that branch was skipped.
        if (lr == null) {

          lr = new DebugLogRecord();
          lr.setLevel(logLevel);
          lr.setModule(mappedModule);
          lr.setMessage(messageString);
          lr.setThreadId(Thread.currentThread().toString());
          lr.setMillis(System.currentTimeMillis());
          lr.setSessionId(mDebugEventManager.getSessionId());
          lr.setUserId(getUserId());
          lr.setEncoded(true);
          
          //If execution context is enabled, set the same in log record.
          if (AppsExecutionContext.getExecutionContextFlag() == true){
              lr.setECID(AppsExecutionContext.getECID());
              lr.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
          }
        }

        ThreadLogEventManager.log(lr);
      }
    }

    return logMessageId;
}

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param obj - A context package object representing the class reporting the message level.
     * @param msg - The message String that will be logged depending on the message level.
     * @param level - the severity of the message level.
     */
    public void write(Object obj, String msg, int level)
    {
        if (msg == null)
           return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

          String classname = EventManagerUtil.mapClassToModule(obj);
          write(classname, msg, level);
        }
    }

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param obj - A context package object representing the class reporting the message level.
     * @param mainSuffix - A suffix to append to the module name.
     * @param secondarySuffix - A secondary suffix to append to the module name.
     * @param msg - The message String that will be logged depending on the message level.
     * @param level - the severity of the message level
     */
    public void write(Object obj, String mainSuffix, String secondarySuffix, String msg, int level)
    {
        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

        	String classname = EventManagerUtil.mapClassToModule(obj);
        	//append mainSuffix, secondarySuffix to classname
        	classname = toExtendedClassName(classname,mainSuffix,secondarySuffix);
        	
            write(classname, msg, level);
        }
    }

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param module - The calling object's class name.
     * @param msg - The message String that will be logged depending on the message level.
     * @param level - the severity of the message level
     */
    public void write(String module, String msg, int level)
    {
        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {
          // Plain strings are marked as not encoded; the Message and writeEncoded paths pass true.
          writeCanonical(module, msg, level, false);
      }
    }

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param module - The calling object's class name.
     * @param mainSuffix - A suffix to append to the module name.
     * @param secondarySuffix - A secondary suffix to append to the module name.
     * @param msg - The message String that will be logged depending on the message level.
     * @param level - the severity of the message level
     */
    public void write(String module, String mainSuffix, String secondarySuffix, String msg, int level)
    {
        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

        	//append mainSuffix, secondarySuffix to module
        	module = toExtendedClassName(module, mainSuffix, secondarySuffix);
        	// The suffixed module goes through write(String, String, int), which checks the level
        	// again before writeCanonical.
        	write(module, msg, level);
        }
    }


    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.  The calling class will show up as being
     * MODULE_UNKNOWN.
     *
     * @param msg - The message String that will be logged depending on the message level.
     * @param level - the severity of the message level
     */
    public void write(String msg, int level)
    {
        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

          // A message with no caller is filed under the fixed module "MODULE_UNKNOWN".
          write("MODULE_UNKNOWN", msg, level);
        }
    }

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream. The module name is parsed from the supplied object.
     *
     * @param obj - Object to extract module from
     * @param t - The Throwable that will be printed at the message level indicated
     * @param level - the severity of the log level
     */
    public void write(Object obj, Throwable t, int level)
    {
        // Only write if level is valid.
        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

        	String classname = EventManagerUtil.mapClassToModule(obj);
        	write(classname, t, level);
        }
    }


    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param source - A String representing the class reporting the message level.
     * @param t - The Throwable that will be printed at the message level indicated
     * @param level - the severity of the log level
     */
    public void write(String source, Throwable t, int level)
    {
        if (t == null)
            return;

        // Only write if level is valid.
        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {
          // If the Throwable is a SQLException, provide a trace for
          // every SQLException in the chain.
          if (t instanceof SQLException) {
          String errString = "";
            SQLException sqle = (SQLException)t;

            // Each SQLException in the getNextException chain adds its own stack trace to one
            // message, so every database error behind the first one is kept.
            while (sqle != null) {
                errString = errString+StackTrace.getStackTrace(sqle);
                sqle = sqle.getNextException();
            }

            write(source, errString, level);
        } else {
            write(source, StackTrace.getStackTrace(t), level);
        }
      }
    }

    /**
     * Send a message to the output stream if the EXCEPTION level is enabled
     * for this stream.
     * @param module - A String representing the class reporting the message level.
     * @param t - The Throwable that will be printed at the EXCEPTION level
     */
    public void write(String module, Throwable t)
    {
        if (t == null)
            return;

        // Only write if level is valid.
        if (mDebugEventManager.isLoggable(4) ||
            ThreadLogEventManager.isLoggable(4)) {

        	// Level 4 is EXCEPTION, the fixed level for throwables logged without an explicit
        	// level.
        	write(module, t, 4);
      }
    }

    public void write(LogRecord lr)
    {
       if(lr == null) {
            return;
       }

       // Only records of type 21 are accepted here, and they go only to the debug event manager,
       // never to the per-thread buffer.
       if( lr.getType() == 21 &&
          mDebugEventManager.isLoggable(lr.getModule(), lr.getLevel())) {
               mDebugEventManager.log(lr);
       }
    }

    /**
     * write the message to the receiver ONLY if the receiver is open
     * and its level is major or equal than the parameter
     */
    public void write(String module, Message msg, int level)
    {
        if (msg == null)
             return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {

          String messageString = msg.getEncodedText();
          // The module is mapped here and again inside writeCanonical, so the mapping must give
          // the same result when applied twice.
          writeCanonical(EventManagerUtil.mapClassToModule(module), messageString, level, true);
        }

    }

    private void writeCanonical(String module, String message, int level, boolean encoded) {
        LogRecord lr = null;
        // Module-specific filtering is done only after mapping, so a raw class name and its mapped
        // module are treated the same way.
        module = EventManagerUtil.mapClassToModule(module);
        // The debug sink needs both a module-level match and a writeable manager; the thread
        // buffer below is checked on its own, so a record can reach either sink, both, or neither.
        if (mDebugEventManager.isLoggable(module, level) && mDebugEventManager.isWriteable()) {

            lr = new DebugLogRecord();
            lr.setLevel(level);
            lr.setModule(module);
            lr.setMessage(message);
            lr.setThreadId(Thread.currentThread().toString());
            lr.setMillis(System.currentTimeMillis());
            lr.setSessionId(mDebugEventManager.getSessionId());
            lr.setUserId(getUserId());
            lr.setEncoded(encoded);
            
            //If execution context is enabled, set the same in log record.
            if (AppsExecutionContext.getExecutionContextFlag() == true){
                lr.setECID(AppsExecutionContext.getECID());
                lr.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
            }

            mDebugEventManager.log(lr);
        }

        // If the debug branch already built the record, it is reused so both sinks get the same
        // instance.
        if (ThreadLogEventManager.isLoggable(module, level)) {

            if (lr == null) {
                lr = new DebugLogRecord();
                lr.setLevel(level);
                lr.setModule(module);
                lr.setMessage(message);
                lr.setThreadId(Thread.currentThread().toString());
                lr.setMillis(System.currentTimeMillis());
                lr.setSessionId(mDebugEventManager.getSessionId());
                lr.setUserId(getUserId());
                lr.setEncoded(encoded);
                if (AppsExecutionContext.getExecutionContextFlag() == true){
                    lr.setECID(AppsExecutionContext.getECID());
                    lr.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
                }
            }

            ThreadLogEventManager.log(lr);
        }
    }
    /**
     * Send an encoded message to the Log if its level is enabled.
     * @param obj the Object class from where the message is written
     * @param encodedMessage the message to write
     * @param level the message level
     */
    public void writeEncoded(Object obj, String encodedMessage, int level)
    {
      if (encodedMessage == null)
           return;

      if (mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level)) {
        // The parse result is not used here; the call happens only when the level is enabled,
        // before the text is written.
        ErrorStack.parseEncodedMessage(encodedMessage);
    
        String classname = EventManagerUtil.mapClassToModule(obj);
        writeCanonical(classname, encodedMessage, level, true);
      }
    }

    /**
     * Send an encoded message to the Log if its level is enabled.
     * @param obj the Object class from where the message is written
     * @param mainSuffix - A suffix to append to the module name.
     * @param secondarySuffix - A secondary suffix to append to the module name.
     * @param encodedMessage the message to write
     * @param level the message level
     */
    public void writeEncoded(Object obj, String mainSuffix, String secondarySuffix, String encodedMessage, int level)
    {
        if (encodedMessage == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {
          ErrorStack.parseEncodedMessage(encodedMessage);
      
          String classname = EventManagerUtil.mapClassToModule(obj);
          //append mainSuffix, secondarySuffix to classname
          classname = toExtendedClassName(classname, mainSuffix, secondarySuffix);
        
        
          writeCanonical(classname, encodedMessage, level, true);
      }
    }

    /**
     * write a message to the receiver ONLY if the receiver is 'open'
     * and its level is major or equal than the parameter
     *
     * @param obj Object from where this method is called
     * @param msg message to be logged
     * @param level of message being logged
     *
     */
    public void write(Object obj, Message msg, int level)
    {

        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
             ThreadLogEventManager.isLoggable(level)) {

          String message = msg.getEncodedText();
          String classname = EventManagerUtil.mapClassToModule(obj);
          writeCanonical(classname, message, level, true);
        }
    }

    /**
     * Send a message to the output stream if the message level is equal in severity
     * to the log level for this stream.
     *
     * @param obj - A context package object representing the class reporting the message level.
     * @param mainSuffix - A suffix to append to the module name.
     * @param secondarySuffix - A secondary suffix to append to the module name.
     * @param msg - The message that will be logged depending on the message level.
     * @param level - the severity of the message level
     *
     */
    public void write(Object obj, String mainSuffix, String secondarySuffix, Message msg, int level)
    {
        if (msg == null)
            return;

        if (mDebugEventManager.isLoggable(level) ||
             ThreadLogEventManager.isLoggable(level)) {

          String message = msg.getEncodedText();
          String classname = EventManagerUtil.mapClassToModule(obj);
          //append mainSuffix, secondarySuffix to classname
          classname = toExtendedClassName(classname,mainSuffix,secondarySuffix);
          writeCanonical(classname, message, level, true);
        }
    }

    /**
     * Check to see if this object's level allows logging at the supplied level.
     * @param obj - A context package object representing the class reporting the message level.
     * @return boolean indicating whether object's level allows logging at the supplied level.
     */
    public boolean test(Object obj, int level)
    {
        if (obj == null)
          return false;

        // Fails fast when neither sink accepts the level at all, before any class-to-module
        // mapping.
        if (!mDebugEventManager.isLoggable(level) &&
            !ThreadLogEventManager.isLoggable(level)) {
          return false;
        }

        if (obj instanceof java.lang.Class) {
            return test((Class)obj, level);
        } else if (obj instanceof java.lang.String) {
          // A String argument is treated as a module name, not mapped from a class.
          return isEnabled((String)obj, level);
        } else {
            Class objClass = obj.getClass();
            return test(objClass, level);
        }
    }

    /**
     * Check to see if this object's level allows logging at the supplied level.
     * @param cls - A context package class representing the class reporting the message level.
     * @return boolean indicating whether current class's level allows logging at the supplied level.
     */
    public boolean test(Class cls, int level)
    {
        if (cls == null)
            return false;

        if (mDebugEventManager.isLoggable(level) ||
            ThreadLogEventManager.isLoggable(level)) {
          String classname = EventManagerUtil.mapClassToModule(cls.getName());
          if (mDebugEventManager.isLoggable(classname, level) ||
                   ThreadLogEventManager.isLoggable(classname, level)) {
              return true;
          }
        }

        return false;
    }

    // append extended class name to base class name
    private String toExtendedClassName(String baseClassName, String mainExt,String secondaryExt)
    {
    		// Null suffixes are skipped with no trailing dot. For example ("a.B","x",null) gives
    		// "a.B.x", (base,null,"y") gives "a.B.y", and both set gives "a.B.x.y".
    		if(secondaryExt == null)
	    	{
	    		if(mainExt == null)
	    			return baseClassName;
	    		else
	    			return new StringBuffer(baseClassName).append(".").append(mainExt).toString();
	    	}
	    	else
	    	{
	    		if(mainExt == null)
	    			return new StringBuffer(baseClassName).append(".").append(secondaryExt).toString();
	    		else
	    			return new StringBuffer(baseClassName).append(".").append(mainExt).append(".").append(secondaryExt).toString();
	    	}
    }

    /**
     * @return object cloned from the current object, or null if the context
     * is null or already the current one
     */
    public Object clone(Context context) {
        // Returns null rather than a copy when the context is null or already this log's own, so
        // callers must handle a null result.
        if(null == context || context == mAppsContext)
            return null;
        return(new AppsLog((AppsContext)context, this));
    }

    /**
     * @return AppsLog object's string representation
     */
    public String toString() {
        StringBuffer sb =
             new StringBuffer()
                    .append("[")
                    .append(RCS_ID)
                    .append(" @")
                    .append(hashCode())
                    .append(" {");

        // Any exception from rendering the profile store is ignored so toString itself never
        // fails.
        try {
            sb.append(mProfStore);
        } catch (Exception e) {
        }

        sb.append("}]");
        return sb.toString();
    }

    /**
     * Returns a generic message text for the Oracle message number passed in.
     */

    public String getMessageText(int message_number) {
      return getMessageText(message_number, null);
    }

    /**
     * Returns a generic message text for the Oracle message number passed in,
     * in the given language.
     */

    public String getMessageText(int message_number,String currentLanguage) {
        return mDebugEventManager.getMessageText(message_number, currentLanguage);
    }

    public static void setLoggingWrapper(String wrapper) {
      mLoggingWrapper = wrapper;
    }

    private String createModule(String str){
      // Module inference runs only when the AFLOG_STRICT system property is "TRUE" and the given
      // name has no dot; otherwise a null name becomes "MODULE_UNKNOWN".
      if (!inferModule || (str != null && str.indexOf(".") >= 0)) {
        return str == null? "MODULE_UNKNOWN": str;
      } else {
        String module = null;
        String trace = StackTrace.getStackTrace(new Exception());
        int index = -1;
        // A registered wrapper is used only if it looks qualified (contains a dot); otherwise the
        // last "AppsLog.write" frame marks the logging call.
        if (mLoggingWrapper != null && mLoggingWrapper.indexOf(".") >= 0) {
          index = trace.lastIndexOf(mLoggingWrapper);
        }
        if (index == -1) {
          index = trace.lastIndexOf("AppsLog.write");
        }
        if (index != -1) {
          int fromIndex = trace.indexOf("at", index);
          if (fromIndex > 0) {
            // Skips the "at " prefix of the frame that follows the marker, so the text up to "("
            // is that caller's class.method.
            fromIndex = fromIndex + 3;
            int endIndex = trace.indexOf("(", fromIndex);
            if (endIndex > 0) {
              module = trace.substring(fromIndex, endIndex);
            }
          }
        }
        // An inferred name without a dot is rejected and the original name is used instead.
        if (module != null && module.indexOf(".") >= 0) {
          return module;
        } else {
          return str == null? "MODULE_UNKNOWN": str;
        }
      }
    }

    /**
      * Start the buffering of log messages for this thread.
      * @param user - user name
      * @param access_key - key used to identify client and session request
      * @return true if we can buffer the message of this thread
      **/
    public static boolean startBufferingLog(String user, String access_key) {
        return ThreadLogEventManager.startThreadLogBuffering(user, access_key);
    }

    /**
      * Check if this thread is currently buffering its logging messages
      * @return true if this thread is currently buffering its logging messages
      **/
    public static boolean isBufferingLogEnabled() {
        return ThreadLogEventManager.isLoggingEnabled();
    }

    /**
      * Check if the thread t is currently buffering its logging messages
      * @return true if this thread is currently buffering its logging messages
      * @param t : thread t
      **/
    public static boolean isBufferingLogEnabled(Thread t) {
        return ThreadLogEventManager.isLoggingEnabled(t);
    }

    /**
      *
      * Check if buffered logging is enabled for the given level; the thread
      * argument is not consulted.
      * @return true if buffered logging is enabled for the level
      * @param t : thread t
      **/
    public static boolean isBufferingLogEnabled(Thread t, int level) {
        // The thread argument is ignored; this reports the buffering level for the calling
        // thread's manager.
        return ThreadLogEventManager.isLoggable(level);
    }


    /**
      * Stop the buffering of log messages for this thread.
      * @return true if this thread has really stop the buffering of log messages
      **/
    public static boolean stopBufferingLog() {
        return ThreadLogEventManager.stopThreadLogBuffering();
    }

    /**
      * Cleanup the buffered logs
      **/
    public static void cleanupBufferedLogs() {
        ThreadLogEventManager.cleanUpThreadLogBuffers();
    }

    /**
      * Retrieve the vector of buffered logrecord messages
      * @return the vector of buffered logrecord messages
      **/
    public static Vector getBufferedLogMessages() {
        return ThreadLogEventManager.getThreadLogRecords();
    }

    /**
      * Retrieve the buffered logrecord messages HTML ready
      * @return the buffered logrecord messages
      **/
    public static String getBufferedLogMessagesForJSP() {
        return ThreadLogEventManager.getThreadLogMessages();
    }

    private int getUserId() {
        // -1 means no context is attached, and it is what log records carry for user id in that
        // case.
        int userId = -1;
        if (mAppsContext != null) {
          userId = mAppsContext.getUserId();
        }
        return userId;
    }

    private Connection getLogConnection() {
      return mDebugEventManager.getLogConnection();
    }

    private void releaseLogConnection(Connection conn) {
      mDebugEventManager.releaseLogConnection(conn);
    }

    public void workMetric(String module,String key, int value){
        // The int is boxed so metricInternal can choose the NUMBER column by type.
        this.metricInternal(module,key,new Integer(value));
    }
    public void workMetric(String module,String key, Date value){
        this.metricInternal(module,key,value);
    }

    private void metricInternal(String module,String key, Object value){
        Connection logConnection = getLogConnection();
        if (logConnection != null) {
            final String apiCall = "BEGIN FND_LOG_REPOSITORY.METRIC_INTERNAL_WITH_CONTEXT(MODULE=>:1,METRIC_CODE=>:2,METRIC_VALUE_STRING=>:3,METRIC_VALUE_NUMBER=>:4,METRIC_VALUE_DATE=>:5,JVM_ID=>:6,THREAD_ID=>:7);END;";
            OracleCallableStatement ocs = null;
            try {
                ocs = (OracleCallableStatement)logConnection.prepareCall(apiCall);
                ocs.setString(1,module);
                ocs.setString(2,key);
                ocs.setString(6,EventManagerUtil.JVM_ID);
                ocs.setString(7,Thread.currentThread().toString());
                // Exactly one of the string, number or date parameters 3 to 5 gets a value and the
                // other two are bound to SQL NULL; the procedure needs all seven bound.
                if (value instanceof java.lang.String){
                    ocs.setString(3,(String)value);
                    ocs.setNull(4,Types.INTEGER);
                    ocs.setNull(5,Types.DATE);
                }else if (value instanceof java.lang.Integer){
                    ocs.setInt(4,((Integer)value).intValue());
                    ocs.setNull(3,Types.VARCHAR);
                    ocs.setNull(5,Types.DATE);
                }else if (value instanceof Date){
                    ocs.setDate(5,(Date)value);
                    ocs.setNull(3,Types.VARCHAR);
                    ocs.setNull(4,Types.INTEGER);
                }else{
                    // unsupported value type: nothing is written
                    return;
                }
                ocs.execute();
            } catch (SQLException ioe) {
                // metric failures are ignored
            } finally {
                try {
                    if (null != ocs) {
                        ocs.close();
                    }
                } catch (SQLException ex) {
                }
                // The connection is released in every case, including the ignored SQLException
                // path.
                releaseLogConnection(logConnection);
            }
        }
    }

    public void workMetricsEvent(){
        Connection logConnection = getLogConnection();
        if (logConnection != null) {
            final String apiCall = "BEGIN FND_LOG_REPOSITORY.METRICS_EVENT_INT_WITH_CONTEXT;END;";
            CallableStatement cs = null;
            try {
                cs = logConnection.prepareCall(apiCall);
                cs.execute();
            } catch (SQLException ioe) {
                // metric failures are ignored
            } finally {
                try {
                    if (null != cs) {
                        cs.close();
                    }
                } catch (SQLException ex) {
                }
                releaseLogConnection(logConnection);
            }
        }
    }

    /**
     * Masks the values of password parameters in the given string,
     * both in plain and URL-encoded form.
     *
     * @param input the string to mask, may be null
     * @return the masked string, or null if input is null
     */
    public static String nopass(String input) {
        if (input == null) return null;
        // The first pattern masks a value after "passw…" followed by '=', '&' or ':' up to the
        // next '&' or end of line. The second does the same for URL-encoded separators %3D and
        // %26. Matching ignores case and works per line. For example "password=abc&x=1" becomes
        // "password=*****x=1"; the replacement drops the '&' after the value.
        return input
            .replaceAll("(?imu)(passw(?:[^=](?!=|&|:))*.)(=|&|:)((?:.(?!($|&)))*.)(?:$|&)", "$1$2*****$4")
            .replaceAll("(?imu)(passw(?:.(?!%3D|%26|&))*.)(%3D|%26)((?:.(?!(%26|$)))*.)(?:%26|$)", "$1$2*****$4");
    }

    private static final String ThisClassName = AppsLog.class.getName();

    //---------------------------
    /**
     * @return The caller class identitification in the form of className.methodName;
     *  "**UNKNOWN**" is returned if the caller cannot be identified
     */
    public static String getCaller() {
      String clsName = "";
      StackTraceElement[] traceElements =
          Thread.currentThread().getStackTrace();
      for (StackTraceElement ste: traceElements) {
        clsName = ste.getClassName();
        // Frames for Thread.getStackTrace and for AppsLog itself are skipped, so the first other
        // frame is reported as the caller.
        if (clsName.equals("java.lang.Thread") ||
            clsName.equals(ThisClassName) )
          continue;
        else { 
          clsName = clsName + "." + ste.getMethodName();
          return clsName;
        }
      }
      //Should not come here, the base class is Thread.currentThread().
      return "**UNKNOWN**";
    }

    /**
     * @param objs the objects
     * @return the string interpretation of the objects separated by spaces
     */
     public String toString(Object[] objs) {
      StringBuffer buf = new StringBuffer();
      // The first plain object gets a leading space, so the result for non-throwable input starts
      // with ' '.
      boolean space = true;
      if (objs == null || objs.length == 0)
        return "";
      for (Object obj : objs) {
        if (obj == null) {
          buf.append("null ");
        } else if (obj instanceof Throwable) {
          StringWriter sring = new StringWriter();
          Throwable t = (Throwable)obj;
          t.printStackTrace(new PrintWriter(sring));
          // A throwable's full stack trace is placed on new lines; it does not change the spacing
          // flag for the next object.
          buf.append('\n').append(sring.toString()).append(' ');
        } else { 
          if (space)
            buf.append(' ');
          buf.append(obj);
          space = true;
          //Do not space after an xxx= (equal sign) or xxx: or xxx ' or xxx[
          if (obj instanceof String) { 
            String str = (String)obj;
            // No space follows a string ending in "=", ":", " '" or "[". For example {"id=", 5}
            // gives " id=5".
            space =
              ! str.endsWith("=") &&
              ! str.endsWith(":") &&
              ! str.endsWith(" '") &&
              ! str.endsWith("[");
          }
        }
      }
      return buf.toString();
    }
    /**
     * Convenience method to log at the procedure level, using the method
     * name as the module name.
     * @param methodName The name of the method being introspected
     * @param objs the objects converted to a String separated by spaces.
     * 
     */
    public void procedure(String methodName, Object... objs)
    {
      // The method name becomes the module; level 2 is PROCEDURE. The message text is built even
      // when the level is disabled.
      write(methodName, toString(objs), 2);
    }
    
    /**
     * Convenience method to log at the statement level, using the method
     * name as the module name.
     * @param methodName The name of the method being introspected
     * @param objs the objects converted to a String separated by spaces.
     * 
     */
    public void statement(String methodName, Object... objs)
    {      
      // Level 1 is STATEMENT, the most detailed level.
      write(methodName, toString(objs), 1);
    }
    
    /**
     * Convenience method to log at the unexpected level, using the method
     * name as the module name.
     * @param methodName The name of the method being introspected
     * @param objs the objects converted to a String and separated by spaces.
     * 
     */
    public void unexpected(String methodName, Object... objs)
    {
      // Level 6 is UNEXPECTED, the most severe level.
      write(methodName, toString(objs), 6);
    }
    //---------------------------

}
