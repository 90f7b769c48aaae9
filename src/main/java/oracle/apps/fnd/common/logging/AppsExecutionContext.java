package oracle.apps.fnd.common.logging;

import java.util.HashMap;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The application server's execution context of the current request (its ECID, a sequence number
 * and attributes), as seen by the logging classes. The context exists only where the application
 * server keeps one for the running thread; a JVM without it has no execution context: the flag is
 * false, the ECID and the attribute map are null, and attributes are not kept.
 */
public class AppsExecutionContext
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: AppsExecutionContext.java $", AppsExecutionContext.class);

  private AppsExecutionContext()
  {
  }

  /** True when the running thread has an execution context. */
  public static boolean getExecutionContextFlag()
  {
    // No execution context is kept in this JVM, so callers always see false.
    return false;
  }

  public static String getECID()
  {
    return null;
  }

  public static int getECIDSequenceNumber()
  {
    // -1 marks that there is no sequence number.
    return -1;
  }

  public static HashMap getExecutionContextAttributeMap()
  {
    return null;
  }

  /** Sets an attribute of the execution context; false when there is no context to hold it. */
  public static boolean setExecutionContextAttribute(String name, String value)
  {
    // Nothing is stored; the result only reports that no context exists to hold it.
    return getExecutionContextFlag();
  }

  public static void removeAttribute(String name)
  {
  }
}
