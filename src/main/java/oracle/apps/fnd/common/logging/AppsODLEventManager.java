package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The link between this library's logging and the application server's diagnostic logging (ODL).
 * That logging is configured only where its classes are present (see AppsODLHandlerHelper); without
 * it no level is loggable through it and no component is named ("-1").
 */
public class AppsODLEventManager
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: AppsODLEventManager.java $", AppsODLEventManager.class);

  private AppsODLEventManager()
  {
  }

  /** True when the server's diagnostic logging is there to publish to. */
  public static boolean getODLConfigPropertyFlag()
  {
    return AppsODLHandlerHelper.getOdlFlag();
  }

  public static boolean isLoggable(int level)
  {
    // The level is not consulted. Because AppsExecutionContext reports no context here, this is
    // always false whatever the ODL flag says.
    return getODLConfigPropertyFlag() && AppsExecutionContext.getExecutionContextFlag();
  }

  /** The server component this JVM runs as, "-1" when none. */
  public static String getComponentName()
  {
    return "-1";
  }
}
