/*
 * Hosts the forms client as an applet, or in a frame it creates, and runs the life cycle of the
 * Runform sessions it holds. start calls initDesktop, which reads the applet parameters, builds a
 * desktop and MDI container, places them in the applet or in a separate JBufferedFrame, and then
 * starts one Runform. destroy asks each form to close, shuts down every Runform and resets the
 * fields through initLocals, so a later start can rebuild everything. The instance is the
 * ActionListener for the Window menu items it creates. As ComponentListener it starts its own
 * event loop on the first resize, and as WindowListener it turns frame closing and deactivation
 * into messages for the forms. Other classes read the parsed settings through the getters.
 */
package oracle.forms.engine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.MouseWheelUtils;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.FocusUtils;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.UICommon;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.FormDesktopContainer;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;

/**
 * Forms Java Client Applet.
 */
public class Main extends JBufferedApplet 
				  implements Test, ActionListener, ComponentListener,
                			 WindowListener {
    /**
	 * List of Runform objects.
	 */
	protected Vector mClientList;

	/**
	 * Indicates whether the Java applet is running;
	 * meaning if a Runform instance was created.
	 */
	private boolean mDispatcherRunning = false;

	/**
	 * Frame containing the applet.
	 */
	private Frame mFrame;

	/**
	 * Names of applet parameters passed to getParameter. The flags read in this class are compared
	 * case-insensitively with "true", "false" or fixed lists. An absent parameter (null) keeps the
	 * default set by initLocals.
	 */
	protected static final String APP_ARG = "serverApp";
	protected static final String ARGS_ARG = "serverArgs";
	protected static final String PORT_ARG = "serverPort";
	protected static final String HOST_ARG = "serverHost";
	protected static final String PRINT_DETAILS = "printServerDetails";
	protected static final String SERVER_URL_ARG = "serverURL";
	protected static final String BROWSER_ARG = "clientBrowser";

	protected static final String DPI_ARG = "clientDPI";
	protected static final String MODE_ARG = "connectMode";
	protected static final String REGISTRY_PATH_ARG = "registryPath";
	protected static final String SEPARATE_FRAME = "separateFrame";
	protected static final String COLOR_SCHEME = "colorScheme";
	protected static final String LOOKANDFEEL = "lookAndFeel";
	protected static final String SPLASHSCREEN = "splashScreen";
	protected static final String LOGO = "logo";
	protected static final String BACKGROUND = "background";
	protected static final String WEBFORMS_TITLE = "webformsTitle";
    /**
     * Frame title that initDesktop uses when webformsTitle is absent or empty.
     */
    protected static final String DEFAULT_TITLE =
                                    "Oracle Developer Forms Runtime - Web";

	protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";

	protected static final String NETWORK_STATS = "networkStats";
	protected static final String PING_STATS = "pingStats";
	protected static final String PING_WAIT = "pingWait";
	protected static final String LIST_TYPEAHEAD_DELAY =
										"listTypeAheadDelay";
	protected static final String DARK_LOOK = "darkLook";
	protected static final String HEARTBEAT = "heartBeat";
	protected static final String SERVER_USER_PARAMS = "serverUserParams";

	// Default timezone for a date/time item.
	protected static final String DATETIME_LOCAL_TZ = "datetimeLocalTZ";


	/** Indicates where the server stores its images. */
	protected static final String IMAGEBASE = "imageBase";
	
    protected static final String SCALEPRINTEDIMAGE = "scalePrintedImage";
	static protected final String MSG_LISTENER = "formsMessageListener";

	protected static final String MAP_FONTS = "mapFonts";
   protected static final String DISABLEMDISCROLLBARS = "disableMDIScrollbars";
   protected static final String CHRONOS_ENABLED = "EndUserMonitoringEnabled";
   protected static final String CHRONOS_URL = "EndUserMonitoringURL";
  
   protected static final String LOADJARSONSTART = "loadJarsOnStart";
   protected static final String DYNAMIC_LAYOUT = "dynamicLayout";
   public static final String VALIDATE_CLIPBOARD = "disableValidateClipboard";
   public static final String ALERT_CLIPBOARD = "allowAlertClipboard";
   public static final String HIGH_CONTRAST = "highContrast";
   public static final String TAB_STOP = "tabStop";
   public static final String DONTTRUNCATETABS = "dontTruncateTabs";
   public static final String LATENCY_CHECK = "latencyCheck";
   public static final String NLS_LANG = "nlsLang";
   public static final String ASYNC_EVENT_DELAY_ARG = "asyncEventDelay";
   public static final String CURSOR_BLINK_RATE = "cursorBlinkRate";
   public static final String JPS_PRINT = "JPSPrint";

   // Rotate image for landscape printers
   public static final String ROTATE_LANDSCAPE_IMAGE = "rotateLandscapeImage";

   protected static final String INLINE_IME = "inlineIME";
   public static final String SCROLL_CONTROL = "scrollControl";
   public static final String DIGITSUBSTITUTION = "digitSubstitution";
   public static final String SEND_TEXTCHANGED= "sendTextChanged";
   public static final String WEBSTART_REQUEST = "WebstartRequest";
   public static final String IS_RESIZABLE = "isResizable";
   public static final String NATIVE_MENU_STYLE = "nativeMenuStyle"; // To render menu in native style(Windows L&F)

   private static final String EMPTY_STRING = "";
   /**
    * Pixel offsets between successive windows, passed to MDIUtils.cascadeWindows when the Cascade
    * menu item fires.
    */
   private static final int CASCADE_DELTA_X = 20;
   private static final int CASCADE_DELTA_Y = 20;

   /**
    * Static, so one splash screen is shared by every Main in the JVM. initSplashscreen shows it
    * only while this is false, and exitSplashscreen clears it again.
    */
   private static boolean  sSplashScreenRunning = false;

   /** This is a reference to the main DesktopContainer of the application. */
   private DesktopContainer mDesktop;

   /** This is a reference to the top-level MDIContainer of the application. */
   private MDIContainer     mMDIContainer;

   private boolean          mShowNetStats;
   
   /**
    * True only when lookAndFeel is "Oracle". It enables the colorScheme check and the default
    * logos, and it stops createDefaultMenuBar from applying the system menu colors.
    */
   private boolean            mOracleLF;
   
   private MessageManager     mMsgManager;
   private Locale             mLocale;
   private boolean   		  mDarkLook;
   /**
    * The AppletViewer frame that init finds on Windows, or null. When it is set, correctSize,
    * dispatchEvents and exitApplet use it, and initDesktop does not open a separate frame.
    */
   private Frame              mAppletFrame;
   /**
    * Guards tryDispatching, so the event loop is entered at most once between two initLocals
    * calls.
    */
   private boolean            mAlreadyTriedDispatching;
   private String             mProxyHost;
   private int                mProxyPort;
   private String             mJDKVersion;
   /**
    * Stays 0 when the version string cannot be parsed; initDesktop then skips both reflective font
    * branches.
    */
   private double             mJDKVersionNum = 0L;
   private String             mJDKVendor;
   private String             mOsVersion;
   private String             mOsName;
   private FormMouseGrabProvider    mMouseGrab;
   private LWPopupMenu        mWindowPopup;
   private boolean            mErrorOccured = false;
   /**
    * Follows the enclosing frame's activation through windowActivated and windowDeactivated; other
    * classes read it through isParentWindowActive.
    */
   private boolean            mParentWindowActive = true;
   /**
    * Menu items this instance registered itself on. destroy removes the listener from each item
    * before clearing the list.
    */
   private Vector             mActionEventSources = new Vector();
   private boolean            mSeparateFrame;
   /**
    * Static. initDesktop sets it for some 1.5 runtimes, so that the next windowDeactivated brings
    * the frame to the front instead of marking it inactive.
    */
   private static boolean     firstTimeDeactivated = false;
   private boolean            mScalePrintedImage;
   /**
    * Set when componentShown hands focus to a form item. While it is true, requestFocus does not
    * take focus for the applet; stop resets it.
    */
   private boolean            mFocusRequestedForApplet = false;
   private MouseWheelUtils    mMouseWheelUtils = null;
   private boolean            mWebstartRequest = false;
   private boolean            mDisableValidateClipboard;
   private boolean            mAllowAlertDialog;
   private boolean            mHighContrast;
   /**
    * -1 means no tab stop. Callers see a positive value only when tabStop parsed as a positive
    * integer.
    */
   private int                mTabStop;
   private boolean            mDisableMDIScrollbars;
   private boolean            mSendTextChanged = false;
   private boolean            mNativeMenuStyle = false;

    /**
     * Creates the client list and mouse-wheel support and reads the JVM and OS properties.
     * mJDKVersionNum keeps a number parsed from the version prefix, which the reflective font and
     * focus code in initDesktop tests.
     */
    public Main() {
		mClientList  = new Vector();

        // Enable Forms mouse-wheel scrolling
        mMouseWheelUtils = new MouseWheelUtils();
        mMouseWheelUtils.setWheelScrollingEnabled(true);

        // Initialise the JDK information
     	try {
          mJDKVersion = System.getProperty("java.version");
          mJDKVendor = System.getProperty("java.vendor");
          mOsName = System.getProperty("os.name");
          mOsVersion = System.getProperty("os.version");
          
        // Versions starting with "9" map to 9. Others take their first three characters: for
        // example, "1.8.0_202" gives "1.8" and so 1.8. Any exception is printed and leaves the
        // number at 0.
        if(mJDKVersion.startsWith("9"))
          mJDKVersionNum = 9;
        else
          mJDKVersionNum = Double.parseDouble(mJDKVersion.substring(0,3));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Runs before start. When loadJarsOnStart is "true", the manifests are scanned first. On
	 * Windows the enclosing AppletViewer frame, if any, is found by class name; its banner label
	 * is removed and this instance is registered for its resize events.
	 */
	public void init() {
		if( getParameter(LOADJARSONSTART) != null && getParameter(LOADJARSONSTART).equalsIgnoreCase("true")){
			loadClassesOnStart();
		}	
		super.init(); 
		// turn off consume flag for grab events
        LWPopupMenu.setConsumeGrabEvent(false);		

        // Listen if the AppletFrame in which the description is
        //  painted is resized
        try {
          if(System.getProperty("os.name").startsWith("Windows")) {
            // First get the applet frame
            Component  c = getParent();
            // Walks up the container chain until it reaches a component whose class is the
            // AppletViewer. In a browser there is no such ancestor, so mAppletFrame stays null.
            while (c!= null && !c.getClass().getName().equals("sun.applet.AppletViewer"))
                c = c.getParent();


            if (c != null) {
                mAppletFrame = (Frame)c;
                //remove description from applet
                removeBanner();
                mAppletFrame.addComponentListener(this);
            }
          }
        } catch(Exception e) {}
    }

    /**
     * Applet entry point.
     */
    public final void start() {
        // Registered on every start because stop removes it. The resize this listener reports is
        // what triggers tryDispatching.
        addComponentListener(this);
        correctSize();

        // First start, or start after the last form cleared the flag. The flag is set before
        // initDesktop so that createRunform accepts the first form. Any exception from
        // initDesktop, such as an illegal lookAndFeel or colorScheme, is printed and the flag is
        // cleared, so no form is created.
        if(!isRunning()) {
          mDispatcherRunning = true;
          try {
			  initDesktop();
		  } catch(Exception ex) {
              System.out.println("Following Exception occured: " + ex);
              ex.printStackTrace(System.out);
              mDispatcherRunning = false;
              return;
          }
          // A null master marks the first form, which has no master Runform.
          createRunform(null);
		} else {
		   // Restart after stop while the forms still run: only the enclosing Frame is found
		   // again, and the window listener that stop removed is added back.
		   Container parent = mMDIContainer.getParent();
		   while(parent != null && !(parent instanceof Frame))
		     parent = parent.getParent();
		   mFrame = (Frame)parent;
		   mFrame.addWindowListener(this);
		}
    }
    
    /**
     * Detaches the listeners that start added. The Runforms keep running, so a later start can
     * reattach to them.
     */
    public void stop() {
      removeComponentListener(this);
      mFrame.removeWindowListener(this);
      mFocusRequestedForApplet = false;
      super.stop();
    }

    /**
     * Synchronized with destroyRunform, so the client list is not changed by another thread during
     * the shutdown loop.
     */
    public synchronized void destroy() {
	String visible = System.getProperty("java.version");
	// Except on 1.1 runtimes, each form is first sent a close request for its root window before
	// it is shut down.
	if ( visible != null && !visible.startsWith("1.1")) {
	    mdiClosing();
      }
      // destroyRunform removes the element it shuts down, so taking the last element each time
      // empties the list. When the list becomes empty, destroyRunform also clears the running
      // flag.
      while(mClientList.size() > 0)
        destroyRunform((Runform)mClientList.lastElement());

      if (mFrame != null)
         mFrame.removeWindowListener(this);

      if (mAppletFrame != null) {
          mAppletFrame.removeComponentListener(this);
          mAppletFrame = null;
      }

      // Detaches from every menu item made by the get...MenuItem methods, so they no longer call
      // back into this applet.
      for(int i = 0 ; i < mActionEventSources.size() ; i++)
          ((LWMenuItem)mActionEventSources.elementAt(i)).removeActionListener(this);
      mActionEventSources.removeAllElements();
      super.destroy();
      // clear reference
      if (FormsImageLoader.sharedInstance().getApplet() == this)
          FormsImageLoader.sharedInstance().setApplet(null);
      // prepare for possible later restart
      initLocals();
    }

	/**
	 * Appends a Runform, built by the newRunform hook, to mClientList and starts it. It does
	 * nothing once the running flag is cleared, so no form is added during or after shutdown.
	 */
	protected void createRunform(Runform master) {
	  if(!isRunning())
	    return;

	  Runform child = newRunform(this, master);
      mClientList.addElement(child);

      child.startRunform();
    }

	/**
	 * Shuts down one form and removes it from the list. For the last form, the running flag is
	 * cleared, which also ends the dispatchEvents loop. If that form reported no error, the MDI
	 * and applet contents are removed, mErrorOccured is set so initLocals repeats the clearing,
	 * and exitApplet is called.
	 */
	protected synchronized void destroyRunform(Runform runform) {
	  runform.shutdownRunform();
	  mClientList.removeElement(runform);

      if(mClientList.size() == 0) {
        mDispatcherRunning = false;

		if (!runform.hasErrorOccured()){
           getMDIContainer().removeAll();
           getMDIContainer().validate();
           removeAll();
           mErrorOccured = true;
           exitApplet();

		}
      }
    }

    /**
     * @return <code>true</code> if the dispatcher loop is running, <code>false</code> otherwise.
     */
    public boolean isRunning() {
      return mDispatcherRunning;
    }

    public String getAppletInfo() {
    	return "Web Developer, Forms Java Client " + Version.getString()
      			+ "\nCopyright (c) 1998, 2005, Oracle.  All rights reserved.";
    }

    public String[][] getParameterInfo() {
		// Descriptions come from mMsgManager for mLocale, which are both assigned in initDesktop,
		// so this expects start to have run first.
		final String STRING  = mMsgManager.getMessage("STRING", mLocale);
    	final String INTEGER = mMsgManager.getMessage("INTEGER", mLocale);

		String[][] list = new String[][]
		{
  			{ HOST_ARG, STRING, mMsgManager.getMessage("SRVHOST", mLocale)},
  			{ PORT_ARG, INTEGER, mMsgManager.getMessage("SRVPORT", mLocale)},
  			{ APP_ARG, STRING, mMsgManager.getMessage("SRVAPP", mLocale)},
  			{ ARGS_ARG, STRING, mMsgManager.getMessage("SRVARGS", mLocale)},
    	};

    	return list;
    }

    // ============================ TRACE METHODS ==============================

    public String getJDKVersion() { return mJDKVersion!=null?mJDKVersion:""; }
    public double getJDKVersionNumber() { return mJDKVersionNum; }
    public String getJDKVendor() { return mJDKVendor!=null?mJDKVendor:""; }

    public String getOsName() { return mOsName!=null?mOsName:""; }
    public String getOsVersion() { return mOsVersion!=null?mOsVersion:""; }

    public void listProperties(PrintStream out, String indent) {/* Do nothing */}

    // =========================================================================

    public Frame getFrame() { return mFrame;}
    public DesktopContainer getDesktop() { return mDesktop;}

    public MDIContainer getMDIContainer() {
      return mMDIContainer;
    }

	public FormMouseGrabProvider getCursorGrabProvider() {
       return mMouseGrab;
    }

    /**
	 * Default images common to the whole application.
     */
	public Image getDefaultImage(String name) {
         // make sure the image loader uses this applet
        if (FormsImageLoader.sharedInstance().getApplet() != this)
            FormsImageLoader.sharedInstance().setApplet(this);

        // The shared loader is rebound to this applet first, because destroy clears it and another
        // instance may have set it.
        return FormsImageLoader.sharedInstance().getDefaultImage(name);
    }

 	public Image getCustomImage(String name) {
         // make sure the image loader uses this applet
        if (FormsImageLoader.sharedInstance().getApplet() != this)
            FormsImageLoader.sharedInstance().setApplet(this);

        return FormsImageLoader.sharedInstance().getCustomImage(name);
    }

   //
   // DESKTOP MANAGEMENT
   //

	public LWMenuBar createDefaultMenuBar() {
		// Under the Generic look the bar takes the system menu colors; under the Oracle look the
		// look-and-feel colors stay. Each call builds a new Window menu, which replaces
		// mWindowPopup.
		LWMenuBar menuBar = new LWMenuBar();
		if(!hasOracleLF()) {
			menuBar.setForeground(SystemColor.menuText);
			menuBar.setBackground(SystemColor.menu);
        }
		menuBar.add(getWindowMenu());

        return menuBar;
    }

	/**
	 * Each call creates a new item, subscribes this applet to it and records it in
	 * mActionEventSources, so destroy or cleanupWindowMenu can release it. The mnemonic is the
	 * first character of the localized key message, and the action command is what actionPerformed
	 * switches on.
	 */
	public LWMenuItem getCascadeMenuItem() {
		LWMenuItem itmCascade = new LWMenuItem(mMsgManager.getMessage(
                                                     "MENUCASCADE", mLocale));
		itmCascade.addActionListener(this);
		itmCascade.setActionCommand("CASCADE");
		mActionEventSources.addElement(itmCascade);
		itmCascade.setMnemonicChar(mMsgManager.getMessage("MENUCASCADEKEY",
                                                          mLocale).charAt(0));
		return itmCascade;
	}

    /**
     * Same pattern as getCascadeMenuItem, with the command TILEH.
     */
    public LWMenuItem getTileHMenuItem() {
        LWMenuItem itmTileH  = new LWMenuItem(mMsgManager.getMessage(
                                                        "MENUTILEH", mLocale));
		itmTileH.addActionListener(this);
		itmTileH.setActionCommand("TILEH");
		mActionEventSources.addElement(itmTileH);
		itmTileH.setMnemonicChar(mMsgManager.getMessage("MENUTILEHKEY",
                                                        mLocale).charAt(0));
		return itmTileH;
	}

	/**
	 * Same pattern as getCascadeMenuItem, with the command TILEV, which reaches the vertical
	 * tiling branch of actionPerformed.
	 */
	public LWMenuItem getTileVMenuItem() {
        LWMenuItem itmTileV  = new LWMenuItem(mMsgManager.getMessage(
                                                        "MENUTILEV", mLocale));
		itmTileV.addActionListener(this);
		itmTileV.setActionCommand("TILEV");
		mActionEventSources.addElement(itmTileV);
		itmTileV.setMnemonicChar(mMsgManager.getMessage("MENUTILEVKEY",
                                                        mLocale).charAt(0));
		return itmTileV;
	}

	/**
	 * Puts Cascade, Tile Horizontally, Tile Vertically, a separator and an MDIWindowMenu bound to
	 * the desktop into a fresh popup. The popup is stored in mWindowPopup and wrapped in a
	 * top-level Window menu.
	 */
	public LWMenu getWindowMenu() {
		// update popup menu
		mWindowPopup = new LWPopupMenu();
		mWindowPopup.add(getCascadeMenuItem());
		mWindowPopup.add(getTileHMenuItem());
		mWindowPopup.add(getTileVMenuItem());
        mWindowPopup.add(new LWMenuSeparator());
		mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup));

        LWMenu mnuWindow = new LWMenu(mMsgManager.getMessage(
                                                        "MENUWINDOW", mLocale), null);
        mnuWindow.setSubMenu(mWindowPopup);
        mnuWindow.setMnemonicChar(mMsgManager.getMessage("MENUWINDOWKEY",
                                                         mLocale).charAt(0));
        return mnuWindow;
	}

    /**
     * Reverses getWindowMenu for a menu that is being discarded. The MDIWindowMenu stops listening
     * to the popup, the other items are dropped from mActionEventSources, and the popup is
     * emptied. A popup with no content container is left untouched.
     */
    public void cleanupWindowMenu(LWMenu windowItem) {
        LWPopupMenu popupMenu = windowItem.getSubMenu();
        Container container = popupMenu.getContent();
        if (container == null)
            return;
        int count = container.getComponentCount();
        for (int index = 0; index < count; index++) {
            Component component = container.getComponent(index);
            if (component instanceof MDIWindowMenu)
                popupMenu.removePopupMenuListener((MDIWindowMenu)component);
            else if (component instanceof LWMenuItem) {
                LWMenuItem item = (LWMenuItem)component;
                mActionEventSources.remove(item);
            }
        }
        popupMenu.removeAll();
    }

	/**
	 * Ignores sources that are not LWMenuItem and ignores null commands. CASCADE and TILEH are
	 * matched exactly; any other command, TILEV included, tiles the desktop vertically.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (!(evt.getSource() instanceof LWMenuItem))
			return;

		String command = ((LWMenuItem)evt.getSource()).getActionCommand();

		if (command != null) {
            if (command.equals("CASCADE")) {
                 MDIUtils.cascadeWindows(mDesktop, CASCADE_DELTA_X, CASCADE_DELTA_Y);
            }
            else if (command.equals("TILEH")) {
                 MDIUtils.tileWindowsHorizontally(mDesktop);
            }
            else
                 MDIUtils.tileWindowsVertically(mDesktop);
        }
	}

	public boolean isNetStatsVisible()           { return mShowNetStats; }

	/**
	 * True for the separateFrame parameter and also for every Web Start launch, even when no
	 * JBufferedFrame was created. exitApplet, windowClosing, setLocale, and the resizable and
	 * focus steps of initDesktop depend on it.
	 */
	public boolean useSeparateFrame() {
		return (mSeparateFrame || isWebstartRequest());
	}

	/**
	 * An empty or absent parameter gives the default image, or null when defaultImgName is null.
	 * "no" in any case gives no image, and any other value is loaded as a custom image name. For
	 * example, background=no gives null, so setupBackgroundImage installs a NullPainter.
	 */
	public Image getParamImage(String paramName, String defaultImgName) {
  	  Image img = null;
	  String appletParam = getParameter(paramName);
	  if (appletParam != null && !appletParam.equals("")) {
	      if(!appletParam.equalsIgnoreCase("no"))
			img = getCustomImage(appletParam);
	  } else
	    if (defaultImgName != null)
			img = getDefaultImage(defaultImgName);
	  return img;
    }
	
	public final boolean isWebstartRequest() {
		return mWebstartRequest;
    }
	
    public final boolean hasDarkLook() {
        return mDarkLook;
    }   
    public final boolean getScalePrintedImage() {
        return mScalePrintedImage;
    }

    public final boolean hasOracleLF() {
        return mOracleLF;
    }
    /**
     * Closes the splash screen opened by initSplashscreen, if there is one, and clears the shared
     * flag so a later initDesktop can show it again.
     */
    public void exitSplashscreen() {
      if (sSplashScreenRunning) {
        Splashscreen.exitSplashscreen();
        sSplashScreenRunning = false;
      }
    }


    /**
     * Resets per-session state so that a start after destroy rebuilds from scratch. initDesktop
     * calls it before parsing the parameters that fill these fields, so a value stored into one of
     * them earlier would be lost. mWebstartRequest, mLocale and mFrame are not reset here.
     */
    private void initLocals() {
        // Clears what destroyRunform left behind when it removed the UI on a normal exit. This
        // must run before mMDIContainer is set to null further down.
        if (mErrorOccured) {
           getMDIContainer().removeAll();
           getMDIContainer().validate();
           removeAll();
           mErrorOccured = false;
        }
        if (mWindowPopup != null)
            mWindowPopup.removeAll();
        mOracleLF = false;
		mShowNetStats = false;
        mSeparateFrame = false;
		mDisableValidateClipboard = false;
		mAllowAlertDialog = false;
		mHighContrast = false;
		// Stays -1 until initDesktop parses a positive tabStop.
		mTabStop = -1;	  
		mDarkLook = false;
		// Scaling stays on unless initDesktop finds the conditions for turning it off.
		mScalePrintedImage = true;
        mAlreadyTriedDispatching = false;
	    mSendTextChanged = false;  
	    mNativeMenuStyle = false;  
        mProxyHost = null;
        mProxyPort = 0;
        mWindowPopup = null;
        mMouseGrab = null;
        mDesktop = null;
        mMDIContainer = null;
        mDisableMDIScrollbars = false;
    }

    /**
     * Reads the applet parameters and builds the UI in this order: fonts and input method, look
     * and feel and color scheme, image loader and splash screen, desktop and MDI container, the
     * frame holding them, focus setup, and the remaining behavior flags. The look and color checks
     * can throw IllegalArgumentException, which start catches.
     */
    private void initDesktop() throws Exception {
		String argument;
        final String disabledValue = "true";

        // Set the font preferences for Japanese locales
        if(getJDKVersionNumber() >= 1.5 ) {
                String fontPeerName = "";
                if(getJDKVersionNumber() == 9 ) {
                  fontPeerName = "com.oracle.awt.AWTUtils";
                } else {
                  fontPeerName = "sun.java2d.SunGraphicsEnvironment";
                }
                
                try {
                    Class fontPeerClass = Class.forName(fontPeerName);
                    GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
                    Class envClass = env.getClass();
                    
                    Method preferIM = fontPeerClass.getMethod("useAlternateFontforJALocales", new Class[] { });
                    Method displayLocale = envClass.getMethod("preferLocaleFonts", new Class[] { });
                    Method displayproportional = envClass.getMethod("preferProportionalFonts", new Class[] { });

                    // Invoking with a null argument array calls the no-argument method. The first
                    // method is static; the other two act on the local graphics environment.
                    preferIM.invoke(null, null);
                    displayLocale.invoke(env, null);
                    displayproportional.invoke(env, null);
                } catch(Exception e) {
                    e.printStackTrace(System.out);
                }
        } else {
            if(getJDKVersionNumber() == 1.4 && FocusUtils.areNewFocusAPIsAvailable()) { 
                try{
                    Class fontPeerClass = Class.forName("sun.java2d.SunGraphicsEnvironment");
                    Method fontMethod = fontPeerClass.getMethod("setFallbackFont", new Class[] {java.lang.String.class});
                    fontMethod.invoke(null,new Object[] {new String("Albany WT J")});
                } catch(Exception e){
                    e.printStackTrace(System.out);
                }
               
                try {
                    Class fontPeerClass = Class.forName("sun.java2d.SunGraphicsEnvironment");
                    Method preferJDKFonts = fontPeerClass.getMethod("preferLocaleSpecificFonts", new Class[] { });
                    preferJDKFonts.invoke(null, null);
                } catch(Exception e) {
                    e.printStackTrace(System.out);
                }
            } 
        }      
        // Read before initLocals. Inline input-method editing is a static setting, and only
        // "false" disables it.
        argument = getParameter(INLINE_IME);
        if(argument != null && argument.equalsIgnoreCase("false"))
          InputMethodManager.setInlineIMEEnabled(false);
		argument = getParameter(WEBSTART_REQUEST);
		if(argument != null && argument.equalsIgnoreCase("true"))
			mWebstartRequest = true;
		// The parameters below are read into fields after this call has reset them.
		initLocals();
		mLocale = Locale.getDefault();
		mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");
		argument = getParameter(DARK_LOOK);
		if (argument != null && argument.equalsIgnoreCase("true"))
            mDarkLook = true;       

        String jdkVendor = "unknown";
        try {
           jdkVendor = System.getProperty("java.vendor");
        } catch(Exception e) {/*Don't do anything*/}

        // only disable scaling when user specified scalePrintedImage = false
		// and we are running on Microsoft JVM
		String scale = getParameter(SCALEPRINTEDIMAGE);
		// Scaling is turned off only when scalePrintedImage is "false" and the vendor property
		// starts with the tested prefix; otherwise it is set back on.
		if(scale != null && scale.equalsIgnoreCase("false") && jdkVendor.toUpperCase().startsWith("MICROSOFT"))
            mScalePrintedImage = false;
        else mScalePrintedImage = true;
		
		// An absent or empty lookAndFeel means Generic. Only Generic and Oracle, in any case, are
		// accepted; anything else shows a status message and aborts initDesktop.
		String userLAF = getParameter(LOOKANDFEEL);
        if(userLAF == null || userLAF.equals(""))
            userLAF = "Generic";

        // Validate LAF input parameter
        String LAF = null;
        if(userLAF.equalsIgnoreCase("Generic")) {
          LAF = "Generic";
        } else if(userLAF.equalsIgnoreCase("Oracle")) {
          LAF = "Oracle";
          mOracleLF = true;
        } else {
          showStatus("Illegal argument for lookAndFeel applet parameter");
          throw new IllegalArgumentException("Illegal argument for lookAndFeel applet parameter");
        }
        try {
		  UIManager.setLookAndFeelByName(LAF);
        } catch(Exception e) {
            throw e;
        }

        // Validate color schem
        String colorScheme = getParameter(COLOR_SCHEME);
        // Only the Oracle look checks colorScheme. A non-empty value must be one of the listed
        // names and must also match, ignoring case, a scheme the installed look and feel reports;
        // that scheme becomes the default. An absent or empty value keeps the look's own default.
        if(mOracleLF) {
          boolean illegalScheme = false;
          if(colorScheme != null && !colorScheme.equals("")) {
            if((!colorScheme.equalsIgnoreCase("Teal"))  &&
               (!colorScheme.equalsIgnoreCase("Titanium")) &&
               (!colorScheme.equalsIgnoreCase("Red")) &&
               (!colorScheme.equalsIgnoreCase("Khaki")) &&
               (!colorScheme.equalsIgnoreCase("Blue")) &&
               (!colorScheme.equalsIgnoreCase("Olive")) &&
               (!colorScheme.equalsIgnoreCase("Purple")) &&
			   (!colorScheme.equalsIgnoreCase("BLAF")) &&
			   (!colorScheme.equalsIgnoreCase("Swan"))
               ) {
              illegalScheme = true;
            } else {
              // make sure the colorScheme passed in as a param is set
              // as default. Loop through the colorschemes of this LAF
              // and make sure one color scheme with this name exists.
              LookAndFeel laf = UIManager.getLookAndFeel();

              ColorScheme[] allSchemes = laf.getColorSchemes();
              boolean matchFound = false;
              for(int i=0; i<allSchemes.length; ++i) {
                if(allSchemes[i].getName().equalsIgnoreCase(colorScheme)) {
                  laf.setDefaultColorScheme(allSchemes[i]);
                  matchFound = true;
                  break;
                }
              }
              illegalScheme = !matchFound;
           }
          }
          // An unknown scheme aborts initDesktop in the same way as a bad lookAndFeel.
          if(illegalScheme) {
            showStatus("Illegal argument for colorScheme applet parameter");
            throw new IllegalArgumentException("Illegal argument for colorScheme applet parameter");
          }
        }
		// Next, the initialisation of the Image Loader is done, to
        // associate the gif related to the splashscreen picture.
        FormsImageLoader.sharedInstance().setApplet(this);

        // The splash screen is shown before the desktop is built; its image comes through the
        // loader bound just above.
        initSplashscreen();

		// make the applet visible before the desktop is built
		if (!getJDKVersion().startsWith("1.1") && !isVisible())
            setVisible(true);
		mDesktop = new FormDesktopContainer();
		
		// getLogo depends on mOracleLF and colorScheme, so this must run after the checks above.
		mMDIContainer = new MDIContainer(mDesktop, getLogo());
		argument = getParameter(DISABLEMDISCROLLBARS);
        if(argument != null && argument.equalsIgnoreCase(disabledValue))
           mDisableMDIScrollbars = true;
        if(mDisableMDIScrollbars) {
          // hide the MDI scrollbars
          mMDIContainer.getMDIScrollBox().setHDisplayPolicy(2);
          mMDIContainer.getMDIScrollBox().setVDisplayPolicy(2);
		}
        // The applet background follows the DESKTOP color of the chosen look and feel; a separate
        // frame copies it further down.
        setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP));
        // Don't show toolbars for MDI container applet
		mMDIContainer.setDefaultHorizontalToolBar(null);
		mMDIContainer.setDefaultVerticalToolBar(null);
		mMDIContainer.setDefaultStatusBar(null);

        // Setup the default background image
        setupBackgroundImage(getDesktop());

        // One grab provider is made per session and handed to whichever container holds the MDI
        // container.
        if(mMouseGrab == null)
          mMouseGrab = new FormMouseGrabProvider();

		argument = getParameter(SEPARATE_FRAME);
		if (argument != null
			&& !argument.equals("")
			&& argument.equalsIgnoreCase("true"))
		  mSeparateFrame = true;

		String title = getParameter(WEBFORMS_TITLE);
		if ( title == null || title.equals(""))
		  title = DEFAULT_TITLE;

		// A new JBufferedFrame is opened only when separateFrame is set, the applet is not inside
		// the AppletViewer frame and this is not a Web Start launch. Otherwise the MDI container
		// goes into the applet, and mFrame becomes the nearest enclosing Frame.
		if (mSeparateFrame && mAppletFrame == null && !isWebstartRequest()) {

		  // dynamicLayout is applied to the toolkit only in this branch, and only for the values
		  // True or False.
		  if (((argument = getParameter(DYNAMIC_LAYOUT)) != null)) {
			if (argument.equalsIgnoreCase("False"))
                Toolkit.getDefaultToolkit().setDynamicLayout(false);
			else if (argument.equalsIgnoreCase("True"))
                Toolkit.getDefaultToolkit().setDynamicLayout(true);
        }
		  JBufferedFrame f = new JBufferedFrame();
		  f.setBackground(getBackground());
		  if(f.getMouseGrabProvider() == null)
              f.setMouseGrabProvider(mMouseGrab);

		  f.setLayout( new BorderLayout());
		  f.add("Center", mMDIContainer);
		  String jdkVersion = getJDKVersion();
		  // Matches version strings containing "1.5", except those with one of the listed update
		  // suffixes. For example, "1.5.0_06" contains "0_06" and is excluded, while "1.5.0_09"
		  // sets the flag.
		  if ( jdkVersion.indexOf("1.5") != -1 &&
		       (jdkVersion.indexOf("0_01") == -1) &&
		       (jdkVersion.indexOf("0_03") == -1) &&
		       (jdkVersion.indexOf("0_04") == -1) &&
		       (jdkVersion.indexOf("0_05") == -1) &&
		       (jdkVersion.indexOf("0_06") == -1) &&
		       (jdkVersion.indexOf("0_07") == -1)   ) {
		      // On these JRE versions the frame is brought to the front on its first deactivation.
		      firstTimeDeactivated = true;
        }

		  // The frame takes the applet's bounds, and after being shown it takes the applet's size
		  // again.
		  f.setBounds(getBounds());
        mFrame = f;
		  mFrame.setTitle(title);
        mFrame.setVisible(true);
		  mFrame.addWindowListener(this);
		  mFrame.setSize(getSize());
		  mFrame.setLocale(getLocale());
		} else {
		 if(getMouseGrabProvider() == null)
           setMouseGrabProvider(mMouseGrab);
		  setLayout(new BorderLayout());
		  add("Center", mMDIContainer);

		  // Embedded case: walks up to the Frame that holds the applet, then removes that frame's
		  // menu bar and replaces its title.
		  Container parent = mMDIContainer.getParent();
		  while(parent != null && !(parent instanceof Frame))
		    parent = parent.getParent();
		  mFrame = (Frame)parent;
          mFrame.setMenuBar(null);
		  mFrame.setTitle(title);

		  // Under Web Start, the existing window listeners are removed and the default close is
		  // disabled, so closing the frame is handled only by windowClosing here.
		  if (mFrame instanceof JFrame && isWebstartRequest()) {
		      WindowListener[] list = mFrame.getWindowListeners();
		      for (int i=0; i<list.length; i++)
		          mFrame.removeWindowListener(list[i]);
	          ((JFrame)mFrame).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		  }

		  mFrame.addWindowListener(this);
		}
		
		// Applies both to a created frame and to a Web Start frame; only "false" makes the frame
		// fixed-size.
		if(useSeparateFrame()) {
			String resizable = getParameter(IS_RESIZABLE);
            //isResizable parameter,false means not resizable
            if(resizable != null && resizable.equalsIgnoreCase("false"))
              mFrame.setResizable(false);
            else mFrame.setResizable(true);
        }
          
        // Where the newer focus APIs exist, a runtime-internal static setLWRequestStatus(Window,
        // boolean) is called reflectively with the frame and true. The class differs for version
        // 9, and failures are only printed.
        if(FocusUtils.areNewFocusAPIsAvailable()) {    
            try {
               String awtClass;
               if(getJDKVersionNumber() == 9) {
                 awtClass = "com.oracle.awt.AWTUtils";
               } else {
                 awtClass = "sun.awt.SunToolkit";
               }
               
               Class peerClass = Class.forName(awtClass);
               Class[] param = new Class[2];
               param[0] = Window.class;
               param[1] = Boolean.TYPE;
          
               Method setLWRequestStatus = peerClass.getMethod("setLWRequestStatus", param);
               Object[] obj = new Object[2];
               obj[0] = mFrame;
               obj[1] = new Boolean(true);
               setLWRequestStatus.invoke(null, obj);
          
            } catch(Exception e) {
              e.printStackTrace(System.out);
            }
        }
        FocusUtils.setDefaultFocusTraversalPolicy(mFrame);

		argument = getParameter(NETWORK_STATS);
		if(argument != null && argument.equalsIgnoreCase("true"))
            mShowNetStats = true;

		// A separate frame gets requestFocus unless the OS name contains one of the listed
		// substrings, in which case toFront is used; for example, "Windows XP" contains "XP", so
		// that frame is brought to the front. In the embedded case the applet's own requestFocus
		// is used.
		if(useSeparateFrame()) {
             String osName = System.getProperty("os.name");
            if(osName.indexOf("Linux") == -1 && osName.indexOf("XP") == -1 && osName.indexOf("2003") == -1 && osName.indexOf("Vista") == -1 && osName.indexOf("7") == -1) 
                 mFrame.requestFocus();
            else
                 mFrame.toFront();
        } else {
            requestFocus();
        }

		//Set the blink rate to the value of the cursorBlinkRate applet parameter
		argument = getParameter(CURSOR_BLINK_RATE);
		// A non-numeric value leaves the text components' current blink rate unchanged.
		if (argument != null) {
		  try {
		    long rate = Long.parseLong(argument);
		    LWTextComponent.setBlinkRate(rate);
		  } catch (NumberFormatException nfe) {
		    // Ignore any invalid rates
		  }
		}

		// Set DisableValidateClipboard to TRUE if applet param is set
		argument = getParameter(VALIDATE_CLIPBOARD);
		// equalsIgnoreCase on the constant returns false for a null argument, so an absent
		// parameter leaves the flag false.
		if (disabledValue.equalsIgnoreCase(argument))
	     mDisableValidateClipboard = true;
		
		// Set HighContrast to TRUE if applet param is set to TRUE


		argument = getParameter(HIGH_CONTRAST);

		if (disabledValue.equalsIgnoreCase(argument)) 
             mHighContrast = true;

		//Set TabStop if applet param is set 
		argument = getParameter(TAB_STOP);
		// Zero, negative and non-numeric values become -1; for example, "0" or "x" gives -1, and
		// "8" gives 8. An absent parameter keeps the -1 from initLocals.
		if (argument != null) {
		  try {
		    mTabStop = Integer.parseInt(argument);
            if(mTabStop <= 0)
              mTabStop = -1;
		  } catch (NumberFormatException nfe) {
            mTabStop = -1;
		  }
		}

    argument = getParameter(LIST_TYPEAHEAD_DELAY);
    // Negative or non-numeric delays are ignored, which leaves the list choice default unchanged.
    if (argument != null) {
      try {
        long lDelay = Long.parseLong(argument);
        if (lDelay >= 0)
          LWDataSourceChoice.setDefaultTypeAheadDelay(lDelay);
      } catch (NumberFormatException e) {
        // Simply ignore
      }
    }

		// Allow using alert dialog for clip board 
		// messages if applet param is set
		argument = getParameter(ALERT_CLIPBOARD);
		if (disabledValue.equalsIgnoreCase(argument)) 
	     mAllowAlertDialog = true;

		// Always left-align text fields if applet param serverApp is
		// an Oracle Applications application
		argument = getParameter(APP_ARG);
		// A serverApp value with this prefix left-aligns every text field. The setting is static,
		// and initLocals does not undo it.
		if (argument != null && argument.startsWith("OracleApplications")) 
			 LWTextField.setTextAlwaysLeftAligned(true);
		argument = getParameter(SEND_TEXTCHANGED);
		if (argument!=null && argument.equalsIgnoreCase("true")) 
			   mSendTextChanged = true;
		// To render menu in native style(Windows L&F)
		argument = getParameter(NATIVE_MENU_STYLE);
		if (argument!=null && argument.equalsIgnoreCase("true")) 
			   mNativeMenuStyle = true;

	}
	
	public boolean isClipboardValidationDisabled() {
		return mDisableValidateClipboard;
	}

	/**
	 * Returns the allowAlertClipboard flag, which is true only when that parameter is "true".
	 */
	public boolean isAlertDialogDisabled() {
		return mAllowAlertDialog;
	}

	public boolean isHighContrast() {
		return mHighContrast;
	}

	/**
	 * Returns -1 when no positive tabStop was given.
	 */
	public int getTabStop() {
		return mTabStop;
	}

	public boolean isSendTextChanged(){
		return mSendTextChanged;
	}

	public boolean isNativeMenuStyle(){
		return mNativeMenuStyle;
	}
	
    /**
     * Does nothing while a splash screen is already up. The image comes from splashScreen or the
     * default "splash", and it is shown only when it exists and ImageUtils.loadImage succeeds. It
     * is placed at the screen center, for example (960, 540) on a 1920x1080 screen, or at (200,
     * 100) when no screen size is known.
     */
    private void initSplashscreen() {
		if (sSplashScreenRunning)
         return;
        Image splashScreen = getParamImage(SPLASHSCREEN, "splash");

		if (splashScreen != null && ImageUtils.loadImage(splashScreen)) {
		  Point loc;
		  Dimension screenSize = getToolkit().getScreenSize();
		  if(screenSize != null)
			loc = new Point(screenSize.width/2, screenSize.height/2);
		  else loc = new Point(200, 100);

		  // Show the splash screen
          Splashscreen.initSplashscreen(splashScreen, loc);
		  sSplashScreenRunning = true;
		}
	}

    /**
     * Fills the desktop with the background image, or with the default "bgnd" when the parameter
     * is absent; "no" gives a NullPainter. prepareImage with -1, -1 starts loading the image at
     * its own size before it is first painted.
     */
    private void setupBackgroundImage(LWComponent container) {
		Image backgroundImage = getParamImage(BACKGROUND, "bgnd");
		if(backgroundImage != null) {
		   container.setFill( new FixedImagePainter(backgroundImage) );
           getToolkit().prepareImage(backgroundImage, -1, -1, null);
		} else container.setFill(new NullPainter());
    }

	/**
	 * Clearing mWindowPopup makes the next getWindowMenu build the popup with the new locale's
	 * texts. The frame's locale changes only when it is a separate or Web Start frame.
	 */
	public void setLocale(Locale locale) {
	   super.setLocale(locale);
       mWindowPopup = null;  // always reload menu when locale changes
	   mLocale = locale;
		if(useSeparateFrame() && mFrame != null)
			mFrame.setLocale(locale);
	}
	/**
	 * Under the Oracle look the default logo is oracle_logo, or oracle_logo_light for the BLAF and
	 * Swan schemes. Under Generic there is no default, so only a logo parameter gives an image,
	 * and logo=no gives null.
	 */
	public Image getLogo() {
      String colorScheme = getParameter(COLOR_SCHEME);
      boolean useLightLogo = (mOracleLF &&
                             (colorScheme != null) &&
	                         (colorScheme.equalsIgnoreCase("BLAF") ||
                              colorScheme.equalsIgnoreCase("Swan")));
	  Image logo = null;
	  if (hasOracleLF())
        logo = getParamImage(LOGO, useLightLogo ? "oracle_logo_light" : "oracle_logo");
     else logo = getParamImage(LOGO, null);

	  return logo;
	}

	//
	// IMPLEMENTATION OF ComponentListener INTERFACE
	//

	public void componentResized(ComponentEvent evt) {

		// Fires both for the applet, which start registered, and for the AppletViewer frame. The
		// frame listener is dropped on the first resize, and the event loop is started at most
		// once.
		if (mAppletFrame != null) {
			// stop listening to the applet frame
			mAppletFrame.removeComponentListener(this);
		}

		tryDispatching();
	}

	public void componentMoved(ComponentEvent evt) {
	}

	/**
	 * Gives focus to the current item of the first form in mClientList that has one, and sets
	 * mFocusRequestedForApplet so that requestFocus on the applet is then skipped.
	 */
	public void componentShown(ComponentEvent evt) {
	  //used in case MDIApplet requests focus when first invoked. Giving focus to the
	  //first form in appletContainer circumvents this.
	  if(mClientList != null) {
	    Enumeration cls = mClientList.elements();
        ComponentItem theItem;
	    while(cls.hasMoreElements()) {
	      theItem = (((Runform)cls.nextElement()).getFocusOwner());
          if ( theItem != null ) {
            theItem.getComponent().requestFocus();
            mFocusRequestedForApplet = true;
            return;
          }
	    }
      }
	}

	public void componentHidden(ComponentEvent evt) {
	}

	public void requestFocus() {
	  // if focus has been requested for the contained descendent do not request focus for applet
      if(!mFocusRequestedForApplet) {
          super.requestFocus();
      }
    }

	/**
	 * Runs dispatchEvents once per session on the calling thread. If getting the system event
	 * queue throws, for example on a security check, the loop is not started.
	 */
	public void tryDispatching() {
	  if (mAlreadyTriedDispatching)
		return;
      mAlreadyTriedDispatching = true;
	  EventQueue eventQueue = null;
	  try {
	    eventQueue = getToolkit().getSystemEventQueue();
	  } catch (Exception sec) {}
	  if (eventQueue != null)
	    dispatchEvents(eventQueue);
	}

	/**
	 * Pumps the system event queue itself until isRunning turns false, which happens when
	 * destroyRunform removes the last form. An InterruptedException from getNextEvent ends the
	 * loop early.
	 */
	public void dispatchEvents(EventQueue eventQueue) {
	  // dispatch events from the system event queue while the runform is running;
	  // closing the applet frame closes the forms.
    	   while( isRunning()) {
			try {
				AWTEvent event = eventQueue.getNextEvent();
				Object source = event.getSource();
					// Closing the AppletViewer frame becomes a close request to every form instead
					// of being dispatched.
					if(source == mAppletFrame && event.getID() == WindowEvent.WINDOW_CLOSING)
            			mdiClosing();
				else {
    			   boolean eventDispatched = false;
                   Class activeEventClass = null;
    			   try {
                     // Events with a public no-argument dispatch method are run through
                     // ActiveEvent.dispatch, which is looked up first in java.awt and then in the
                     // older peer package. getMethod throws when the event has no such method, and
                     // invoke throws when the event does not implement the interface; both
                     // exceptions are swallowed and leave eventDispatched false.
                     Method dispatchMeth = event.getClass().getMethod("dispatch", new Class[] {});
                     try {
                      activeEventClass = Class.forName("java.awt.ActiveEvent");
                     } catch(ClassNotFoundException e) {
                       try {
                         activeEventClass = Class.forName("java.awt.peer.ActiveEvent");
                        } catch(ClassNotFoundException ex) {ex.printStackTrace(System.out);}
                     }

                     if(dispatchMeth != null && activeEventClass != null) {
                       Method m = activeEventClass.getMethod("dispatch", new Class[] {});
                       m.invoke(event, null);
                       eventDispatched = true;
                     }
                   } catch(Exception e) { }
                   finally {
                       // Fallback: sends the event to its Component or MenuComponent source.
                       // Events with any other kind of source are dropped.
                       if(!eventDispatched) {
    				        if (source instanceof Component)
                		        ( (Component) source).dispatchEvent(event);
                            else
                                 if (source instanceof MenuComponent)
                                    ( (MenuComponent) source).dispatchEvent(event);
                       }
                   }
                }
			} catch (InterruptedException ie) {
				// something or somebody asked us to stop
				break;
			}
		}
    }
	/**
	 * Walks mClientList in order and sends each form a message for its root window with TRUE;
	 * forms whose getRootWindow returns null are skipped.
	 */
	public void mdiClosing() {
		Enumeration clientEnum;
		clientEnum = mClientList.elements();
		Runform form = null;
		while(clientEnum.hasMoreElements()) {
			form = (Runform)clientEnum.nextElement();
			MessageHandler msgHandler = form.getRootWindow();
			if(msgHandler != null)
				// 216: close request for the root window
				form.onMessage( Message.newMessage(msgHandler,
									216, Boolean.TRUE), 0);
		}
	}

	/**
	 * Only inside the AppletViewer frame: resizes the applet to its parent. In a browser it does
	 * nothing.
	 */
	public void correctSize() {
		//Following is used in case Browser is resized.
		Component parent = null;
		if (mAppletFrame != null) {
			parent = getParent();
			if (parent != null)
				setSize(parent.getSize());
		}
	}
    
	/**
	 * Resizes the applet to its parent's current size, and also the MDI scroll box once
	 * initDesktop has built it.
	 */
	public void correctMDISize() {
		Component parent = getParent();
		if (parent != null) {
			setSize(parent.getSize());
            if(getMDIContainer() != null) {
			     (getMDIContainer().getMDIScrollBox()).setSize(parent.getSize());
		    }
		}
	}
	//
	// IMPLEMENTATION OF WindowListener INTERFACE
	//
	public void windowOpened(WindowEvent e) {}

	/**
	 * If no form is running, the frame is disposed, and a Web Start launch also exits the JVM.
	 * While forms run, a separate or Web Start frame asks them to close; an embedded frame's close
	 * is ignored here.
	 */
	public void windowClosing(WindowEvent e) {
		if (!isRunning()) {
	       mFrame.dispose();
         if(isWebstartRequest())
            exitApplet();
		} else if (useSeparateFrame()) {
                  mdiClosing();
        }
	}

	public void windowClosed(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	/**
	 * The deferred focus request is queued with invokeLater, so it runs after the current
	 * activation event has been handled.
	 */
	public void windowActivated(WindowEvent e) {
		mParentWindowActive = true;
        // Deferred request focus for UICommon
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            UICommon.doDeferredRequestFocusForInactiveApplet(mFrame);
          }
        });
	}
    
	/**
	 * After a matching 1.5 runtime set the static flag, the first deactivation only brings the
	 * frame to the front. Otherwise the frame is marked inactive. If the first form in mClientList
	 * has a mouse-down outstanding, it is sent a mouse-up message and its flag is cleared; other
	 * forms are not checked.
	 */
	public void windowDeactivated(WindowEvent e) {
		if(firstTimeDeactivated) {			
			firstTimeDeactivated = false;
			  //Put the frame to the front
			getFrame().toFront();
			return;
		}
		mParentWindowActive = false;

		// release a pending mouse-down of the first form
		if ( mClientList != null && mClientList.size() > 0 ) {
		  Runform form = (Runform)mClientList.get(0);
		  if ( form != null && form.getIsMouseDownMessageSent() ) {
			// 543: mouse-up event
			form.onMessage( Message.newMessage( form,
				  543, Boolean.TRUE), 0 );
			form.setIsMouseDownMessageSent(false);
		  }
    }
	}

	public boolean isParentWindowActive() {
		return mParentWindowActive;
	}

	/**
	 * Factory that createRunform uses; a subclass can return its own Runform type.
	 */
	protected Runform newRunform(Main applet, Runform master) {
		return new Runform(applet, master);
	}

	/**
	 * Removes only the first Label child of the AppletViewer frame, then packs the frame to fit
	 * its remaining contents.
	 */
	protected void removeBanner() {

		Component [] comps = mAppletFrame.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof Label) {
				mAppletFrame.remove(comps[i]);
				break;
			}
		}
		mAppletFrame.pack();
	}

	/**
	 * Under AppletViewer, the frame is emptied and detached, and the JVM exits. With a separate or
	 * Web Start frame, the frame is disposed, and only Web Start exits the JVM. An embedded
	 * browser applet is left as it is. Exceptions, such as a refused System.exit, are ignored.
	 */
	public void exitApplet() {
          if (mAppletFrame != null) {
             try {
                   mAppletFrame.removeAll();
                   mAppletFrame.removeComponentListener(this);
                   mAppletFrame = null;
                   System.exit(0);
			} catch (Exception ex) {}
         } else if (useSeparateFrame()) {
                    try {
			mFrame.dispose();
			if (isWebstartRequest())
			   System.exit(0);
		    } catch (Exception ex) {}
          }
     }
	 /**
	  * Asks this class's loader for every META-INF/MANIFEST.MF it can see and walks the
	  * enumeration without using the entries, so each archive on the loader's path is searched
	  * once before the applet starts. An IOException is only printed.
	  */
	 private void loadClassesOnStart() {

	 	try {
			Enumeration e;
			ClassLoader cl = oracle.forms.engine.Main.class.getClassLoader();
			
			e = cl.getResources("META-INF/MANIFEST.MF");
			while (e.hasMoreElements()) {
				e.nextElement();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
} // Main
