package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface used to identify components that use keyboard shortcut keys.
 */
public interface ShortcutSource
{
  // $Header: ShortcutSource.java 120.0 2005/05/07 11:14:18 appldev ship $    
  public final static String RCS_ID="$Header: ShortcutSource.java 120.0 2005/05/07 11:14:18 appldev ship $";
  /**
   * Interface constants are initialised when the interface is initialised, so the version is
   * recorded then.
   */
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * Checks whether the given key event matches this component's shortcut key.
   *
   * @param event   keyboard event that gives insight as to which key was pressed
   * @return True if this component's shortcut key has been pressed, false if not.
   */
  boolean isPossibleShortcut(KeyEvent event);
}
