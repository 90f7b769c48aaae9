package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
  <b>An exception class designed to represent an exception to be thrown
  by an API function in a web application servlet.
----------------------------------------------------------------------------
CLASS
  AppsException
  An exception class designed to represent an exception to be thrown by
  an API function in  a web application servlet.<br>
  You can optionally attach a Throwable and/or an ErrorStack to this Exception.

SYNTAX
  public class oracle.apps.fnd.common.AppsException  extends RuntimeException implements DatabaseClass  { }

----------------------------------------------------------------------------
TEXT
  oracle.apps.fnd.common.AppsException is designed to represent an exception
  to be thrown by an API function in  a web application servlet.
  You can optionally attach a Throwable and/or an ErrorStack
  to this Exception.

----------------------------------------------------------------------------
*/
public class AppsException extends RuntimeException  implements DatabaseClass
{
    /**
     * This class records its version against the class itself, and the recorded result is a String
     * here rather than a boolean.
     */
    public static final String RCS_ID = "$Header: AppsException.java 120.1 2006/05/17 16:45:34 rnix noship $";

    // registration of the ID for this class
    public static final String RCS_ID_RECORDED =
            VersionInfo.recordVersion(RCS_ID, AppsException.class);

    /**
     * Both fields are optional and may stay null; the constructor used decides which of them are
     * set.
     */
    private ErrorStack mErrorStack;
    private Throwable mCause;

  /**
   * No cause and no error stack are set, so both getters return null.
   */
  public
  AppsException() {
    super();
  }

  public
  AppsException(String message  /** %TYPE message java.lang.String */) {
    super(message);
  }

  public
  AppsException(String message, /** %TYPE message java.lang.String */
                ErrorStack errorStack /** %TYPE errorStack oracle.apps.fnd.common.ErrorStack */) {
    super(message);
    setErrorStack(errorStack);
  }

  public
  AppsException(ErrorStack errorStack /** %TYPE errorStack oracle.apps.fnd.common.ErrorStack */) {
    super();
    setErrorStack(errorStack);
  }

  /**
   * Use this ctor to propagate a view that is defined by a <code>Throwable</code> object.
   * @param message
   * @param cause
   */
  public AppsException(String message,
                       Throwable cause) {
    super(message);
    // The message and cause are stored separately; getCause returns exactly the Throwable passed
    // in.
    setCause(cause);
  }

  /**
   * Use this ctor to propagate a view that is defined by a <code>Throwable</code> object without a default message.
   * <br>nota bene:
   * super() uses the result of calling toString() on this.cause
   * <br>Recall that the result of toString() includes a description of this exception - not the cause
   * (the message derives from an instance of this class, based on the cause's message;
   * causes that are not of class AppsException may return a null message)
   * <br>This may yield message or logging output containing nested calls to this method...
   * @param cause
   */
  public AppsException(Throwable cause) {
    // The message is the cause's toString(), or null when the cause is null. Wrapping an
    // AppsException nests its text inside the new message.
    super(cause == null ? null : cause.toString());
    setCause(cause);
  }

  /*
    @private
  */
  private ErrorStack
  setErrorStack(ErrorStack e /** %TYPE e oracle.apps.fnd.common.ErrorStack */
  ) {
    mErrorStack = e;
    return mErrorStack;
  }

  /**
    @return reference to attached error stack, if any.
    */
  public ErrorStack
  getErrorStack() {
    return mErrorStack;
  }

  /*
    @private
  */
  private Throwable
  setCause(Throwable cause) {
    mCause = cause;
    return mCause;
  }

  /**
   * Retrieve the cause of this exception, or <code>null</code>
   * if it was constructed without a Throwable as argument
   * (see alternative ctor signatures
   * {@link oracle.apps.fnd.common.AppsException#AppsException() constructors})
   * ...
   * @return the cause of this exception
   */
  public Throwable
  getCause() {
    // Returns only the cause given to a constructor. initCause is not overridden, so a cause set
    // that way is not returned here.
    return mCause;
  }

}// AppsException
