/* The lightweight toolkit's desktop layout:
 * windows keep the bounds they were given; one without a size gets its preferred size. */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Windows are never moved; the layout only gives a size to windows that lack one.
 */
public class DesktopLayout implements LayoutManager {
  private final DesktopContainer _desktop;

  public DesktopLayout(DesktopContainer desktop) {
    _desktop = desktop;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  /**
   * Takes the furthest right and bottom edge of any child. Windows at (10,10) sized 100x50 and at
   * (200,0) sized 40x300 give 240x300; windows at negative positions add nothing.
   */
  public Dimension preferredLayoutSize(Container parent) {
    int w = 0, h = 0;
    Component[] comps = parent.getComponents();
    for (int i = 0; i < comps.length; i++) {
      w = Math.max(w, comps[i].getX() + comps[i].getWidth());
      h = Math.max(h, comps[i].getY() + comps[i].getHeight());
    }
    return new Dimension(w, h);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }

  /**
   * Only a child with zero width or height is resized, to its preferred size; its location is
   * kept, and every other child keeps its bounds.
   */
  public void layoutContainer(Container parent) {
    Component[] comps = parent.getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i].getWidth() == 0 || comps[i].getHeight() == 0)
        comps[i].setSize(comps[i].getPreferredSize());
  }
}
