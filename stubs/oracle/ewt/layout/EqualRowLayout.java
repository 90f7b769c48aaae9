/* Stand-in for the lightweight toolkit's row layout (outside code, not available here): lays the
 * children out in one row of equal-width cells. Alignment: 0 leading, 1 centre, 2 trailing
 * (vertical placement of each child in the row). */
package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class EqualRowLayout implements LayoutManager {
  private final int _hgap;
  private final int _vgap;
  private final int _alignment;

  public EqualRowLayout(int hgap, int vgap, int alignment) {
    _hgap = hgap;
    _vgap = vgap;
    _alignment = alignment;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    int n = parent.getComponentCount(), w = 0, h = 0;
    for (int i = 0; i < n; i++) {
      Dimension d = parent.getComponent(i).getPreferredSize();
      w = Math.max(w, d.width);
      h = Math.max(h, d.height);
    }
    Insets in = parent.getInsets();
    return new Dimension(in.left + in.right + n * w + Math.max(0, n - 1) * _hgap,
                         in.top + in.bottom + h + 2 * _vgap);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    int n = parent.getComponentCount();
    if (n == 0)
      return;
    Insets in = parent.getInsets();
    int width = parent.getWidth() - in.left - in.right - (n - 1) * _hgap;
    int height = parent.getHeight() - in.top - in.bottom - 2 * _vgap;
    int cell = width / n;
    for (int i = 0; i < n; i++) {
      Component c = parent.getComponent(i);
      int h = Math.min(height, c.getPreferredSize().height);
      int y = in.top + _vgap + (_alignment == 0 ? 0 : _alignment == 1 ? (height - h) / 2 : height - h);
      c.setBounds(in.left + i * (cell + _hgap), y, cell, h);
    }
  }
}
