/* Stand-in for the form runtime's view delegate (outside code, not available here): the common
 * IView work for a component: LABEL and MNEMONIC through its setLabel/setMnemonicChar, the
 * listeners of a type through its add<Type>/remove<Type> methods, and repaints. */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.EventListener;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;

public class VBeanDelegate implements IView {
  private final Component mView;
  private IHandler mHandler;

  public VBeanDelegate(Component view) {
    mView = view;
  }

  public void init(IHandler handler) {
    mHandler = handler;
  }

  public void destroy() {
  }

  public void add(Object child, int index) {
  }

  public void remove(Object child) {
  }

  public void removeAll() {
  }

  private Object call(String name, Class type, Object arg) {
    try {
      Method m = type == null ? mView.getClass().getMethod(name) : mView.getClass().getMethod(name, type);
      return m.invoke(mView, type == null ? new Object[0] : new Object[] { arg });
    } catch (Exception e) {
      return null;
    }
  }

  public Object getProperty(ID id) {
    if (id == ID.ALL_PROPERTIES)
      return new Object[] { ID.LABEL, ID.MNEMONIC };
    if (id == ID.ALL_LISTENERS)
      return new Object[0];
    if (id == ID.LABEL)
      return call("getLabel", null, null);
    if (id == ID.MNEMONIC)
      return call("getMnemonicChar", null, null);
    return null;
  }

  public boolean setProperty(ID id, Object value) {
    try {
      if (id == ID.LABEL) {
        mView.getClass().getMethod("setLabel", String.class).invoke(mView, value);
        return true;
      }
      if (id == ID.MNEMONIC && value instanceof Character) {
        mView.getClass().getMethod("setMnemonicChar", Character.TYPE).invoke(mView, value);
        return true;
      }
    } catch (Exception e) {
    }
    return false;
  }

  public void addListener(Class type, EventListener listener) {
    call("add" + type.getSimpleName(), type, listener);
  }

  public void removeListener(Class type, EventListener listener) {
    call("remove" + type.getSimpleName(), type, listener);
  }

  public void repaint(Rectangle r) {
    if (r == null)
      mView.repaint();
    else
      mView.repaint(r.x, r.y, r.width, r.height);
  }
}
