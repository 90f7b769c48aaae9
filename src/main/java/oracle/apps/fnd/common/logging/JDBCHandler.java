package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.DATE;

class JDBCHandler extends Handler
{
  public static final String RCS_ID="$Header: JDBCHandler.java 120.3 2008/01/07 17:16:41 jdoe noship $";
  private static final String _self = JDBCHandler.class.getName();
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  private String mSQLString;
  // Thread to Vector<LogRecord> Hashtable for batching database requests
  // in multiple calls to log(...). Note, the flow of control is one thread
  // per batch of requests. Thread objects identify each separate flow.
  private Hashtable mThreadLogRecordsBuffer = new Hashtable();

  // Xtier SQL string
  private static final String SQL_XTIER_SEQUENCING =
       "begin fnd_log_repository.get_bulk_context_pvt(:1, :2, :3, :4, :5); end;";

  // Bulk JDBC SQL string
  private static final String SQL_BULK_INSERT = 
       "begin :1:=fnd_log_repository.bulk_insert_pvt(:2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12," +
       " :13, :14, :15, :16, :17, :18); end;";

  // thread safe static repository for processing LogRecords in bulk
  private static Vector mStaticAsynchLogQ = new Vector();

  // this vector is per handler
  private Vector mAsynchLogQ = new Vector();

  /**
   * returns the Queue to hold LogRecords for bulk process. 
   */
  private Vector getAsyncQ()
  {
    // stateless model is using static asynch Q
    if (mEventManager.getMode() == ASYNCH_XTIER_SEQUENCED)
      return mAsynchLogQ;
    else 
      return mStaticAsynchLogQ;
  }

  public static final int SYNCH              = 0;
  public static final int ASYNCH             = 1;
  public static final int ASYNCH_XTIER_SEQUENCED = 2;


  /**
   * Constructor.
   */
  JDBCHandler(EventManager em)
  {
    super(em, 10);
    mSQLString = mEventManager.getSQLString();
  }
    
  /**
   * Checks on whether a LogRecord would be logged.
   */
  boolean isLoggable(LogRecord record)
  {
    return true;
  }

  /**
   * Log a LogRecord.
   *
   * All the information needed to be logged is (in general) associated with the
   * request thread. Trying to log LogRecords from other useful threads is
   * problematic and is not advised. Therefore synchronization is left out.
   */
  boolean publish(LogRecord record)
  {
    boolean status = true;

    boolean writingSet = false;
    Connection logCon = null;
    try
    {
      // Buffer LogRecord.
      bufferLogRecord(record);

      // Only one publish at a time may write; if the flag is already set this call only buffers,
      // and its records stay for the thread's next publish.
      if (((DebugEventManager) mEventManager).ifNotWritingSet(true))
      {
        writingSet = true;
        logCon = mEventManager.getLogConnection();
        if (logCon != null)
        {
          Thread requestThread = Thread.currentThread();
          Vector logRecords = (Vector)mThreadLogRecordsBuffer.get(requestThread);
          
          // split the long messages to manageable chunks
          splitMessages(logRecords);

          if (logRecords != null && logRecords.size() > 0)
          {
            if (mEventManager.getMode() != SYNCH)
              writeBufferedToDatabase(logCon, logRecords);
            else 
              writeImmediateToDatabase(logCon, logRecords);

            // Thread entries are dropped once empty so that the map does not keep every finished
            // request thread.
            if (logRecords.size() == 0)
              mThreadLogRecordsBuffer.remove(requestThread);
          }
        }
      }
    }
    catch (Exception e)
    {
      Vector alertRecord = new Vector(1);
      alertRecord.addElement(record);
      reportException(alertRecord, e);
      status = false;
    }
    finally
    {
      if (logCon != null)
      {
        // Release happens only when a connection was obtained; the flag is reset whenever this
        // call set it.
        mEventManager.releaseLogConnection(logCon);
      }
      if (writingSet)
        ((DebugEventManager) mEventManager).ifNotWritingSet(false);
    }
    return status;
  }
  
  /**
   * write the LogRecords to DB immediately. Use for synchronous logging 
   * or for DIAGNOSTIC and higher levels of logging
   */
  private void writeImmediateToDatabase(Connection logCon, Vector logRecords)
    throws SQLException
  {
    CallableStatement callableStatement = null;
    LogRecord logRecord;
    // The call is prepared anew for every record.
    while((logRecord = (LogRecord) logRecords.firstElement()) != null) 
    {
      try
      {
        callableStatement = logCon.prepareCall(mSQLString);
        // The event manager fills the statement's bind parameters from this record; the prepared
        // SQL comes from the event manager at construction, so both must agree on the parameter
        // layout.
        callableStatement = mEventManager.setJDBCWriteParams(callableStatement, logRecord);
        callableStatement.execute();
  
        // Continue onto the next log record. If there are none left,
        // make a stealth getaway.
        logRecords.removeElementAt(0);
        if (logRecords.size() == 0) 
          return;
      } finally {
        try
        {
          if(callableStatement != null) callableStatement.close();
        } catch (SQLException e){}
      }
    }
  }

