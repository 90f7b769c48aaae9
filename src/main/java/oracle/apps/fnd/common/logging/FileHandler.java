package oracle.apps.fnd.common.logging;

import java.io.FileOutputStream;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Used by the File Channel
 * @see                Handler
 *
 */
class FileHandler extends Handler implements DatabaseClass
{
  public static final String RCS_ID="$Header: FileHandler.java 120.4 2008/05/16 17:50:42 mroe ship $";
  private static final String _self = FileHandler.class.getName();
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

/**
 * Used for Formatting the output message ( the AppsLog one)
 */
  private    String  mFormatPattern;

/**
 * Used for the File Name
 */
  private    String  mFileName;

/**
 * Used for the File Handle
 */
  private    FileOutputStream  mFileOutputStream ;

/**
 * Used for the Logging Error Message, if HandlerException has to be called
 */
  private	 Exception mErrorMessage = null;

/**
 * Used to set if a LogRecord has been written
 */
  private    boolean mLogHasBeenWritten = false ;

/**
 * @param em To be passed to super
 * @param filename Name of the file as AbsName
 */
  FileHandler( EventManager em	, String filename)
  {
  	this( em, filename, null );
  }
/**
 * To be called by derived classes , that choose to format the input logrecords
 * to the file format
 *
 * @param em To be passed to super
 * @param filename Name of the file as AbsName
 * @param format   Used for formatting the logrecord
 */
  FileHandler( EventManager em, String filename, String format)
  {
    super( em, EventManagerUtil.FILE );
    mFormatPattern = format;
    // A null filename throws NullPointerException here.
    mFileName = filename.intern();
  }
/**
 * Companion routine to EventManager::isLoggable, which is used primarily to check
 * from within the manager, the component handler can also use this to indicate
 * if something was loggable
 * @param                       logRecord The LogRecord instance against which the intrinsic
 *                              IsLoggable information is checked
 * @return                      boolean Indicating if the logRecord was loggable
 */
  boolean isLoggable(LogRecord logRecord)
  {
    // For The Present implementation we always return true
    return true;
  }
/**
 * Publish a single LogRecord
 * @param                       logRecord to be published
 * @return                      boolean indicating  if the publish succeeded
 */
  boolean publish(LogRecord logRecord)
  {
    // Obtain the shared file handle until a record has been written
    if (!mLogHasBeenWritten) {
        // On failure only the message is kept. mFileOutputStream keeps its previous value, which
        // is null before any stream was obtained.
        try {
            mFileOutputStream = FileHandleManager.getFileInternal(mFileName);
        } catch (Throwable exp) {
			mErrorMessage = new Exception(exp.getMessage());
        }
    }
    if (mFileOutputStream == null) {
        // Without a stream, a synthetic UNEXPECTED record describing the problem is passed to the
        // manager together with the original record. publish still returns true.
        LogRecord nLogRecord = new DebugLogRecord();
        nLogRecord.setLevel(EventManagerUtil.UNEXPECTED);
        nLogRecord.setModule("fnd.common.logging.FileHandler.publish");
        // Report the failure and hand both records to the event manager
        nLogRecord.setMessage("Please check File Permission/Disk Space for: "+mFileName + ", defaulting Logging to STDERR");
        nLogRecord.setThreadId(Thread.currentThread().toString());
        nLogRecord.setMillis(System.currentTimeMillis());
        // Session and user ids of -1 mark the record as not tied to a session.
        nLogRecord.setSessionId(-1);
        nLogRecord.setUserId(-1);
        nLogRecord.setEncoded(false);
        Vector logRecords = new Vector();
        logRecords.addElement(nLogRecord);
        logRecords.addElement(logRecord);
        mEventManager.handlerException(logRecords, mErrorMessage);
        return true ;
    }else
    {
      try{
        // Locking the shared stream object serializes writes from every FileHandler on the same
        // file, so their records do not interleave.
        synchronized(mFileOutputStream)
        {
          // Records are written as UTF-8 bytes.
          mFileOutputStream.write(format(logRecord).getBytes("UTF8"));
          // After the first successful write, the stream is no longer fetched again from
          // FileHandleManager.
          mLogHasBeenWritten = true;
        }
      }catch(Throwable exp)
      {
    	mErrorMessage = new Exception(exp.getMessage());
        // Only the record that failed goes to handlerException, and publish still returns true.
        Vector logRecords = new Vector();
        logRecords.addElement(logRecord);
        mEventManager.handlerException(logRecords, mErrorMessage);
      }
    }
    return true ;
  }
/**
 * Publish all the LogRecords in Vector.
 * We publish on a FIFO basis ( first LogRecord followed by the second and so on)
 * Stops at the first LogRecord that could not be published.
 * @param           logRecords A Vector of all LogRecords that are buffered
 * @return          boolean indicating  if the publish succeeded
 */
  boolean publish(Vector logRecords)
  {
    LogRecord logRecord = null;
    boolean   logPublished = true ;

    if (logRecords == null) return true ;
    if (logRecords.size() <= 0) return true ;

    // Same head-first drain as ConsoleHandler. It stops and returns false when a single publish
    // reports failure, leaving that record at the head.
    while ((logRecord=(LogRecord)logRecords.firstElement()) != null)
    {
      if (!(logPublished = publish(logRecord))) break;
      synchronized( logRecords )
      {
        // We may have just removed the element and moved on to being the last one
        // In that case we never delete the last element in Vector
        if (logRecords.size() != 0)
            logRecords.removeElementAt(0);
        if (logRecords.size() != 0)
          continue;
      }
      break;
    } // End While

    return logPublished ;
  }

/**
 * Flush this handler. No-Op
 */
  void flush( )
  {
    // No Op
  }
/**
 * Close this handler. No-Op
 */
  void close( )
  {
    // No Op
  }
/**
 * Used to get formatted string
 * @param    logRecord The LogRecord instance to be formatted
 * @return A Formatted String Rep that is used to print the Log Record
*/
  private String format(LogRecord logRecord)
  {
    String result = null ;
    // Without a format pattern, the record's toString text is written as is.
    if (mFormatPattern == null)
    {
          result = logRecord.toString();
    }
    else
    {
          // Pattern formatting is not applied here; fall back to the record's text.
          result = logRecord.toString();
    }

    return result ;
  }

  /* (non-Javadoc)
 * @see java.lang.Object#finalize()
 */
@Override
protected void finalize() {
    if (mFileOutputStream == null)
        return;
    try {
        // The shared handle is released only if this handler got a stream whose descriptor is
        // still valid. A stream already closed by the last release is skipped.
        if (mFileOutputStream.getFD().valid())
          FileHandleManager.releaseFile(mFileName);
    } catch (Exception exp) {
        exp.printStackTrace();
    }
}

}
