/*
 * Hosts a JavaBean component whose class is named by the beanName property. Setting beanName loads
 * that class, creates it with its no-argument constructor, adds it to this BorderLayout container
 * and lets BeanManager introspect it. Other registered property IDs are read and written through
 * BeanManager's PropertyManagers, using Encoders to convert to and from String. Remaining IDs,
 * listeners and repaints go to VBeanDelegate. addManager finishes setup once the bean is
 * displayable, whether reached from instantiateBean or addNotify: it wraps a heavyweight bean in a
 * HeavyBeanManager and starts an Applet bean with the handler as its stub.
 */
package oracle.forms.ui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.EventListener;
import java.util.EventObject;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.FocusUtils;
import oracle.forms.beans.Encoder;
import oracle.forms.beans.PropertyManager;
import oracle.forms.handler.HeavyBeanManager;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VBeanDelegate;

public class VBean extends LWContainer
  implements IView
{
  public VBean()
  {
    this.mBeanMgrInitialized = false;
    setLayout(new BorderLayout());
    this.mManager = new BeanManager();
    this.mDelegate = new VBeanDelegate(this);
  }

  public final Component getBean() {
    return this.mBean;
  }

  public final IHandler getHandler() {
    return this.mHandler;
  }

  /**
   * The bean can only become displayable once this container is, so this is the second point where
   * addManager's deferred setup can run.
   */
  public void addNotify()
  {
    super.addNotify();
    addManager();
  }

  /**
   * The handler reaches the manager before instantiateBean. If beanName is not yet set,
   * instantiateBean does nothing except stop debug caching.
   */
  public void init(IHandler handler)
  {
    this.mDelegate.init(handler);
    this.mHandler = handler;
    this.mManager.setHandler(handler);

    instantiateBean();
  }

  /**
   * Only an Applet bean gets a teardown, done in lifecycle order: stop, then destroy.
   */
  public void destroy()
  {
    if ((getBean() instanceof Applet))
    {
      Applet applet = (Applet)getBean();
      applet.stop();
      applet.destroy();
    }
  }

  public Object getProperty(ID id)
  {
    if (id == BEAN_NAME) {
      return this.mBeanName;
    }

    if (id == DEBUG_MODE) {
      return this.mManager.getDebugMode();
    }

    if ((id == ID.ALL_PROPERTIES) || (id == ID.ALL_LISTENERS)) {
      return (Object[])this.mDelegate.getProperty(id);
    }

    // A bean property comes back as a String (encoded when needed) or null; unregistered IDs fall
    // to the delegate.
    if (ID.isRegistered(id.toString()))
      return getBeanProperty(id);
    return this.mDelegate.getProperty(id);
  }

  /**
   * beanName is accepted only while no bean exists; afterwards this returns false. A registered
   * property that the bean does not accept (false result) falls through to the delegate.
   */
  public boolean setProperty(ID id, Object value)
  {
    boolean result = false;
    if (id == BEAN_NAME) {
      if (getBean() == null) {
        this.mBeanName = ((String)value);
        this.mManager.log("Setting beanName to " + value);
        instantiateBean();
        return true;
      }
      return result;
    }

    if (id == DEBUG_MODE) {
      this.mManager.setDebugMode((String)value);
      return true;
    }

    if (ID.isRegistered(id.toString()))
    {
      if (id == DELIVER_EVENT) {
        this.mManager.dispatchEvent((EventObject)value);
        this.mManager.log("Setting deliverEvent to " + ((EventObject)value).toString());

        return true;
      }

      result = setBeanProperty(id, value);
    }
    if (result)
      return result;
    return this.mDelegate.setProperty(id, value);
  }

  /**
   * Child management through IView does nothing; the only child is the bean added in
   * instantiateBean.
   */
  public void add(Object child, int index)
  {
  }

  public void remove(Object child)
  {
  }

  public void removeAll()
  {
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

  public void dispatchCustomEvent(CustomEvent event)
  {
    this.mManager.dispatchCustomEvent(event);
  }

  public void addCustomListener(CustomListener listener)
  {
    this.mManager.addCustomListener(listener);
  }

  public void removeCustomListener(CustomListener listener)
  {
    this.mManager.removeCustomListener(listener);
  }

  /**
   * Hook that runs after the bean is added and the manager setup has been attempted; empty here so
   * subclasses can override it.
   */
  protected void initializeBean()
  {
  }

  public boolean isFocusTraversable()
  {
    if ((isVisible()) && (isActive()) && (FocusUtils.areNewFocusAPIsAvailable()))
    {
      return true;
    }
    return super.isFocusTraversable();
  }

  /**
   * mBeanMgrInitialized limits this to one run, and it needs a displayable bean. Whichever of
   * addNotify or instantiateBean comes last does the work.
   */
  private void addManager()
  {
    if ((!this.mBeanMgrInitialized) && (getBean() != null) && (getBean().isDisplayable()))
    {
      this.mBeanMgrInitialized = true;
      if (!getBean().isLightweight())
      {
        new HeavyBeanManager(getBean(), this.mManager);
        this.mManager.log("Heavyweight bean " + this.mBeanName);
      }
      if ((getBean() instanceof Applet))
      {
        Applet applet = (Applet)getBean();
        this.mManager.log("Applet bean " + this.mBeanName);

        // Stub, then init, then start, matching the order the Applet lifecycle expects.
        applet.setStub(getHandler());
        applet.init();
        applet.start();
      }
    }
  }

  /**
   * A failure to load, instantiate or cast the class is only logged, and mBean is not set. A
   * failure after the assignment leaves mBean set but may skip adding or setup.
   */
  private void instantiateBean()
  {
    String className = (String)getProperty(BEAN_NAME);

    if (className != null)
    {
      try {
        Class beanClass = Class.forName(className);
        this.mBean = ((Component)beanClass.newInstance());
        this.mManager.setBean(this.mBean, className);

        this.mManager.introspectBean(beanClass);
        add(this.mBean);
        addManager();
        initializeBean();
      } catch (Exception e) {
        this.mManager.error("Failed to instantiate class: " + className + " " + e);
      }

    }

    // Runs whether or not a class name was set or loading succeeded.
    this.mManager.stopDebugCaching();
  }

  /**
   * A String value is returned as is; other values go through the encoder for the property's
   * declared type. A missing encoder logs an error and yields null; a missing PropertyManager logs
   * a warning and yields null.
   */
  private Object getBeanProperty(ID id)
  {
    Object value = null;
    if (this.mManager != null)
    {
      PropertyManager propertyManager = this.mManager.get(id);
      if (propertyManager != null)
      {
        value = propertyManager.getProperty();
        if ((value != null) && (value.getClass() != String.class))
        {
          Encoder encoder = BeanManager.findEncoder(propertyManager.getType());

          if (encoder == null)
          {
            this.mManager.error("null Encoder found for type = " + this.mManager.printType(propertyManager.getType()));

            return null;
          }
          value = encoder.toString(value);
        }
      }
      else
      {
        this.mManager.warning("null PropertyManager for id = " + id);
      }
      this.mManager.log("Got " + id + " = " + value);
    }
    return value;
  }

  /**
   * A String value for a property of another type is decoded with that type's encoder before being
   * set. Non-String values, and null, are passed through unchanged. A missing encoder or
   * PropertyManager yields false.
   */
  private boolean setBeanProperty(ID id, Object value)
  {
    boolean result = false;
    Object rawValue = value;
    if (this.mManager != null)
    {
      PropertyManager propertyManager = this.mManager.get(id);

      if (propertyManager != null)
      {
        this.mManager.log("Setting " + id + " to " + value);

        if ((value != null) && (value.getClass() == String.class) && (value.getClass() != propertyManager.getType()))
        {
          Encoder encoder = BeanManager.findEncoder(propertyManager.getType());

          if (encoder != null)
          {
            this.mManager.tablog("found " + encoder.getClass().getName() + " for " + this.mManager.printType(propertyManager.getType()));

            result = propertyManager.setProperty(encoder.fromString((String)value));
          }
          else
          {
            this.mManager.error("null Encoder found for type = " + this.mManager.printType(propertyManager.getType()));

            return result;
          }
        }
        else
        {
          result = propertyManager.setProperty(rawValue);
        }
      }
    }
    return result;
  }

  private IView mDelegate = null;
  private Component mBean = null;
  private IHandler mHandler = null;
  private String mBeanName = null;
  private boolean mBeanMgrInitialized = false;
  private BeanManager mManager = null;

  /**
   * getProperty and setProperty handle these three before any bean lookup, so they never reach a
   * PropertyManager.
   */
  public static final ID BEAN_NAME = ID.registerProperty("beanName");
  public static final ID DEBUG_MODE = ID.registerProperty("debugMode");
  public static final ID DELIVER_EVENT = ID.registerProperty("deliverEvent");

  public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");

  public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");
}
