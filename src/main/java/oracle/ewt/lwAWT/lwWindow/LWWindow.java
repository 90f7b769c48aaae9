/* The lightweight toolkit's window: a lightweight
 * window on a Desktop with a title bar (drag to move, press to activate) and a content container.
 * Property changes "active" and "closed" (Boolean.TRUE on dispose) go to property listeners. */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import oracle.ewt.lwAWT.LWComponent;

/**
 * The window lays out its own title bar above a content container, and all children added by users
 * are redirected into that content container.
 */
public class LWWindow extends LWComponent {
  private final Container _content = new LWComponent();
  private final TitleBar _titleBar = new TitleBar();
  private String _title;
  private boolean _active;
  private boolean _modal;
  /**
   * A one-shot flag: toFront skips a single raise and then clears it.
   */
  private boolean _ignoreRaising;
  private WindowType _type = WindowType.DOCUMENT;
  private LWWindow _leader;
  private Desktop _desktop;
  private Component _rootFocusOwner;

  public LWWindow() {
    this(null);
  }

  public LWWindow(LWWindow leader) {
    _leader = leader;
    // Calls the super versions because this class's own setLayout and addImpl send everything into
    // _content; without that, the title bar would end up inside the content.
    super.setLayout(new BorderLayout());
    _content.setLayout(new BorderLayout());
    super.addImpl(_titleBar, BorderLayout.NORTH, -1);
    super.addImpl(_content, BorderLayout.CENTER, -1);
    setVisible(false);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  private class TitleBar extends LWComponent {
    /**
     * The point within the title bar where the press landed; dragging keeps that point under the
     * pointer.
     */
    private Point _press;

    TitleBar() {
      addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          _press = e.getPoint();
          LWWindow.this.toFront();
        }
      });
      addMouseMotionListener(new MouseMotionAdapter() {
        public void mouseDragged(MouseEvent e) {
          // Event points are relative to the title bar, which moves with the window. A press at
          // (30,5) followed by a drag at (50,12) moves the window by (20,7).
          if (_press != null)
            LWWindow.this.setLocation(LWWindow.this.getX() + e.getX() - _press.x,
                                      LWWindow.this.getY() + e.getY() - _press.y);
        }
      });
    }

    public Dimension getPreferredSize() {
      FontMetrics fm = getFontMetrics(DEFAULT_FONT);
      // Pads the title text by 20 pixels across and 4 down; an untitled bar still gets the height
      // of one line.
      return new Dimension(fm.stringWidth(_title != null ? _title : "") + 20, fm.getHeight() + 4);
    }

    public void paint(Graphics g) {
      g.setColor(_active ? new Color(0x33, 0x66, 0x99) : Color.gray);
      g.fillRect(0, 0, getWidth(), getHeight());
      if (_title != null) {
        g.setColor(Color.white);
        g.setFont(DEFAULT_FONT);
        g.drawString(_title, 4, g.getFontMetrics().getAscent() + 2);
      }
    }
  }

  /** Children go into the content container, as with a frame's content pane. */
  protected void addImpl(Component comp, Object constraints, int index) {
    // The constraints and index are passed through unchanged to the content container.
    _content.add(comp, constraints, index);
  }

  public void setLayout(java.awt.LayoutManager layout) {
    // Checks for null because setLayout can run before this field is assigned, for example from
    // the superclass constructor.
    if (_content != null)
      _content.setLayout(layout);
  }

  public Container getContent() {
    return _content;
  }

  public String getTitle() {
    return _title;
  }

  public void setTitle(String title) {
    _title = title;
    _titleBar.repaint();
  }

  public boolean isActive() {
    return _active;
  }

  public void setActive(boolean active) {
    // Fires "active" and repaints only when the value really changes, so repeated calls do
    // nothing.
    if (_active != active) {
      _active = active;
      firePropertyChange("active", !active, active);
      _titleBar.repaint();
    }
  }

  public boolean isModal() {
    return _modal;
  }

  public void setModal(boolean modal) {
    _modal = modal;
  }

  public WindowType getType() {
    return _type;
  }

  public void setType(WindowType type) {
    _type = type;
  }

  public LWWindow getLeader() {
    return _leader;
  }

  public Desktop getDesktop() {
    return _desktop;
  }

  public void setDesktop(Desktop desktop) {
    _desktop = desktop;
  }

  public Component getRootFocusOwner() {
    return _rootFocusOwner;
  }

  public void setRootFocusOwner(Component c) {
    _rootFocusOwner = c;
  }

  /** The first focusable component in the container's tree, or null. */
  public Component __getFirstFocusableComponent(Container container) {
    Component[] comps = container.getComponents();
    for (int i = 0; i < comps.length; i++) {
      if (comps[i].isVisible() && comps[i].isEnabled() && comps[i].isFocusable()
          && !(comps[i] instanceof Container && ((Container)comps[i]).getComponentCount() > 0))
        return comps[i];
      if (comps[i] instanceof Container) {
        Component c = __getFirstFocusableComponent((Container)comps[i]);
        if (c != null)
          return c;
      }
    }
    return null;
  }

  /** Forgets cached visible regions after a restack; they are recomputed on the next paint. */
  public void _clearVisibleRegions() {
    repaint();
  }

  public void ignoreRaising(boolean ignore) {
    _ignoreRaising = ignore;
  }

  public void pack() {
    setSize(getPreferredSize());
    validate();
  }

  /** Raises the window on its desktop and makes it the active one. */
  public void toFront() {
    // Clears the active flag on every other window, then moves this one to stack position 0. When
    // raising is being ignored, nothing on the desktop changes.
    if (_desktop != null && !_ignoreRaising) {
      for (int i = 0; i < _desktop.getWindowCount(); i++) {
        LWWindow w = _desktop.getWindow(i);
        if (w != this)
          w.setActive(false);
      }
      _desktop.setWindowPosition(this, 0);
    }
    // Both steps run even without a desktop: the one-shot flag resets, and the window becomes
    // active.
    _ignoreRaising = false;
    setActive(true);
  }

  public void dispose() {
    // The window is hidden and deactivated before it leaves its desktop, and "closed" fires only
    // after it has been removed.
    setVisible(false);
    setActive(false);
    if (_desktop != null)
      _desktop.removeWindow(this);
    firePropertyChange("closed", Boolean.FALSE, Boolean.TRUE);
  }

  public void paint(Graphics g) {
    // Fills the background before the children paint, and draws the one-pixel border last so that
    // it stays on top of them.
    g.setColor(getBackground() != null ? getBackground() : Color.lightGray);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
    g.setColor(Color.darkGray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }
}
