package oracle.forms.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.EventListener;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * The view side of a form item: the component a handler creates by class name, gives its
 * properties to and listens to.
 */
public interface IView
{
  /** Marks "the default colour" in colour tables; compared by identity. */
  public static final Color DEFAULT_COLOR = new Color(0, 0, 0);

  public void init(IHandler handler);

  /**
   * Views here use it to leave shared state such as a radio group.
   */
  public void destroy();

  public void add(Object child, int index);

  public void remove(Object child);

  public void removeAll();

  public Object getProperty(ID id);

  /**
   * Returns whether the property was handled; the views here answer true for VALUE.
   */
  public boolean setProperty(ID id, Object value);

  public void addListener(Class type, EventListener listener);

  public void removeListener(Class type, EventListener listener);

  public void repaint(Rectangle rectangle);
}
