package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * <code>UIManager</code> manages the current
 * {@link LookAndFeel}, the set of available
 * <code>LookAndFeel</code> classes, and access to the
 * defaults supported by the current <code>LookAndFeel</code>.
 *
 * @see LookAndFeel
 * @see UIDefaults
 * @see PaintContext
 */
public class UIManager implements Serializable {
  private static final String _LOOK_AND_FEEL_KEY = "DefaultLookAndFeel";
  private static final String _ORACLE_CLASS_NAME =
    "oracle.ewt.laf.oracle.OracleLookAndFeel";
  /**
   * Set once under _sINIT_LOCK and never cleared, so initialization runs at most once per class
   * load.
   */
  private static boolean _sIsInitialized = false;
  private static final Object _sINIT_LOCK = new Object();
  private static LookAndFeel _sLookAndFeel;
  private static PropertyChangeSupport _sChangeSupport;
  private static Hashtable _sInstalledLookAndFeels =
    new Hashtable(11);
  private static Hashtable _sInstantiatedLookAndFeels =
    new Hashtable(7);

  /**
   * Guards creation of _sChangeSupport and listener changes; initialization uses a separate lock.
   */
  private static final Object _sLock = new Object();

  // Cached class object of UIManager.
  static Class uiManagerClass;

  private UIManager() {
  }

  /**
   * Contains descriptive information about a concrete
   * <code>LookAndFeel</code> implementation.
   */
  public static final class LookAndFeelInfo {
    private String _className;
    private String _logicalName;

    LookAndFeelInfo(String logicalName, String className) {
      _logicalName = logicalName;
      _className = className;
    }

    /**
     * Returns the logical name.
     */
    public String getName() {
      return _logicalName;
    }

    public String getDisplayName(Locale locale) {
      return getName();
    }

    /**
     * Returns the name of the <code>LookAndFeel</code> class that
     * implements this <code>LookAndFeel</code>.
     * @return LookAndFeel class name
     */
    public String getClassName() {
      return _className;
    }
  }

  /**
   * Returns the current <code>LookAndFeel</code>, or
   * <code>null</code> if there isn't one at this point.
   * @return <code>LookAndFeel</code> currently in use.
   */
  public static LookAndFeel getLookAndFeel() {
    // The first call to any initializing accessor picks the default look and feel, so later
    // defaults passed in are ignored.
    _maybeInitialize(null);
    return _sLookAndFeel;
  }

  /**
   * Default implementation simply does a <code>Class.forName(name)</code>
   * and then creates a new instance with <code>newInstance()</code>.
   * Instances are cached by class name.
   *
   * @param name fully qualified class name
   * @return the look and feel, or <code>null</code> if it cannot be created
   */
  public static LookAndFeel getLookAndFeel(String name)
    throws ClassNotFoundException,
  InstantiationException,
  IllegalAccessException {
    // Instances are cached by class name, so each class is created at most once and repeat calls
    // return the same object.
    LookAndFeel laf =
      (LookAndFeel)_sInstantiatedLookAndFeels.get(name);

    if (laf == null) {
      try {

        // Any failure, including a missing class or a failing constructor, is swallowed and null
        // is returned, so the declared exceptions are not thrown from here.
        laf = (LookAndFeel)(Class.forName(name).newInstance());
        _sInstantiatedLookAndFeels.put(name, laf);
      } catch (Throwable t) {
        // failures leave laf null
      }
    }
    return laf;
  }

  /**
   * Default implementation simply does a <code>getLookAndFeel()</code>
   * call using the result of <code>getClassName</code>.
   *
   * @param name logical name
   */
  public static LookAndFeel getLookAndFeelByName(String name)
    throws ClassNotFoundException,
  InstantiationException,
  IllegalAccessException {
    _maybeInitialize(name);
    LookAndFeelInfo info =
      (LookAndFeelInfo)_sInstalledLookAndFeels.get(name);

    // An unknown logical name passes null as the class name, which fails inside getLookAndFeel and
    // returns null.
    return getLookAndFeel(info != null ? info.getClassName() : null);
  }

