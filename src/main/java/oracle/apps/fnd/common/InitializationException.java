package oracle.apps.fnd.common;

/**
This exception is thrown when a class cannot instantiate or initialize another object.
*/
public class InitializationException extends WrappedException {
    /**
     * Registers the header string under this class rather than under a package name string.
     */
    public static final String RCS_ID = VersionInfo.recordVersion(
      "$Header: InitializationException.java 120.0 2005/05/07 09:28:24 devbuild noship $",
      InitializationException.class);
/**
Wraps the given exception.
@param C original exception
*/ 
  public InitializationException(Throwable C) {
    // The given throwable is kept as the cause, so callers can reach the underlying failure.
    super(C);
  }
}
