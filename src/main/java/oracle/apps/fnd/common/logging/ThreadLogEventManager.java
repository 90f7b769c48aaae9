package oracle.apps.fnd.common.logging;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Buffers on-demand log records per thread, kept in the thread's attribute map.
 */
public class ThreadLogEventManager implements DatabaseClass
{    
    public static final String RCS_ID="$Header: ThreadLogEventManager.java 120.3.12020000.2 2014/04/23 20:08:14 jdoe ship $";

    private static final String _self = ThreadLogEventManager.class.getName() ;
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));  
    /*--------------------------------------------------------------------------
      Static bucket for Thread-level instance map
     --------------------------------------------------------------------------*/
    
    /**
     * Thread-local variable for the calling thread's value of the name-value HashMap.
     */
    private static ThreadLocal mThreadLocalAttributeMap = new ThreadLocal();
    
    /**
     * In the name-value HashMap, there is only one key indicating thread-local log buffering.  
     */
    private static final String THREAD_LOG_BUFFER = "FND_THREAD_LOG_BUFFER";
   
    /**
     * ThreadLogEventManager is enabled if this ThreadCtr is greater than 0
     */
    private static int threadCtr = 0;
    
    /**
     * Log a Log Record explicitly.  This for internal usage only.
     *
     * @param pRecord The record to be logged
     */
    public static boolean log(LogRecord pRecord)
    {
      // Is logging turned on for any thread
      if (threadCtr == 0) {
          return false;
      }

      // The buffer lives in this thread's attribute map, so records are only ever appended to the
      // calling thread's own list.
      ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
      if (aThreadLogBuffer == null) {
          return false;
      }

          // The level and module filter is checked again here, so callers that skip isLoggable
          // still cannot buffer records below the threshold or outside the module list.
          if (isLoggable(pRecord.mModule, pRecord.mLevel)) {
              aThreadLogBuffer.mThreadLogRecords.add(pRecord);
              return true;
          }
      return false;
    }

    /**
     * Check whether on-demand logging buffering is enabled.
     *
     * This method is a fast validation that this ondemand message buffering is on.
     *
     * @return true if on-demand logging buffer is enabled for any thread.
     */
    public static boolean isLoggingEnabled()
    {
        if (threadCtr > 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Check whether on-demand logging buffering is enabled.
     *
     * This method is a fast validation that this ondemand message buffering is on.
     *
     * @return true on-demand logging buffer is enabled for the current thread.
     */
    public static boolean isLoggingEnabled(Thread pThread)
    {
        // Is logging turned on for any thread
        if (threadCtr == 0) {
            return false;
        }
            ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
            if (aThreadLogBuffer == null) {
                return false;
            } else {
                return true;
            }
    }
    
    /**
     * Check whether on-demand logging buffering enabled, and the provided Log Level is loggable.
     *
     * This method is a fast validation that this ondemand message buffering is on, 
     * and the provided level is loggable (equal or above the specified level).
     *
     * @return boolean true only if on-demand logging buffering enabled, and the 
     *                 provided Log Level is loggable.
     */
    public static boolean isLoggable(int pLogLevel)
    {
      // Is logging turned on for any thread
      if (threadCtr == 0) {
          return false;
      }
      
      ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
      if (aThreadLogBuffer == null) {
          return false;
      }      
      
      return (pLogLevel >= aThreadLogBuffer.mLevel);
    }

    /**
     * Check whether on-demand logging buffering enabled, 
     * and the provided Log Level and module are loggable.
     *
     * This method is a fast validation that this ondemand message buffering is on, 
     * and the provided level and module are loggable (equal or above the specified level).
     *
     * @return boolean true only if on-demand logging buffering enabled, and the 
     *                 provided Log Level and module are loggable.
     */
    public static boolean isLoggable(String pModule, int pLogLevel)
    {
      if (threadCtr == 0) {
          return false;
      }
      ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
      if (aThreadLogBuffer == null) {
          return false;
      }
      
      if (pLogLevel < aThreadLogBuffer.mLevel) {
          return false;
      }
      
      String[] aModules = aThreadLogBuffer.mModules;
      // A null module list means no filter: setModules leaves it null when the start call passed
      // null or a lone "%", so every module at or above the level matches.
      if (aModules == null) {
          return true;
      }
      
      // A record without a module is matched as the empty string, so it passes only filters that
      // can match nothing, such as "%".
      if (pModule == null) {
          pModule = "";
      }
      
      int aFilterLength = aModules.length;

      // if any filter matches the module name, return true
      for (int i = 0; i < aFilterLength; i++)
      {
          if (EventManagerUtil.wildcardFilterMatch(pModule, aModules[i], "%"))
          {
              return true;
          }  
      }
      
      return false;
    }

    /**
     * Start on-demand thread-local logging buffering.
     *
     * On-demand logging buffering is initially off for all threads. 
     * To turn on for the current thread, call this method &mdash;
     * for example, as in the following code:
     *
     * <pre>
     *     boolean isThreadLoggingOn = startThreadLogBuffering("PROCEDURE", null);
     * </pre>
     *
     * This method returns <code>true</code> if logging buffering is started for the current 
     * thread.  Otherwise, it returns <code>false</code>.
     * 
     * Note that only on-demand messages that meet this requirement(thresholdLogLevel <= message log level)
     * are buffered.
     *
     * The optional parameter, module, can be used to specify additional context for
     * this thread-local on-demand buffering.  This parameter is a comma-separated list of module 
     * names, which the message must match to be buffered.  A single module name consists of 
     * hierarchically-related qualifiers separated by the period(.) character, as shown in the
     * following example:
     * 
     * AFLOGAPI.SERVLET.ADMIN,AFLOGAPI.SERVLET.APPLDRIVER,.....
     * 
     * You can also use the percent (%) wildcard character in module names to match zero or more 
     * characters, as shown in the following examples:
     *
     * AFLOGAPI.SERVLET.%, AFLOGAPI%.USERSIGNOFF.%...
     *
     * @param pThresholdLogLevel The threshold log level for the current thread-local logging buffering.
     * @param pModules optional comma separated list of module names.
     *
     * @return boolean true if the ondemand buffering enabled successfully for the current thread.
     */
    public static boolean startThreadLogBuffering(String pThresholdLogLevel, String pModules)
    {
      if (pThresholdLogLevel == null) {
          return false;
      }
      
      // if this method is nested by on-demand thread buffering, return false, without error.
      if (isLoggingEnabled(Thread.currentThread())) {
          return false;
      }
      
      // Names such as "PROCEDURE" or digit strings are converted here; anything outside 1 to 6,
      // including 0 for OFF, makes the start fail.
      int aLogLevel = EventManagerUtil.intValue(pThresholdLogLevel);
      // only levels STATEMENT(1) through UNEXPECTED(6) are accepted
      if (aLogLevel < 1 || aLogLevel >= 7)
      {
          return false;
      }
                
      // The initial capacity of 256 only sizes the list; it grows past that, and nothing here caps
      // how many records one thread can buffer.
      ThreadLogBuffer aThreadLogBuffer = 
                new ThreadLogBuffer(new ArrayList(256), aLogLevel, pModules);

      // count the buffer only if the thread had none before
      if (getThreadLocalAttributeMap().put(THREAD_LOG_BUFFER, aThreadLogBuffer) == null) {
          synchronized (ThreadLogEventManager.class) {
              threadCtr++;
          }
      }

      // Do we need to clean up the old buffers
      cleanUpThreadLogBuffers();

      return true;
    }

    /**
     * Stop on-demand thread-local logging buffering by clearing the in-memory
     * log buffer (all buffered records will be discarded).
     *
     * @return true always.
     */
    public static boolean stopThreadLogBuffering()
    {
        // The counter falls only when a buffer was actually removed, so calling stop twice, or
        // without a start, leaves threadCtr unchanged and never below zero.
        if (getThreadLocalAttributeMap().remove(THREAD_LOG_BUFFER) != null) {
            synchronized (ThreadLogEventManager.class) {
                threadCtr --;
            }
        }

        return true;
    }

    /**
     * Does nothing; buffers are discarded by stopThreadLogBuffering().
     */
    public static void cleanUpThreadLogBuffers()
    {
    }
      
    
    /**
     * Get the thread-local log events.
     *
     * @return Vector  List of log records buffered in the current thread.
     */
    public static Vector getThreadLogRecords()
    {
    
      ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);

      if (aThreadLogBuffer != null) {
          // A copy is returned, so a caller changing the Vector does not alter the live buffer;
          // null means buffering is not on for this thread.
          return new Vector(aThreadLogBuffer.mThreadLogRecords);
      }
      else {
          return null;
      }
    }
	
    /**
     * Get the thread-local log events messages (formatted).
     *
     * @return String                Log records buffered in the current thread.
     */
    public static String getThreadLogMessages()
    {
      ArrayList aThreadLogRecords = null;
      ThreadLogBuffer aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
      
      if (aThreadLogBuffer != null) {
          aThreadLogRecords = aThreadLogBuffer.mThreadLogRecords;
      }
      
      if (aThreadLogRecords == null) {
          return null;
      }
      // Elapsed times in each line are measured from this start time; a record logged 1500 ms
      // after the start shows as [1500].
      long aStartMillis = aThreadLogBuffer.mStartMillis;
      
      StringBuffer aPrintStrBuffer = new StringBuffer(2048) ;

    
     // Append header: host, thread, start date and ECID
        aPrintStrBuffer.append("<pre>\n");

        // The header reads the buffer again through the attribute map; it is non-null here because
        // the check above already returned when no buffer exists.
        aPrintStrBuffer.append(getMessageHeader());
        aPrintStrBuffer.append(getMessageTitle());
     // Append the rest of the messages
        for (int i = 0, count = aThreadLogRecords.size();i < count;i++) {
     	    aPrintStrBuffer.append(format(aStartMillis, (LogRecord)aThreadLogRecords.get(i)));
        }
        aPrintStrBuffer.append("\n</pre>\n");
                
      return aPrintStrBuffer.toString();
    }
	
    private static StringBuffer getMessageHeader()
    {
       StringBuffer aMessageHeader = new StringBuffer() ;
       String aECID = AppsExecutionContext.getECID();

       String node_id= "Host: "+ EventManagerUtil.NODE + ":" + EventManagerUtil.JVM_ID + ":";
       if(aECID == null)
           aECID = "-1";
       ThreadLogBuffer aThreadLogBuffer;
	   aThreadLogBuffer = (ThreadLogBuffer) getThreadLocalAttributeMap().get(THREAD_LOG_BUFFER);
       
       aMessageHeader.append(node_id + "  "+ Thread.currentThread().toString() + " ");
       aMessageHeader.append(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG)
                     .format(new Date(aThreadLogBuffer.mStartMillis)) + ", ");
       aMessageHeader.append("\n<b>ECID=</b>" + aECID+"\n");

       return aMessageHeader;
    }

    /**
     * Formats a log record as one line, with the time elapsed since the buffer start.
     *
     * @return StringBuffer the formatted record, ending with a new line
     */
    private static StringBuffer format(long pStartMillis, LogRecord aLogRecord)
    {
       StringBuffer aPrintStrBuffer = new StringBuffer() ;     

       aPrintStrBuffer.append("[");
       aPrintStrBuffer.append(aLogRecord.getMillis() - pStartMillis);
       aPrintStrBuffer.append("]:");
       aPrintStrBuffer.append(EventManagerUtil.stringValue(aLogRecord.getLevel()));
       aPrintStrBuffer.append(":[");
       aPrintStrBuffer.append(aLogRecord.getModule());
       aPrintStrBuffer.append("]:");

       // The message text is passed through convertToRawHtml because the whole block is wrapped in
       // pre tags for HTML output.
       aPrintStrBuffer.append(LogRecord.convertToRawHtml(aLogRecord.getMessage()));
       aPrintStrBuffer.append("\n");
       return aPrintStrBuffer;
    }
	
    private static StringBuffer getMessageTitle()
    {
       StringBuffer aPrintStrBuffer = new StringBuffer() ;

       aPrintStrBuffer.append("[");
       aPrintStrBuffer.append("Elapsed Millisec");
       aPrintStrBuffer.append("]:");
       aPrintStrBuffer.append("Level");
       aPrintStrBuffer.append(":[");
       aPrintStrBuffer.append("Module");
       aPrintStrBuffer.append("]:");
       aPrintStrBuffer.append("Message");
       aPrintStrBuffer.append("\n");
       return aPrintStrBuffer;
    }
        
    /**
     * Returns the hash map from the ThreadLocal variable.
     */
    private static HashMap getThreadLocalAttributeMap() {
        // The map is taken from the execution context the first time, so the buffer shares that
        // context's attributes; a new empty map is used only when the context has none.
        HashMap aHashMap = (HashMap) mThreadLocalAttributeMap.get();
        
        if (aHashMap == null) {
            aHashMap = AppsExecutionContext.getExecutionContextAttributeMap();
            
            if (aHashMap == null) {
                aHashMap = new HashMap();
            }
            // Once cached, the same map is returned for the rest of this thread's life, even if
            // the execution context later switches to a different map.
            mThreadLocalAttributeMap.set(aHashMap);
        }
        return aHashMap;
    }

    /**
     * This inner class is the container for thread-local log buffer.
     */
    private static class ThreadLogBuffer {
        ThreadLogBuffer(ArrayList pThreadLogRecords, int pLevel, String pModule) {
            this.mThreadLogRecords = pThreadLogRecords;
            this.mLevel = pLevel;
            this.mModule = pModule;
            this.setModules(pModule);
            this.mStartMillis = System.currentTimeMillis();
        }

        private void setModules(String pModule)
        {
            // A single "%" is treated as no filter, which avoids a wildcard match for every
            // record.
            if (pModule == null || pModule.equals("%"))
            {
                mModules = null;
                return;
            }
            String[] modules = EventManagerUtil.parseModule(pModule);
            mModules = modules;
        }

        int mLevel;
        long mStartMillis;
        String mModule;
        String[] mModules;
        ArrayList mThreadLogRecords;
    }

}
