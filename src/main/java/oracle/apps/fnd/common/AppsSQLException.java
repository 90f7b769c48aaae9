package oracle.apps.fnd.common;

import java.sql.SQLException;

/**
 * An SQLException raised by an application call, with the error stack the call filled.
 */
public class AppsSQLException extends AppsException
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: AppsSQLException.java $", AppsSQLException.class);

  public AppsSQLException(SQLException cause, ErrorStack errorStack)
  {
    super(errorStack);
    // The SQLException stays reachable through getCause.
    initCause(cause);
  }
}
