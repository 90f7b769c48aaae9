package oracle.apps.fnd.common.logging;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * AppsODLHandler acts as a bridge between JRAD publishers and ODL publishers.
 * It gets the publish messages from EventManager and redirects them to the
 * oracle.apps logger using ODL levels.
 * ODL classes are looked up by reflection, so this class can exist even if
 * the ODL library is not available; publishing then fails and returns false.
 */
class AppsODLHandler extends Handler  implements DatabaseClass
{
    public static final String RCS_ID="$Header: AppsODLHandler.java 120.2 2006/05/18 16:26:55 jdoe noship $";
    
    private Class mODLHandlerClass = null;
    private Method mMethSetSupplementalAttributes = null;
    private Object mODLHandler = null;
    private Object mParentODLHandler = null;
    private String mFormatPattern;
    private String mFileName;
    private Exception mErrorMessage = null;
    private Logger mLogger = null;                                              // oracle.apps logger
    private boolean mOdlFlag = true;                                            // If false, JRAD log thru Bridge not possible
    private EventManager   mEventManager = null;
    private static Boolean mIsErrorManagerSet = new Boolean(false);
    public static Exception mAppsODLHandlerException = null;                   // Exception thrown in constructor  
    public static Exception mSetLoggerException = null;                        // Exception thrown in setLogger
    public static Exception mPublishException = null;                          // Exception thrown in publish

/**
 * ExecutionContext Attributes
 */
    static final String APPS_COMPONENT_TYPE     = "APPS_COMPONENT_TYPE";
    static final String APPS_COMPONENT_NAME     = "APPS_COMPONENT_NAME";
    static final String APPS_TRANSACTION_TYPE   = "APPS_TRANSACTION_TYPE";
    static final String APPS_COMPONENT_APP      = "APPS_COMPONENT_APP";
    static final String APPS_USER_ID            = "APPS_USER_NAME";            // user name
    static final String APPS_RESP_ID            = "APPS_RESP_ID";              // responsibility id
    static final String APPS_APP_ID             = "APPS_APP_ID";               // application id
    static final String APPS_SESSION_ID         = "APPS_SESSION_ID";           // Session id
    static final String APPS_THREAD_NAME        = "APPS_THREAD_NAME";          // Thread name
    static final String APPS_SOURCE             = "APPS_SOURCE";               // module
    static final String APPS_LOG_MESSAGE        = "APPS_MESSAGE";              // Report message
    static final String APPS_EVENT_MANAGER      = "APPS_EVENT_MANAGER";
    static final String APPS_LOG_RECORD         = "APPS_LOG_RECORD";

  
    AppsODLHandler( EventManager eMgr, String pattern )
    {
        this(eMgr, pattern, null);
    }

