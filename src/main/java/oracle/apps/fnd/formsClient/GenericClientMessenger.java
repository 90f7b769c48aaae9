/*
 * Receives a create message from the Forms server that names a class, a method and string
 * arguments, calls that method through reflection and sends the returned string array back in a
 * done message. instantiate reads the message fields in a fixed order and passes them to
 * invokeMethod. invokeMethod loads the class, tries to build an instance with the no-argument
 * constructor, then calls the public method that takes one String[]. Any failure there yields
 * null, which sendBackResult reports as zero results. main runs the same reflective call from the
 * command line and sends nothing back.
 */
package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.forms.engine.Message;

/**
 * Message handler for generic apps client.
 */

public class GenericClientMessenger extends FormsMessenger {
    public static final String RCS_ID = "$Header: GenericClientMessenger.java 120.0 2005/05/07 08:20:18 appldev ship $";
    /**
     * Initialising this constant registers the header string with VersionInfo when the class is
     * loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.formsClient");


    /**
     * 21001 must be the first field of an incoming create message, and 21002 is the first field of
     * every result message sent back.
     */
    public static final int GENERIC_CLNT_CREATE = 21001;
    public static final int GENERIC_CLNT_DONE = 21002;
    // Associated with generic client class.
    private static int s_handlerClassId = 0;

    public GenericClientMessenger() {
    }

    /**
     * The id is held in a static field, so it is shared by every GenericClientMessenger instance.
     */
    public void setHandlerClassId(int clsid) {
        s_handlerClassId = clsid;
    }
    public int getHandlerClassId() {
        return s_handlerClassId;
    }

    /** 
     *  Sends the result of the invoked method back to the Forms server.
     */   
    public void sendBackResult(int retnumargs, String[] retargs) {
        int i;
        AOLDebug.tracePrint("GENERAL","retnumargs: =" + retnumargs);
        if (retargs == null)
            AOLDebug.tracePrint("GENERAL","retargs is null.");
        // The result message holds the done code, the count given by the caller, then the array
        // itself, which may be null; instantiate passes the array length, or 0 for null.
        Message m = new Message(this);
        m.add(1, new Integer(GENERIC_CLNT_DONE));     
        m.add(1, new Integer(retnumargs));
        m.add(1, retargs);

        AOLDebug.tracePrint("GENERAL","Returning " + retnumargs + " arguments:");
        if (retargs != null)
            for (i = 0; i < retargs.length; i++)
                AOLDebug.tracePrint("GENERAL","  " + i + " : " + retargs[i]);
        
        sendMessage(m, null);
    }

    /**
     * Only create messages are acted on; updates are ignored.
     */
    synchronized void update(Message msg) {
    }

    void destroy() {
        AOLDebug.tracePrint("GENERAL","GenericClient destroyed.");
    }

    synchronized void instantiate(Message msg) {
        int action;

        msg.size();
        int pos = 0;

        // Fields are read in order: action code, class name, method name, argument count, argument
        // array.
        action = ((Integer)msg.getValueAt(pos++)).intValue();
        if (action != GENERIC_CLNT_CREATE) {
            AOLDebug.tracePrint("ERROR","Expected action: " + GENERIC_CLNT_CREATE);
            AOLDebug.tracePrint("ERROR","    Got instead: " + action);
            return;
        }

        String classname = (String)msg.getValueAt(pos++);
        String methodname = (String)msg.getValueAt(pos++);
        int numargs = ((Integer)msg.getValueAt(pos++)).intValue();
        String[] args  = (String[])((String[])msg.getValueAt(pos++));

        // numargs is only logged by invokeMethod; the args array is what reaches the called
        // method.
        String[] result = invokeMethod(classname, methodname, numargs, args);
        sendBackResult(result == null ? 0 : result.length, result);
    }

    private String [] invokeMethod(String classname, String methodname, 
                                   int numargs, String [] args) {
        String [] result;
        // Wrapping the whole String[] as the single element makes Method.invoke pass it as one
        // String[] parameter, not as separate arguments.
        Object [] arg = new Object [1];  // == String []
        Class handlerClass;
        Class [] typeList;

        Object o;

        arg[0] = (Object)args;

        AOLDebug.tracePrint("GENERAL","Class= " + classname
                       + " method= " + methodname
                       + " numArgs= " + numargs
                       + " inArgs= " + args);

        try {
            try {
                handlerClass = Class.forName(classname);
            }
            catch (ClassNotFoundException cnfe) {
                AOLDebug.tracePrint("ERROR","Class not found: " + classname);
                return null;
            }

            // If no accessible no-argument constructor exists, o stays null; invoke with a null
            // target then works only for a static method, and an instance method throws, which the
            // outer catch handles.
            try {
                o = handlerClass.newInstance();
            }
            catch (IllegalAccessException iae) {
                o = null;
            }
            catch (InstantiationException ie) {
                o = null;
            }

            typeList = new Class [1];
            // getMethod matches only a public method whose single parameter type is String[].
            typeList[0] = Class.forName("[Ljava.lang.String;");

            Object retObj = handlerClass.getMethod(methodname,typeList).invoke(o, arg);

            // A void method and a method that returns null both end here, so the server sees zero
            // results either way.
            if (retObj == null) {
                AOLDebug.tracePrint("GENERAL","Returning void");
                return null;
            }
            else {
                // A return value that is not a String[] throws ClassCastException, which the outer
                // catch turns into null.
                result = (String []) retObj;
                AOLDebug.tracePrint("GENERAL","Result string array length: " + result.length);
            }
        }
        catch (Exception e) {
            AOLDebug.tracePrint("ERROR","Error invoking method: " + classname + "." + methodname + "()... " + e);
            e.printStackTrace();
            return null;
        }
        return(result);
    }

    public void onClientGetReturn(Message msg) {
        return;
    }

    public static void main(String[] args) {
        // Example: arguments "Cls meth 1 hello" call Cls.meth(new String[]{"hello"}); extra
        // arguments are ignored, and a non-numeric third argument makes parseInt throw.
        if (args.length < 4) {
            AOLDebug.tracePrint("ERROR","Required paramaters: class name, method name, number of args, args string");
            return;
        }

        GenericClientMessenger gc = new GenericClientMessenger();
        String [] arguments = new String[1];
        arguments[0] = args[3];
        gc.invokeMethod(args[0], args[1], Integer.parseInt(args[2]), arguments );
    }
}