  /**
   * Returns installed <code>LookAndFeel</code>s.
   * @return an info object for each of the installed
   * <code>LookAndFeels</code>
   */
  public static LookAndFeelInfo[] getInstalledLookAndFeels() {
    _maybeInitialize(null);
    int size = _sInstalledLookAndFeels.size();
    // The order follows the hashtable, not the order the entries were installed in.
    LookAndFeelInfo[] laf = new LookAndFeelInfo[size];
    Enumeration e = _sInstalledLookAndFeels.elements();
    for (int i = 0; i < size; i++) {
      laf[i] = (LookAndFeelInfo)e.nextElement();
    }
    return laf;
  }

  /**
   * Sets the current look and feel, caches it by class name and
   * fires a <code>"lookAndFeel"</code> property change.
   * @param newLookAndFeel
   * @throws IllegalArgumentException if <code>newLookAndFeel</code> is
   * <code>null</code> and differs from the current look and feel
   */
  public static void setLookAndFeel(LookAndFeel newLookAndFeel) {
    // Setting the same instance again does nothing and fires no event, and null is refused only
    // when it would change the current value.
    if (_sLookAndFeel != newLookAndFeel) {
      if (newLookAndFeel == null) {
        throw new IllegalArgumentException();
      }

      String key = newLookAndFeel.getClass().getName();
      // The new instance replaces any cached one for its class, so getLookAndFeel(String) returns
      // it later.
      _sInstantiatedLookAndFeels.put(key, newLookAndFeel);

      LookAndFeel oldLookAndFeel = _sLookAndFeel;
      _sLookAndFeel = newLookAndFeel;
      firePropertyChange("lookAndFeel", oldLookAndFeel, _sLookAndFeel);
    }
  }

  /**
   * Default implementation that calls <code>getLookAndFeel(name)</code>
   * and simply passes the result to <code>setLookAndFeel</code>.
   *
   * @param name fully qualified class name
   */
  public static void setLookAndFeel(String name)
    throws ClassNotFoundException,
  InstantiationException,
  IllegalAccessException {
    // A name that cannot be created yields null, which setLookAndFeel rejects unless none is set
    // yet.
    setLookAndFeel(getLookAndFeel(name));
  }

  /**
   * Default implemnetation that calls <code>getLookAndFeelByName(name)</code>
   * and simply passes the result to <code>setLookAndFeel</code>.
   *
   * @param name logical name
   */
  public static void setLookAndFeelByName(String name)
    throws ClassNotFoundException,
  InstantiationException,
  IllegalAccessException {
    setLookAndFeel(getLookAndFeelByName(name));
  }
  
 /**
   * Returns an <code>BorderPainter</code> from the current look and feel that is used
   * to paint a border around a group of components marking it with the given title.
   *
   * @param title The caption of the group, or <code>null</code> if there
   *    is no caption for the group.
   * @return An <code>BorderPainter</code> that paints a group rectangle and its caption.
   */
  public static BorderPainter createGroupBoxPainter(String title) {
    // These group box methods do not initialize first; they need a look and feel to have been set
    // or initialized already.
    return _sLookAndFeel.createGroupBoxPainter(title);
  }

  /**
   * Returns an <code>BorderPainter</code> from the current look and feel that is used
   * to paint a border around a group of components marking it with the given title.
   *
   * @param title   The caption of the group, or <code>null</code> if there
   *    is no caption for the group.
   * @param painter The <code>Painter</code> to use inside of the group, or <code>
   *    null</code> if there is no such <code>Painter</code>.
   * @return An <code>BorderPainter</code> that paints a group rectangle and its caption.
   */
  public static BorderPainter createGroupBoxPainter(Painter painter, String title) {
    return _sLookAndFeel.createGroupBoxPainter(painter, title);
  }

  /**
   * Returns an <code>BorderPainter</code> from the current look and feel that is used
   * to paint a border around a group of components.
   *
   * @param painter The <code>Painter</code> to use inside of the group, or <code>
   *    null</code> if there is no such <code>Painter</code>.
   * @return An <code>BorderPainter</code> that paints a group rectangle.
   */
  public static BorderPainter createGroupBoxPainter(Painter painter) {
    return _sLookAndFeel.createGroupBoxPainter(painter);
  }

