/*
 * Resolves the ODL logging levels once, when the class is loaded, by looking up the ODL classes
 * and their static level fields through reflection, so this code loads without the ODL library on
 * the classpath. The static initializer first reads the internal-messages system property, then
 * calls setODLFlag to find the classes and members, then reads the level values. A failure in
 * either step clears mOdlFlag and keeps the exception in a public static field. AppsODLHandler
 * checks getOdlFlag before publishing and takes its levels from the getters, which return null
 * when resolution failed.
 */
package oracle.apps.fnd.common.logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * AppsODLHandlerHelper acts assistant to AppsODLHandler publish()
 * Resolves the ODL logging levels by reflection
 */
abstract class AppsODLHandlerHelper  implements DatabaseClass
{
   public static final String RCS_ID="$Header: AppsODLHandlerHelper.java 120.3 2006/05/25 17:55:06 asmith noship $";
  
    private static Class mODLHandlerClass                     = null;  
    private static Method mMethGetLevel                       = null;  
    private static Object mODLHandler                         = null;
    private static Class  mODLLevelClass                      = null;
    private static Field  mFieldNotification                  = null;  // ODL NOTIFICATION level
    private static Field  mFieldWarning                       = null;  // ODL WARNING level
    private static Field  mFieldError                         = null;  // ODL ERROR level
    private static Field  mFieldInternalError                 = null;  // ODL INTERNAL_ERROR level
    private static Class  mMessageTypeClass                   = null;
    private static Field  mFieldUnknown                       = null;
    /**
     * Starts true and is only ever cleared, by setODLFlag or by the level lookup in the static
     * initializer; nothing sets it back to true.
     */
    private static boolean mOdlFlag = true;
    public static Exception mSetODLFlagException = null;
    public static Exception mODLLevelException = null;
    private static final String APPS_ODL_INTERNAL_MESSAGES_PROPERTY = "AFLOG_APPS_ODL_INTERNAL_MESSAGES";
    private static boolean mIsAppsODLInternalMessagesFlag = false;
    
    
    static 
    {
        // Only a case-insensitive "true" turns on printing of internal exceptions to System.err;
        // an absent property or any other value leaves it off.
        String msg = System.getProperty(APPS_ODL_INTERNAL_MESSAGES_PROPERTY);
        if(msg != null)
        {
            if(msg.compareToIgnoreCase("true") == 0)
            {
                mIsAppsODLInternalMessagesFlag = true;
            }
        }
        // Must run before the level lookup below, because it fills the Field and Method references
        // that the lookup dereferences.
        setODLFlag();
        mNotification = null;
        mWarning = null;
        mError = null;
        mInternalError = null;
        mUnknown = null;
        // Skipped when setODLFlag failed, since some of those references may then still be null.
        if( mOdlFlag )
        {
            try
            {
                // These fields are static, so Field.get ignores the object it is given and the
                // class object serves only as a placeholder.
                mNotification = (Level)mFieldNotification.get(mODLLevelClass);
                mWarning = (Level)mFieldWarning.get(mODLLevelClass);
                mError = (Level)mFieldError.get(mODLLevelClass);
                mInternalError = (Level)mFieldInternalError.get(mODLLevelClass);
                // The unknown level has no static field of its own; it is built by calling the
                // static ODLLevel.getLevel with MessageType.UNKNOWN and 0, and invoke likewise
                // ignores its target.
                Object  mMessageTypeObject = (Object) mFieldUnknown.get(mMessageTypeClass);
                Object[] args = {mMessageTypeObject,new Integer(0)};
                mUnknown = (Level)mMethGetLevel.invoke(mODLLevelClass, args);
            }
            catch (Exception e)
            {
               // Levels read before the failure stay set, but ODL is marked unusable, so
               // AppsODLHandler stops publishing.
               mOdlFlag = false;
               mODLLevelException = e;
               if(mIsAppsODLInternalMessagesFlag)
               {
                   System.err.println(mODLLevelException);
               }
            } 
            
        }
    }
    
    /**
     * Looks members up in order: handler class, MessageType and its UNKNOWN field, ODLLevel,
     * getLevel(MessageType, int), then the four level fields; the first missing one throws and
     * every reference after it stays null.
     */
    private static void setODLFlag()
    {

        try
        {
            mODLHandlerClass  = Class.forName("oracle.core.ojdl.logging.ODLHandler");
            mMessageTypeClass = Class.forName("oracle.core.ojdl.MessageType");
            mFieldUnknown      = mMessageTypeClass.getField("UNKNOWN");
            mODLLevelClass    = Class.forName("oracle.core.ojdl.logging.ODLLevel");
            Class[] parameters      = { mMessageTypeClass, int.class};
            mMethGetLevel = mODLLevelClass.getMethod("getLevel", parameters);
            mFieldNotification = mODLLevelClass.getField("NOTIFICATION");
            mFieldWarning = mODLLevelClass.getField("WARNING");
            mFieldError = mODLLevelClass.getField("ERROR");
            mFieldInternalError = mODLLevelClass.getField("INTERNAL_ERROR");
        }
        catch (Exception e)
        {
           mOdlFlag = false;
           mSetODLFlagException = e;
           if(mIsAppsODLInternalMessagesFlag)
           {
               System.err.println(mSetODLFlagException);
           }
        } 
    }
    
    
    public static boolean getOdlFlag()
    {
        return(mOdlFlag);
    }

    public static Level getNotification()
    {
        return(mNotification);
    }

    public static Level getWarning()
    {
        return(mWarning);
    }

    public static Level getError()
    {
        return(mError);
    }

    public static Level getInternalError()
    {
        return(mInternalError);
    }

    /**
     * Null when ODL could not be resolved; AppsODLHandler uses it for record levels outside 1 to
     * 6.
     */
    public static Level getUnknown()
    {
        return(mUnknown);
    }
    
    static boolean getIsAppsODLInternalMessagesFlag()
    {
        return(mIsAppsODLInternalMessagesFlag);
    }
    // Set in the static initializer; no initializers here so they are not reset afterwards
    private static Level mNotification;
    private static Level mWarning;
    private static Level mError;
    private static Level mInternalError;
    private static Level mUnknown;
    
}
