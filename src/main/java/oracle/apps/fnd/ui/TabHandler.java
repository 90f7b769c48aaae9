package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface that allows objects to manage tabbing through their own
 * controls.
 */
public interface TabHandler
{
  // $Header: TabHandler.java 120.0 2005/05/07 11:14:22 appldev ship $   
  public final static String RCS_ID="$Header: TabHandler.java 120.0 2005/05/07 11:14:22 appldev ship $";
  /**
   * Interface constants are initialised when the interface is initialised, so the version is
   * recorded then.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * Called to let the implementing object handle a tabbing key event.
   *
   * @param event   the event that triggered the tabbing.
   */
  void handleTabEvent(KeyEvent event);
}
