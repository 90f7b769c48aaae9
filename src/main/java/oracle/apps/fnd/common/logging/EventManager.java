package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsLogHelper;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Can be unique for each component being logged.
 * Performs the unique task for each implementor.
 *
 */
public abstract class EventManager
{
  public static final String RCS_ID="$Header: EventManager.java 120.0 2005/05/07 09:30:19 appldev noship $";
  private static final String _self = EventManager.class.getName();
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  protected Handler  mDestHandler ;         // Handler Used for Dispatch
  protected long     mFlushInterval;
  protected int      mBufferQueueThreshold ;
  protected Vector   mBufferQueue ;         // Used by asychronous recorders
  protected AppsContext mAppsContext;       // The Apps Context
  protected ProfileStore mProfileStore;     // the Profile Store
  protected boolean  mConfigured;           // Profile Switch
  protected AppsLog mAppsLog;               // the AppsLog Instance

  /**
   * Mode 0 is the default; resetMode returns to it.
   */
  protected int mMode    = 0; // Used to store Mode
  private static final int DEFAULT_MAX_MODE_QSIZE = 1000;
  /**
   * Queue size used by the Skip/Strict/Circular modes. It is 1000 until setQSize or resetMode
   * changes it.
   */
  protected int mModeQSize = DEFAULT_MAX_MODE_QSIZE; // Used For Specifying the Queue Size for the various modes;


   /**
    * Creates an EventManager for the given context
    * @param    ctx The AppsContext
    */
  EventManager( AppsContext ctx )
  {
      // With a null context, the context, profile store and log stay null. The connection getters
      // then return null and the release methods do nothing.
      if (ctx != null)
      {
        mAppsContext = ctx;
        mProfileStore = mAppsContext.getProfileStore();
        mAppsLog = (AppsLog) mAppsContext.getLog();
      }
      // The buffer queue is created whether or not a context was given, with an initial capacity
      // of 200.
      mBufferQueue = new Vector(EventManagerUtil.INITIAL_BUFFER_SIZE);

  }

 /**
  * This method is used to return the AppsContext being used by this manager
  * @return    The AppsContext being used
  */
  AppsContext getAppsContext() {
      return mAppsContext;
  }

/**
 * This method is used to set the Flush Interval for Asynchronous Recorders
 * @param     flushInterval The flush interval
 */
  void setFlushInterval (long flushInterval)
  {
    mFlushInterval = flushInterval ;
  }

 /**
  * Sets the BufferQueueThreshold[ Applicable for Async Recorders]
  * @param    qThreshold Setting the queue threshold
  */
  void setBufferQueueThreshold(int qThreshold)
  {
     // Zero or negative thresholds are ignored and the previous value is kept (0 if it was never
     // set).
     if (qThreshold > 0)
         mBufferQueueThreshold = qThreshold;
  }
 /**
  * returns the queue threshold[Applicable for Async Recorders]
  * @return    The configured qThreshold
  */
  int getBufferQueueThreshold()
  {
        return mBufferQueueThreshold;
  }
  /**
   * This will add the common parameters for
   * parameters which should not be passed from application code (Eg Session Id , Node, Jvm Id)
   * API call
   */
  abstract CallableStatement setJDBCWriteParams(CallableStatement cStmt, LogRecord logRecord) throws SQLException;
  abstract boolean isLoggingEnabled();
  abstract boolean isLoggable(int logRecordType);
  abstract void log(LogRecord logRecord);
  abstract void flush();
  abstract void reInitialize(AppsContext ctx);
  abstract String getSQLString();

  /**
   * Used if the Handler's destination is JDBC.
   * Get the Connection to be Used for JDBC Insert
   * @return The Connection Instance
   */
  public Connection getLogConnection()
  {
    Connection retConnection = null;

    // No context means no connection; callers must handle null.
    if (mAppsContext != null)
       retConnection = AppsLogHelper.getConnection(this, mAppsContext);

    return retConnection;
  }
  /**
   * Used if the Handler's destination is JDBC.
   * Get the Connection to be Used for JDBC Insert
   * @return The Connection Instance
   */
  Connection getExtraLogConnection()
  {
    Connection retConnection = null;

    if (mAppsContext != null)
       retConnection = AppsLogHelper.getExtraConnection(this, mAppsContext);

    return retConnection;
  }
  /**
   * Called to release a connection obtained using GetLogConnection
   * @param conn The Connection to be Released
   */
  public void releaseLogConnection(Connection conn)
  {
     // Connections from getLogConnection come back here. Those from getExtraLogConnection go to
     // releaseExtraLogConnection instead.
     if (mAppsContext != null)
     {
       AppsLogHelper.releaseConnection(mAppsContext, conn);
     }
  }

  /**
   * Called to release a connection obtained using GetExtraLogConnection
   * @param conn The Connection to be Released
   */
  void releaseExtraLogConnection(Connection conn)
  {
     if (mAppsContext != null)
     {
       AppsLogHelper.releaseExtraConnection(mAppsContext, conn);
     }
  }

  /**
   * Called by the EventManager when an exception is encountered
   * @param logRecords - The Pair of Exception, backup log used for Handler
   * @param exception - The Exception encountered
   */
  abstract void handlerException(Vector logRecords, Exception exception);

  /**
   * Sets the log recording mode
   * @param mode set the log recording mode to Skip(Overflow), Strict or Circular
   */
  public boolean setMode(int mode){
    // The mode is stored as given with no range check, and the call always reports true.
    mMode = mode;
    return true;
  }

  /**
   * Resets the Log Recording Mode To Default
   */
  public boolean resetMode(){
    // Both the mode and the queue size return to their defaults. The destination handler is then
    // flushed so records buffered under the old mode are pushed out.
    mMode = 0;
    mModeQSize = DEFAULT_MAX_MODE_QSIZE;
    if (mDestHandler != null)
         mDestHandler.flush(); // Flush out the old buffered elements
    return true;
  }

  /**
   * Sets the Log Recording Mode Queue Size
   * @param qSize Size of the Queue to be Used For SkipOverflow/Strict/Circular Mode
   */
  public boolean setQSize(int qSize){
    // Only sizes above 1 are kept. For example 2 stays 2, while 1, 0 or -5 fall back to 1000.
    if (qSize > 1)
        mModeQSize = qSize;
    else
        mModeQSize = DEFAULT_MAX_MODE_QSIZE;
    return true;
  }

  /**
   * Returns the log recording mode
   * @return int current log recording mode
   */
  public int getMode(){
    return mMode;
  }
  /**
   * Returns the queue size for Modes((Skip/Strict/Circular))
   * @return int Current Queue Size
   */
  public int getQSize(){
    return mModeQSize;
  }
}
