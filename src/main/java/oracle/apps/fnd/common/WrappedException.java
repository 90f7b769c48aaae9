package oracle.apps.fnd.common;

/**
 * An unchecked exception that carries another throwable as its cause.
 */
public class WrappedException extends RuntimeException
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: WrappedException.java $", WrappedException.class);

  public WrappedException(Throwable cause)
  {
    // The message is the cause's toString, or null when there is no cause.
    super(cause == null ? null : cause.toString(), cause);
  }
}
