package oracle.apps.fnd.common;

/**
  <b>This interface must be implemented by all classes
  that want to support cloning via the AOLCloneableUtils class.
  IMPORTANT: You must implement these classes like this:
  <pre>
  public MyClass AppsMyClass
  {
     public Object clone(Context ctx)
     {
        MyClass myClone = null;
        if (ctx instanceof AppsContext)
        {
          myClone = new AppsMyClass((AppsContext) ctx);
        }
        else
          myClone = new MyClass();
        ... tailored field copies
        return myClone;
      }
----------------------------------------------------------------------------
CLASS
  AOLCloneable
  This interface must be implemented by all classes
  that want to support cloning via the AOLCloneableUtils class.

SYNTAX
  public interface oracle.apps.fnd.common.AOLCloneable

----------------------------------------------------------------------------
TEXT

 IMPORTANT NOTE: You must implement these classes like this:

class MyClass {
  public Object clone (Context ctx) {
    MyClass myClone = null;
    if (ctx instanceof AppsContext) {
      myClone = new AppsMyClass((AppsContext) ctx);
    }
    else myClone = new MyClass();
    ... tailored field copies
    return myClone;
  }

----------------------------------------------------------------------------
*/

public interface AOLCloneable {

    /**
     * Recorded at class load; the flag only shows that the version call ran, and no method here
     * reads it.
     */
    public static final String RCS_ID = "$Header: AOLCloneable.java 120.0 2005/05/07 09:27:18 appldev ship $";
    /**
     * Implementations return a new object for the given context; the contract fixes no null or
     * failure behaviour, so callers must check the result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  // Clone the receiver
  public Object clone (Context ctx /** %TYPE ctx oracle.apps.fnd.common.Context */
  );
}