  /**
   * Returns an <code>BorderPainter</code> from the current look and feel that is used
   * to paint a border around a group of components.
   *
   * @param containedPainter  The <code>Painter</code> to use to paint within
   *    in the borders of the returned <code>BorderPainter</code>,
   *    or <code>null</code>
   * @param titlePainterTemplate  The <code>Painter</code> used to paint
   *    the title, or <code>null</code>
   * @return An <code>BorderPainter</code> that paints a group rectangle and its caption.
   */
  public static BorderPainter createGroupBoxPainter(
    Painter containedPainter,
    Painter titlePainterTemplate) {
    return _sLookAndFeel.createGroupBoxPainter(containedPainter, titlePainterTemplate);
  }
  
  /***
   * Returns true if the current look and feel reports the provided painter as
   * created by {@link #createGroupBoxPainter(String)} or one of its overloaded variants.
   *
   */
  public static boolean isGroupBoxPainter(BorderPainter painter) {
    return _sLookAndFeel.isGroupBoxPainter(painter);
  }
  
  /***
   * Returns the group box title associated with the provided group box
   * {@link BorderPainter}, as reported by the current look and feel.
   *
   */
  public static String getGroupBoxTitle(BorderPainter painter) {
    return _sLookAndFeel.getGroupBoxTitle(painter);
  }

  /**
   * @return defaults from the current look and feel <code>UIDefaults</code>
   * for a <code>null</code> paint context.
   */
  public static UIDefaults getDefaults() {
    _maybeInitialize(null);
    // Initialization normally leaves a look and feel set, so the defaults can be read from it.
    return _sLookAndFeel.getDefaults((PaintContext)null);
  }

  /**
   * @return defaults from the current look and feel
   * <code>UIDefaults</code> for the given paint context.
   */
  public static UIDefaults getDefaults(PaintContext uiFactory) {
    _maybeInitialize(null);
    return _sLookAndFeel.getDefaults(uiFactory);
  }

  /*
   * Gets the font for the specific key
   * @param key
   * @return the desired font for this UI
   */
  public static Font getFont(Object key) {
    return getDefaults().getFont(key);
  }

  public static Color getColor(Object key) {
    return getDefaults().getColor(key);
  }

  public static Image getImage(Object key) {
    return getDefaults().getImage(key);
  }

  public static String getString(Object key) {
    return getDefaults().getString(key);
  }

  public static Painter getPainter(Object key) {
    return getDefaults().getPainter(key);
  }

  public static BorderPainter getBorderPainter(Object key) {
    return getDefaults().getBorderPainter(key);
  }

  public static ImageFilter getImageFilter(Object key) {	
    return getDefaults().getImageFilter(key);
  }

  public static Object get(Object key) {
    return getDefaults().get(key);
  }

  public static Object put(Object key, Object value) {
    return getDefaults().put(key, value);
  }

  /**
   * Adds a PropertyChangeListener to the listener list. The listener is
   * registered for all properties.
   *
   * @param listener The PropertyChangeListener to be added
   */
  public static void addPropertyChangeListener(PropertyChangeListener listener) {
    synchronized (_sLock) {
    if (_sChangeSupport == null) {
        // The class object is used as the event source and is loaded and cached the first time it
        // is needed.
        _sChangeSupport = new PropertyChangeSupport(
          (uiManagerClass == null )? (uiManagerClass = loadClass("oracle.ewt.UIManager")) : uiManagerClass);
    }
    _sChangeSupport.addPropertyChangeListener(listener);
  }
  }

  /**
   * Removes a PropertyChangeListener from the listener list.
   * This removes a PropertyChangeListener that was registered
   * for all properties.
   *
   * @param listener The PropertyChangeListener to be removed
   */
  public static void removePropertyChangeListener(PropertyChangeListener listener) {
    synchronized (_sLock) {
      if (_sChangeSupport != null) {
          _sChangeSupport.removePropertyChangeListener(listener);
      }
    }
  }

  /**
   * Report a bound property update to any registered listeners.
   * No event is fired if old and new are equal and non-null.
   *
   * @param propertyName The programmatic name of the property that
   *      was changed.
   * @param oldValue The old value of the property.
   * @param newValue The new value of the property.
   */
  protected static void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // With no listener ever added there is no support object and nothing is fired.
    if (_sChangeSupport != null) {
      _sChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
  }

