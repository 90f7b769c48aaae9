/*
 * Text field view whose VALUE property is read and written as the field's text, while every other
 * property, listener and repaint is handed to the VBean delegate. It also holds a border painter
 * and reports the reading direction from the component orientation.
 */
package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VBeanDelegate;

/**
 * The view of a text item: a text field whose VALUE is its text.
 */
public class VTextField extends LWTextField implements IView
{
  private final VBeanDelegate mDelegate = new VBeanDelegate(this);
  private BorderPainter mBorderPainter;

  public void init(IHandler handler) { mDelegate.init(handler); }

  public void destroy() { }

  public void add(Object child, int index) { }

  public void remove(Object child) { }

  public void removeAll() { }

  public Object getProperty(ID id)
  {
    if (id == ID.VALUE)
      return getText();
    return mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    if (id == ID.VALUE) {
      // Null becomes an empty field, and other values use their toString, so Integer 7 shows as
      // "7".
      setText(value != null ? value.toString() : "");
      return true;
    }
    return mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener) { mDelegate.addListener(type, listener); }

  public void removeListener(Class type, EventListener listener) { mDelegate.removeListener(type, listener); }

  public void repaint(Rectangle rectangle) { mDelegate.repaint(rectangle); }

  public BorderPainter getBorderPainter() { return mBorderPainter; }

  public void setBorderPainter(BorderPainter painter)
  {
    mBorderPainter = painter;
    // Repaints so a new border shows at once.
    repaint();
  }

  /** 1 left to right, 2 right to left, from the component orientation. */
  public int getActualReadingDirection()
  {
    return getComponentOrientation().isLeftToRight() ? 1 : 2;
  }
}