    AppsODLHandler( EventManager eMgr, String pattern, String fileName )
    {
       // The second argument is passed to the Handler constructor as is; its meaning is defined
       // there.
       super(eMgr, 11);
       mEventManager = eMgr;
       // The bridge stays disabled unless both the execution context and the reflective ODL
       // lookups in AppsODLHandlerHelper are available; the helper is only consulted if the first
       // check passes.
       mOdlFlag = AppsExecutionContext.getExecutionContextFlag();
       if(mOdlFlag)
       {
            mOdlFlag = AppsODLHandlerHelper.getOdlFlag();
       }
       if(mOdlFlag)
       {
            // The logger is only fetched when ODL is usable, so mLogger stays null otherwise and
            // publish(LogRecord) then returns false.
            setLogger( );        // create logger
       }
       try
       {
           // A constructor failure is recorded in the static mAppsODLHandlerException rather than
           // thrown, so a handler is always created; callers should check getODLFlag().
           if(!mOdlFlag)
           {
               throw (new Exception("ODL dependancies not met"));
           }       
       }   
       catch (Exception e) 
       {
           mAppsODLHandlerException = e;
           if(AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
           {
               System.err.println(mAppsODLHandlerException);
           }
       }
    }

    
    /**
     * Gets the oracle.apps logger and stops it from using parent handlers.
     */ 
    private void setLogger( )
    {
        try
        {
            mLogger = Logger.getLogger("oracle.apps");             
            // Without this, records logged here would also go to the parent handlers and could be
            // written twice.
            mLogger.setUseParentHandlers(false);
            
        }
        catch (Exception e)
        {
           mOdlFlag = false;
           mSetLoggerException = e;
           if(AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag())
           {
               System.err.println(mSetLoggerException);
           }
        } 
    }
       
    /**
     * Sets execution context attributes from the log record.
     * Clears mOdlFlag if the record has no ECID or an attribute cannot be set.
     */
    private void setExecutionContextAttributes(LogRecord rec)
    {
        // mOdlFlag is recomputed on every record, so one failed record does not disable later ones
        // permanently; each attribute is set only while all earlier ones succeeded.
        mOdlFlag = AppsODLHandlerHelper.getOdlFlag();
        if( mOdlFlag)
        {
            Object MESSAGE_TYPE = null;
            String LOG_ECID = rec.getECID();
            // A null ECID or the value "-1" means there is no usable execution context, so the
            // record is not sent to ODL.
            if(LOG_ECID == null)
            {
                mOdlFlag = false;
            }
            else if(LOG_ECID.compareTo("-1") == 0)
            {
                mOdlFlag = false;
            } 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_COMPONENT_TYPE, rec.getComponentType() );  //COMPONENT_TYPE 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_USER_ID, String.valueOf(rec.getUserName()));  // UserName 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_RESP_ID, String.valueOf(rec.getRespId()) );  // RespId 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_APP_ID,  String.valueOf(rec.getAppId()) );  // ApplicationId 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_SESSION_ID, String.valueOf(rec.getSessionId()) ); // session 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_THREAD_NAME, String.valueOf(rec.getThreadId()) );  // ThreadName 
        }
        if(mOdlFlag)
        {
            mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(APPS_SOURCE, String.valueOf(rec.getModule()) );  // Module 
        }
    }

    
    /**
     * Logs the record to the oracle.apps logger at the matching ODL level.
     */ 
    @Override
    public boolean publish( LogRecord rec )
    {
        // Attributes from a previous record are removed first, so a record that fails part way
        // never carries over values from an earlier one.
        cleanExecutionContext(true);
        if(mLogger == null)
        {
            return(false);
        }
        // The lock covers both setting the shared context attributes and logging, so two threads
        // cannot mix attributes of different records.
        synchronized(mLogger)
        {
            setExecutionContextAttributes(rec);
            try
            {
                if(!mOdlFlag)
                {
                    throw (new Exception("ODL dependancies not met"));
                }
                // Level 1 maps to FINER, 2 to FINE, and 3 to 6 to the ODL NOTIFICATION, WARNING,
                // ERROR and INTERNAL_ERROR levels; any other value is logged at the ODL UNKNOWN
                // level.
                switch(rec.getLevel())
                {    
                    case 1:
                        mLogger.log(Level.FINER, String.valueOf(rec.getMessage()));
                        break;
                    case 2:
                        mLogger.log(Level.FINE, String.valueOf(rec.getMessage()));
                        break;
                    case 3:    
                        mLogger.log(AppsODLHandlerHelper.getNotification(), String.valueOf(rec.getMessage()));
                        break;

                    case 4:
                        mLogger.log(AppsODLHandlerHelper.getWarning(), String.valueOf(rec.getMessage()));
                        break;
                    case 5:
                        mLogger.log(AppsODLHandlerHelper.getError(), String.valueOf(rec.getMessage()));
                        break;
                    case 6:
                        mLogger.log(AppsODLHandlerHelper.getInternalError(), String.valueOf(rec.getMessage()));
                        break;
                    default:
                        mLogger.log(AppsODLHandlerHelper.getUnknown(), String.valueOf(rec.getMessage()));
                        break;
                }
            }
            catch (Exception e)
            {
               mOdlFlag = false;
               mPublishException = e;
                     // Unlike the other failure paths, this message is printed whether or not
                     // internal messages are enabled.
                     System.err.println(mPublishException);
            } 
        }
        // The return value is false when the record was not logged, which stops publish(Vector) at
        // that record.
        return(mOdlFlag);
    }
    
    

    
    /**
     * Reset execution context values in case other server logging
     */  
    private void cleanExecutionContext(boolean isCleanReqd)
    {
        if(isCleanReqd)
        {  
            AppsExecutionContext.removeAttribute(APPS_COMPONENT_TYPE);  // COMPONENT_TYPE
            AppsExecutionContext.removeAttribute(APPS_USER_ID);         // UserName 
            AppsExecutionContext.removeAttribute(APPS_RESP_ID);         // RespId 
            AppsExecutionContext.removeAttribute(APPS_APP_ID);          // ApplicationId 
            AppsExecutionContext.removeAttribute(APPS_SESSION_ID);      // session 
            AppsExecutionContext.removeAttribute(APPS_THREAD_NAME);     // ThreadName 
            AppsExecutionContext.removeAttribute(APPS_SOURCE);          // Module 
            AppsExecutionContext.removeAttribute(APPS_LOG_MESSAGE);     // Report message
        }
    }
    
    /**    
     * Publish messages in the vector order, removing each one once published
     */ 
    @Override
    boolean publish(Vector records)
    {
        boolean status;
        if (records != null && records.size() > 0)
        {
            status = true;
            LogRecord rec = null;
            // Removal is done under the vector's lock because other threads may also change it;
            // the loop ends when the vector becomes empty, since firstElement would throw on an
            // empty Vector.
            while ((rec = (LogRecord)records.firstElement()) != null)
            {
                status = publish(rec); 
                if (!status)
                {
                    return(status);
                }
                else
                {
                    synchronized (records)
                    {
        		        if (records.size() != 0)
                        {
                            records.removeElementAt(0);
                        }
                        if (records.size() == 0)
        		        {
                            break;			   
                        }
        	        }
                }
            }
        }
        else
        {
            status = true;
        }            
        return(status);
    }

    
    /**
     * Returns true if ODL is loggable
     */ 
    public boolean getODLFlag( )
    {
        return(mOdlFlag);
    }

    
    /**
     * Returns true if jrad handler is loggable
     */ 
    @Override
    boolean isLoggable(LogRecord rec)
    {

        return(true);
     }

    /**
     * Flush -- no buffering
     */
    @Override
    void flush()
    {
        // nothing to do
    }
    
    /**
     * Close resources
     */
    @Override
    void close() 
    {
        // nothing to do
    }

    /**
     * Format
     */
    private String format(LogRecord rec )
    {
        String outputMsg = null;
        // Returns null whenever a pattern is set.
        if (mFormatPattern == null)
        {
            outputMsg = rec.toString();
        }
        return(outputMsg);
    }
}
