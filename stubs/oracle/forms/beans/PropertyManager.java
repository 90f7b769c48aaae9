/* Stand-in for the form runtime's bean property accessor (outside code, not available here): one
 * bean property read and written through its JavaBeans getter and setter. */
package oracle.forms.beans;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

public class PropertyManager {
  private final Object mBean;
  private final PropertyDescriptor mDescriptor;

  public PropertyManager(Object bean, PropertyDescriptor descriptor) {
    mBean = bean;
    mDescriptor = descriptor;
  }

  public Class getType() {
    return mDescriptor.getPropertyType();
  }

  public Object getProperty() {
    Method read = mDescriptor.getReadMethod();
    if (read == null)
      return null;
    try {
      return read.invoke(mBean);
    } catch (Exception e) {
      return null;
    }
  }

  public boolean setProperty(Object value) {
    Method write = mDescriptor.getWriteMethod();
    if (write == null)
      return false;
    try {
      write.invoke(mBean, value);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
