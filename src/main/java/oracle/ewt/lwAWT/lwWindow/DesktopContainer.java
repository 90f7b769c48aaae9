/*
 * Hosts lightweight LWWindows as children of one component, keeps them stacked by layer, reports
 * desktop and window changes to DesktopListeners and, when the new focus APIs exist, moves focus
 * into the active window. Adding or repositioning a window runs through _getLayeredPosition, which
 * picks a child index inside the window's layer before the container is changed. Add, remove,
 * addNotify and removeNotify each build a DesktopEvent that goes through processEvent,
 * processEventImpl and processDesktopEvent to every listener. setWindowPosition reorders through a
 * reflectively cached Container.setComponentZOrder and sets _ignoreRepaints so the repaint
 * override drops repaints until one explicit repaint at the end.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.DesktopUI;
import oracle.ewt.util.FocusUtils;

//-------------------------------------------------------------------------------
public class DesktopContainer extends LWComponent implements Desktop
  //-------------------------------------------------------------------------------
{
  /**
   * Created lazily by the first addDesktopListener; while null, processDesktopEvent returns at
   * once.
   */
  private ListenerManager _listeners;
  private boolean _ignoreRepaints;
  /**
   * Counts only windows added through addWindow, changed under the tree lock together with add and
   * remove.
   */
  private int _windowCount;

  // Layers keep modal windows above palettes, palettes above floating
  // dialogs, and floating dialogs above all other windows.  The z-ordering
  // of windows in the same layer follows the requested position.

  private static int _DEFAULT_LAYER = 0;
  private static int _FLOATING_DIALOG_LAYER = 100;
  private static int _PALETTE_LAYER = 200;
  private static int _MODAL_LAYER = 300;

  // Cached reflective lookup of Container.setComponentZOrder.

  private static Method _sComponentZOrderMethod = null;
  /**
   * Needed apart from the method field because null is also a legitimate lookup result, meaning
   * the method is absent; this flag makes the lookup run only once.
   */
  private static boolean _sComponentZOrderMethodInitialized = false;

  /**
   * Stays null without the new focus APIs; every use of it is guarded by the same availability
   * check.
   */
  private ActiveListener _activeListener;

  //-------------------------------------------------------------------------------
  public DesktopContainer()
    //-------------------------------------------------------------------------------
  {
    setLayout(new DesktopLayout(this));
    // With the new focus APIs, track window activation so that focus can
    // be transferred into the active LWWindow.
    if (FocusUtils.areNewFocusAPIsAvailable())
    {
      // Enabling the mask makes processFocusEvent receive focus events even when no FocusListener
      // is registered.
      enableEvents(AWTEvent.FOCUS_EVENT_MASK);
      _activeListener = new ActiveListener();
    }
  }

  //-------------------------------------------------------------------------------
  public void addDesktopListener(
    DesktopListener sl
    )
    //-------------------------------------------------------------------------------
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(sl);
  }

  //-------------------------------------------------------------------------------
  public final void addWindow(
    LWWindow window
    )
    //-------------------------------------------------------------------------------
  {
    addWindow(window, window.isVisible());
  }

  //-------------------------------------------------------------------------------
  public void addWindow(
    LWWindow window,
    boolean makeVisible
    )
    //-------------------------------------------------------------------------------
  {
    // A window already on another desktop is detached from it first; one already on this desktop
    // returns at once, so its visibility is left unchanged.
    Desktop parentDesktop = window.getDesktop();
    if (parentDesktop != null)
    {
      if (parentDesktop == this)
        return;
      parentDesktop.removeWindow(window);
    }

    // Visibility is set before the window joins the container, so it is never shown at a default
    // state first.
    window.setVisible(makeVisible);

    synchronized (getTreeLock())
    {
      // Position 0 asks for the front of the window's own layer; _getLayeredPosition clamps it so
      // the window never lands above a higher layer.
      add(window, _getLayeredPosition(window, 0));
      window.setDesktop(this);
      ++_windowCount;
    }

    // 2002: window added
    processEvent(new DesktopEvent(this, 2002, window));
    if (FocusUtils.areNewFocusAPIsAvailable())
    {
      window.addPropertyChangeListener(_activeListener);
      // Covers a window that is already active and added while the desktop holds focus, which no
      // "active" property change would report.
      _tryTransferFocus(window);
    }
  }

  //-------------------------------------------------------------------------------
  public Component getDesktopComponent()
    //-------------------------------------------------------------------------------
  {
    return this;
  }

  //-------------------------------------------------------------------------------
  public LWWindow getWindow(
    int windowIndex
    )
    //-------------------------------------------------------------------------------
  {
    // Index is the raw component index, the same one getWindowAtStackPosition uses; a non-LWWindow
    // child at that index fails the cast.
    return (LWWindow)getComponent(windowIndex);
  }

  //-------------------------------------------------------------------------------
  public LWWindow getWindowAtStackPosition(
    int stackIndex
    )
    //-------------------------------------------------------------------------------
  {
    return (LWWindow)getComponent(stackIndex);
  }

  //-------------------------------------------------------------------------------
  public int getWindowCount()
    //-------------------------------------------------------------------------------
  {
    return _windowCount;
  }

  //-------------------------------------------------------------------------------
  public WindowManager getWindowManager()
    //-------------------------------------------------------------------------------
  {
    DesktopUI desktopUI = (DesktopUI)getUI();
    // The window manager comes from the installed DesktopUI, so it can change when the UI is
    // replaced.
    return desktopUI.getWindowManager(this);
  }

  //-------------------------------------------------------------------------------
  public Enumeration getWindows()
    //-------------------------------------------------------------------------------
  {
    // Works on a snapshot array from getComponents, so later adds or removes do not change an
    // enumeration already in progress.
    return new WindowEnum(getComponents());
  }

  //-------------------------------------------------------------------------------
  public void removeDesktopListener(
    DesktopListener sl
    )
    //-------------------------------------------------------------------------------
  {
    if (_listeners != null)
      _listeners.removeListener(sl);
  }

  //-------------------------------------------------------------------------------
  public void removeWindow(
    LWWindow window
    )
    //-------------------------------------------------------------------------------
  {
    // Only remove the window if we're really its desktop.
    if (window.getDesktop() == this)
    {
      if (FocusUtils.areNewFocusAPIsAvailable())
      {
        // Detached before removal so later "active" changes of this window no longer try to focus
        // into it.
        window.removePropertyChangeListener(_activeListener);
      }

      synchronized (getTreeLock())
      {
        remove(window);
        window.setDesktop(null);
        --_windowCount;
      }

      // 2003: window removed
      processEvent(new DesktopEvent(this, 2003, window));
    }
  }

  //-------------------------------------------------------------------------------
  public void setWindowPosition(
    LWWindow window,
    int position
    )
    //-------------------------------------------------------------------------------
  {
    Desktop parent = window.getDesktop();
    if (parent != this)
    {
      // A window on no desktop is silently ignored, while one that belongs to another desktop is
      // an error.
      if (parent == null)
        return;
      else
        throw new IllegalArgumentException();
    }

    // The requested position is a raw index; the result is moved so the window stays inside its
    // layer.
    int layeredPosition = _getLayeredPosition(window, position);

    // Ignore repaints
    _ignoreRepaints = true;

    // Use setComponentZOrder when it is available.
    Method zMethod = _sGetComponentZOrderMethod();

    // With setComponentZOrder the window keeps its parent, whereas the add fallback takes it out
    // and puts it back, which invalidates the container.
    if (zMethod != null)
    {
      try
      {
        // Ignore the raising caused by the z-order change.
        window.ignoreRaising(true);

        Object[] args = new Object[] { window, new Integer(layeredPosition) };
        zMethod.invoke(this, args);

        refreshComponentOrder(window, layeredPosition);

        if (window.isVisible())
          window._clearVisibleRegions();
      }
      catch (Exception e)
      {
        window.ignoreRaising(false);
        // If the reflective call throws, raising is re-enabled and the plain add path is used
        // instead, so the order still changes.
        add(window, layeredPosition);
      }
    }
    else
    {
      // This will invalidate.
      add(window, layeredPosition);
    }

    // Must be cleared before the explicit repaints below, or the override would drop them too.
    _ignoreRepaints = false;
    // Force a paint here.
    window.repaint();

    Rectangle bounds = window.getBounds();
    // Repaints the desktop area the window covers, since the earlier repaints were swallowed while
    // _ignoreRepaints was set.
    repaint(bounds.x, bounds.y, bounds.width, bounds.height);
  }

  //-------------------------------------------------------------------------------
  public Dimension preferredSize()
    //-------------------------------------------------------------------------------
  {
    // Returns a new Dimension built from the superclass result, so a caller that changes it does
    // not touch that object.
    return new Dimension(super.preferredSize());
  }

  //-------------------------------------------------------------------------------
  public void addNotify()
    //-------------------------------------------------------------------------------
  {
    super.addNotify();
    // 2000: desktop added
    processEvent(new DesktopEvent(this, 2000, null));
  }

  //-------------------------------------------------------------------------------
  public void removeNotify()
    //-------------------------------------------------------------------------------
  {
    super.removeNotify();
    // 2001: desktop removed
    processEvent(new DesktopEvent(this, 2001, null));
  }

  // This is done with repaint rather than paint, so if we ignore repaints,
  // we actually don't paint.
  //
  //-------------------------------------------------------------------------------
  public void repaint(
    long tm,
    int x,
    int y,
    int width,
    int height)
    //-------------------------------------------------------------------------------
  {
    // AWT's other repaint overloads route into this one, so the flag suppresses all of them during
    // a z-order change.
    if (!_ignoreRepaints)
      super.repaint(tm, x, y, width, height);
  }

  //-------------------------------------------------------------------------------
  public boolean isFocusTraversable()
    //-------------------------------------------------------------------------------
  {
    // We only handle focus traversable if we have the new focus APIs.
    return FocusUtils.areNewFocusAPIsAvailable();
  }

  //-------------------------------------------------------------------------------
  protected void processFocusEvent(FocusEvent fe)
    //-------------------------------------------------------------------------------
  {
    super.processFocusEvent(fe);

    switch (fe.getID())
    {
      case FocusEvent.FOCUS_GAINED:
        // Gives focus to the first window in component order that reports itself active, then
        // stops.
        if (FocusUtils.areNewFocusAPIsAvailable() && isAutoFocusTransfer())
        {
          for (int i = 0; i < getWindowCount(); i++)
          {
            LWWindow window = getWindow(i);
            if (window.isActive())
            {
              _tryTransferFocus(window);
              break;
            }
          }
        }
        break;
    }
  }

  //-------------------------------------------------------------------------------
  public Object getUIClassID()
    //-------------------------------------------------------------------------------
  {
    return "DesktopUI";
  }

  //-------------------------------------------------------------------------------
  protected void processEventImpl(
    AWTEvent e
    )
    //-------------------------------------------------------------------------------
  {
    // Listeners are notified before the superclass handles the event, so they run ahead of the
    // generic processing.
    if (e instanceof DesktopEvent)
    {
      processDesktopEvent((DesktopEvent)e);
    }

    super.processEventImpl(e);
  }

  //-------------------------------------------------------------------------------
  protected void processDesktopEvent(
    DesktopEvent e
    )
    //-------------------------------------------------------------------------------
  {
    if (_listeners == null)
      return;
    Enumeration listeners = _listeners.getListeners();
    if (listeners == null)
      return;

    // Ids 2000 to 2003 map to desktop added, desktop removed, window added and window removed; any
    // other id reaches no listener method.
    int id = e.getID();

    while (listeners.hasMoreElements())
    {
      DesktopListener sl = (DesktopListener)listeners.nextElement();
      switch (id)
      {
        case 2000:
          sl.desktopAdded(e);
          break;
        case 2001:
          sl.desktopRemoved(e);
          break;
        case 2002:
          sl.windowAdded(e);
          break;
        case 2003:
          sl.windowRemoved(e);
          break;
      }
    }
  }

  //-------------------------------------------------------------------------------
  protected AccessibleContext createAccessibleContext()
    //-------------------------------------------------------------------------------
  {
    return new Access(this);
  }

  /**
   * Returns whether focus will be given to the active window when
   * this desktop gains focus. By default this is <code>true</code> when
   * the new focus APIs are available.
   */
  protected boolean isAutoFocusTransfer()
  {
    return FocusUtils.areNewFocusAPIsAvailable();
  }

  // Returns the appropriate LAYER for the given window
  //-------------------------------------------------------------------------------
  private int _getLayer(
    LWWindow window)
  //-------------------------------------------------------------------------------
  {
    // Modality wins over type, so a modal palette or dialog still goes to the modal layer.
    if (window.isModal())
      return _MODAL_LAYER;

    WindowType type = window.getType();
    if (type == WindowType.PALETTE)
      return _PALETTE_LAYER;

    // Only a dialog with no leader counts as floating; a dialog with a leader stays in the default
    // layer.
    if (type == WindowType.DIALOG &&
        window.getLeader() == null)
    {
      return _FLOATING_DIALOG_LAYER;
    }

    return _DEFAULT_LAYER;
  }

  // Takes a window and a recommended position and returns a new position
  // that keeps the window within its layer
  //-------------------------------------------------------------------------------
  private int _getLayeredPosition(
    LWWindow window,
    int position
    )
    //-------------------------------------------------------------------------------
  {
    // Scans children front to back, counting positions without the window itself, and stops at the
    // first child in a lower layer or the first same-layer child whose count reaches the requested
    // position. Example: children modal M, palette P, default A, default B; a default window
    // asking for 0 gets positions 1 and 2 from M and P, then meets A at 2 and returns 2. A palette
    // asking for 5 passes M and P, then meets lower-layer A and returns 2, the end of the palette
    // layer.
    int myLayer = _getLayer(window);

    int currentPosition = 0;
    Enumeration windows = getWindows();
    while (windows.hasMoreElements())
    {
      LWWindow child = (LWWindow)windows.nextElement();
      if (child == window)
        continue;  // skip over ourself

      int childLayer = _getLayer(child);
      if (myLayer > childLayer)
        return currentPosition; // The previous window was at a lower layer, so
      // put youself at currentPosition

      else if (myLayer == childLayer &&
               position <= currentPosition)
      {
        return currentPosition;
      }

      ++currentPosition;
    }

    // Reached when no lower layer follows, so the window goes to the end of the list.
    return currentPosition;
  }

  //-------------------------------------------------------------------------------
  private static Method _sGetComponentZOrderMethod()
    //-------------------------------------------------------------------------------
  {
    if (!_sComponentZOrderMethodInitialized)
    {
      try
      {
        Class[] args = new Class[] { (componentClass == null) ? (componentClass = class$("java.awt.Component")):componentClass,
                                     Integer.TYPE };
        // Looks up Container.setComponentZOrder(Component, int) by reflection, so the code still
        // runs on an AWT without that method.
        _sComponentZOrderMethod = (containerClass == null ? (containerClass = class$("java.awt.Container")):containerClass).getMethod("setComponentZOrder", args);
      }
      catch (Exception e)
      {
        // null already set
      }
      // Set even when the lookup threw, so a missing method is not looked up again.
      _sComponentZOrderMethodInitialized = true;
    }
    return _sComponentZOrderMethod;
  }

  private void _tryTransferFocus(
    LWWindow lwWindow
    )
  {
    // Focus moves only when auto transfer is on, the window is active and the desktop itself
    // currently owns focus.
    if (isAutoFocusTransfer()
        && lwWindow.isActive()
        && LWComponent.getFocusedComponent() == this)
    {
      Component rootFocusOwner = lwWindow.getRootFocusOwner();
      // We couldn't find an explicitly set root focus owner, so try to find
      // the first focusable component from the top content pane.
      if (rootFocusOwner == null)
      {
        // Without an explicit root focus owner, the first focusable component under the window's
        // content is used; if none is found, nothing is focused.
        rootFocusOwner =
        lwWindow.__getFirstFocusableComponent(lwWindow.getContent());
      }

      if ( rootFocusOwner != null)
      {
        rootFocusOwner.requestFocus();
      }
    }
  }

  //-------------------------------------------------------------------------------
  static Class class$(String name)
    //-------------------------------------------------------------------------------
  {
    try
    {
      // Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy class
      // fields need no checked exception handling.
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  //-------------------------------------------------------------------------------
  static Class componentClass;
  /**
   * Caches for the Class objects used in the reflective lookup, filled on first use through
   * class$.
   */
  static Class containerClass;
  //-------------------------------------------------------------------------------

  // Accessible info is based on the components in here.  Components that
  // are not Accessible, and LWWindows that have a leader, are not exposed
  // as children.
  //----------------------
  private static class Access extends AccessibleLWComponent
  //----------------------
  {
    //------
    public Access(DesktopContainer component)
      //------
    {
      super(component);
      desktop = component;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.DESKTOP_PANE;
    }

    /**
     * Example: children A (an LWWindow with a leader), accessible B, non-accessible C and
     * accessible D give 4 minus 1 minus 1, so 2.
     */
    public int getAccessibleChildrenCount()
    {
      Component[] comps = desktop.getComponents();
      // start with all comps and subtract the ones which are not exposed
      int count = comps.length;

      for (int i = 0; i < comps.length; ++i)
      {
        Component comp = comps[i];
        if (comp instanceof LWWindow)
        {
          if (((LWWindow)comp).getLeader() != null)
          {
            --count;
            continue;
          }
        }
        if (!(comp instanceof Accessible))
          --count;
      }
      return count;
    }

    /**
     * Maps an accessible index to a component index by bumping the target once for each hidden
     * component it passes. Example with A, B, C, D as above and i = 1: A raises i to 2, B does not
     * match since 2 differs from 1, C raises i to 3, and D matches at j = 3.
     */
    public Accessible getAccessibleChild(int i)
    {
      if (i < 0)
        return null; // invalid index

      Component[] comps = desktop.getComponents();
      int count = comps.length;

      // Look at the comps one at a time.  Each entry that is not exposed
      // shifts the target index forward by one.
      if (i >= count)
        return null;

      for (int j = 0; j < count; ++j)
      {
        Component comp = comps[j];
        if (comp instanceof LWWindow)
        {
          if (((LWWindow)comp).getLeader() != null)
          {
            ++i;
            continue;
          }
        }

        if (!(comp instanceof Accessible))
        {
          // fudge the counter
          ++i;
        }
        // Check to see if this is the index.
        else if (i == j)
        {
          return (Accessible)comp;
        }
      }
      // o.w. we just didn't find it.
      return null;
    }

    private final DesktopContainer desktop;
  }

  //----------------------------------------------------------------------------
  private static class WindowEnum
  //----------------------------------------------------------------------------
      implements Enumeration
  {
    int _index;
    private Component[] _comps;

    //-------------------------------------------------------------------------------
    public WindowEnum(Component[] comps)
      //-------------------------------------------------------------------------------
    {
      _comps = comps;
    }

    //-------------------------------------------------------------------------------
    public boolean hasMoreElements()
      //-------------------------------------------------------------------------------
    {
      // Skips children that are not LWWindows by moving _index, which leaves it on the next
      // window.
      while (_index < _comps.length)
      {
        if (_comps[_index] instanceof LWWindow)
          return true;

        ++_index;
      }
      return false;
    }

    //-------------------------------------------------------------------------------
    public Object nextElement()
      //-------------------------------------------------------------------------------
    {
      // Returns the component at _index without skipping, so only LWWindows come back when
      // hasMoreElements was called first.
      if (_index >= _comps.length)
        throw new NoSuchElementException();

      Object retVal = _comps[_index];
      ++_index;
      return retVal;
    }
  }

  /**
   * Our active listener which transfers focus upon active changes.
   */
  private class ActiveListener implements PropertyChangeListener
  {
    /**
     * Invoked when a property of an LWWindow is changed.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      // Reacts only to the "active" property; the event source is cast to LWWindow, which holds
      // because this listener is registered only on windows in addWindow.
      if ("active".equals(evt.getPropertyName()))
      {
        LWWindow window = (LWWindow) evt.getSource();

        _tryTransferFocus(window);
      }
    }
  }
}
