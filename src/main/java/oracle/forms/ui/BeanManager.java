/*
 * Keeps the per-bean state a VBean needs: a table of property managers keyed by ID, a list of
 * custom event listeners, and a debug log. introspectBean walks the bean class's properties and
 * wraps each in a PropertyManager bound to the component given to setBean, so setBean must be
 * called first. A shared static table maps value types to encoders that turn property values into
 * strings and back. Log lines are buffered until stopDebugCaching decides from the debug mode
 * whether to print them; warnings and errors go straight to standard error.
 */
package oracle.forms.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.beans.Encoder;
import oracle.forms.beans.PropertyManager;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * Looks after the JavaBean that a VBean hosts: its properties by name (each registered as an ID),
 * the encoders between property values and the strings the server sends, custom event listeners
 * and debug output. Log lines written before the debug mode is known are kept and printed (or
 * dropped) by stopDebugCaching.
 */
public class BeanManager
{
  /**
   * Shared by all instances; each wrapper class and its primitive type map to an encoder of the
   * wrapper, so int and Integer decode alike.
   */
  private static final Hashtable sEncoders = new Hashtable();

  private IHandler mHandler;
  private Component mBean;
  private String mBeanName;
  private final Hashtable mProperties = new Hashtable();
  private final Vector mCustomListeners = new Vector();
  private String mDebugMode = "false";
  private Vector mDebugCache = new Vector();

  static
  {
    sEncoders.put(Integer.class, new SimpleEncoder(Integer.class));
    sEncoders.put(Integer.TYPE, new SimpleEncoder(Integer.class));
    sEncoders.put(Long.class, new SimpleEncoder(Long.class));
    sEncoders.put(Long.TYPE, new SimpleEncoder(Long.class));
    sEncoders.put(Boolean.class, new SimpleEncoder(Boolean.class));
    sEncoders.put(Boolean.TYPE, new SimpleEncoder(Boolean.class));
    sEncoders.put(Double.class, new SimpleEncoder(Double.class));
    sEncoders.put(Double.TYPE, new SimpleEncoder(Double.class));
    sEncoders.put(Float.class, new SimpleEncoder(Float.class));
    sEncoders.put(Float.TYPE, new SimpleEncoder(Float.class));
    sEncoders.put(String.class, new SimpleEncoder(String.class));
    sEncoders.put(Color.class, new Encoder() {
      public String toString(Object value) {
        Color c = (Color)value;
        // Colours travel as "r,g,b", so red 255, green 0 and blue 128 give "255,0,128"; fromString
        // needs three comma-separated integers.
        return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
      }
      public Object fromString(String text) {
        String[] rgb = text.split(",");
        return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
      }
    });
  }

  /** Encodes by String.valueOf and decodes by the wrapper type's valueOf(String). */
  private static class SimpleEncoder implements Encoder
  {
    private final Class mType;

    SimpleEncoder(Class type)
    {
      mType = type;
    }

    public String toString(Object value)
    {
      return String.valueOf(value);
    }

    public Object fromString(String text)
    {
      // Strings pass through untrimmed; other types call their static valueOf(String) on the
      // trimmed text, so " 42 " gives Integer 42, and any failure, such as "abc" for Integer,
      // yields null.
      if (mType == String.class)
        return text;
      try {
        return mType.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { text.trim() });
      } catch (Exception e) {
        return null;
      }
    }
  }

  public static Encoder findEncoder(Class type)
  {
    // Returns null for a type with no registered encoder.
    return (Encoder)sEncoders.get(type);
  }

  public void setHandler(IHandler handler)
  {
    mHandler = handler;
  }

  public void setBean(Component bean, String name)
  {
    mBean = bean;
    mBeanName = name;
  }

  /** Registers an ID for every property of the bean class that has a getter or a setter. */
  public void introspectBean(Class beanClass)
  {
    try {
      BeanInfo info = Introspector.getBeanInfo(beanClass);
      PropertyDescriptor[] props = info.getPropertyDescriptors();
      for (int i = 0; i < props.length; i++) {
        // Descriptors that report no property type are skipped.
        if (props[i].getPropertyType() == null)
          continue;
        ID id = ID.registerProperty(props[i].getName());
        // The manager is bound to whatever mBean holds at this moment.
        mProperties.put(id, new PropertyManager(mBean, props[i]));
        tablog("property " + props[i].getName() + " : " + printType(props[i].getPropertyType()));
      }
    } catch (Exception e) {
      // An exception ends the loop, but properties registered before it stay in the table.
      error("Introspection failed for " + beanClass.getName() + " " + e);
    }
  }

  public PropertyManager get(ID id)
  {
    return (PropertyManager)mProperties.get(id);
  }

  /** Hands an event to the bean, as if it had happened on it. */
  public void dispatchEvent(EventObject event)
  {
    if (mBean != null && event instanceof AWTEvent)
      mBean.dispatchEvent((AWTEvent)event);
  }

  public void dispatchCustomEvent(CustomEvent event)
  {
    // Listeners are copied first, so a listener that adds or removes listeners during dispatch
    // does not change this round.
    Object[] listeners = mCustomListeners.toArray();
    for (int i = 0; i < listeners.length; i++)
      ((CustomListener)listeners[i]).customActionPerformed(event);
  }

  public void addCustomListener(CustomListener listener)
  {
    // A listener already present, compared by equals, is not added twice.
    if (!mCustomListeners.contains(listener))
      mCustomListeners.addElement(listener);
  }

  public void removeCustomListener(CustomListener listener)
  {
    mCustomListeners.removeElement(listener);
  }

  public String getDebugMode()
  {
    return mDebugMode;
  }

  public void setDebugMode(String mode)
  {
    mDebugMode = mode;
  }

  private boolean isDebug()
  {
    // Null or "false" in any case turns debugging off; any other value, such as "true", turns it
    // on.
    return mDebugMode != null && !mDebugMode.equalsIgnoreCase("false");
  }

  private void print(String line)
  {
    // While the cache exists, every line is kept whatever the mode; after that, lines print only
    // in debug mode.
    if (mDebugCache != null)
      mDebugCache.addElement(line);
    else if (isDebug())
      System.out.println(line);
  }

  public void log(String text)
  {
    print("VBean " + (mBeanName != null ? mBeanName : "") + ": " + text);
  }

  public void tablog(String text)
  {
    print("    " + text);
  }

  public void warning(String text)
  {
    System.err.println("VBean warning: " + text);
  }

  public void error(String text)
  {
    System.err.println("VBean error: " + text);
  }

  public String printType(Class type)
  {
    if (type == null)
      return "null";
    // Arrays are named by their element type, so a two-level int array prints as int[][] instead
    // of the JVM's [[I.
    return type.isArray() ? printType(type.getComponentType()) + "[]" : type.getName();
  }

  /** Prints the kept log lines if debugging is on, and from now on logs directly. */
  public void stopDebugCaching()
  {
    Vector cache = mDebugCache;
    // The cache is cleared before printing, so later lines go through print directly and a second
    // call prints nothing; kept lines are dropped when debugging is off.
    mDebugCache = null;
    if (cache != null && isDebug())
      for (int i = 0; i < cache.size(); i++)
        System.out.println(cache.elementAt(i));
  }
}