  /**
   * write to Queue for bulk write later
   */
  private void writeBufferedToDatabase(Connection logCon, Vector logRecords)
    throws SQLException
  {
    LogRecord logRecord;
    OracleCallableStatement callableStatement = null;
    if (logRecords == null) return;

    for (int i=0; i<logRecords.size(); i++)
    {
        logRecord = (LogRecord)logRecords.elementAt(i);

        // write "DIAGNOSTIC" and above messages immediately
        if (logRecord.getLevel() >= 4)
        {
           Vector diagnosticRecordBuffer = new Vector(1);
           diagnosticRecordBuffer.addElement(logRecord);
           writeImmediateToDatabase(logCon, diagnosticRecordBuffer);
           // Removing at i shifts later records down, so i is decremented to revisit the same
           // index on the next pass.
           logRecords.removeElementAt(i);
           i--;
           continue;
        }

        if (mEventManager.getMode() == ASYNCH_XTIER_SEQUENCED) 
        {
        try
          {
            // Fetches the database sequence, date, audit session id, instance and transaction id
            // at the time of logging, so the order in which these records are later bulk-inserted
            // does not decide their sequencing.
            callableStatement = (OracleCallableStatement)logCon.prepareCall(SQL_XTIER_SEQUENCING);

            callableStatement.registerOutParameter(1, Types.INTEGER);
            callableStatement.registerOutParameter(2, Types.DATE);
            callableStatement.registerOutParameter(3, Types.INTEGER);
            callableStatement.registerOutParameter(4, Types.INTEGER);
            callableStatement.registerOutParameter(5, Types.INTEGER);

            callableStatement.execute();

            long dbSequence = callableStatement.getLong(1);
            DATE dbTimestamp = callableStatement.getDATE(2);
            long dbAudsid = callableStatement.getLong(3);
            long dbInstance = callableStatement.getLong(4);
            long txnId = callableStatement.getLong(5);

            ((DebugLogRecord)logRecord).setDBInfo(dbSequence, dbTimestamp, dbAudsid, dbInstance, txnId);
          }
          finally
          {
            try
            {
              if(callableStatement != null) callableStatement.close();
            }
            catch (SQLException e){}
          }
        }

        {
          // Every record that reaches here leaves the per-thread buffer, so after the loop the
          // buffer holds nothing and publish drops it from the thread map.
          logRecords.removeElementAt(i);
          // Use the static AsynchLogQ
          getAsyncQ().addElement(logRecord);
          i--;
          continue;
        }
    }

    // Suspend until bulk write queue needs flushing
    if (getAsyncQ().size() >= mEventManager.getQSize())
      flushToDB(getAsyncQ(), true);

    return;
  }

  /** split long messages an breakup into manageable chunks before writing *
   */
  private static void splitMessages(Vector logRecords)
  {
    if (logRecords == null) return;

    // Locks the vector because chunks are inserted in place while other code may be reading the
    // same vector.
    synchronized (logRecords) 
    {
      for (int i=0; i<logRecords.size(); i++)
      {
        DebugLogRecord logRecord = (DebugLogRecord)logRecords.elementAt(i);
        String msg = logRecord.getMessage();
        int msgLen = msg.length();
        int chunkLength = 4000;
     
        // Messages longer than 4000 characters are cut to fit the 4000-character column type used
        // by bulk insert. For a 9500-character message, the loop makes two 4000-character chunks
        // and the remainder code adds one of 1500, giving three records in order.
        if (msgLen > chunkLength)
        {
          int iteration  = msg.length()/chunkLength;
          int startIndex = 0;
          int endIndex   = chunkLength;
          for (int count=0; count<iteration; count++)
          {
            DebugLogRecord newLogRecord;
            // the first chunk stays in the original record
            if (count == 0)
            {
              newLogRecord = logRecord;
              newLogRecord.setMessage(msg.substring(startIndex, endIndex));
            }
            else
            {
              // other chunks are cloned from the first object
              newLogRecord = (DebugLogRecord)logRecord.clone();
              newLogRecord.setMessage(msg.substring(startIndex, endIndex));
              // Advancing i past each inserted chunk keeps the outer loop from re-examining chunks
              // and preserves their order right after the original record.
              i++;
              logRecords.insertElementAt(newLogRecord, i); 
            }
            msgLen -= chunkLength;
            startIndex = endIndex;
            endIndex +=  chunkLength;
          }
          
          // msgLen now holds what the full chunks did not cover; an exact multiple of 4000 leaves
          // 0 and adds no extra record.
          if (msgLen > 0)
          {
            DebugLogRecord newLogRecord = (DebugLogRecord)logRecord.clone();
            newLogRecord.setMessage(msg.substring(startIndex));
            i++;
            logRecords.insertElementAt(newLogRecord, i);
          } 
        }
      }
     }
  } 
  
