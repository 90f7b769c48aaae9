package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This is a simple Java object.<p>
 *
 * Object instances represent possible global states of the session. Meant
 * to be used by functionality within this package to write and interpret
 * those states.<p>
 *
 *
 * @see       oracle.apps.fnd.common.VersionInfo
 */

public class State extends Constant implements DatabaseClass
{
  public static final String RCS_ID="$Header: State.java 120.1 2009/01/07 22:17:45 bwhite ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /*
   * Public data ----------------------------------------------------------
   */

  /**
   * Represents the normal state.
   */
  public final static State NORMAL = new State ();

  /**
   * Represents the create state.
   */
  public final static State CREATE = new State ();
}
