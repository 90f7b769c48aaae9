package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsLogHelper;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

public class DebugEventManager extends EventManager implements DatabaseClass {
   // -------------------------------------------------------------------------------
   // -- Local Variables
   // -------------------------------------------------------------------------------
   //Static Constants
   public static final String RCS_ID=
                              "$Header: DebugEventManager.java 120.9 2008/01/07 17:13:22 devuser noship $";
   private static final String _self=DebugEventManager.class.getName();
   public static final boolean RCS_ID_RECORDED=
                               VersionInfo.recordClassVersion(RCS_ID,_self.substring(0,
                                                                                     _self.lastIndexOf(".")));

   // level of the class
   private int mLevel=-1;
   // enabled
   private boolean mEnabled;
   // modules
   private String mModule;
   // filename
   private String mFileName;
   // Defaults
   private static final int mDefaultLevel=0x6;

   private static final boolean mDefaultEnabled=true;
   private static final String mDefaultModule="%";
   private static final String mDefaultFileName="aferror.log";
   // Echoed
   private boolean mEchoed;
   // AFLOG_ENABLED set at the instance level
   private boolean mEnabledInstance;
   // log to the database when no file name is configured
   private boolean mLoggingToDatabase;
   // AFLOG_ENABLED already resolved
   private boolean mEnabledConfigured;
   // Module Filters
   private String mModuleFilters[];
   // ConsoleHandler
   private ConsoleHandler mConsoleHandler;
   // FileHanlder;
   private Handler mDefaultHandler=null;
   // reinit buffer size
   private static final int MAX_REINIT_SIZE=500;
   // Modes
   public static final int SYNCH=0;
   public static final int ASYNCH=1;
   public static final int ASYNCH_XTIER_SEQUENCED=2;
   // shared connection mode
   private boolean mSharedConnection;
   /**
    * This is a static cache keyed by database identifier, so every manager in the JVM shares the
    * same log connections.
    */
   private static Hashtable mLogConnection=new Hashtable();
   // static sql strings
   private static final String SQL_DEBUG_LOG=
   "BEGIN :1 := FND_LOG_REPOSITORY.STR_UNCHKED_INT_WITH_CONTEXT("+
                               "LOG_LEVEL=>:2,"+
                               "MODULE=>:3,"+
                               "MESSAGE_TEXT=>:4,"+
                               "SESSION_ID=>:5,"+
                               "USER_ID=>:6,"+
                               "NODE=>:7,"+
                               "NODE_IP_ADDRESS=>:8,"+
                               "JVM_ID=>:9,"+
                               "THREAD_ID=>:10,"+
                               "ENCODED=>:11,"+
                               "CALL_STACK=>:12); "+
                               "END;";
   private static final String SQL_MESSAGE_TEXT="BEGIN :1 := FND_LOG.GET_TEXT(:2,:3);END;";

   // threads currently writing
   private Hashtable mWriting=new Hashtable();

    // AppsODLHandler attribute
    Handler mAppsODLHandler=null;
    Object mAppsODLHandlerLock=new Object();
    private static boolean mOdlConfigPropertyFlag=false;
    
   static {
      // initialize mOdlConfigPropertyFlag
      mOdlConfigPropertyFlag=AppsODLEventManager.getODLConfigPropertyFlag();
   }

   // /////////////////////////////////////
   // -- Local Methods
   // /////////////////////////////////////   

   /**
    * Constructor of the DebugEventManager
    *
    * @param appsContext AppsContext
    */
   public DebugEventManager(AppsContext appsContext) {
      super(appsContext);
      init();
   }