  /**
   * Write through the asynchronous log manager.
   */
  synchronized boolean publish(Vector bufferedLogRecords)
  {
    // Flush on through...
    splitMessages(bufferedLogRecords);
    flushToDB(bufferedLogRecords, false);
    return true;
  }
 
  
 /**
   * flush the bulk write Qs to the DB
   * @param synchFlag  if true, the Queues are written on a separate thread
 */
  private int flushToDB(boolean synchFlag)
  {
    int numToFlush = 0;
    if (mAsynchLogQ.size() > 0) 
      numToFlush += flushToDB(mAsynchLogQ, synchFlag);
    if (mStaticAsynchLogQ.size() > 0) 
      numToFlush += flushToDB(mStaticAsynchLogQ, synchFlag);
    
    return numToFlush;
  }


  /**
   * flush the bulk write Q to Database.
   * @param synchFlag  if true, the Queue is written on a separate thread
   *          and 0 is returned
   */
  private int flushToDB(Vector logRecordQ, boolean synchFlag)
  {
    if (logRecordQ == null || logRecordQ.size() == 0)
      return 0;

    Vector logRecords;
    synchronized (logRecordQ) 
    {
    // Snapshot and clear while holding the lock so records added during the database write go into
    // the next batch and are not lost or written twice.
    logRecords = (Vector)logRecordQ.clone();
    logRecordQ.removeAllElements();
    }

    if (synchFlag)
    {
      // Returns 0 at once; the rows are counted and errors reported by the writer thread instead.
      AsyncWriterThread awriter= new AsyncWriterThread(this, logRecords);
      awriter.start();
      return 0;
    }
    else
    {
      return bulkWrite(logRecords);
    }
  }