  private static Properties _loadUserProperties() {
    Properties userProperties = new Properties();

    // read uimanager.properties from the JRE lib directory only when loaded by the bootstrap class loader
    Class c = uiManagerClass == null ? (uiManagerClass = loadClass("oracle.ewt.UIManager")) : uiManagerClass;
    // A null class loader means bootstrap loading; other loaders read no file and get empty
    // properties.
    if (c.getClassLoader() == null) {
      final String fileSep = File.separator;
      try {
        String currentUserHomeDir = System.getProperty("java.home");
        String uicPropsFilename = currentUserHomeDir + fileSep + "lib" + fileSep + "uimanager.properties";
        File propFile = new File(uicPropsFilename);
        BufferedInputStream is = new BufferedInputStream(new FileInputStream(propFile));
        userProperties.load(is);
        is.close();
      } catch (Exception e) {
        // Any read failure leaves empty properties, so the built-in defaults apply.
        userProperties.clear();
      }
    }
    return userProperties;
  }

  private static void _initializeDefaultLookAndFeel(Properties props,
    String defaultLaf) {
    // An existing look and feel, for example one set explicitly before first use, is kept.
    if (_sLookAndFeel != null) {
      return;
    }
    String defLookAndFeelVal = null;
    defLookAndFeelVal = _ORACLE_CLASS_NAME;
    String props_defaultLookAndFeel = "<undefined>";

    try {
      // an explicit default wins over the user properties
      if (defaultLaf != null)
        defLookAndFeelVal = defaultLaf;
      else
        defLookAndFeelVal = props.getProperty(_LOOK_AND_FEEL_KEY, defLookAndFeelVal);

      setLookAndFeel(defLookAndFeelVal);
      if (_sLookAndFeel == null)
        throw new ClassNotFoundException(defLookAndFeelVal);
    } catch (Exception e) {
      // If the chosen class cannot be set the built-in class is tried; if that fails too,
      // initialization stops with an Error.
      try {
        defLookAndFeelVal = _ORACLE_CLASS_NAME;
        setLookAndFeel(defLookAndFeelVal);
        if (_sLookAndFeel == null)
          throw new ClassNotFoundException(defLookAndFeelVal);
      } catch (Exception e2) {
        throw new Error("can't load " + defLookAndFeelVal);
      }
    }
  }

  private static void _initialize(String defaultLookAndFeel) {
    Properties props = _loadUserProperties();

    // load default UI's
    String genericLF = "oracle.ewt.laf.generic.GenericLookAndFeel";
    String platform = System.getProperty("os.name");
    // On Windows the "Native" entry maps to the generic class; elsewhere to the Oracle class.
    String nativeLF =  (platform != null && platform.indexOf("Windows") != -1) ? genericLF : "oracle.ewt.laf.oracle.OracleLookAndFeel";
    LookAndFeelInfo[] lookAndFeelDefaults =
    { new LookAndFeelInfo("Oracle", "oracle.ewt.laf.oracle.OracleLookAndFeel")
      , new LookAndFeelInfo("Generic", genericLF)
      , new LookAndFeelInfo("Windows", genericLF)
      , new LookAndFeelInfo("Cross Platform", "oracle.ewt.laf.oracle.OracleLookAndFeel")
      , new LookAndFeelInfo("Native", nativeLF)
      , new LookAndFeelInfo("Default", props.getProperty(_LOOK_AND_FEEL_KEY, "oracle.ewt.laf.oracle.OracleLookAndFeel"))
    };


    for (int i = 0; i < lookAndFeelDefaults.length; i++) {
      LookAndFeelInfo lf = lookAndFeelDefaults[i];
      _sInstalledLookAndFeels.put(lf.getName(), lf);
    }

    // a default passed in is a logical name; unknown names fall back to the properties
    LookAndFeelInfo defaultInfo = defaultLookAndFeel != null ? (LookAndFeelInfo)
      _sInstalledLookAndFeels.get(defaultLookAndFeel) : null;
    _initializeDefaultLookAndFeel(
      props, defaultInfo != null ? defaultInfo.getClassName() :
                                 null);
  }

  // initializes on first use
  private static void _maybeInitialize(String defaultLookAndFeel) {
    synchronized (_sINIT_LOCK) {
      if (!_sIsInitialized) {
        // The flag is set before initializing, so a reentrant call during initialization does not
        // start it again.
        _sIsInitialized = true;
        UIManager._initialize(defaultLookAndFeel);
      }
    }
  }  
  
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      // A missing class is rethrown as an Error, so callers need not catch a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
