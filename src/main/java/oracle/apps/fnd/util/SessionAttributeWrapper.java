/*
 * Reads and writes string-valued HTTP session attributes by reflection, choosing the accessor
 * names from the running release's version number. Each public method first picks a method name
 * once, then looks up the matching session Method once, and reuses both for every later call
 * through static fields shared by all callers.
 */
package oracle.apps.fnd.util;

import java.io.Serializable;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;

public class SessionAttributeWrapper
{
    public static final String RCS_ID = "$Header: SessionAttributeWrapper.java 120.1 2008/01/24 16:54:06 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

    private static int majorVersion = Version.major;
    private static int minorVersion = Version.minor;

    private static String getMethodName = null;
    private static String setMethodName = null;

    /**
     * Looked up from the session class seen on the first call and reused for all later sessions.
     */
    private static Method getAttributeMethod = null;
    private static Method setAttributeMethod = null;

    public static String getAttribute(String key, HttpServletRequest request)
    {
        // Passing true makes the container create a session when the request has none, so the
        // reflective call always has a target.
        HttpSession session = (HttpSession) request.getSession(true);
        Class sessionClass = session.getClass();
        Object obj = null;
        Class[] getParamTypes = {String.class};

        // the session accessor name depends on the release's servlet API
        if (getMethodName == null)
        {
            // Release 11.5 uses the older getValue/putValue names and release 12 uses
            // getAttribute/setAttribute; any other version leaves the name null.
            if (majorVersion == 11 && minorVersion == 5)
                getMethodName = "getValue";
            if (majorVersion == 12)
                getMethodName = "getAttribute";
        }

        try
        {
            Class[] paramTypes = getParamTypes;
            if (getAttributeMethod == null)
                getAttributeMethod = sessionClass.getMethod(getMethodName, paramTypes);


            Serializable[] args = {key};
            // A stored value that is not a String makes this cast throw, and the catch below wraps
            // that too.
            return (String) getAttributeMethod.invoke(session, args);
        }
        catch (Exception e)
        {
            // Every reflection failure ends here, including a null method name, with the cause's
            // text appended to the message.
            throw new RuntimeException("Unable to invoke method getAttribute()"+e.toString());
        }
    }

    public static void setAttribute(String key, String value, HttpServletRequest request)
    {
        HttpSession session = (HttpSession) request.getSession(true);
        Class sessionClass = session.getClass();
        Class[] getParamTypes = {String.class,Object.class};

        // the session mutator name depends on the release's servlet API
        if (setMethodName == null)
        {
            if (majorVersion == 11 && minorVersion == 5)
                setMethodName = "putValue";
            if (majorVersion == 12)
                setMethodName = "setAttribute";
        }

        try
        {
            Class[] paramTypes = getParamTypes;
            if (setAttributeMethod == null)
                setAttributeMethod = sessionClass.getMethod(setMethodName, paramTypes);


            // The order matches the (String, Object) parameter types used for the lookup.
            Serializable[] args = {key,value};
            setAttributeMethod.invoke(session, args);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to invoke method setAttribute()"+e.toString());
        }

        return;
    }
}
