/* Stand-in for the lightweight toolkit's base component (outside code, not available here),
 * built on java.awt.Container: paints an optional fill painter and its interior (paintInterior),
 * reports every event it processes to its AnyEventListeners, and finds its UI delegate in the
 * look and feel's defaults. */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class LWComponent extends Container {
  public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  private static int _sCounter;
  private final Vector _anyListeners = new Vector();
  private Painter _fill;
  private final int _instance = _sCounter++;

  public LWComponent() {
  }

  /** The component that has the keyboard focus in this application, or null. */
  public static Component getFocusedComponent() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public void addAnyEventListener(AnyEventListener listener) {
    if (!_anyListeners.contains(listener))
      _anyListeners.addElement(listener);
  }

  public void removeAnyEventListener(AnyEventListener listener) {
    _anyListeners.removeElement(listener);
  }

  protected void processEvent(AWTEvent e) {
    Object[] listeners = _anyListeners.toArray();
    for (int i = 0; i < listeners.length; i++)
      ((AnyEventListener)listeners[i]).processEventStart(e);
    try {
      processEventImpl(e);
    } finally {
      for (int i = listeners.length - 1; i >= 0; i--)
        ((AnyEventListener)listeners[i]).processEventEnd(e);
    }
  }

  protected void processEventImpl(AWTEvent e) {
    super.processEvent(e);
  }

  /** Key of this component's UI delegate in the look and feel defaults; null for none. */
  public Object getUIClassID() {
    return null;
  }

  public Object getUI() {
    Object id = getUIClassID();
    return id == null ? null : UIManager.getDefaults().get(id);
  }

  public Painter getFill() {
    return _fill;
  }

  public void setFill(Painter fill) {
    _fill = fill;
    repaint();
  }

  public boolean isActive() {
    Window w = javax.swing.SwingUtilities.getWindowAncestor(this);
    return w != null && w.isActive();
  }

  public String getName() {
    String name = super.getName();
    return name != null ? name : getDefaultName();
  }

  protected String getBaseClassName() {
    String n = getClass().getName();
    return n.substring(n.lastIndexOf('.') + 1);
  }

  protected String getDefaultName() {
    return getBaseClassName() + _instance;
  }

  public PaintContext getPaintContext() {
    return new PaintContext() {
      public Color getPaintBackground() { return getBackground(); }
      public Color getPaintForeground() { return getForeground(); }
      public Font getPaintFont() { return getFont(); }
      public Object getPaintData(Object key) { return null; }
    };
  }

  public void paint(Graphics g) {
    if (_fill != null)
      _fill.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    paintInterior(g);
    super.paint(g);
  }

  /** The component's own drawing, inside its fill and under its children; none in the base. */
  public void paintInterior(Graphics g) {
  }

  public void update(Graphics g) {
    paint(g);
  }

  /** Called after a child was moved to a new stacking index; lays out and repaints it there. */
  protected void refreshComponentOrder(Component child, int index) {
    validate();
    child.repaint();
  }

  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null)
      accessibleContext = createAccessibleContext();
    return accessibleContext;
  }

  protected AccessibleContext createAccessibleContext() {
    return new AccessibleLWComponent(this);
  }
}
