/*
 * Radio button view that keeps its group consistent: whether the user activates it or the server
 * sets VALUE to true, the group clears every other button. Membership goes through setRadioGroup,
 * which destroy also uses to leave the group. All other properties, listeners and repaints go to
 * the VBean delegate.
 */
package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VBeanDelegate;

/**
 * The view of one button of a radio group item; its VALUE is whether it is chosen.
 */
public class VRadioButton extends LWCheckbox implements IView
{
  private final VBeanDelegate mDelegate = new VBeanDelegate(this);
  private VRadioGroup mGroup;

  public VRadioGroup getRadioGroup() { return mGroup; }

  public void setRadioGroup(VRadioGroup group)
  {
    // Leaving the old group first keeps the button in at most one group set this way; null just
    // detaches it.
    if (mGroup != null)
      mGroup.remove(this);
    mGroup = group;
    if (group != null)
      group.add(this);
  }

  public void activate(int modifiers)
  {
    // Activating a button that is already on does nothing, so a click cannot turn a chosen button
    // off.
    if (!getState()) {
      super.activate(modifiers);
      if (mGroup != null)
        mGroup.selected(this);
    }
  }

  public void init(IHandler handler) { mDelegate.init(handler); }

  public void destroy() { setRadioGroup(null); }

  public void add(Object child, int index) { }

  public void remove(Object child) { }

  public void removeAll() { }

  public Object getProperty(ID id)
  {
    if (id == ID.VALUE)
      return Boolean.valueOf(getState());
    return mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    if (id == ID.VALUE) {
      // Anything but Boolean.TRUE, null included, clears the button; only a button that ends up on
      // clears its group.
      setState(Boolean.TRUE.equals(value));
      if (getState() && mGroup != null)
        mGroup.selected(this);
      return true;
    }
    return mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener) { mDelegate.addListener(type, listener); }

  public void removeListener(Class type, EventListener listener) { mDelegate.removeListener(type, listener); }

  public void repaint(Rectangle rectangle) { mDelegate.repaint(rectangle); }
}
