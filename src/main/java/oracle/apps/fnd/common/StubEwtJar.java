/*
 * Defines no behavior; it only registers its version string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.common;

/**
 * Empty placeholder class.
 */
public class StubEwtJar
{
  public static final String RCS_ID="$Header: StubEwtJar.java 120.0 2005/05/07 09:29:27 cgreen ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
}
