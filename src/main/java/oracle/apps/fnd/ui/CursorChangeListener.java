/*
 * Swaps a component's mouse cursor while the pointer is over it: mouseEntered saves the
 * component's current cursor and installs the predefined cursor chosen at construction, and
 * mouseExited puts the saved one back. The one-argument constructor uses the default cursor, and
 * the saved cursor is replaced on every entry.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

public class CursorChangeListener extends MouseAdapter {
  public final static String RCS_ID =
    "$Header: CursorChangeListener.java 120.0 2005/05/07 11:13:47 appldev ship $";
  public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  private Component m_comp;
  private Cursor m_save_cursor;
  private int m_use_cursor;

  private void init (Component c, int cursor) {
    m_comp = c;
    m_use_cursor = cursor;
  }

  public CursorChangeListener(Component c) {
    init(c, Cursor.DEFAULT_CURSOR);
  }

  public CursorChangeListener(Component c, int cursor) {
    init(c, cursor);
  }

  public void mouseEntered(MouseEvent me) {
    m_save_cursor = m_comp.getCursor();
    m_comp.setCursor(Cursor.getPredefinedCursor(m_use_cursor));
  }

  public void mouseExited(MouseEvent me) {
    m_comp.setCursor(m_save_cursor);
  }
}
