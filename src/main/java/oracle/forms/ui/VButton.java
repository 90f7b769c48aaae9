/*
 * A push button view that sends every IView property, listener and repaint call to a
 * VButtonDelegate. On the first setLabel, it wraps its painter in a FixedBorderPainter with
 * offsets -3, -1, -3, -1. Each instance takes a sequence number for its default name.
 */
package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VButtonDelegate;

public class VButton extends PushButton
  implements IView
{
  public VButton()
  {
    this.mFBPSet = false;
    this.mDelegate = new VButtonDelegate(this);

    // Numbers instances from 0 in construction order; the third button built gets 2.
    this.mInstance = (sInstanceCounter++);
  }

  public void init(IHandler handler)
  {
    this.mHandler = handler;
    this.mDelegate.init(handler);
  }

  public void destroy()
  {
  }

  public void add(Object child, int index)
  {
  }

  public void remove(Object child)
  {
  }

  public void removeAll()
  {
  }

  public Object getProperty(ID id)
  {
    return this.mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    return this.mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener)
  {
    this.mDelegate.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    this.mDelegate.removeListener(type, listener);
  }

  public void repaint(Rectangle rectangle)
  {
    this.mDelegate.repaint(rectangle);
  }

  public void setLabel(String label)
  {
    if (!this.mFBPSet)
    {
      // Guarded by mFBPSet so repeated setLabel calls do not stack wrappers around the painter.
      setPainter(new FixedBorderPainter(getPainter(), -3, -1, -3, -1));

      this.mFBPSet = true;
    }
    super.setLabel(label);
  }

  /**
   * The base class name followed by the instance number, such as the base name plus "2" for the
   * third button.
   */
  protected String getDefaultName()
  {
    return getBaseClassName() + this.mInstance;
  }

  private IView mDelegate = null;
  private IHandler mHandler = null;
  private static int sInstanceCounter = 0;
  private int mInstance;
  private boolean mFBPSet;
}
