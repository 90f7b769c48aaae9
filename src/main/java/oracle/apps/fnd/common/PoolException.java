/*
 * Signals a failure in resource pooling as an AppsException that is also a DatabaseClass. Each
 * constructor hands its arguments straight to the superclass, and getWrappedException reads the
 * cause back through getCause.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *  An exception to support pooling problems
 */

public class PoolException extends AppsException implements DatabaseClass
{
  public final static String RCS_ID="$Header: PoolException.java 120.2 2006/05/17 16:59:38 bjones ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /*===========================================================================
   **
   ** Public Methods
   **
   **===========================================================================
   */

  public
  PoolException()
  {
    super();

  } // PoolException()

  public
  PoolException(String reason)
  {
    super(reason);

  } // PoolException()

  public
  PoolException(String msg, Throwable cause)
  {
    super(msg, cause);

  } // PoolException()

  /**
   * Acts as an alias for getCause, so it reports the same cause that the superclass chain records.
   */
  public Throwable
  getWrappedException()
  {
     return getCause();
  }
}