  // Bulk write to the DB
  // returns number of LogRecords written to DB
	private int bulkWrite(Vector logRecords)
  {
    int success = -1;
    if (logRecords == null || logRecords.size() == 0)
      return 0;

    int numRows = logRecords.size();
    Connection logCon = null;
    try
    {
      // Uses a separate connection from the per-request one so that bulk writes from other threads
      // stay off the request's connection.
      logCon = mEventManager.getExtraLogConnection();
      if (logCon == null)
      {
        reportException(logRecords, 
            new Exception("fnd.common.logging.JDBCHandler failed to get Connection"));
        return success;
      }

      ArrayDescriptor descVarchar255_1 = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_VARCHAR2_255", logCon);
      ArrayDescriptor descNumber = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_NUMBER", logCon);
      ArrayDescriptor descVarchar4000 = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_VARCHAR2_4000", logCon);
      ArrayDescriptor descDate = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_DATE", logCon);
      ArrayDescriptor descVarchar1 = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_VARCHAR2_1", logCon);
      ArrayDescriptor descVarchar120 = ArrayDescriptor.createDescriptor(
        "FND_TABLE_OF_VARCHAR2_120", logCon);

      // Create one array for each column.
      Object mods [] = new Object[numRows];
      Object levs [] = new Object[numRows];
      Object msgs [] = new Object[numRows];
      Object sess [] = new Object[numRows];
      Object users [] = new Object[numRows];
      Object dbtstamps [] = new Object[numRows];
      Object dbseqs [] = new Object[numRows];
      Object enc [] = new Object[numRows];
      Object threadIds [] = new Object[numRows];
      Object dbAudsids [] = new Object[numRows];
      Object dbInstances [] = new Object[numRows];
      Object txnids [] = new Object[numRows];

      OracleCallableStatement callableStatement = 
        (OracleCallableStatement)logCon.prepareCall(SQL_BULK_INSERT);
  
      for (int i=0; i<numRows; i++) 
      {
        DebugLogRecord record = (DebugLogRecord) logRecords.elementAt(i);
        mods[i] = record.getModule();
        levs[i] = new Integer(record.getLevel());
        msgs[i] = record.getMessage();
        sess[i] = new Integer(record.getSessionId());
        enc[i]  = record.getEncoded() ? "Y" : "N";
        threadIds[i] = record.getThreadId();
        users[i] = new Integer(record.getUserId());
        // A sequence of 0 or less marks a record that never went through cross-tier sequencing, so
        // its database fields are sent as nulls.
        if (record.getDbSequence() > 0)
        {
          dbseqs[i] = new Long(record.getDbSequence());
          dbtstamps[i] = record.getDbTimeStamp();
          dbAudsids[i] = new Long(record.getDbAudsid());
          dbInstances[i] = new Long(record.getDbInstance());
          txnids[i] = new Long(record.getTxnId());
        }
        else
        {
          dbseqs[i] = null;
          dbtstamps[i] = null;
          dbAudsids[i] = null;
          dbInstances[i] = null;
          txnids[i] = null;
        }
      }

      try
      { 
        ARRAY arrayOfMods = new ARRAY(descVarchar255_1, logCon, mods);
        ARRAY arrayOfLevs = new ARRAY(descNumber, logCon, levs);
        ARRAY arrayOfMsgs = new ARRAY(descVarchar4000, logCon, msgs);
        ARRAY arrayOfSess = new ARRAY(descNumber, logCon, sess);
        ARRAY arrayOfUsers = new ARRAY(descNumber, logCon, users);
        ARRAY arrayOfDbTimeStamps = new ARRAY(descDate, logCon, dbtstamps);
        ARRAY arrayOfSequences = new ARRAY(descNumber, logCon, dbseqs);
        ARRAY arrayOfEnc = new ARRAY(descVarchar1, logCon, enc);
        ARRAY arrayOfThreadIds  = new ARRAY(descVarchar120, logCon, threadIds);
        ARRAY arrayOfDbAudsids = new ARRAY(descNumber, logCon, dbAudsids);
        ARRAY arrayOfInstances = new ARRAY(descNumber, logCon, dbInstances);
        ARRAY arrayOfTxns = new ARRAY(descNumber, logCon, txnids);

        callableStatement.registerOutParameter(1, Types.INTEGER); 
        callableStatement.setARRAY(2, arrayOfMods);
        callableStatement.setARRAY(3, arrayOfLevs);
        callableStatement.setARRAY(4, arrayOfMsgs);
        callableStatement.setARRAY(5, arrayOfSess);
        callableStatement.setARRAY(6, arrayOfUsers);
        callableStatement.setARRAY(7, arrayOfDbTimeStamps);
        callableStatement.setARRAY(8, arrayOfSequences);
        callableStatement.setARRAY(9, arrayOfEnc);
        callableStatement.setString(10, EventManagerUtil.NODE);
        callableStatement.setString(11, EventManagerUtil.NODE_IP_ADDRESS);
        // Bind 12 is always sent as null.
        callableStatement.setString(12, null);
        callableStatement.setString(13, EventManagerUtil.JVM_ID);
        callableStatement.setARRAY(14, arrayOfThreadIds);
        callableStatement.setARRAY(15, arrayOfDbAudsids);
        callableStatement.setARRAY(16, arrayOfInstances);
        callableStatement.setARRAY(17, arrayOfTxns);

        // Row count is passed explicitly alongside the twelve collection binds.
        callableStatement.setInt(18, numRows); 

        callableStatement.execute();
        success = callableStatement.getInt(1);
      } catch (SQLException e) 
      {
        reportException(logRecords, e);
        success = -1;
      } finally {
        try
        {
          if(callableStatement != null) callableStatement.close();
        } catch (SQLException e){}
      }
    } catch (SQLException e)
    {
      reportException(logRecords, e);
      return -1;
    } finally
    {
      if (logCon != null)
        mEventManager.releaseExtraLogConnection(logCon);
    }

    return success;
  }

  /** Writes the bulk write Queues to the database. */
  void flush()
  {
    flushToDB(false);
  }

  /** No-op */
  void close()
  {
  }  

  /**
   * Maps a LogRecord to the thread making an operation request. This is essential for
   * servlet logging, to group DB inserts by user request.
   */
  private void bufferLogRecord(LogRecord record)
  {
    Thread requestThread = Thread.currentThread();
    // Buffers are keyed by Thread object so every call from one request thread appends to the same
    // vector.
    Vector logRecords = (Vector)mThreadLogRecordsBuffer.get(requestThread);
    if (logRecords == null)
    {
      // Starts with room for 100 records and grows by 50.
      logRecords = new Vector(100, 50);
      mThreadLogRecordsBuffer.put(requestThread, logRecords);
    }
    logRecords.addElement(record);
  }

  /**
   * Upon Handler finalization, write all current LogRecords to the database.
   */
  protected void finalize()
  {
    // The handler's queue goes to a new writer thread instead of being written on the finalizer
    // thread.
    flushToDB(getAsyncQ(), true);
  }

  /**
   * report failures to write LogRecords to the EventManager
   */
  private void reportException(Vector logRecords, Exception e)
  {
    mEventManager.handlerException(logRecords, e);
  }
}