   /**
    * This method is used to protect the recursion on the DebugEventManager
    *
    * THREAD SAFE
    *
    * @return boolean true if the DebugEventManager can write
    * otherwise false
    */
   public boolean isWriteable() {
      // always write internal messages LogInternalMsgs with AFLOG_INTERNAL_MESSAGES=
      if (EventManagerUtil.LogInternalMsgs) {
         return true;
      }
      if (Boolean.TRUE.equals(mWriting.
                              get(Thread.currentThread()))) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * THREAD SAFE
    *
    * @return boolean is the class writting at this same enviroment
    */
   public boolean isWriting() {
      return Boolean.TRUE.equals(mWriting.
                                 get(Thread.currentThread()));
   }

   /**
    * THREAD SAFE
    *
    * @param pWriting Writing the message
    * @return  boolean Is not Writing
    */
   public boolean ifNotWritingSet(boolean pWriting) {
      Thread t=Thread.currentThread();
      boolean isNotWriting=!(Boolean.TRUE.equals(mWriting.get(t)));
      if (pWriting) {
         mWriting.put(t,Boolean.TRUE);
      } else {
         mWriting.remove(t);
      }
      return isNotWriting;
   }

   /**
    * @return int returns mLevel
    */
   public int getLevel() {
      return mLevel;
   }

   /**
    * Used to know if Debug is enabled
    * @return boolean returns mEnabled
    */
   public boolean isLoggingEnabled() {
      if (!mConfigured) {
         return EventManagerUtil.LogInternalMsgs;
      }
      return mEnabled;
   }

   /**
    * @return String returns mModule
    */
   public String getModule() {
      return mModule;
   }

   /**
    * @return String returns mFileName
    */
   public String getFileName() {
      return mFileName;
   }

   // isLoggingToDatabase checks if the handler type is JDBCHandler

   /**
    * @return boolean is the DebugEventManager is writting to the database
    */
   public boolean isLoggingToDatabase() {
      if (mDestHandler==null)
         return false;

      // 10 is the JDBC handler type
      return mDestHandler.getType()==10;
   }

   //
   /**
    * @return String returns the SQL String of the writer
    */
   public String getSQLString() {
      return SQL_DEBUG_LOG;
   }

   /**
    * Internal Method to define if the Debug is configured
    * @return boolean
    */
   private boolean isConfigured() {
      // if debug is not enabled return true
      return(mEnabledConfigured&&
             // for debug enabled false don't need to check
             (!mEnabled||
              (!(mLevel==-1||
                 mModule==null||
                 mFileName==null)))
      );
   }

   // -------------------------------------------------------------------------------
   // -- Settors
   // -------------------------------------------------------------------------------
   //

   /**
    * SYNCH
    *
    * @param level Level to be set
    */
   public synchronized void setLevel(int level) {
      // Only levels 0 to 6 are accepted. Any other value is ignored and leaves both mLevel and
      // mEnabled unchanged.
      if (level==0x6||
          level==0x5||
          level==0x4||
          level==0x3||
          level==0x2||
          level==0x1||
          level==0x0) {
         mLevel=level;
         // Level 0 means OFF, so it always disables. Any other level can enable only when
         // setEnabled allows it.
         setEnabled(!(getLevel() == 0x0));
      }
   }

   /**
    * SYNCH
    *
    * @param level Level name to be set
    */
   public synchronized void setLevel(String level) {
      if (level==null) {
         setLevel(0x6);
      } else if (level.equalsIgnoreCase("OFF")) {
         setLevel(0x0);
      } else if (level.equalsIgnoreCase("STATEMENT")) {
         setLevel(0x1);
      } else if (level.equalsIgnoreCase("PROCEDURE")) {
         setLevel(0x2);
      } else if (level.equalsIgnoreCase("EVENT")) {
         setLevel(0x3);
      } else if (level.equalsIgnoreCase("UNEXPECTED")) {
         setLevel(0x6);
      } else if (level.equalsIgnoreCase("EXCEPTION")) {
         setLevel(0x4);
      } else if (level.equalsIgnoreCase("ERROR")) {
         setLevel(0x5);
      }

      setEnabled(!(getLevel() == 0x0));
   }

   /**
    * AFLOG_ENABLED
    *
    * Enabling only takes effect if it was enabled at the instance level
    * and the level is not OFF
    *
    * SYNCH
    *
    * @param enabled boolean
    */
   public synchronized void setEnabled(boolean enabled) {
      //AFLOG_ENABLED
      if (enabled) {
         // Should use instance value and not the database value
         if (!mEnabledInstance||
             getLevel() == 0x0) {
            return; // return without setting enabled

         }
      }

      mEnabled=enabled;
   }

   /**
    * SYNCH
    *
    * @param module module
    */
   public synchronized void setModule(String module) {
      setModule(module, false);
   }
   
   /**
    * SYNCH
    *
    * @param module module
    * @param pDone boolean
    */
   private synchronized void setModule(String module, boolean pDone) {
      // Null means every module, because "%" is the wildcard used by the module filter match.
      if (module==null) {
         mModule="%"; // wildCard in java in %

      } else {
         mModule=module;
      }

      setModuleFilters(mModule);

      if (pDone) {
         setModuleInDatabase(mModule);
      }
   }

   /**
    * @param module module
    */
   private void setModuleFilters(String module) {
      mModuleFilters=EventManagerUtil.parseModule(module);
   }

   /**
    * Updates the database
    */
   private void setModuleInDatabase(String module) {
      try {
         //ProfileStoring
         if (!(mAppsContext).getProfileStore().
             saveSpecificProfile("AFLOG_MODULE",
                                 module,
                                 "USER",
                                 Integer.toString(mAppsContext.
                                                  getUserId()),
                                 null)) {
         // Sink the error
            // logging here could cause recursive calls

         }
      } catch (NullPointerException nul) {
         // Sink the error
         // logging here could cause recursive calls
      }
   }


   /**
    * SYNCH
    *
    * @param string filename
    */
   private synchronized void setFileName(String string) {
      if (null!=string) {
         // The value is interned, so equal file names share one String instance.
         mFileName=string.intern();
      } 
   }

   /**
    * ENCAPSULATE THREAD SAFE
    *
    * @param string boolean as string
    */
   private void setEchoed(String string) {
      mEchoed="TRUE".equalsIgnoreCase(string);
   }

   // -------------------------------------------------------------------------------
   // -- JDBC Writer to Database methods
   // -------------------------------------------------------------------------------
   //

   /**
    * @param statement CallableStatement
    * @param rec LogRecord
    * @return CallableStatement returns the configured statement to the do a JDBC write
    */
   public CallableStatement setJDBCWriteParams(CallableStatement statement,
                                               LogRecord rec) throws SQLException {

      // Register OUT parameter and set IN parameters
      statement.registerOutParameter(0x1,
                                     Types.INTEGER); // ret_stat INTEGER
      statement.setInt(0x2,
                       rec.mLevel); //p_level INT
      statement.setString(0x3,
                          rec.mModule);
      // must check size is less than 4000 prior to cast
      if (rec.mMessage.length()>4000) {
         statement.setString(0x4,
                             rec.mMessage.substring(0,
                                                    4000));
      } else {
         statement.setString(0x4,
                             rec.mMessage);
      }
      // replace unset session ids with nulls
      if (rec.mSessionId!=Integer.MIN_VALUE) {
         statement.setInt(0x5,
                       rec.mSessionId);
      } else { 
         statement.setNull(0x5, Types.INTEGER);
      }
      statement.setInt(0x6,
                       rec.mUserId);
      statement.setString(0x7,
                          EventManagerUtil.NODE);
      statement.setString(0x8,
                          EventManagerUtil.
                          NODE_IP_ADDRESS);
      statement.setString(0x9,
                          EventManagerUtil.
                          JVM_ID);
      statement.setString(0xA,
                          rec.mThreadId);
      if (rec.mEncoded) {
         statement.setString(0xB,
                             "Y");
      } else {
         statement.setString(0xB,
                             "N");
      }
      // dynamically add stack trace
      if (rec.getLevel()>=0x4) {
          StackTraceElement[] tStackTraceElement=(new Exception()).getStackTrace();
          StringBuffer tStackTraceString=new StringBuffer("\n");
          int nFlag=0;
          //Only keep the calls starting from oracle.apps.fnd.common.AppsLog.write()
          for (int i=0;i<tStackTraceElement.length; i++) {
              // Frames before the first AppsLog.write frame are dropped. From that frame on, every
              // frame is kept, so the stored stack starts at the logging call site. If no such
              // frame exists, only the leading newline is stored.
              if (((tStackTraceElement[i].getClassName().compareTo("oracle.apps.fnd.common.AppsLog")==0)&&(tStackTraceElement[i].getMethodName().compareTo("write")==0)) ||
                  nFlag==1) {
                  tStackTraceString.append(tStackTraceElement[i].toString()+'\n');
                  nFlag=1;
              }  
          }
          statement.setString(0xC, tStackTraceString.toString());
      } else {
          statement.setString(0xC, null);
      }
      return statement;
   }

   // -------------------------------------------------------------------------------
   // -- Writers
   // -------------------------------------------------------------------------------
   //

   /**
    * Log checking via the EventManager, if the class is not configured yet
    * only internal messages are logged
    *
    * @param level int
    * @return boolean
    */
   public boolean isLoggable(int level) {
      // A level that the ODL event manager accepts is loggable regardless of this manager's own
      // state.
      if (AppsODLEventManager.isLoggable(level))
          return true;

      // Until configuration finishes, the answer depends only on whether internal messages are
      // enabled.
      if (!mConfigured) {
         return EventManagerUtil.LogInternalMsgs;
      }


      return(mEnabled&&
             // disabled if asked explicitly
             !(mLevel==-1)&&
             (level>=mLevel)
      );

   }

   /**
    * @param modulo
    * @param level int
    * @return boolean
    */
   public boolean isLoggable(String modulo,
                             int level) {

      if (AppsODLEventManager.isLoggable(level))
          return true;
      // If the module is not configured only internal messages are logged
      if (!mConfigured) {
         return EventManagerUtil.LogInternalMsgs;
      }


      if (modulo==null||
          !mEnabled||
          // disabled if asked explicitly
          mLevel==-1||
          level<mLevel) {
         return false;
      }


      // The name is mapped to a module before matching. It is loggable if any filter from
      // AFLOG_MODULE matches it with "%" as the wildcard.
      modulo=EventManagerUtil.mapClassToModule(modulo);

      for (int j=0; j<mModuleFilters.length; j++) {
         if (EventManagerUtil.
             wildcardFilterMatch(modulo,
                                 mModuleFilters[j],
                                 "%") == true) {
            return true;
         }
      }

      return false;
   }

   /**
    * Logs the LogRecord to all active handlers.
    *
    * @param record LogRecord
    */
   public void log(LogRecord record) {
      // protect against null records
      if (record==null) {
         return;
      }


      // AppsContext is an optional parameter
      if (mAppsContext!=null) {
         synchronized (mAppsContext) {
            // Always set Writing
            String aUserName="ANONYMOUS";
            // The writing mark covers the context reads below, so any logging they trigger is
            // suppressed. It is cleared before internalLog so that the record itself is not
            // blocked.
            ifNotWritingSet(true);

            aUserName=mAppsContext.getUserName();

            if (aUserName==null) {
               aUserName="ANONYMOUS";
            }

            record.setUserName(aUserName);
            record.setRespId(mAppsContext.getRespId());
            record.setAppId(mAppsContext.getRespApplId());
               
            String tCompName=AppsODLEventManager.getComponentName();
				   
            record.setComponentName(tCompName);
				   
            // Any component name other than "-1" is tagged "WebServices". Because compareTo is
            // called on the name, a null name would throw here.
            if (tCompName.compareTo("-1") != 0)
               record.setComponentType("WebServices");             			   
            else
               record.setComponentType("-1");
             
            ifNotWritingSet(false);//Unset Writing

            internalLog(record);
         }
      } else {
         record.setUserName("ANONYMOUS");
         record.setRespId(-1);
         record.setAppId(-1);
         String tCompName=AppsODLEventManager.getComponentName();
				 
         record.setComponentName(tCompName);
				 
         if (tCompName.compareTo("-1") != 0)
	        record.setComponentType("WebServices");             			   
         else
	        record.setComponentType("-1");
      
         
         internalLog(record);
      }
   }

   /**
    * SYNCH
    *
    *
    *
    * @param record LogRecord
    */
   private synchronized void internalLog(LogRecord record) {
      // A record arriving while this thread is already writing is dropped. This stops handler code
      // from logging back into itself.
      if (!isWriteable()) {
         return;
      }


      // Buffered stuff here
      if (!mConfigured&&EventManagerUtil.LogInternalMsgs) {
         // buffer the record here
         mBufferQueue.addElement(record);

         if (mBufferQueue.size()>MAX_REINIT_SIZE) {
            // Fire rport
            handleBufferOverflow();
         }

         return; // we are done
      }


      //Handlers
      // console and destination handler are independent
      if (mConsoleHandler!=null) {
         mConsoleHandler.publish(record);
      }


      if (mDestHandler!=null) {
         mDestHandler.publish(record);
      }
    
    // publish to AppsODLEventManager if OdlFlag is true
  		synchronized(mAppsODLHandlerLock) {
  			     // The ODL handler is published to only while its own flag is still set. The lock
  			     // keeps a check and its publish from interleaving across threads.
  			     if ((mAppsODLHandler!=null) && AppsODLEventManager.isLoggable(record.getLevel())) {
  			         boolean tOdlFlag=((AppsODLHandler)mAppsODLHandler).getODLFlag();
  				if (tOdlFlag)
     			           mAppsODLHandler.publish(record); 		
  		     }	   		  	 	     	
  		}//synchronized
   }

   /**
    * Flushes any buffered output, this method is called
    * internally by the buffered mechanisms.
    *
    */
   private synchronized void flush(boolean buffered) {
      // Nothing is sent before configuration, so the queue is kept for the flush that follows
      // reinitialising.
      if (!mConfigured)
         return; // nothing to send

      // Buffer processing
      if (buffered) {
         if (mBufferQueue.size()<=0) {
            return;
         }


         // move the loggable buffered records to a temporary vector
         Vector tmpVector=new Vector();
         LogRecord tmpRecord=null;

         // Records are taken from the front of the queue in order. Only those that pass the
         // current level and module filters are kept; the rest are discarded. The loop ends when
         // the queue empties.
         while ((tmpRecord=(LogRecord)mBufferQueue.firstElement())!=
                null) {
            if (isLoggable(tmpRecord.mModule,
                           tmpRecord.mLevel)) {
               tmpVector.addElement(tmpRecord);
            }

            mBufferQueue.removeElementAt(0);

            if (mBufferQueue.size()==0) {
               break;
            }
         }

         if (mConsoleHandler!=null) {
            // The console gets its own copy of the list, so it does not share the list that goes
            // to the destination handler.
            mConsoleHandler.publish((Vector)tmpVector.
                                    clone());
         }


         // send the records
         if (mDestHandler!=null) {
            mDestHandler.publish(tmpVector);
         }


         return;
      }


      // send the buffer
      if (mDestHandler!=null) {
         // The unbuffered path passes the whole queue unfiltered and does not clear it here.
         mDestHandler.publish(mBufferQueue);
      }
   }

   /**
    * Flushes the buffered records
    */
   void flush() {
      flush(false);
   }

   // -------------------------------------------------------------------------------
   // -- Helper Methods
   // -------------------------------------------------------------------------------
   //

   /**
    * @return Handler returns the mDefaultHandler
    */
   private Handler getDefaultHandler() {
      // The default file handler is created once on first use and reused by overflow and error
      // handling.
      if (mDefaultHandler==null) {
         //FileHandler
         mDefaultHandler=new FileHandler(this,
                                         "aferror.log");
      }

      return mDefaultHandler;

   }

   /**
    * Handles buffer overflow incoming from the internal buffer, just
    * forces to the default file name and just logs a trigger report
    * to the default file name
    * Thread Safe
    */
   private synchronized void handleBufferOverflow() {
      //FileHandler
      mDestHandler=getDefaultHandler();
      // The manager is marked configured so that flush(true) below does not return early.
      mConfigured=true;

      LogRecord alert=new DebugLogRecord();
      alert.setLevel(0x6);

      alert.setModule("fnd.common.logging.DebugEventManager.handleBufferOverflow");
      alert.setMessage("Internal Buffer limit exceeded. Logging switched to default file. "+
                        "AFLOG_INTERNAL_MESSAGES="+EventManagerUtil.LogInternalMsgs+
                        " Please report to Oracle Support. "+StackTrace.getStackTrace(new Exception()));
      alert.setThreadId(Thread.currentThread().toString());
      alert.setMillis(System.currentTimeMillis());
      alert.setSessionId(-1);
      alert.setUserId(-1);
      alert.setEncoded(false);

      // The alert goes in at the head of the queue, so it is the first record the default file
      // receives.
      mBufferQueue.insertElementAt(alert,0);
      // Flush the buffer
      flush(true); // The changes are applied immmediatly

   }


   /**
    * This method is thread safe
    * Handles errors in the destination servers, the method leaves
    * consistent the state until the global configuration parameters
    * change and so the status.
    *
    * Thread Safe
    */
   private synchronized void handleError() {
      // Locking the queue keeps handlerException from swapping mBufferQueue while the destination
      // handler changes.
      synchronized (mBufferQueue) {
         mConfigured=false;

         // we were logging to the database (10 is the JDBC handler type)
         if (mDestHandler.getType()==10) {
            // filehandler
            mDestHandler=getDefaultHandler();

         } else if (mDestHandler.getType()==11&&
                    mConsoleHandler!=null) {
            // log only to console
            mDestHandler=null;

         } else if (mDestHandler.getType()==11&&
                    mConsoleHandler==null) {
            // create a full console handler
            mDestHandler=new ConsoleHandler(this);

         }

         mConfigured=true;
      }
   }

   // -------------------------------------------------------------------------------
   // -- initializers and initializer Helpers
   // -------------------------------------------------------------------------------
   /**
    * This object is not configured, so don't use this as an sychronization key
    */
   public void init() {
      // mEnabledInstance detect if AFLOG_ENABLED was setted at the instance level
      try {
         setSharedConnection(System.getProperty("AFLOG_SHAREDCONNECTION",
                                                "FALSE"));
      } catch (SecurityException e) {
         setSharedConnection("FALSE");
      }

      configureLogging();

      // if is not enabled return
      if (!mEnabled) {
         return;
      }


      // register the handlers while not configured
      mConfigured=false;
      registerHandlers();
      mConfigured=true;
   }

   private void setSharedConnection(String string) {
      mSharedConnection="TRUE".equalsIgnoreCase(string);
   }

   /**
    * Replaces the appsContext and reinitializes the logging
    *
    * @param appsContext oracle.apps.fnd.common.AppsContext
    */
   public void reInitialize(AppsContext appsContext) {

      if (appsContext!=null) {
         // Locks are taken in the order context, then this object, the same order log and
         // reInitialize use, to avoid lock-order deadlocks.
         synchronized (appsContext) {
            synchronized (this) {
               mAppsContext=appsContext;
               mAppsLog=(AppsLog)mAppsContext.
                        getLog();
               mProfileStore=mAppsContext.
                             getProfileStore();
            }
         }
      }

      reInitialize();
   }

   /**
    * Reinitializes the logging
    */
   public void reInitialize() {
      if (mAppsContext!=null) {
         synchronized (mAppsContext) {
            internalReinit();
         } 
      } else {
         internalReinit();
      }

   }

   /**
    * Internal Reinit in order to protect against changes of mAppsContext during
    * the construction of the seesion
    */
   private synchronized void internalReinit() {
      // flush the buffered messages that have not been send
      flush(false);

      // set the log to internal use only
      mConfigured=false;

      // -- resets the handlers
      mConsoleHandler=null;
      // All settings are reset to "unset" so that configureLogging reads every source again, in
      // the same order the constructor uses.
      mDestHandler=null;

      // gets the global configuration parameters
      //  -- AFLOG_LEVEL
      mLevel=-1;
      //  -- AFLOG_ENABLED
      mEnabled=false;
      //  -- AFLOG_MODULE
      mModule=null;
      //  -- AFLOG_FILENAME
      mFileName=null;

      mEnabledConfigured=false;
      mEnabledInstance=false;

      // defined if should propate to the database
      mLoggingToDatabase=false;

      // Filtering constantly mechanism
      mModuleFilters=null;


      configureLogging();

      // if it is not enabled return
      if (!mEnabled) {
         return;
      }


      // Register Handlers
      registerHandlers();
      mConfigured=true;


      // send anything new on the buffer
      flush(true);
   }

   /**
    * configureLogging
    *
    * System properties first, then database values, then defaults
    *
    */
   private void configureLogging() {
      try {
         // Marking this thread as writing makes isWriteable return false while configuring, unless
         // internal messages are on. Any logging triggered by the profile store reads is then
         // dropped rather than re-entering.
         ifNotWritingSet(true);

         // try System Properties
         configureUsingSystemPropertyValues();

         // Each source only fills fields that are still unset (level -1, module or file name
         // null), so a system property always wins over the profile, and the profile wins over the
         // defaults.
         if (!isConfigured()) {
            configureUsingDatabaseValues();
         }


         if (!isConfigured()) {
            configureUsingDefaultValues();
         }


         // if it is not enabled
         if (!mEnabled) {
            // clean the buffered messages
            mBufferQueue.removeAllElements();
         }

         // The system is configured
         mConfigured=true;
      } finally {
         // This runs in finally so that the writing mark is cleared even if configuration throws.
         // Otherwise this thread would never log again.
         ifNotWritingSet(false);
      }
   }

   /**
    * SYNCH
    * Configures the log properties using the system property values
    *
    */
   private synchronized void configureUsingSystemPropertyValues() {
      if (!mEnabledConfigured) {
         String value=null;

         try {
            value=System.getProperty("AFLOG_ENABLED");
         } catch (SecurityException se) {
         }

         if (value!=null) {
            // FALSE value?
            if (!("TRUE".equalsIgnoreCase(value)))
               if (!("Y".equalsIgnoreCase(value))) {
                  if ("FALSE".equalsIgnoreCase(value)) {
                     mEnabled=false;
                  } else {
                     mEnabled=true;
                  }
               } else {
                  mEnabled=true;
               } else {
               mEnabled=true;
            }

            mEnabledConfigured=true;
            // The instance-level value is stored separately so that setEnabled can later refuse to
            // enable past it.
            mEnabledInstance=mEnabled;
         }
      }

      try {
         setEchoed(System.getProperty("AFLOG_ECHO",
                                      "FALSE"));
      } catch (SecurityException se) {
         setEchoed("FALSE");

      }


      if (!mEnabledConfigured||
          mEnabled) {
         // Global Level

         if (mLevel==-1) {
            String value=null;

            try {
               value=System.getProperty("AFLOG_LEVEL");
            } catch (SecurityException se) {
            }

            if (value!=null) {
               // try numeric level
               boolean isDone=false;

               // Only single-character values are tried as numbers. "7" parses, but setLevel
               // ignores it because it is outside 0 to 6, so it falls through to the name lookup
               // and ends at level 6. A value such as "12" goes straight to the name lookup.
               if (value.length()==1) {
                  try {
                     int intLevel=Integer.parseInt(value);
                     setLevel(intLevel);
                     isDone=true; // we sucessfully set the log

                  } catch (NumberFormatException numbEx) {
                  }
               }


               if (!isDone) {
                  // unparseable string
                  // set default level
                  setLevel(6);
                  // The first call pins the level to 6 so that a name that matches none of the
                  // recognised levels leaves level 6 in place instead of -1. A recognised name
                  // such as "ERROR" then overrides it with 5.
                  setLevel(value);
               }
            }
         }

         // Global Module
         if (mModule==null) {
            // 2) try AFLOG_MODULE
            String value=null;

            try {
               value=System.getProperty("AFLOG_MODULE");
            } catch (SecurityException se) {
            }

            if (value!=null) {
               setModule(value);
            }
         }

         if (mFileName==null) {
            // 3) try AFLOG_FILENAME
            String value=null;

            try {
               value=System.getProperty("AFLOG_FILENAME");
            } catch (SecurityException se) {
            }


            if (value!=null) {
               setFileName(value);
            }
         }

      }
   }

   /**
    * SYNCH
    * Configures the log properties using the database values
    *
    */
   private void configureUsingDatabaseValues() {

      // check there is a profile store
      if (mProfileStore==null||
          mAppsContext==null) {
         return;
      }


      // Locks are taken in the order context, profile store, then this object, the same order
      // setMode uses.
      synchronized (mAppsContext) {
         synchronized (mProfileStore) {
            synchronized (this) {

               // Enabled
               if (!mEnabledConfigured) {
                  // Only exactly "Y" enables logging from the profile. A missing profile means
                  // disabled.
                  mEnabled="Y".equals(mProfileStore.
                                      getProfile("AFLOG_ENABLED"));
                  mEnabledConfigured=true;
                  mEnabledInstance=mEnabled;
               }

               if (mEnabled) {
                  // Level
                  if (mLevel==-1) {
                     String value=mProfileStore
                                  .getProfile("AFLOG_LEVEL");

                     if (value!=null) {
                        int intLevel=-1;

                        try {
                           intLevel=Integer.
                                    parseInt(value);
                        } catch (NumberFormatException numbEx) {
                           // An unparseable database level falls back to the default of 6. Unlike
                           // the system property path, level names are not recognised here.
                           intLevel=mDefaultLevel;
                        }

                        setLevel(intLevel);
                     }
                  }

                  // Module with AppsContext
                  if (mModule==null) {
                     String value=mProfileStore
                                  .getProfile("AFLOG_MODULE");

                     if (value!=null) {
                        setModule(value);
                     }

                  }


                  // Filename
                  if (mFileName==null) {
                     setFileName(mProfileStore.
                                 getProfile("AFLOG_FILENAME"));

                     // if still null
                     if (mFileName==null) {
                        // A null AFLOG_FILENAME from both the system property and the profile
                        // means records go to the database through a JDBCHandler once
                        // registerHandlers runs.
                        mLoggingToDatabase=true;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * SYNCH
    * Configure the log properties using some default values
    */
   private synchronized void configureUsingDefaultValues() {
      if (!mEnabledConfigured) {
         mEnabled=mDefaultEnabled;
         mEnabledInstance=true;
         mEnabledConfigured=true;
      }

      if (mEnabled) {
         // Level
         if (mLevel==-1) {
            setLevel(mDefaultLevel);
         }
         // Module with AppsContext
         if (mModule==null) {
            setModule(mDefaultModule);
         }
         // Filename
         if (mFileName==null) {
            setFileName(mDefaultFileName);
         }
      }
   }


   /**
    * SYNCH
    *
    */
   private synchronized void registerHandlers() {
      mConsoleHandler=null;
      mDestHandler=null;

      if (mEchoed) {
         // Attach the new STD_OUT ConsoleHandler here
         mConsoleHandler=new ConsoleHandler(this);
      }

      if (mLoggingToDatabase) {
         mDestHandler=new JDBCHandler(this);
      } else {
         //FileHandler
         mDestHandler=new FileHandler(this,
                                      mFileName);
      }
      
      
      if ( mOdlConfigPropertyFlag ) {
      	mAppsODLHandler = new AppsODLHandler(this,null);
      	
        if (!( (AppsODLHandler) mAppsODLHandler).getODLFlag())
        	mAppsODLHandler = null;
      } 
   }


   // -------------------------------------------------------------------------------
   // -- getMessageText
   // -------------------------------------------------------------------------------

   /**
    * This method gets the message of this Application messages definitions
    *
    * NOT Static
    */
   public String getMessageText(int messageNumber,
                                      String messageName) {


      // synchronized pAppsContext with log statements
      if (mAppsContext!=null) {
         synchronized (mAppsContext) {
            return internalGetMessageText(messageNumber,
                                          messageName);
         }
      } else {
         return internalGetMessageText(messageNumber,
                                       messageName);
      }
   }

   /**
    * We need to protect against changes of the AppsContext
    */
   private synchronized String internalGetMessageText(int messageNumber,
                                                      String messageName) {
      Connection tConn=getLogConnection();
      String tMessageText="";
      // Get a connection to the database
      if (tConn!=null) {
         OracleCallableStatement tStmt=null;

         // Grab and return the text for this message
         try {
            // Prepare & run the anonymous procedure to get the message text
            tStmt=(OracleCallableStatement)
                  tConn.prepareCall(SQL_MESSAGE_TEXT);
            // The OUT message text is registered as VARCHAR with a maximum length of 4000.
            tStmt.registerOutParameter(0x1,
                                       Types.
                                       VARCHAR,
                                       0x0,
                                       0xFA0);
            tStmt.setInt(0x2,
                         messageNumber);

            // An empty message name is treated like null and bound as SQL NULL.
            if (messageName==null||
                messageName.
                equals("")) {
               tStmt.setNull(0x3,
                             Types.VARCHAR);
            } else {
               tStmt.setString(0x3,
                               messageName);
            }

            tStmt.execute();
            tMessageText=tStmt.getString(0x1);

            // return the message text
            return tMessageText;
         } catch (SQLException sqlErr) {
         } finally {
            // cleanup the mess
            try {
               if (tStmt!=null) {
                  tStmt.close();
                  tStmt=null;
               }
            } catch (SQLException sqlErr2) {
            }

            // The connection is released in finally on every path, including an early return.
            releaseLogConnection(tConn);
         }
      }


      return tMessageText;
   }
    
   public void handlerException(Vector bufferqueue,
                                Exception pError) {
      if (bufferqueue==null) {
         bufferqueue=new Vector();
      }


      // Report UnexpectedError
      LogRecord alert=new DebugLogRecord();
      alert.setLevel(0x6);
      alert.setModule("fnd.common.logging.DebugEventManager."+
                      "handlerException");
      alert.setMessage(StackTrace.
                       getStackTrace(pError));

      alert.setThreadId(Thread.currentThread().
                        toString());
      alert.setMillis(System.currentTimeMillis());
      alert.setSessionId(-1);
      alert.setUserId(-1);
      alert.setEncoded(false);

      // The error report is placed first, then the current buffered records are appended after the
      // caller's records. The combined list then becomes the new buffer.
      bufferqueue.insertElementAt(alert,
                                  0);

      synchronized (mBufferQueue) {
         // copy current messages to the bufferqueue
         int size=mBufferQueue.size();

         for (int i=0; i<size; i++) {
            bufferqueue.
               addElement(mBufferQueue.
                          elementAt(i));
         }

         // the buffer is mBufferQueue
         mBufferQueue=bufferqueue;
      }

      if (mAppsContext!=null) {
         synchronized (mAppsContext) {
            synchronized (this) {
               // The handler is switched first, and the whole buffer is then resent to the
               // replacement handler.
               handleError();

               if (mDestHandler!=null) {
                  mDestHandler.
                     publish(mBufferQueue);

               }
            }
         }
      } else {
         synchronized (this) {
            handleError();

            if (mDestHandler!=null) {
               mDestHandler.
                  publish(mBufferQueue);
                  
            }

         } 
      }


   }



   /**
    * Reads the buffer mode and size from the profile store
    */
   public boolean setMode(int mode) {
      // AFLOG_BUFFER_MODE
      //       0 = SYNCH
      //       1 = ASYNCH
      //       2 = ASYNCH_XTIER_SEQUENCED
      // AFLOG_BUFFER_SIZE
      //       buffer size

      if (mProfileStore==null) {
         // Without a profile store, the mode cannot be read, so false is returned and nothing
         // changes.
         return false;
      }


      if (mAppsContext==null||
          mProfileStore==null) {
         return internalSetMode(mode);
      }


      synchronized (mAppsContext) {
         synchronized (mProfileStore) {
            return internalSetMode(mode);
         }
      }
   }

   private synchronized boolean internalSetMode(int mode) {
      String v=mProfileStore.
               getProfile("AFLOG_BUFFER_MODE");
      String s=mProfileStore.
               getProfile("AFLOG_BUFFER_SIZE");
      // The previous mode is kept so that the destination handler is flushed only when the mode
      // actually changes.
      int modelOld=mMode;

      if (v!=null) {
         try {
            // An unparseable mode or size profile is ignored, and the current value stays.
            mMode=Integer.parseInt(v);
         } catch (Exception e) {
         }
      }

      if (s!=null) {
         try {
            int qsizeNew=Integer.parseInt(s);
            setQSize(qsizeNew);
         } catch (Exception e) {
         }
      }

      if ((modelOld!=mMode)&&
          mDestHandler!=null) {
         mDestHandler.flush();

      }


      return true;
   }

   /**
    * SYNCH -- db identifier
    *
    *
    *
    * @return Connection
    */
   public Connection getLogConnection() {
      try {
         // Connection handling is marked as writing so that any logging it triggers is suppressed.
         ifNotWritingSet(true);

         // DB identifier stuff
         return getLogConnection(getDBIdentifier(),
                                 getSessionId());
      } finally {
         ifNotWritingSet(false);
      }
   }
   
   Connection getExtraLogConnection() {
      try {
         ifNotWritingSet(true);

         return( 
         AppsLogHelper.getExtraConnection
            (this, mAppsContext ) );
         
         } finally {
            ifNotWritingSet(false);
         }
   }

   /**
    * SYNCH  -- db id stuff
    * Release the pConn back tot the connection pool or the cached connection depending on its origin
    */
   public void releaseLogConnection(Connection conn) {
      try {
         ifNotWritingSet(true);

         releaseLogConnection(conn,
                              getSessionId());
      } finally {
         ifNotWritingSet(false);

      }
   }
   
   void releaseExtraLogConnection(Connection conn) {
      try {
         ifNotWritingSet(true);
         AppsLogHelper.releaseConnection(mAppsContext,conn);
      } finally {
         ifNotWritingSet(false);
      }
   }

   /**
    * This property define if a shared connection was setted
    *
    */
   private boolean isSharedConnection() {
      return mSharedConnection;
   }

   /**
    * get a shared connection as an static
    *
    * @return Connection
    */
   private Connection getSharedLogConnection(String dbIdentifier) {
      // look up the connection for this dbidentifer, if the connection is null
      // try the "pDBIdentifier" entry
      //
      // if is stil null create and guest connection
      Connection c=(Connection)mLogConnection.
                   get(dbIdentifier);

      try {

         // A missing or closed connection falls back to the entry stored under the literal key
         // "pDBIdentifier". If that is also unusable, a new guest connection is created and cached
         // under this database identifier.
         if (c==null||
             c.isClosed()) {

            c=(Connection)mLogConnection.
              get("pDBIdentifier");
            if (c==null||
                c.isClosed()) {
               // create a guest connection
               c=mAppsContext.
                 getSessionManager().
                 makeGuestConnection();

               if (c!=null) {
                  mLogConnection.put(dbIdentifier,
                                     c);
               }
            }
         }
      } catch (SQLException se) {
         // If isClosed throws, the connection is closed and replaced. If c was null at that point,
         // this close throws a NullPointerException, which the catch below does not handle.
         try {
            c.close();
         } catch (SQLException sqle) {
         }

         c=mAppsContext.getSessionManager().
           makeGuestConnection();

         if (c!=null) {
            mLogConnection.
               put(dbIdentifier,
                   c);
         }

      }

      return c;
   }//getSharedLogConnection

   /**
    * get a shared or non shared connection
    *
    * @return Connection
    */
   private Connection getLogConnection(String dbIdentifier,
                                       int sessionId) {
      if (isSharedConnection()) {

         // The connection mode is fixed by AFLOG_SHAREDCONNECTION in init. Shared connections come
         // from a static cache shared by every instance and are never released.
         return getSharedLogConnection(dbIdentifier);
      } else if (mAppsContext!=null) {
         return
         AppsLogHelper.getConnection(this,
                                     mAppsContext);
      } else {
         return null;
      }
   }

   /**
    * Releases a non shared connection
    */
   private void releaseLogConnection(Connection c,
                                     int sessionId) {
      // Shared connections are kept in the cache, so only pooled connections are returned.
      if (!(isSharedConnection())&&
          mAppsContext!=null) {
         AppsLogHelper.releaseConnection(mAppsContext,
                                         c);

      }
   }

   private String getDBIdentifier() {
      if (mAppsContext==null) {

         return null;
      }
      return mAppsContext.getSessionManager().
             getDBIdentifier();

   }

   public int getSessionId() {
       return 
       AppsLogHelper.getSessionId(mAppsContext);
   }
}
