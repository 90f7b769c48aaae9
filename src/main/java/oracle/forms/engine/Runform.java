/*
 * Runs one client session against a forms server: it reads its settings from applet parameters or
 * from a parent Runform, opens the connection and sends an initial message describing the screen,
 * colors and default font. startRunform calls the init steps in a fixed order, because later steps
 * read the registry, colors, font and monitor that earlier steps set up. onMessage lets only one
 * thread at a time send, and parks messages from other threads or from re-entrant calls in
 * mDeferredQueue. A blocking send writes a terminal and then processSet drains replies, creating,
 * updating, querying or destroying handler objects kept by id in mHandlerTable. The instance
 * registers itself as handler 1 and handles its own properties in onUpdate and onGet, while
 * shutdownRunform stops the helper threads and releases the shared tables once.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.BIDIText;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.DialogThread;
import oracle.forms.handler.FormStatusBar;
import oracle.forms.handler.UICommon;
import oracle.forms.net.Connection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.IView;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.TimerEvent;
import oracle.i18n.util.LocaleMapper;

/**
 * Acts as the dispatcher and as handler 1 at the same time, so server messages aimed at handler 1
 * land in this object's own onUpdate and onGet.
 */
public class Runform implements MessageHandler, DispatcherEnvironment, Test, ClipboardOwner, AnyEventListener, Runnable
{

    /**
     * Send modes read by onMessage and onMessageReal: 0 writes a terminal and waits for the reply
     * set, 1 only writes the message, and 2 marks mMessageSentNext so that the blocking loop runs
     * another round.
     */
    public static final int SEND_BLOCK = 0;
    public static final int SEND_ENQUEUE = 1;
    public static final int SEND_NEXT = 2;
    /**
     * onMessageReal turns modes 2 and 3 into mode 0 when mOnMessageEntryCount is zero.
     */
    public static final int SEND_DELIVER = 3;
    /**
     * Values of mConnectionType; initConnection maps 1, 3 and 4 to the dispatcher kinds 1, 2 and
     * 3.
     */
    public static final int RUNFORM_SOCKET_CONNECTION = 1;
    public static final int RUNFORM_HTTP_CONNECTION = 3;
    public static final int RUNFORM_HTTPS_CONNECTION = 4;
    /**
     * Style and weight bytes stored in FontEntry; parseFontAttr yields only 0, 1 (ITALIC) or 7
     * (BOLD).
     */
    public static final byte FONT_PLAIN = 0;
    public static final byte FONT_STYLE_ITALIC = 1;
    public static final byte FONT_UNDERLINE = 4;
    public static final byte FONT_OVERSTRIKE = 64;
    public static final byte FONT_WEIGHT_MEDIUM = 5;
    public static final byte FONT_WEIGHT_DEMIBOLD = 6;
    public static final byte FONT_WEIGHT_BOLD = 7;
    public static final byte FONT_WEIGHT_EXTRABOLD = 8;
    public static final byte FONT_WEIGHT_ULTRABOLD = 9;
    /**
     * Each flag uses its own bit, so several can be ORed into one int and tested separately.
     */
    private static final int LOCALESUPPORT_BIDI = 0x1;
    private static final int LOCALESUPPORT_CONTEXTUALLAYOUT = 0x2;
    private static final int LOCALESUPPORT_CONTEXTUALSHAPING = 0x4;
    private static final int LOCALESUPPORT_LOGICALORDER = 0x8;
    private static final int LOCALESUPPORT_VISUALORDER = 0x10;
    private static final int LOCALESUPPORT_MULTIBYTE = 0x20;
    /**
     * Set to 220 in the static initializer at the end of the class.
     */
    private static int DSP_MAX_COLOR_ENTRIES;
    private static final int DSP_DISPATCHER_CLASSID = 1;
    private static final int DSP_DISPATCHER_ID = 1;
    private static final int sHandlerClassId = 1;
    private static final int sHandlerId = 1;
    private static final String DSP_SYSPREFS_DFLT_FONTNAME = "defaultFontname";
    private static final String DSP_SYSPREFS_DFLT_FONTSIZE = "defaultSize";
    private static final String DSP_SYSPREFS_DFLT_FONTSTYLE = "defaultStyle";
    private static final String DSP_SYSPREFS_DFLT_FONTWEIGHT = "defaultWeight";
    private static final String DSP_SYSPREFS_APPFONTNAMES = "appFontnames";
    private static final String DSP_SYSPREFS_JAVAFONTNAMES = "javaFontnames";
    private static final String APP_UI_PREFS_LOVBUTTONS = "lovButtons";
    private static final String APP_UI_PREFS_REQFIELDVA = "requiredFieldVA";
    private static final String APP_UI_PREFS_REQFIELDVABGCOLOR = "requiredFieldVABGColor";
    private static final int WORK_DELAY = 10;
    /**
     * Class names that run() loads in array order; the array also serves as the lock that guards
     * the shared static cursor mWorkClassNumber.
     */
    private static final String mWorkClasses[] = {
        "oracle.forms.handler.UICommon", "oracle.ewt.lwAWT.LWComponent", "oracle.forms.handler.FormWindow", "oracle.forms.ui.ExtendedFrame", "oracle.forms.handler.FormCanvas", "oracle.forms.ui.DrawnPanel", "oracle.forms.handler.TextFieldItem", "oracle.forms.ui.VTextField", "oracle.forms.handler.AlertDialog", "oracle.forms.handler.FormStatusBar", 
        "oracle.ewt.lwAWT.lwMenu.LWMenuBar", "oracle.ewt.button.PushButton"
    };
    private KeyBinder mKeyBinder;
    private MessageManager mMsgMgr;
    private Main mMainApplet;
    private boolean mPrintSrvDetails;
    /**
     * These protected fields are copied into a Runform built from this one, so a second session
     * reuses the host, port, URL and mode.
     */
    protected String mServerApp;
    protected String mServerArgs;
    protected String mClientBrowser;
    protected String mRegistryPath;
    protected int mScreenRes;
    /**
     * Holds 1 (socket), 3 (http) or 4 (https), as chosen in the constructor.
     */
    protected int mConnectionType;
    protected String mRunProductArgs;
    protected String mServerHost;
    protected int mServerPort;
    protected String mServerURL;
    private Clipboard mClipboard;
    /**
     * Next free slot in mColorTable; createInitialMessage uses it as the number of colors to send.
     */
    private int mColorIndex;
    private Locale mOrgPcLocale;
    /**
     * Server-defined fonts in arrival order; getFontEntry and getStyle read them 1-based, because
     * index 0 means the default font.
     */
    private Vector mFontEntries;
    private FontEntry mDefaultFontEntry;
    /**
     * Parallel arrays: the name at index i in mAppFontNames maps to the name at the same index in
     * mJavaFontNames.
     */
    private String mAppFontNames[];
    private String mJavaFontNames[];
    private Registry mRegistry;
    private Connection mServerConnection;
    /**
     * Maps a handler class id to the Class loaded for it, so each id is looked up in the registry
     * only once per session.
     */
    private Hashtable mHandlerClassTable;
    /**
     * Maps handler ids to live handlers; id 1 is always this Runform, which destroyHandlers skips.
     */
    private Hashtable mHandlerTable;
    /**
     * Both observers are asked for a final message before every send, so their pending state
     * reaches the server ahead of the new message.
     */
    private MessageHandler mMessageObserver;
    private MessageHandler mScrollObserver;
    /**
     * Holds 256 slots: indexes from 0 are filled in order by addColorEntry, and slots 246 to 255
     * are fixed look-and-feel colors.
     */
    private Color mColorTable[];
    private ColorTable mColorTableOverride;
    private String mWorkingMsg;
    private boolean mPlayTest;
    private boolean mRecordNames;
    private LWWindow mFrame;
    private boolean mCursorChanged;
    private boolean mDispatcherRunning;
    private Integer mVGSVersion;
    /**
     * While this count is zero, onMessageReal promotes modes 2 and 3 to a blocking send.
     */
    private int mOnMessageEntryCount;
    /**
     * Depth of processEventStart/processEventEnd pairs, guarded by mOnMessageThreadLock; while it
     * is above zero, blocking sends are downgraded.
     */
    private int mProcessEventNesting;
    /**
     * Set when a blocking send was downgraded during event processing; processEventEnd then sends
     * one blocking null message once the nesting returns to zero.
     */
    private boolean mBlockRequired;
    /**
     * Set by a mode-2 send; the blocking loop in onMessageReal repeats while it stays true after
     * processSet.
     */
    private boolean mMessageSentNext;
    private Object mOnMessageLock;
    /**
     * The thread currently inside onMessage's send loop; while it is set, other calls, including
     * re-entrant ones from the same thread, are queued instead.
     */
    private Thread mOnMessageThread;
    private Object mOnMessageThreadLock;
    /**
     * Messages queued while another send is in progress, each with its requested mode; the send
     * loop swaps in a fresh Vector before it drains the old one.
     */
    private Vector mDeferredQueue;
    private boolean mClientSDIMode;
    private FlushQueue mFlushQueue;
    private Heartbeat mHeartbeat;
    private ASyncThread mASyncThread;
    /**
     * Seconds passed to ASyncThread for http and https; defaults to 5, and a negative value stops
     * the async thread from starting.
     */
    private int mAsyncEventDelay;
    private ComponentItem mFocusOwner;
    private boolean mUseLovButtons;
    private boolean mUseRequiredFieldVA;
    private Color mRequiredVABGColor;
    /**
     * Boxed ids of handlers whose background is locked to mRequiredVABGColor.
     */
    private Vector mRequiredVAList;
    /**
     * Set by the first showAlert; processSet then returns and onMessageReal destroys the runform.
     */
    private boolean mErrorOccured;
    private StatusBarInterface mStatusBar;
    /**
     * Key code and modifier mask matched by isTabAccessKey; a server update to property 176
     * replaces both.
     */
    private int mTabAccessKeyCode;
    private int mTabAccessModifiers;
    private boolean mServerCharsetSinglebyte;
    /**
     * Static and shared by all instances, so the preloading in run() is done once per class
     * loader, not once per session.
     */
    private static int mWorkClassNumber = 0;
    private MessageHandler mRootWindow;
    protected FormsDispatcher mDispatcher;
    /**
     * Makes shutdownRunform run only once, and together with the error flag keeps showAlert quiet
     * after shutdown.
     */
    private boolean mShutdown;
    private boolean mClientTimeEnabled;
    /**
     * Milliseconds measured from mClientStartTime, sent with each blocking send while client
     * timing is on.
     */
    private int mClientTime;
    private long mClientStartTime;
    public static final int NUM_LATENCY_TICK_COUNT = 3;
    private int mLatencyTickCount;
    private int mLatencyCurrentCount;
    private boolean mLatencyTestRunning;
    /**
     * Twice mLatencyTickCount long: the first half is filled by ticks sent with TRUE, the second
     * half by ticks sent with FALSE.
     */
    private long mLatencyResults[];
    private long mLastLatency;
    private String mOSName;
    private String mOSVersion;
    private boolean mNonBlockingWaitCursor;
    /**
     * Lets resumePainting undo a suspend even after mDispatcherRunning has dropped to false in the
     * middle of a send.
     */
    private boolean mIsPaintSuspended;
    private String mServerCharset;
    private boolean mScrollControl;
    private Monitor mMonitor;
    private String mChronosEnabledParam;
    /**
     * Static, so every session writes through the same ChronosWriter thread; initMonitoring
     * restarts it if it has died.
     */
    private static ChronosWriter mChronosWriter;
    private boolean mIsMouseDownMessageSent;
    private Locale mClientLocale;

    /**
     * With a null runform, settings come from applet parameters; otherwise they are copied from
     * the given Runform, which is how property 289 spawns a second session.
     */
    protected Runform(Main mainApplet, Runform runform)
    {
        mKeyBinder = null;
        mMsgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
        mPrintSrvDetails = true;
        mServerApp = null;
        mServerArgs = null;
        mClientBrowser = null;
        mRegistryPath = null;
        mScreenRes = 0;
        mConnectionType = 1;
        mRunProductArgs = null;
        mServerHost = null;
        mServerPort = 0;
        mServerURL = null;
        mColorIndex = 0;
        mOrgPcLocale = null;
        mFontEntries = new Vector();
        mHandlerClassTable = new Hashtable();
        mHandlerTable = new Hashtable();
        mMessageObserver = null;
        mScrollObserver = null;
        // 256 slots; createInitialMessage reports the same count to the server.
        mColorTable = new Color[256];
        mColorTableOverride = null;
        mWorkingMsg = "";
        mPlayTest = false;
        mRecordNames = false;
        mFrame = null;
        mCursorChanged = false;
        mDispatcherRunning = false;
        mOnMessageEntryCount = 0;
        mProcessEventNesting = 0;
        mBlockRequired = false;
        mMessageSentNext = false;
        mOnMessageLock = new Object();
        mOnMessageThread = null;
        mOnMessageThreadLock = new Object();
        mClientSDIMode = false;
        mFlushQueue = null;
        mHeartbeat = null;
        mASyncThread = null;
        mAsyncEventDelay = 0;
        mFocusOwner = null;
        mUseLovButtons = false;
        mUseRequiredFieldVA = false;
        mRequiredVAList = new Vector();
        mErrorOccured = false;
        mStatusBar = null;
        mTabAccessKeyCode = 113;
        mTabAccessModifiers = 0;
        mServerCharsetSinglebyte = true;
        mRootWindow = null;
        mDispatcher = null;
        mShutdown = false;
        mClientTimeEnabled = false;
        mClientTime = 0;
        mClientStartTime = 0L;
        mLatencyTickCount = 0;
        mLatencyCurrentCount = 0;
        mLatencyTestRunning = false;
        mLatencyResults = null;
        mOSName = System.getProperty("os.name");
        mOSVersion = System.getProperty("os.version");
        mNonBlockingWaitCursor = false;
        mIsPaintSuspended = false;
        mServerCharset = null;
        mScrollControl = false;
        mIsMouseDownMessageSent = false;
        mClientLocale = null;
        // First session path, where each setting is read from an applet parameter and given a
        // default when it is absent.
        if(runform == null)
        {
            Object unused1 = null;
            Object unused2 = null;
            Object unused3 = null;
            Object unused4 = null;
            Object unused5 = null;
            mMainApplet = mainApplet;
            mServerHost = mMainApplet.getParameter("serverHost");
            // Falls back to the codebase host, and then to the literal "unknown" when that is
            // empty too.
            if(mServerHost == null || mServerHost.equals(""))
            {
                mServerHost = mMainApplet.getCodeBase().getHost();
                if(mServerHost == null || mServerHost.equals(""))
                    mServerHost = "unknown";
            }
            String printDetailsParam = mMainApplet.getParameter("printServerDetails");
            // Only "0" or "false" (any case) turns the server detail printing off; any other value
            // keeps it on.
            if(printDetailsParam != null && (printDetailsParam.equals("0") || printDetailsParam.equalsIgnoreCase("false")))
                mPrintSrvDetails = false;
            String portParam = mMainApplet.getParameter("serverPort");
            // Integer.parseInt throws NumberFormatException on a non-numeric port, and that ends
            // the constructor.
            if(portParam != null && !portParam.equals(""))
                mServerPort = Integer.parseInt(portParam);
            else
                mServerPort = Integer.parseInt(SocketConnection.NET_DEFAULT_PORT);
            mServerURL = mMainApplet.getParameter("serverURL");
            // An empty serverURL counts as absent, so the later checks only test for null.
            if(mServerURL == null || mServerURL.equals(""))
                mServerURL = null;
            String scrollControlParam = mMainApplet.getParameter("scrollControl");
            // Only the exact strings "yes" and "true" turn scroll control on.
            if(scrollControlParam != null && (scrollControlParam.equals("yes") || scrollControlParam.equals("true")))
                mScrollControl = true;
            String dpiParam = mMainApplet.getParameter("clientDPI");
            // clientDPI overrides the toolkit resolution; createInitialMessage later turns a
            // resolution of 0 into 100.
            if(dpiParam != null && !dpiParam.equals(""))
                mScreenRes = Integer.parseInt(dpiParam);
            else
                mScreenRes = mMainApplet.getToolkit().getScreenResolution();
            String connectMode;
            // A serverURL forces http mode whatever connectMode says.
            if(mServerURL != null)
                connectMode = "http";
            else
                connectMode = mMainApplet.getParameter("connectMode");
            // Case-insensitive "http" gives 3, "https" gives 4, and anything else, null included,
            // gives 1 (socket).
            if(connectMode != null && connectMode.equalsIgnoreCase("http"))
                mConnectionType = 3;
            else
            if(connectMode != null && connectMode.equalsIgnoreCase("https"))
                mConnectionType = 4;
            else
                mConnectionType = 1;
            Object unused6 = null;
            String delayParam = mMainApplet.getParameter("asyncEventDelay");
            // A non-numeric value prints a warning and falls back to 5, the same value used when
            // the parameter is missing; for example "abc" becomes 5.
            if(delayParam != null && !delayParam.equals(""))
                try
                {
                    mAsyncEventDelay = Integer.parseInt(delayParam);
                }
                catch(NumberFormatException numberformatexception)
                {
                    System.out.println((new StringBuilder()).append("Warning: invalid value ").append(delayParam).append(" ignored for parameter ").append("asyncEventDelay").append(" -  defaulting to ").append(5).append(" seconds").toString());
                    mAsyncEventDelay = 5;
                }
            else
                mAsyncEventDelay = 5;
            mServerApp = mMainApplet.getParameter("serverApp");
            mServerArgs = mMainApplet.getParameter("serverArgs");
            mClientBrowser = mMainApplet.getParameter("clientBrowser");
            mRegistryPath = mMainApplet.getParameter("registryPath");
        } else
        {
            mMainApplet = mainApplet;
            mServerHost = runform.mServerHost;
            mServerPort = runform.mServerPort;
            mServerURL = runform.mServerURL;
            mScreenRes = runform.mScreenRes;
            mConnectionType = runform.mConnectionType;
            mServerApp = runform.mServerApp;
            // The child takes the parent's mRunProductArgs, set by property 289, as its own server
            // args instead of the parent's mServerArgs.
            mServerArgs = runform.mRunProductArgs;
            mClientBrowser = runform.mClientBrowser;
            mRegistryPath = runform.mRegistryPath;
            mAsyncEventDelay = runform.mAsyncEventDelay;
            mScrollControl = runform.mScrollControl;
        }
        // Made for both construction paths, so onMessage can queue messages before the first send.
        mDeferredQueue = new Vector();
        // Listens for any event on the desktop component and on the grab provider's proxy
        // component when that is an LWComponent; shutdownRunform removes only the proxy listener.
        FocusUtils.disableDefaultKeyboardNavigation();
        ((LWComponent)mMainApplet.getDesktop().getDesktopComponent()).addAnyEventListener(this);
        FormMouseGrabProvider grabProvider = mMainApplet.getCursorGrabProvider();
        if(grabProvider != null)
        {
            Component proxyComponent = grabProvider.getProxyComponent();
            if(proxyComponent != null && (proxyComponent instanceof LWComponent))
                ((LWComponent)proxyComponent).addAnyEventListener(this);
        }
        // Both tests read the applet's JDK version; for example "1.8.0_201" passes through
        // isJDK7OrLater.
        if(getJDKVersion().startsWith("9") || isJDK7OrLater(getApplet().getJDKVersion()))
            try
            {
                // Locale.getDefault(Locale.Category.FORMAT), looked up reflectively
                Class categoryClass = Class.forName("java.util.Locale$Category");
                Method method = Locale.class.getMethod("getDefault", new Class[] {categoryClass});
                Object formatCategory = categoryClass.getField("FORMAT").get(null);
                // If the lookup fails, the stack trace is printed and mOrgPcLocale stays null.
                mOrgPcLocale = (Locale)method.invoke(null, new Object[] {formatCategory
                });
            }
            catch(Exception exception)
            {
                exception.printStackTrace(System.out);
            }
        else
            mOrgPcLocale = mMainApplet.getLocale();
    }

    /**
     * Splits on '.', '_', '+' or '-': "1.8.0_201" gives 1 then 8, so 8 >= 7 is true; "11.0.2"
     * passes on 11 > 1; "1.6.0" fails; a single "1" fails because it has no second part.
     */
    private static boolean isJDK7OrLater(String version)
    {
        String parts[] = version.split("[._+-]");
        return Integer.parseInt(parts[0]) > 1 || parts.length > 1 && Integer.parseInt(parts[1]) >= 7;
    }

    /**
     * Changes BIDIText only when the nlsLang parameter is absent, "true" or empty, and only for
     * locales whose uppercased string starts with AR, IW or HE.
     */
    public void setBIDIText()
    {
        String nlsLang = getApplet().getParameter("nlsLang");
        // The uppercased locale string is tested by prefix; for example "ar_EG" becomes "AR_EG".
        String locale = mOrgPcLocale.toString().toUpperCase();
        if(nlsLang == null || nlsLang.equalsIgnoreCase("true") || nlsLang.equalsIgnoreCase(""))
        {
            if(locale.startsWith("AR") || locale.startsWith("IW") || locale.startsWith("HE"))
                BIDIText.setBIDIClientLocale(mOrgPcLocale);
            // On 1.1 runtimes, OS version "5.x" inserts visual control characters for all three
            // prefixes, while "Windows NT" does so only for IW and HE.
            if(getApplet().getJDKVersion().startsWith("1.1"))
            {
                if(getApplet().getOsVersion().startsWith("5"))
                {
                    if(locale.startsWith("AR") || locale.startsWith("IW") || locale.startsWith("HE"))
                        BIDIText.setAlwaysInsertVisualControlChar(true);
                } else
                if(getApplet().getOsName().startsWith("Windows NT") && (locale.startsWith("IW") || locale.startsWith("HE")))
                    BIDIText.setAlwaysInsertVisualControlChar(true);
            } else
            if(locale.startsWith("AR") || locale.startsWith("IW") || locale.startsWith("HE"))
            {
                // On newer runtimes both visual control characters and space-to-NBSP are turned
                // on.
                BIDIText.setAlwaysInsertVisualControlChar(true);
                BIDIText.setAlwaysChangeSpaceToNBSpace(true);
            }
        }
    }

    /**
     * Returns the same uppercased form that setBIDIText tests, for example "HE_IL".
     */
    public String getOrgPcLocale()
    {
        return mOrgPcLocale.toString().toUpperCase();
    }

    public boolean isRunning()
    {
        return mDispatcherRunning;
    }

    /**
     * Clears mDispatcherRunning first, so the send loop and processSet stop at their next
     * isRunning check.
     */
    public void shutdownRunform()
    {
        if(mShutdown)
            return;
        mShutdown = true;
        mDispatcherRunning = false;
        mFlushQueue.clearLooper();
        if(mServerConnection != null)
            try
            {
                // Each helper thread is killed under its own monitor; notify wakes an async thread
                // that is waiting, so it can see that it was killed.
                if(mHeartbeat != null)
                    synchronized(mHeartbeat)
                    {
                        mHeartbeat.kill();
                        mHeartbeat = null;
                    }
                if(mASyncThread != null)
                {
                    mASyncThread.kill();
                    synchronized(mASyncThread)
                    {
                        mASyncThread.notify();
                        mASyncThread = null;
                    }
                }
                mServerConnection.disconnect();
            }
            catch(Exception _ex) { }
        // The busy cursor is cleared here directly, because resetWaitCursors below returns at once
        // now that the runform is no longer running.
        getApplet().getCursorGrabProvider().setBusy(false);
        FormMouseGrabProvider grabProvider = mMainApplet.getCursorGrabProvider();
        if(grabProvider != null)
        {
            Component proxyComponent = grabProvider.getProxyComponent();
            if(proxyComponent != null && (proxyComponent instanceof LWComponent))
                ((LWComponent)proxyComponent).removeAnyEventListener(this);
        }
        // Handlers are destroyed only when no alert has been shown; in both cases the handler
        // class table is cleared.
        if(!hasErrorOccured())
            destroyHandlers();
        mHandlerClassTable.clear();
        mDeferredQueue.removeAllElements();
        mRequiredVAList.removeAllElements();
        resetWaitCursors();
        // Color slots are cleared one by one before the array reference itself is dropped.
        for(int i = 0; i < mColorTable.length; i++)
            mColorTable[i] = null;

        mKeyBinder = null;
        mFocusOwner = null;
        mServerConnection = null;
        mRegistry = null;
        mColorTable = null;
        mColorTableOverride = null;
        mVGSVersion = null;
        mClipboard = null;
        mDefaultFontEntry = null;
        mStatusBar = null;
        mRootWindow = null;
        mMessageObserver = null;
        mScrollObserver = null;
        mHandlerClassTable = null;
        mRequiredVABGColor = null;
        mRequiredVAList = null;
    }

    /**
     * A size of 1 means only this Runform is left; it is skipped because its onDestroy would ask
     * the applet to destroy the session again.
     */
    public void destroyHandlers()
    {
        if(mHandlerTable.size() > 1)
        {
            Enumeration enumeration = mHandlerTable.keys();
            while(enumeration.hasMoreElements()) 
            {
                MessageHandler handler = (MessageHandler)mHandlerTable.get(enumeration.nextElement());
                if(handler != null && handler != this)
                    handler.onDestroy();
            }
        }
        // The table is cleared and then set to null, so onDestroyHandler checks for null before
        // removing an entry.
        mHandlerTable.clear();
        mHandlerTable = null;
    }

    /**
     * Order matters: initDispatcher and initFontTable read the registry, and createInitialMessage
     * needs the colors, default font, required-field flag and monitor set up before it.
     */
    protected void startRunform()
    {
        getApplet().getCursorGrabProvider().setBusy(true);
        try
        {
            mDispatcherRunning = true;
            mFlushQueue = new FlushQueue(this);
            initClipboard();
            initRegistry();
            initConnection();
            initDispatcher();
            initColorTable();
            initFontTable();
            initHeartBeat();
            initAppUIPrefs();
            initKeyBinder();
            initMonitoring();
            // The initial blocking send must finish before the flush thread starts; any failure
            // skips that start and ends the session.
            sendInitialMessage();
            (new Thread(mFlushQueue, "Flush Queue")).start();
        }
        catch(Exception exception)
        {
            mDispatcherRunning = false;
            getApplet().exitSplashscreen();
            getApplet().getCursorGrabProvider().setBusy(false);
            // A RunformException already carries a localized text, while any other exception gets
            // the generic GENERIC message, with the stack trace as details in both cases.
            if(exception instanceof RunformException)
                showAlert(exception.getMessage(), exceptionToString(exception));
            else
                showAlert(mMsgMgr.getMessage("GENERIC", getApplet().getLocale()), exceptionToString(exception));
            getApplet().destroyRunform(this);
        }
    }

    /**
     * Builds the first message: version, resolution, screen size, args, color table, default font,
     * average character cell, locale hints, time zones and optional monitoring.
     */
    protected Message createInitialMessage()
        throws Exception
    {
        Toolkit toolkit = getApplet().getToolkit();
        Message message = new Message(this);
        Dimension screenSize = toolkit.getScreenSize();
        message.add(268, Version.getInteger());
        System.out.println(mMsgMgr.getMessage("VERSION", getApplet().getLocale(), Version.getString(), null, null));
        // A resolution of 0 becomes 100, so the point conversion below never divides by zero.
        if(mScreenRes == 0)
            mScreenRes = 100;
        message.add(263, new Point(mScreenRes, mScreenRes));
        message.add(264, new Point(screenSize.width, screenSize.height));
        String serverArgs = mServerArgs;
        if(serverArgs != null)
        {
            String trimmedArgs;
            // Args made only of whitespace are dropped; otherwise they are sent trimmed after
            // "server ", for example "  a=1 " becomes "server a=1".
            if((trimmedArgs = serverArgs.trim()).length() > 0)
                message.add(265, (new StringBuilder()).append("server ").append(trimmedArgs).toString());
        }
        message.add(266, new Integer(256));
        // Sends one entry per filled slot, masked to 24-bit RGB so that alpha is not sent.
        for(int i = 0; i < mColorIndex; i++)
            message.add(284, IntegerUtils.getInteger(getColorEntry(i).getRGB() & 0xffffff));

        message.add(383, mDefaultFontEntry.mName);
        message.add(377, IntegerUtils.getInteger(mDefaultFontEntry.mSize));
        message.add(378, new Byte(mDefaultFontEntry.mStyle));
        message.add(379, new Byte(mDefaultFontEntry.mWeight));
        // The default font goes into the UI defaults; the title bar, menu bar and popup fonts are
        // set before the default menu bar is built.
        Font font = mDefaultFontEntry.getFont(false);
        UIManager.getDefaults().put("TitleBar.font", font);
        UIManager.getDefaults().put("MenuBar.font", font);
        UIManager.getDefaults().put("PopupMenu.font", font);
        mMainApplet.getMDIContainer().setDefaultMenuBar(mMainApplet.createDefaultMenuBar());
        UIManager.getDefaults().put("Window.font", font);
        FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
        int charWidth = fontmetrics.charWidth('e');
        int maxAdvance = fontmetrics.getMaxAdvance();
        if(maxAdvance == -1)
            maxAdvance = fontmetrics.charWidth('W');
        // Widens the cell by a quarter of the gap to the widest glyph: 'e' = 7 and max advance 11
        // give 7 + 4/4 = 8; equal widths of 8 give 8 * 1.2 = 9.6, which the compound assignment
        // truncates to 9.
        if(charWidth != maxAdvance)
            charWidth += (maxAdvance - charWidth) / 4;
        else
            charWidth *= 1.2D;
        int charHeight;
        // Height scale is 1.6 on Windows and 1.45 elsewhere; a height of 15 gives 24 or 21.
        if(mOSName.startsWith("Windows"))
            charHeight = (int)((double)fontmetrics.getHeight() * 1.6D);
        else
            charHeight = (int)((double)fontmetrics.getHeight() * 1.45D);
        // Pixels become points at 72 per inch with integer division: 8 and 24 at 96 dpi give 6 and
        // 18.
        int charWidthPoints = (charWidth * 72) / mScreenRes;
        int charHeightPoints = (charHeight * 72) / mScreenRes;
        message.add(267, new Point(charWidthPoints, charHeightPoints));
        // Uses the JVM default locale, not the applet locale, to flag right-to-left languages.
        String language = Locale.getDefault().getLanguage();
        if(language.equals("ar") || language.equals("he") || language.equals("iw"))
            message.add(290, IntegerUtils.getInteger(1));
        message.add(291, new Boolean(mUseRequiredFieldVA));
        String userParams = mMainApplet.getParameter("serverUserParams");
        if(userParams != null && !userParams.equals(""))
            message.add(510, userParams);
        String localTZ = mMainApplet.getParameter("datetimeLocalTZ");
        if(localTZ != null && !localTZ.equals(""))
            message.add(529, localTZ);
        message.add(530, TimeZone.getDefault().getID());
        String pingStats = mMainApplet.getParameter("pingStats");
        if(pingStats != null && pingStats.equalsIgnoreCase("true"))
            pingServer();
        // mMonitor exists only when initMonitoring found a non-empty enable parameter, so
        // mChronosEnabledParam is not null here.
        if(mMonitor != null)
        {
            Integer integer = null;
            try
            {
                // The parameter is read as hex, so "ff" gives 255; "true" gives 65535; any other
                // non-hex value turns monitoring off for this session.
                integer = new Integer(Integer.parseInt(mChronosEnabledParam, 16));
            }
            catch(Exception exception)
            {
                if(mChronosEnabledParam.equalsIgnoreCase("true"))
                    integer = new Integer(65535);
                else
                    mMonitor = null;
            }
            if(mMonitor != null)
            {
                message.add(540, integer);
                message.add(536, mMonitor.getBlockStart());
            }
        }
        return message;
    }

    /**
     * Loads the base registry from the codebase, then, when serverApp is set, adds
     * "<serverApp>.dat" on top of it.
     */
    private void initRegistry()
        throws Exception
    {
        URL url = null;
        mRegistry = new Registry(mServerApp);
        try
        {
            url = new URL(getApplet().getCodeBase(), getRegistryName());
            mRegistry.loadRegistry(url);
            if(mServerApp != null && !mServerApp.equals(""))
            {
                // With registryPath set, the app file resolves under that folder, a trailing slash
                // being added; "cfg" gives codebase/cfg/app.dat. Without it, it resolves beside
                // the base Registry.dat.
                if(mRegistryPath != null && !mRegistryPath.equals(""))
                    url = new URL(getApplet().getCodeBase(), mRegistryPath.endsWith("/") ? mRegistryPath : (new StringBuilder()).append(mRegistryPath).append("/").toString());
                url = new URL(url, (new StringBuilder()).append(mServerApp).append(".dat").toString());
                try
                {
                    mRegistry.loadRegistry(url);
                }
                catch(IOException _ex) { }
            }
            FormsImageLoader.sharedInstance().setRegistry(mRegistry);
        }
        catch(MalformedURLException malformedurlexception)
        {
            throw new RunformException(mMsgMgr.getMessage("REGMIS", getApplet().getLocale(), malformedurlexception.toString(), null, null));
        }
        catch(IOException ioexception)
        {
            // Reports the URL that failed, which may be either the base registry or the app file.
            throw new RunformException(mMsgMgr.getMessage("REGMIS", getApplet().getLocale(), url.toExternalForm(), null, null));
        }
    }

    private void initClipboard()
    {
        mClipboard = ClipboardProxy.getSystemClipboard();
    }

    /**
     * Turns the connection type into a dispatcher kind, optionally loads a message listener class,
     * and builds the FormsDispatcher whose connection is kept in mServerConnection.
     */
    private void initConnection()
        throws Exception
    {
        int unusedDefault = 2;
        try
        {
            int connectionKind;
            switch(mConnectionType)
            {
            case 1:
                connectionKind = 1;
                break;

            case 3:
                connectionKind = 2;
                break;

            case 4:
                connectionKind = 3;
                break;

            default:
                // This RunformException is thrown inside the try, so the RunformException handler
                // below catches it and rewraps it with the JINITVER text.
                throw new RunformException(mMsgMgr.getMessage("CONMACH", getApplet().getLocale(), "JNI local Server", null, null));
            }
            String listenerClassName = mMainApplet.getParameter("formsMessageListener");
            FormsMessageListener listener = null;
            // Listener loading errors, exceptions and Errors alike, are only printed; the
            // connection goes on with a null listener.
            if(listenerClassName != null && !listenerClassName.equals(""))
            {
                Object unused = null;
                try
                {
                    listener = (FormsMessageListener)Class.forName(listenerClassName).newInstance();
                }
                catch(Exception _ex)
                {
                    System.err.println((new StringBuilder()).append("Listener class : ").append(listenerClassName).append(" not found").toString());
                }
                catch(Error _ex)
                {
                    System.err.println((new StringBuilder()).append("Errorin initializing : ").append(listenerClassName).toString());
                }
            }
            mDispatcher = new FormsDispatcher();
            mDispatcher.init(connectionKind, mServerHost, mServerPort, mServerURL, null, listener, this, mPrintSrvDetails);
            mServerConnection = mDispatcher.getConnection();
            // The listener is initialized only after the dispatcher exists, since it receives that
            // dispatcher.
            if(listener != null)
                listener.init(mDispatcher);
        }
        catch(UnknownHostException unknownhostexception)
        {
            throw new RunformException(mMsgMgr.getMessage("CONMACH", getApplet().getLocale(), mServerHost != null ? (Object)mServerHost : (Object)"Local", new Integer(mServerPort), null), unknownhostexception);
        }
        catch(MalformedURLException malformedurlexception)
        {
            String host = mServerHost != null ? mServerHost : "Local";
            int port = mServerURL != null ? -1 : mServerPort;
            if(mServerURL != null)
            {
                int queryIndex = mServerURL.indexOf("?");
                host = queryIndex > 0 ? mServerURL.substring(0, queryIndex) : mServerURL;
            }
            throw new RunformException(mMsgMgr.getMessage("CONMACH", getApplet().getLocale(), host, new Integer(port), null), malformedurlexception);
        }
        catch(RunformException runformexception)
        {
            throw new RunformException(mMsgMgr.getMessage("JINITVER", getApplet().getLocale(), "1.1.8.2", null, null), runformexception);
        }
        catch(IOException ioexception)
        {
            String host = mServerHost != null ? mServerHost : "Local";
            int port = mServerURL != null ? -1 : mServerPort;
            if(mServerURL != null)
            {
                int queryIndex = mServerURL.indexOf("?");
                host = queryIndex > 0 ? mServerURL.substring(0, queryIndex) : mServerURL;
            }
            throw new RunformException(mMsgMgr.getMessage("CONFAIL", getApplet().getLocale(), host, new Integer(port), null), ioexception);
        }
        catch(Exception exception)
        {
            String host = mServerHost != null ? mServerHost : "Local";
            int port = mServerURL != null ? -1 : mServerPort;
            if(mServerURL != null)
            {
                int queryIndex = mServerURL.indexOf("?");
                host = queryIndex > 0 ? mServerURL.substring(0, queryIndex) : mServerURL;
            }
            throw new RunformException(mMsgMgr.getMessage("CONFAIL", getApplet().getLocale(), host, new Integer(port), null), exception);
        }
    }

    /**
     * Class id 1 must be named in the registry, and this object then becomes handler 1, so
     * messages to handler 1 reach onUpdate and onGet.
     */
    private void initDispatcher()
        throws Exception
    {
        try
        {
            registerHandlerClass(1);
            registerHandler(1, this);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new RunformException(mMsgMgr.getMessage("REGMIS2", getApplet().getLocale(), classnotfoundexception.getMessage(), null, null));
        }
    }

    /**
     * Thirteen standard colors fill slots 0 to 12, which leaves mColorIndex at 13, so server-added
     * colors start at slot 13.
     */
    private void initColorTable()
    {
        addColorEntry(Color.black);
        addColorEntry(Color.blue);
        addColorEntry(Color.cyan);
        addColorEntry(Color.darkGray);
        addColorEntry(Color.gray);
        addColorEntry(Color.green);
        addColorEntry(Color.lightGray);
        addColorEntry(Color.magenta);
        addColorEntry(Color.orange);
        addColorEntry(Color.pink);
        addColorEntry(Color.red);
        addColorEntry(Color.white);
        addColorEntry(Color.yellow);
        UIDefaults uidefaults = UIManager.getLookAndFeel().getDefaults();
        mColorTable[246] = uidefaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
        mColorTable[247] = uidefaults.getColor(LookAndFeel.CONTROL);
        mColorTable[248] = uidefaults.getColor(LookAndFeel.DARK_INTENSITY);
        mColorTable[249] = uidefaults.getColor(LookAndFeel.NORMAL_INTENSITY);
        mColorTable[250] = uidefaults.getColor(LookAndFeel.PINSTRIPE1);
        mColorTable[251] = uidefaults.getColor(LookAndFeel.PINSTRIPE1);
        mColorTable[252] = uidefaults.getColor(LookAndFeel.PINSTRIPE2);
        mColorTable[253] = uidefaults.getColor(LookAndFeel.PINSTRIPE3);
        // Slot 254 takes a look-and-feel color when the applet reports that look and feel, and the
        // system text highlight color otherwise.
        if(getApplet().hasOracleLF())
            mColorTable[254] = uidefaults.getColor(LookAndFeel.PINSTRIPE4);
        else
            mColorTable[254] = SystemColor.textHighlight;
        mColorTable[255] = IView.DEFAULT_COLOR;
        // The override class is named by the colorTable parameter; any exception, including one
        // for a missing parameter, leaves the override null.
        try
        {
            mColorTableOverride = (ColorTable)Class.forName(getApplet().getParameter("colorTable")).newInstance();
        }
        catch(Exception _ex) { }
    }

    /**
     * Builds mDefaultFontEntry from the registry's fontMap section, defaulting to "Serif" and size
     * 1000, and reads the parallel app and Java font name lists.
     */
    private void initFontTable()
        throws Exception
    {
        String nameEntry = mRegistry.getEntry("fontMap", "defaultFontname");
        String fontName = nameEntry != null ? nameEntry : "Serif";
        String sizeEntry = mRegistry.getEntry("fontMap", "defaultSize");
        int fontSize;
        try
        {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing size
            // also gives 1000.
            fontSize = Integer.parseInt(sizeEntry);
        }
        catch(NumberFormatException _ex)
        {
            fontSize = 1000;
        }
        String styleEntry = mRegistry.getEntry("fontMap", "defaultStyle");
        // Style and weight both go through parseFontAttr, so "BOLD" as a style stores 7 and
        // "ITALIC" as a weight stores 1.
        byte fontStyle = styleEntry != null ? (byte)parseFontAttr(styleEntry) : 0;
        String weightEntry = mRegistry.getEntry("fontMap", "defaultWeight");
        byte fontWeight = weightEntry != null ? (byte)parseFontAttr(weightEntry) : 0;
        mAppFontNames = parseFontNames(mRegistry.getEntry("fontMap", "appFontnames"));
        mJavaFontNames = parseFontNames(mRegistry.getEntry("fontMap", "javaFontnames"));
        mDefaultFontEntry = new FontEntry(fontName, fontSize, fontStyle, fontWeight, FONT_WEIGHT_MEDIUM, 0, this);
    }

    /**
     * Each flag turns on only for the exact value "true".
     */
    private void initAppUIPrefs()
    {
        if(mRegistry.getEntry("app.ui", "lovButtons").equals("true"))
            mUseLovButtons = true;
        if(mRegistry.getEntry("app.ui", "requiredFieldVA").equals("true"))
            mUseRequiredFieldVA = true;
    }

    /**
     * The heartBeat parameter is in minutes and may be a decimal: "0.5" gives 0.5 * 60 * 1000 =
     * 30000 ms. Missing or invalid values give 120000 ms.
     */
    private void initHeartBeat()
    {
        if(mHeartbeat == null)
        {
            String heartBeatParam = getApplet().getParameter("heartBeat");
            double interval = 120000D;
            if(heartBeatParam != null && !heartBeatParam.equals(""))
                try
                {
                    interval = (new BigDecimal(heartBeatParam)).doubleValue();
                    interval *= 60D;
                    interval *= 1000D;
                }
                catch(Exception _ex)
                {
                    interval = 120000D;
                }
            // The thread starts only while mHeartbeat is null, so repeated calls start it once.
            mHeartbeat = new Heartbeat(this, (long)interval);
            (new Thread(mHeartbeat, "HeartBeat")).start();
        }
    }

    private void initKeyBinder()
    {
        if(mKeyBinder == null)
            mKeyBinder = KeyBinder.getKeyBinder();
    }

    /**
     * Monitoring needs both parameters, and the enable value must be neither empty nor "false".
     */
    private void initMonitoring()
    {
        mChronosEnabledParam = mMainApplet.getParameter("EndUserMonitoringEnabled");
        String monitoringURL = mMainApplet.getParameter("EndUserMonitoringURL");
        if(mChronosEnabledParam != null && monitoringURL != null && !mChronosEnabledParam.equals("") && !mChronosEnabledParam.equalsIgnoreCase("false"))
        {
            // The shared writer is created again only when it is missing or its thread has ended.
            if(mChronosWriter == null || mChronosWriter != null && !mChronosWriter.isAlive())
            {
                mChronosWriter = new ChronosWriter();
                mChronosWriter.start();
            }
            if(mMonitor == null)
                try
                {
                    // If Monitor cannot be built, the error and URL are printed and mMonitor stays
                    // null, so the initial message carries no monitoring data.
                    mMonitor = new Monitor(monitoringURL, mChronosWriter);
                }
                catch(Exception exception)
                {
                    System.out.println("Chronos initialisation failed:");
                    exception.printStackTrace();
                    System.out.println((new StringBuilder()).append("Check EndUserMonitoringURL param is valid URL: ").append(monitoringURL).toString());
                }
        }
    }

    /**
     * Preloads the classes in mWorkClasses one at a time; the shared counter advances only after
     * Class.forName returns, so each name loads once across all instances.
     */
    public void run()
    {
        boolean moreClasses = true;
        do
            try
            {
                synchronized(mWorkClasses)
                {
                    if(mWorkClassNumber < mWorkClasses.length)
                    {
                        Class.forName(mWorkClasses[mWorkClassNumber]);
                        mWorkClassNumber++;
                    } else
                    {
                        moreClasses = false;
                    }
                }
            }
            catch(Exception _ex) { }
        while(moreClasses);
    }

    /**
     * Resolved against the codebase by initRegistry; a subclass can supply another path.
     */
    protected String getRegistryName()
    {
        return "oracle/forms/registry/Registry.dat";
    }

    /**
     * Returns null for an id that has no handler.
     */
    public MessageHandler getHandler(int i)
    {
        return (MessageHandler)mHandlerTable.get(IntegerUtils.getInteger(i));
    }

    private Class findHandlerClass(int i)
    {
        return (Class)mHandlerClassTable.get(IntegerUtils.getInteger(i));
    }

    /**
     * Looks up the class name under the decimal id in the registry section "oracle.classById",
     * loads it and caches it in mHandlerClassTable.
     */
    private Class registerHandlerClass(int i)
        throws ClassNotFoundException
    {
        String className = mRegistry.getEntry("oracle.classById", Integer.toString(i));
        if(className == null)
            throw new ClassNotFoundException(mMsgMgr.getMessage("CLSMIS", getApplet().getLocale(), Integer.toString(i), null, null));
        Class handlerClass = Class.forName(className);
        mHandlerClassTable.put(IntegerUtils.getInteger(i), handlerClass);
        return handlerClass;
    }

    /**
     * Replaces any handler already stored under the id; the old one is not destroyed.
     */
    private void registerHandler(int i, MessageHandler handler)
    {
        MessageHandler previous = (MessageHandler)mHandlerTable.put(IntegerUtils.getInteger(i), handler);
    }

    /**
     * The handler is stored before onRegister and onCreate run, so it can already be found by id
     * while it is being created.
     */
    private final void onCreateHandler(int classId, int handlerId, Message message)
        throws Exception
    {
        boolean newlyRegistered = false;
        try
        {
            Class handlerClass = findHandlerClass(classId);
            if(handlerClass == null)
            {
                handlerClass = registerHandlerClass(classId);
                newlyRegistered = true;
            }
            MessageHandler handler = (MessageHandler)handlerClass.newInstance();
            registerHandler(handlerId, handler);
            // onRegister runs only when this call loaded the class, once per class id per session.
            if(newlyRegistered)
                handler.onRegister(classId);
            handler.onCreate(this, message);
            // UI handlers also report their events here, so processEventStart and processEventEnd
            // can keep the nesting count.
            if(handler instanceof UICommon)
                ((UICommon)handler).addAnyEventListener(this);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new RunformException(mMsgMgr.getMessage("CLSMIS2", getApplet().getLocale(), classnotfoundexception.getMessage(), null, null));
        }
        catch(InstantiationException instantiationexception)
        {
            // An InstantiationException is only printed, and no handler is stored; other
            // reflective failures end the start with a RunformException.
            System.out.println(mMsgMgr.getMessage("CREOBJ", getApplet().getLocale(), instantiationexception.getMessage(), null, null));
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new RunformException(mMsgMgr.getMessage("ACCCLS", getApplet().getLocale(), illegalaccessexception.getMessage(), null, null));
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * These handler calls assume the id is registered; processMessage routes to them by action
     * code.
     */
    private final void onUpdateHandler(int i, Message message)
    {
        getHandler(i).onUpdate(message);
    }

    private final void onGetHandler(int i, Message message)
    {
        getHandler(i).onGet(message);
    }

    /**
     * Destroying an id that is not present is allowed: the handler lookup and the table are both
     * null-checked.
     */
    private final void onDestroyHandler(int i)
    {
        Integer integer = IntegerUtils.getInteger(i);
        MessageHandler handler = getHandler(i);
        if(handler != null)
            handler.onDestroy();
        if(mHandlerTable != null)
            mHandlerTable.remove(integer);
    }

    private final void onClientGetReturnHandler(int i, Message message)
        throws Exception
    {
        getHandler(i).onClientGetReturn(message);
    }

    /**
     * Returns true when the observer changes, after the old observer's final message, if any, has
     * gone out as a blocking send.
     */
    private boolean setObserverInternal(MessageHandler oldObserver, MessageHandler newObserver)
    {
        if(oldObserver != newObserver)
        {
            if(oldObserver != null)
            {
                Message message = oldObserver.getFinalMessage();
                if(message != null)
                    onMessage(message, 0);
            }
            return true;
        } else
        {
            return false;
        }
    }

    public void setObserver(MessageHandler handler)
    {
        if(setObserverInternal(mMessageObserver, handler))
            mMessageObserver = handler;
    }

    public void setScrollObserver(MessageHandler handler)
    {
        if(setObserverInternal(mScrollObserver, handler))
            mScrollObserver = handler;
    }

    /**
     * Unlike setObserver(null), this drops the observer without sending its final message; the
     * flag only prints a notice.
     */
    public void clearObserver(boolean flag)
    {
        if(flag)
            System.out.println("clearObserver(true) to be implemented.");
        mMessageObserver = null;
    }

    public void clearScrollObserver(boolean flag)
    {
        if(flag)
            System.out.println("clearScrollObserver(true) to be implemented.");
        mScrollObserver = null;
    }

    /**
     * true maps to the blocking mode 0 and false to the enqueue mode 1.
     */
    public void onMessage(Message message, boolean flag)
    {
        onMessage(message, flag ? 0 : 1);
    }

    /**
     * Only one thread at a time runs the send loop; calls made during event processing, or while
     * another send is running, are queued with their mode.
     */
    public void onMessage(Message message, int sendMode)
    {
        Vector deferred = null;
        synchronized(getOnMessageThreadLock())
        {
            if(!isRunning())
                return;
            // While an event is being processed, a blocking send becomes an enqueue, and
            // processEventEnd later sends one blocking null message for it.
            if(mProcessEventNesting != 0 && sendMode == 0)
            {
                sendMode = 1;
                mBlockRequired = true;
            }
            if(mOnMessageThread != null)
            {
                mDeferredQueue.addElement(new DeferredMessage(message, sendMode));
                return;
            }
            mOnMessageThread = Thread.currentThread();
            deferred = null;
        }
        // Sends the first message, then keeps draining the deferred queue in batches with painting
        // suspended, until the queue is empty.
        while(isRunning()) 
        {
            if(deferred == null)
            {
                onMessageReal(message, sendMode);
            } else
            {
                try
                {
                    suspendPainting();
                    sendDeferredMessages(deferred, false);
                }
                finally
                {
                    resumePainting();
                }
            }
            // Emptiness is checked and mOnMessageThread cleared under the same lock, so any
            // message queued after the check finds no sender and starts the loop itself.
            synchronized(getOnMessageThreadLock())
            {
                if(mDeferredQueue.size() > 0)
                {
                    deferred = mDeferredQueue;
                    mDeferredQueue = new Vector();
                    continue;
                }
                mOnMessageThread = null;
            }
            break;
        }
    }

    /**
     * Writes pending observer messages and then the message itself; a mode-0 send also writes a
     * terminal and processes the reply set.
     */
    public void onMessageReal(Message message, int sendMode)
    {
        String alertMessage = null;
        String alertDetails = null;
        if(!isRunning())
            return;
        if(mOnMessageEntryCount == 0)
        {
            if(sendMode == 2 || sendMode == 3)
                sendMode = 0;
        }
        if(sendMode == 0)
            setWaitCursors();
        try
        {
            suspendPainting();
            if(mScrollObserver != null)
            {
                Message scrollMessage = mScrollObserver.getFinalMessage();
                if(scrollMessage != null)
                    mDispatcher.putMessage(scrollMessage);
            }
            // A heartbeat sent while a block is pending does not flush the message observer, which
            // leaves its final message for the blocking send that follows.
            if(mMessageObserver != null)
                if(!isHeartbeatMessage(message) || !mBlockRequired)
                {
                    Message observerMessage = mMessageObserver.getFinalMessage();
                    if(observerMessage != null)
                        mDispatcher.putMessage(observerMessage);
                }
            // In play-test mode the message itself is not written, but the observer flush and the
            // terminal still are.
            if(!getPlayTest() && message != null)
                mDispatcher.putMessage(message);
            // Mode 2 only records that another round is wanted and returns, without waiting for
            // replies.
            if(sendMode == 2)
            {
                mMessageSentNext = true;
            } else
            if(sendMode == 0)
                do
                {
                    if(mLatencyTestRunning)
                        mLastLatency = System.currentTimeMillis();
                    // Client time is the ms since mClientStartTime, which processSet resets at the
                    // first reply item of each round or property 524 sets.
                    if(mClientTimeEnabled && mClientStartTime > 0L)
                    {
                        mClientTime = (int)(System.currentTimeMillis() - mClientStartTime);
                        Integer integer = new Integer(mClientTime);
                        Message timeMessage = new Message(mRootWindow, ID.CTIME_MESSAGE.toID(), integer);
                        mDispatcher.putMessage(timeMessage);
                    }
                    if(mMonitor != null && mRootWindow != null)
                    {
                        byte blockStart[] = mMonitor.getBlockStart();
                        Message monitorMessage = new Message(mRootWindow, 536, blockStart);
                        mDispatcher.putMessage(monitorMessage);
                    }
                    mMessageSentNext = false;
                    mDispatcher.putTerminal(new TerminalMessage());
                    // processSet runs until a terminal ends the set; the loop runs again when a
                    // mode-2 send during that time set mMessageSentNext.
                    processSet();
                } while(mMessageSentNext);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            alertMessage = mMsgMgr.getMessage("NETERR", getApplet().getLocale());
            alertDetails = exceptionToString(exception);
            mDispatcherRunning = false;
        }
        finally
        {
            if(sendMode == 0)
            {
                resetWaitCursors();
                if(mMonitor != null)
                    mMonitor.clearBlockEnd();
            }
            resumePainting();
        }
        // A network alert, or an alert shown during processing, ends the session through the
        // applet.
        if(alertMessage != null)
        {
            showAlert(alertMessage, alertDetails);
            mMainApplet.destroyRunform(this);
        } else
        if(hasErrorOccured())
            mMainApplet.destroyRunform(this);
    }

    public final Object getOnMessageThreadLock()
    {
        return mOnMessageThreadLock;
    }

    public final Object getOnMessageLock()
    {
        return mOnMessageLock;
    }

    /**
     * Returns whether processSet should keep reading: codes 2 and 3 echo the terminal back and
     * continue, while code 1 and unknown codes end the set.
     */
    private final boolean processTerminalMessage(TerminalMessage terminalmessage)
        throws Exception
    {
        Vector deferred = null;
        if(!isRunning())
            return false;
        switch(terminalmessage.getResponseCode())
        {
        case 1:
        default:
            return false;

        case 2:
        {
            // Code 2 sends the queued messages with forceEnqueue, so they ride the set that is
            // already open instead of starting a nested block.
            mMessageSentNext = false;
            synchronized(getOnMessageThreadLock())
            {
                if(mDeferredQueue.size() > 0)
                {
                    deferred = mDeferredQueue;
                    mDeferredQueue = new Vector();
                }
            }
            if(deferred != null)
                sendDeferredMessages(deferred, true);
            mDispatcher.putTerminal(terminalmessage);
            return true;
        }

        case 3:
            mMessageSentNext = false;
            mDispatcher.putTerminal(terminalmessage);
            break;
        }
        return true;
    }

    /**
     * All but the last message are enqueued; the last one blocks if any message in the batch asked
     * for a delivery time other than 1, unless forceEnqueue is set.
     */
    private void sendDeferredMessages(Vector deferred, boolean forceEnqueue)
    {
        if(deferred == null)
            return;
        int count = deferred.size();
        Object unused = null;
        if(count < 1)
            return;
        boolean block = false;
        for(int i = 0; i < count - 1; i++)
        {
            DeferredMessage deferredMessage = (DeferredMessage)deferred.elementAt(i);
            if(deferredMessage.getDeliveryTime() != 1)
                block = true;
            onMessageReal(deferredMessage.getMessage(), 1);
        }

        DeferredMessage lastMessage = (DeferredMessage)deferred.elementAt(count - 1);
        // For example, queued modes [1, 0, 1] send the first two as enqueues and the last as mode
        // 0, so one round trip carries all three.
        if(!block && lastMessage.getDeliveryTime() != 1)
            block = true;
        if(forceEnqueue)
            block = false;
        onMessageReal(lastMessage.getMessage(), block ? 0 : 1);
    }

    /**
     * Routes by action code: 1 create, 2 update, 3 destroy, 4 get, 7 client-get return; other
     * codes are ignored.
     */
    private final void processMessage(Message message)
        throws Exception
    {
        if(!isRunning())
            return;
        switch(message.getActionCode())
        {
        case 1:
            onCreateHandler(message.getHandlerClassId(), message.getHandlerId(), message);
            break;

        case 2:
            onUpdateHandler(message.getHandlerId(), message);
            break;

        case 3:
            onDestroyHandler(message.getHandlerId());
            message.cacheMessage();
            break;

        case 4:
            onGetHandler(message.getHandlerId(), message);
            // For a get, the handler fills in the values and the same message is sent back to the
            // server.
            mDispatcher.putMessage(message);
            break;

        case 7:
            onClientGetReturnHandler(message.getHandlerId(), message);
            message.cacheMessage();
            break;

        default:
            break;
        }
    }

    /**
     * Reads reply items from the head of the input queue until a terminal ends the set, an error
     * alert appears, the queue is destroyed or the runform stops.
     */
    private final void processSet()
        throws Exception
    {
        boolean keepGoing = true;
        boolean firstMessage = true;
        MessageQueue messagequeue = getFormsDispatcher().getInputMessageQueue();
        while(keepGoing && isRunning()) 
        {
            if(hasErrorOccured())
                return;
            synchronized(messagequeue)
            {
                // Waits on the queue's monitor only while it is empty, then checks again whether
                // the queue was destroyed.
                if(messagequeue.size() == 0)
                    try
                    {
                        messagequeue.wait();
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        // An interrupt on the thread named "TaskScheduler timer" is ignored and
                        // the loop runs again; on any other thread the name is printed and the
                        // exception rethrown.
                        if(Thread.currentThread().getName().equalsIgnoreCase("TaskScheduler timer"))
                            continue;
                        System.out.println((new StringBuilder()).append("Thread causing the error:").append(Thread.currentThread().getName()).toString());
                        throw interruptedexception;
                    }
            }
            if(messagequeue.isDestroyed())
                return;
            Object item;
            synchronized(messagequeue)
            {
                // The item is read but not removed until after it has been handled, so it stays at
                // the head of the queue while it is processed.
                item = messagequeue.getAt(0);
            }
            if(mClientTimeEnabled && firstMessage)
            {
                mClientStartTime = System.currentTimeMillis();
                firstMessage = false;
            }
            if(item instanceof Message)
                processMessage((Message)item);
            else
            if(item instanceof TerminalMessage)
                keepGoing = processTerminalMessage((TerminalMessage)item);
            else
            if(item instanceof Exception)
                throw (Exception)item;
            synchronized(messagequeue)
            {
                messagequeue.removeAt(0);
            }
        }
    }

    /**
     * This object is registered directly as handler 1 and never created from a message, so these
     * create-time callbacks are not supported.
     */
    public void onRegister(int i)
    {
        throw new NoSuchMethodError("The dispatcher doesn't implement onRegister()");
    }

    public void onCreate(Runform runform, Message message)
    {
        throw new NoSuchMethodError("The dispatcher doesn't implement onCreate()");
    }

    /**
     * Applies the dispatcher's own properties in message order; properties it does not know are
     * skipped.
     */
    public void onUpdate(Message message)
    {
        int size = message.size();
        for(int index = 0; index < size; index++)
        {
            int property = message.getPropertyAt(index);
            Object value = message.getValueAt(index);
            switch(property)
            {
            case 176:
                // x is the key code and y the modifier mask that isTabAccessKey compares against.
                Point point = (Point)value;
                mTabAccessKeyCode = point.x;
                mTabAccessModifiers = point.y;
                break;

            case 236:
                getApplet().getCursorGrabProvider().setOverrideCursor(((Byte)value).byteValue());
                break;

            case 269:
                showAlert(mMsgMgr.getMessage("TOOOLD", getApplet().getLocale()), null);
                break;

            case 270:
                showAlert(mMsgMgr.getMessage("TOONEW", getApplet().getLocale()), null);
                break;

            case 272:
                showAlert(mMsgMgr.getMessage("BADARGS", getApplet().getLocale()), null);
                break;

            case 276:
                mClientSDIMode = ((Boolean)value).booleanValue();
                // SDI mode removes the MDI default menu bar that createInitialMessage installed.
                if(mClientSDIMode)
                    getApplet().getMDIContainer().setDefaultMenuBar(null);
                break;

            case 279:
                mServerCharsetSinglebyte = ((Boolean)value).booleanValue();
                break;

            case 282:
                Toolkit.getDefaultToolkit().beep();
                break;

            case 283:
                doHyperLink((String[])value);
                break;

            case 284:
                // Appends at mColorIndex, after the standard colors and any colors added before.
                addColorEntry(((Integer)value).intValue());
                break;

            case 285:
                showAlert((String)value, null);
                break;

            case 286:
                setWorkingMsg((String)value);
                break;

            case 287:
                // The new font becomes index mFontEntries.size() for getFontEntry, which reads it
                // 1-based.
                addFontEntry((Message)value);
                break;

            case 288:
                setPlayTest((Boolean)value);
                break;

            case 289:
                // Keeps the args before asking the applet for a new Runform, whose constructor
                // copies them as its server args.
                mRunProductArgs = (String)value;
                mMainApplet.createRunform(this);
                break;

            case 291:
                if(getDispatcher().useRequiredFieldVA())
                    processRequiredVAList((Message)value);
                break;

            case 292:
                Component parent = getApplet().getMDIContainer().getParent();
                parent.update(parent.getGraphics());
                break;

            case 322:
                setVGSVersion((Integer)value);
                break;

            case 353:
                // The value is a handler id whose handler must be a FormStatusBar.
                setCurrentStatusBar((FormStatusBar)getHandler((Integer)value));
                break;

            case 405:
                clearClipboardString();
                break;

            case 407:
                setClipboardString((String)value);
                break;

            case 516:
                // Key bindings are applied only when the first value in the nested message is
                // TRUE.
                if(((Boolean)((Message)value).getValueAt(0)).booleanValue())
                    KeyBinder.doKeyBinding((Message)value);
                break;

            case 519:
                // Turns the send timestamp stored by onMessageReal into the elapsed round trip in
                // ms.
                if(mLatencyTestRunning)
                    mLastLatency = System.currentTimeMillis() - mLastLatency;
                break;

            case 524:
                mClientTimeEnabled = true;
                mClientStartTime = System.currentTimeMillis();
                break;

            case 525:
            {
                String nlsLangParam = getApplet().getParameter("nlsLang");
                String nlsLang = (String)value;
                String languageTerritory = null;
                String charset = null;
                getApplet().getLocale().toString().toUpperCase();
                mClientLocale = getApplet().getLocale();
                // Splits "LANG_TERR.CHARSET" at the first dot: "X_Y.Z" gives "X_Y" and "Z", and a
                // value with no dot gives an empty charset.
                if(nlsLang.indexOf(".") == -1)
                {
                    languageTerritory = nlsLang;
                    charset = "";
                } else
                {
                    languageTerritory = nlsLang.substring(0, nlsLang.indexOf("."));
                    charset = nlsLang.substring(nlsLang.indexOf(".") + 1);
                }
                setBIDIText();
                // The applet locale is reset from the language and territory around the first
                // underscore only when the nlsLang parameter is absent, "true" or empty.
                if(nlsLangParam == null || nlsLangParam.equalsIgnoreCase("true") || nlsLangParam.equalsIgnoreCase(""))
                    getApplet().setLocale(LocaleMapper.getJavaLocale(languageTerritory.substring(0, languageTerritory.indexOf('_')), languageTerritory.substring(languageTerritory.indexOf('_') + 1)));
                mServerCharset = LocaleMapper.getJavaCharacterSet(1, charset);
                String digitSubstitution = getApplet().getParameter("digitSubstitution");
                // NONE gives 0, NATIONAL gives 1, and CONTEXT or any other value gives 2; a
                // missing parameter leaves the BIDIText setting unchanged.
                if(digitSubstitution != null)
                    if(digitSubstitution.equalsIgnoreCase("NONE"))
                        BIDIText.setDigitSubstitution(0);
                    else
                    if(digitSubstitution.equalsIgnoreCase("NATIONAL"))
                        BIDIText.setDigitSubstitution(1);
                    else
                    if(digitSubstitution.equalsIgnoreCase("CONTEXT"))
                        BIDIText.setDigitSubstitution(2);
                    else
                        BIDIText.setDigitSubstitution(2);
                break;
            }

            case 527:
                // TRUE starts the async thread if none is running, and FALSE kills it.
                if(((Boolean)value).booleanValue())
                    startAsyncProcessing();
                else
                    stopAsyncProcessing();
                break;

            case 536:
                if(mMonitor != null)
                    try
                    {
                        // A failed monitor update turns monitoring off for the rest of the
                        // session.
                        mMonitor.updateMonitor((Message)value);
                    }
                    catch(Exception exception)
                    {
                        System.out.println("Monitoring failed - disabling");
                        exception.printStackTrace();
                        mMonitor = null;
                    }
                break;

            case 538:
                mRecordNames = ((Boolean)value).booleanValue();
                break;
            }
        }

    }

    /**
     * Fills in only clipboard text (406) and clipboard length (408); other properties keep their
     * values and are sent back unchanged by processMessage.
     */
    public void onGet(Message message)
    {
        int size = message.size();
        for(int index = 0; index < size; index++)
        {
            int property = message.getPropertyAt(index);
            Object value = null;
            switch(property)
            {
            case 406:
                value = getClipboardString();
                break;

            case 408:
                value = IntegerUtils.getInteger(getClipboardStringLength());
                break;

            default:
                continue;
            }
            message.setValueAt(index, value);
        }

    }

    /**
     * Destroying handler 1 ends the whole session.
     */
    public void onDestroy()
    {
        mMainApplet.destroyRunform(this);
    }

    public void onClientGetReturn(Message message)
    {
    }

    /**
     * Returning null means this object adds nothing when it is flushed as an observer.
     */
    public Message getFinalMessage()
    {
        return null;
    }

    /**
     * Both ids are 1, the ids used by initDispatcher.
     */
    public int getHandlerClassId()
    {
        return 1;
    }

    public int getHandlerId()
    {
        return 1;
    }

    public Runform getDispatcher()
    {
        return this;
    }

    public FormsDispatcher getFormsDispatcher()
    {
        return mDispatcher;
    }

    public Registry getRegistry()
    {
        return mRegistry;
    }

    private void setPlayTest(Boolean playTest)
    {
        mPlayTest = playTest.booleanValue();
    }

    private final boolean getPlayTest()
    {
        return mPlayTest;
    }

    public void lostOwnership(Clipboard clipboard, Transferable transferable)
    {
    }

    private void clearClipboardString()
    {
        setClipboardString("");
    }

    /**
     * An IllegalStateException from the clipboard shows a message parented to the visible frame,
     * or to nothing when there is none.
     */
    private void setClipboardString(String text)
    {
        try
        {
            mClipboard.setContents(new StringSelection(text), this);
        }
        catch(IllegalStateException illegalstateexception)
        {
            ClipboardErrorUtils.displayMessage(getFrame(), getApplet().isAlertDialogDisabled());
        }
    }

    private String getClipboardString()
    {
        String text = null;
        // When validation is disabled the clipboard is never read, and the result is null.
        boolean validationDisabled = getDispatcher().getApplet().isClipboardValidationDisabled();
        try
        {
            if(!validationDisabled)
            {
                Transferable transferable = mClipboard.getContents(this);
                if(transferable != null)
                    text = (String)transferable.getTransferData(DataFlavor.stringFlavor);
            }
        }
        catch(UnsupportedFlavorException unsupportedflavorexception) { }
        catch(IOException ioexception) { }
        catch(IllegalStateException illegalstateexception) { }
        return text;
    }

    private int getClipboardStringLength()
    {
        String text = getClipboardString();
        return text != null ? text.length() : 0;
    }

    public void setVGSVersion(Integer integer)
    {
        mVGSVersion = integer;
    }

    public Integer getVGSVersion()
    {
        return mVGSVersion;
    }

    /**
     * Resolves the link against the document base: file and mailto open through java.awt.Desktop,
     * and other links go to the browser context or to an external command.
     */
    public void doHyperLink(String link[])
    {
        String target = new String(link[0]);
        String frameName = new String(link[1]);
        String clientBrowser = mClientBrowser;
        try
        {
            URL url = new URL(getApplet().getDocumentBase(), target);
            String protocol = url.getProtocol();
            if(protocol != null && (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("mailto")))
            {
                // Desktop is reached by reflection, so the class still loads on runtimes that lack
                // it.
                Class desktopClass = Class.forName("java.awt.Desktop");
                Object desktop = desktopClass.getMethod("getDesktop", (Class[])null).invoke(desktopClass, (Object[])null);
                if(protocol.equalsIgnoreCase("file"))
                {
                    String encoded = target.trim();
                    for(int spaceIndex = encoded.indexOf(" "); spaceIndex != -1; spaceIndex = encoded.indexOf(" "))
                        encoded = (new StringBuilder()).append(encoded.substring(0, spaceIndex)).append("%20").append(encoded.substring(spaceIndex + 1)).toString();

                    URL fileUrl = new URL(getApplet().getDocumentBase(), encoded);
                    URI uri = (URI)Class.forName("java.net.URL").getMethod("toURI", (Class[])null).invoke(fileUrl, (Object[])null);
                    File file;
                    try
                    {
                        file = new File(uri);
                    }
                    catch(IllegalArgumentException illegalargumentexception)
                    {
                        // UNC paths on Windows carry the host in the authority part
                        if(!mOSName.startsWith("Windows") || uri.getAuthority() == null || uri.getAuthority().length() <= 0)
                            throw illegalargumentexception;
                        URI uncUri = new URI(uri.getScheme(), "", (new StringBuilder()).append("//").append(uri.getAuthority()).append(uri.getPath()).toString(), uri.getQuery(), uri.getFragment());
                        file = new File(uncUri);
                    }
                    desktopClass.getMethod("open", new Class[] {
                        File.class
                    }).invoke(desktop, new Object[] {
                        file
                    });
                } else
                {
                    String encoded = target;
                    for(int spaceIndex = encoded.indexOf(" "); spaceIndex != -1; spaceIndex = encoded.indexOf(" "))
                        encoded = (new StringBuilder()).append(encoded.substring(0, spaceIndex)).append("%20").append(encoded.substring(spaceIndex + 1)).toString();

                    Class uriClass = Class.forName("java.net.URI");
                    Object mailUri = uriClass.getConstructor(new Class[] {
                        String.class
                    }).newInstance(new Object[] {
                        encoded
                    });
                    desktopClass.getMethod("mail", new Class[] {
                        uriClass
                    }).invoke(desktop, new Object[] {
                        mailUri
                    });
                }
            } else
            if(clientBrowser == null || clientBrowser.equals(""))
                getApplet().getAppletContext().showDocument(url, frameName);
            else
                try
                {
                    String command = createCommand(target);
                    Runtime.getRuntime().exec(command);
                }
                catch(IOException ioexception)
                {
                    // Exec failures go through showAlert, which sets the error flag; the two
                    // handlers below call DialogThread directly and leave the flag unset.
                    showAlert(mMsgMgr.getMessage("EXECFAIL", getApplet().getLocale(), clientBrowser, target, ioexception.getMessage()), null);
                }
        }
        catch(MalformedURLException malformedurlexception)
        {
            String alertText = new String(mMsgMgr.getMessage("BADURL", getApplet().getLocale(), target, frameName, malformedurlexception.getMessage()));
            DialogThread.showAlert(getFrame(), this, mMsgMgr, getApplet().getLocale(), alertText, null);
        }
        catch(Exception exception)
        {
            String alertText = (new StringBuilder()).append("Failed to launch ").append(target).append(": ").append(exception.getMessage()).toString();
            DialogThread.showAlert(getFrame(), this, mMsgMgr, getApplet().getLocale(), alertText, null);
        }
    }

    protected void addColorEntry(int i)
    {
        addColorEntry(new Color(i));
    }

    /**
     * Writes at the next free slot and advances it, so addColorEntry calls fill slots in the order
     * they are made.
     */
    private void addColorEntry(Color color)
    {
        mColorTable[mColorIndex++] = color;
    }

    /**
     * Shows only the first alert; setting mErrorOccured then makes processSet and onMessageReal
     * end the session.
     */
    public void showAlert(String message, String details)
    {
        if(mShutdown && hasErrorOccured())
            return;
        if(hasErrorOccured())
        {
            return;
        } else
        {
            mErrorOccured = true;
            DialogThread.showAlert(getFrame(), this, mMsgMgr, getApplet().getLocale(), message, details);
            return;
        }
    }

    /**
     * Prints the root cause of a RunformException when there is one, otherwise the exception
     * itself, after a "Java Exception:" header.
     */
    public String exceptionToString(Exception exception)
    {
        StringWriter stringwriter = new StringWriter();
        PrintWriter printwriter = new PrintWriter(stringwriter);
        Throwable cause = null;
        if(exception instanceof RunformException)
            cause = ((RunformException)exception).getRootCause();
        if(cause == null)
            cause = exception;
        cause.printStackTrace(printwriter);
        return (new StringBuilder()).append("Java Exception:\n").append(stringwriter.toString()).toString();
    }

    private void setWorkingMsg(String message)
    {
        mWorkingMsg = message;
    }

    public String getWorkingMsg()
    {
        return mWorkingMsg;
    }

    public String getJDKVersion()
    {
        return getApplet().getJDKVersion();
    }

    public URL getCodeBase()
    {
        return getApplet().getCodeBase();
    }

    public String getParameter(String name)
    {
        return getApplet().getParameter(name);
    }

    public int getScreenResolution()
    {
        return getApplet().getToolkit().getScreenResolution();
    }

    public Dimension getScreenSize()
    {
        return getApplet().getToolkit().getScreenSize();
    }

    public Font getFont()
    {
        return getApplet().getFont();
    }

    public Locale getLocale()
    {
        return getApplet().getLocale();
    }

    public Main getApplet()
    {
        return mMainApplet;
    }

    /**
     * An override color wins for this index; a null from the override falls back to the built-in
     * table.
     */
    public Color getColorEntry(int i)
    {
        if(mColorTableOverride != null)
        {
            Color color = mColorTableOverride.getColorEntry(i);
            if(color != null)
                return color;
        }
        return mColorTable[i];
    }

    /**
     * Index 0 is the default LW font, 1 to size map to entry i-1, and any other index uses the
     * applet font; with 3 entries, 2 gives entry 1 and 4 gives the applet font.
     */
    public Font getFontEntry(int i)
    {
        if(i == 0)
            return LWComponent.DEFAULT_FONT;
        Font font;
        if(i < 0 || i > mFontEntries.size())
            font = getApplet().getFont();
        else
            font = ((FontEntry)mFontEntries.elementAt(i - 1)).getFont(true);
        return font;
    }

    /**
     * Uses the same index rules as getFontEntry, with FONT_PLAIN for 0 and for indexes out of
     * range.
     */
    public byte getStyle(int i)
    {
        byte style;
        if(i == 0)
            style = FONT_PLAIN;
        else
        if(i < 0 || i > mFontEntries.size())
            style = FONT_PLAIN;
        else
            style = ((FontEntry)mFontEntries.elementAt(i - 1)).mStyle;
        return style;
    }

    public FontEntry getDefaultFontEntry()
    {
        return mDefaultFontEntry;
    }

    /**
     * Splits on commas and trims each name: "A, B ,C" gives ["A", "B", "C"].
     */
    private static final String[] parseFontNames(String names)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(names, ",");
        String result[] = new String[stringtokenizer.countTokens()];
        for(int i = 0; stringtokenizer.hasMoreTokens(); i++)
            result[i] = stringtokenizer.nextToken().trim();

        return result;
    }

    /**
     * Reads space-separated tokens, and the last known token wins: "BOLD ITALIC" gives 1. An
     * unknown token resets to 0 and stops, so "BOLD X ITALIC" gives 0.
     */
    private static final int parseFontAttr(String attributes)
    {
        int attr = 0;
        StringTokenizer stringtokenizer = new StringTokenizer(attributes, " ");
        while(stringtokenizer.hasMoreTokens()) 
        {
            String token = stringtokenizer.nextToken();
            if(token.equals("PLAIN"))
                attr = 0;
            else
            if(token.equals("BOLD"))
                attr = 7;
            else
            if(token.equals("ITALIC"))
            {
                attr = 1;
            } else
            {
                attr = 0;
                break;
            }
        }
        return attr;
    }

    public final int getScreenRes()
    {
        return mScreenRes;
    }

    /**
     * Checks pairs only up to the shorter of the two lists; the reference comparison after the
     * loop finds that no pair matched and returns the default font name.
     */
    String getJavaFontName(String appFontName)
    {
        String javaFontName = appFontName;
        for(int i = 0; i < mJavaFontNames.length && i < mAppFontNames.length; i++)
            if(mAppFontNames[i].equals(appFontName))
            {
                javaFontName = mJavaFontNames[i];
                break;
            }

        if(javaFontName == appFontName)
            javaFontName = mDefaultFontEntry.mName;
        return javaFontName;
    }

    /**
     * Starts from the default font's values and replaces each one named in the message; properties
     * 379 and 380 set the two separate weights and 376 the charset.
     */
    private void addFontEntry(Message message)
    {
        String name = mDefaultFontEntry.mName;
        int size = mDefaultFontEntry.mSize;
        byte style = mDefaultFontEntry.mStyle;
        byte weight380 = mDefaultFontEntry.mWeight;
        byte weight379 = mDefaultFontEntry.mWeight;
        int charset = mDefaultFontEntry.mCharset;
        int count = message.size();
        for(int index = 0; index < count; index++)
        {
            int property = message.getPropertyAt(index);
            Object value = message.getValueAt(index);
            switch(property)
            {
            case 376: 
                charset = ((Integer)value).intValue();
                break;

            case 377: 
                size = ((Integer)value).intValue();
                break;

            case 378: 
                style = ((Byte)value).byteValue();
                break;

            case 379: 
                weight379 = ((Byte)value).byteValue();
                break;

            case 380: 
                weight380 = ((Byte)value).byteValue();
                break;

            case 383: 
                name = (String)value;
                break;

            default:
                break;
            }
        }

        FontEntry fontentry = new FontEntry(name, size, style, weight379, weight380, charset, this);
        mFontEntries.addElement(fontentry);
    }

    public void setFrame(LWWindow lwwindow)
    {
        mFrame = lwwindow;
    }

    /**
     * Returns null while the frame is unset or hidden.
     */
    public LWWindow getFrame()
    {
        return mFrame == null || !mFrame.isVisible() ? null : mFrame;
    }

    public void listProperties(PrintStream printstream, String s)
    {
    }

    public FlushQueue getFlushQueue()
    {
        return mFlushQueue;
    }

    public ComponentItem getFocusOwner()
    {
        return mFocusOwner;
    }

    public void setFocusOwner(ComponentItem componentitem)
    {
        mFocusOwner = componentitem;
    }

    public boolean getIsMouseDownMessageSent()
    {
        return mIsMouseDownMessageSent;
    }

    public void setIsMouseDownMessageSent(boolean flag)
    {
        mIsMouseDownMessageSent = flag;
    }

    /**
     * Both the key code and the exact modifier mask must match.
     */
    public final boolean isTabAccessKey(KeyEvent keyevent)
    {
        return mTabAccessKeyCode == keyevent.getKeyCode() && mTabAccessModifiers == InputEventUtils.getMods(keyevent);
    }

    /**
     * Events from the desktop component are skipped unless they are timer events, and
     * processEventEnd applies the same filter so that the counts stay paired.
     */
    public void processEventStart(EventObject eventobject)
    {
        if(getApplet().getDesktop() != null && eventobject.getSource() == getApplet().getDesktop().getDesktopComponent() && !(eventobject instanceof TimerEvent))
            return;
        synchronized(getOnMessageThreadLock())
        {
            mProcessEventNesting++;
        }
        // The timer's blocking send runs with the nesting already above zero, so it is enqueued
        // and marks mBlockRequired for processEventEnd.
        if(eventobject instanceof TimerEvent)
            onMessage(((TimerEvent)eventobject).getTimerMessage(), 0);
    }

    public void processEventEnd(EventObject eventobject)
    {
        if(getApplet().getDesktop() != null && eventobject.getSource() == getApplet().getDesktop().getDesktopComponent() && !(eventobject instanceof TimerEvent))
            return;
        int nesting = 0;
        boolean blockRequired = false;
        synchronized(getOnMessageThreadLock())
        {
            // The flag is read and cleared under the lock, but the blocking send runs after the
            // lock is released, since onMessage takes that lock itself.
            nesting = --mProcessEventNesting;
            if(nesting == 0)
            {
                blockRequired = mBlockRequired;
                mBlockRequired = false;
            }
        }
        if(nesting == 0 && blockRequired)
            onMessage(null, 0);
    }

    private void setWaitCursors()
    {
        if(!isRunning())
            return;
        // When a non-blocking wait cursor is active, the cursor is left to it and only the status
        // bar indicator changes.
        if(!isNonBlockingWaitCursorSet())
            getApplet().getCursorGrabProvider().setBusy(true);
        StatusBarInterface statusbarinterface = getCurrentStatusBar();
        // The busy indicator, status property 8, is set only in MDI mode.
        if(statusbarinterface != null && !isSDIMode())
            statusbarinterface.setStatusBarProperty(8, Boolean.TRUE);
    }

    private void resetWaitCursors()
    {
        if(!isRunning())
            return;
        if(!isNonBlockingWaitCursorSet())
            getApplet().getCursorGrabProvider().setBusy(false);
        StatusBarInterface statusbarinterface = getCurrentStatusBar();
        if(statusbarinterface != null && !isSDIMode())
        {
            statusbarinterface.setStatusBarProperty(8, Boolean.FALSE);
            // With net stats visible, the byte and round-trip counts go to status properties 6 and
            // 7 and are also printed.
            if(getApplet().isNetStatsVisible())
            {
                int bytesCount = mServerConnection.getBytesCount();
                int roundTripsCount = mServerConnection.getRoundTripsCount();
                statusbarinterface.setStatusBarProperty(6, IntegerUtils.getInteger(bytesCount));
                statusbarinterface.setStatusBarProperty(7, IntegerUtils.getInteger(roundTripsCount));
                System.out.println(mMsgMgr.getMessage("ROUNDTRIP", getApplet().getLocale(), new Integer(roundTripsCount), null, null));
            }
        }
    }

    /**
     * Sets the flag and the busy cursor together; setWaitCursors and resetWaitCursors then leave
     * the cursor alone.
     */
    public synchronized void setNonBlockingWaitCursors(boolean flag)
    {
        mNonBlockingWaitCursor = flag;
        getApplet().getCursorGrabProvider().setBusy(flag);
    }

    private boolean isNonBlockingWaitCursorSet()
    {
        return mNonBlockingWaitCursor;
    }

    public final boolean useLovButtons()
    {
        return mUseLovButtons;
    }

    public final boolean useRequiredFieldVA()
    {
        return mUseRequiredFieldVA;
    }

    /**
     * Makes the locked set equal the ids sent under property 170: current [5, 7] with message [7,
     * 9] unlocks 5, locks 9 and keeps 7. A null message unlocks all of them.
     */
    private void processRequiredVAList(Message message)
    {
        Vector requiredIds = new Vector();
        Vector staleIds = new Vector();
        new Vector();
        if(message != null)
        {
            int size = message.size();
            for(int index = 0; index < size; index++)
            {
                int property = message.getPropertyAt(index);
                Object value = message.getValueAt(index);
                switch(property)
                {
                case 170:
                    requiredIds.addElement(value);
                    break;

                default:
                    break;
                }
            }

            for(int k = 0; k < mRequiredVAList.size(); k++)
                if(!requiredIds.contains(mRequiredVAList.elementAt(k)))
                    staleIds.addElement(mRequiredVAList.elementAt(k));

            for(int l = 0; l < staleIds.size(); l++)
            {
                Integer staleId = (Integer)staleIds.elementAt(l);
                removeElementFromVAList(staleId);
            }

            for(int m = 0; m < requiredIds.size(); m++)
            {
                Integer requiredId = (Integer)requiredIds.elementAt(m);
                addElementToVAList(requiredId);
            }

        } else
        {
            resetBGColors();
            mRequiredVAList.removeAllElements();
        }
    }

    private void resetBGColors()
    {
        for(int i = 0; i < mRequiredVAList.size(); i++)
        {
            Integer integer = (Integer)mRequiredVAList.elementAt(i);
            UICommon uicommon = (UICommon)getHandler(integer.intValue());
            if(uicommon != null)
                uicommon.unlockBackground();
        }

    }

    /**
     * Ids already in the list are skipped; the color is parsed from the registry once and then
     * reused for every later field.
     */
    public void addElementToVAList(Integer integer)
    {
        if(!mRequiredVAList.contains(integer))
        {
            UICommon uicommon = (UICommon)getHandler(integer.intValue());
            mRequiredVAList.addElement(integer);
            if(mRequiredVABGColor == null)
            {
                String colorEntry = mRegistry.getEntry("app.ui", "requiredFieldVABGColor");
                // Reads "r,g,b"; an unparsable part falls back to 255, 0 or 0 for that channel, so
                // "200,abc,10" gives (200, 0, 10).
                StringTokenizer stringtokenizer = new StringTokenizer(colorEntry, ",");
                try
                {
                    int red;
                    try
                    {
                        red = Integer.parseInt(stringtokenizer.nextToken().trim());
                    }
                    catch(NumberFormatException _ex)
                    {
                        red = 255;
                    }
                    int green;
                    try
                    {
                        green = Integer.parseInt(stringtokenizer.nextToken().trim());
                    }
                    catch(NumberFormatException _ex)
                    {
                        green = 0;
                    }
                    int blue;
                    try
                    {
                        blue = Integer.parseInt(stringtokenizer.nextToken().trim());
                    }
                    catch(NumberFormatException _ex)
                    {
                        blue = 0;
                    }
                    mRequiredVABGColor = new Color(red, green, blue);
                }
                catch(Exception _ex)
                {
                    mRequiredVABGColor = Color.red;
                }
            }
            uicommon.lockBackground(mRequiredVABGColor);
        }
    }

    /**
     * Only ids in the list are unlocked, and a handler that no longer exists is skipped.
     */
    public void removeElementFromVAList(Integer integer)
    {
        if(mRequiredVAList.contains(integer))
        {
            UICommon uicommon = (UICommon)getHandler(integer.intValue());
            if(uicommon != null)
                uicommon.unlockBackground();
            mRequiredVAList.removeElement(integer);
        }
    }

    public boolean isSDIMode()
    {
        return mClientSDIMode;
    }

    public boolean isServerCharsetSinglebyte()
    {
        return mServerCharsetSinglebyte;
    }

    public StatusBarInterface getCurrentStatusBar()
    {
        return mStatusBar;
    }

    /**
     * If the bars change while busy, the indicator moves from the old bar to the new one; in MDI
     * mode the new bar's component, or null, becomes the default status bar.
     */
    public void setCurrentStatusBar(FormStatusBar formstatusbar)
    {
        StatusBarInterface previousStatusBar = mStatusBar;
        mStatusBar = formstatusbar;
        if(previousStatusBar != formstatusbar && getApplet().getCursorGrabProvider().isBusy())
        {
            if(previousStatusBar != null)
                previousStatusBar.setStatusBarProperty(8, Boolean.FALSE);
            if(formstatusbar != null && !isSDIMode())
                formstatusbar.setStatusBarProperty(8, Boolean.TRUE);
        }
        Component component = null;
        if(formstatusbar != null)
            component = formstatusbar.getComponent();
        if(!isSDIMode())
            getApplet().getMDIContainer().setDefaultStatusBar(component);
    }

    public boolean hasErrorOccured()
    {
        return mErrorOccured;
    }

    public void setErrorOccured(boolean flag)
    {
        mErrorOccured = flag;
    }

    public MessageHandler getRootWindow()
    {
        return mRootWindow;
    }

    public void setRootWindow(MessageHandler handler)
    {
        mRootWindow = handler;
    }

    /**
     * The send is blocking, so the splash screen closes only after the server's first reply set
     * has been processed.
     */
    protected void sendInitialMessage()
        throws Exception
    {
        Message message;
        if((message = createInitialMessage()) != null)
        {
            onMessage(message, 0);
            getApplet().exitSplashscreen();
        }
    }

    /**
     * Suspends painting only while running; resumePainting also runs after a stop, because
     * mIsPaintSuspended records that a suspend is still active.
     */
    protected void suspendPainting()
    {
        if(getApplet().getMDIContainer() != null && isRunning())
        {
            getApplet().getMDIContainer().suspendPainting();
            mIsPaintSuspended = true;
        }
    }

    protected void resumePainting()
    {
        if(getApplet().getMDIContainer() != null && (isRunning() || mIsPaintSuspended))
        {
            getApplet().getMDIContainer().resumePainting();
            mIsPaintSuspended = false;
        }
    }

    /**
     * True for os.name "Windows 2000" with version "5.1", or for os.name "Windows XP" in any case.
     */
    boolean isPlatformWindowsXP()
    {
        if(mOSName.equals("Windows 2000") && mOSVersion.equals("5.1") || mOSName.equalsIgnoreCase("Windows XP"))
            return true;
        else
            return false;
    }

    public void startLatencyTest()
    {
        startLatencyTest(3);
    }

    /**
     * The result array holds two halves of tickCount entries each; latencyTick fills them in
     * order.
     */
    public void startLatencyTest(int tickCount)
    {
        mLatencyTickCount = tickCount;
        mLatencyTestRunning = true;
        mLatencyCurrentCount = 0;
        mLatencyResults = new long[mLatencyTickCount * 2];
    }

    public void endLatencyTest()
    {
        mLatencyTestRunning = false;
    }

    /**
     * Returns null until the test has ended and at least tickCount ticks have run. With tickCount
     * 3 and results [a, b, c, d, e, f], it returns (a+b+c)/3 and (d+e+f)/3 with integer division.
     */
    public long[] getLatencyResults()
    {
        if(mLatencyTestRunning || mLatencyCurrentCount < mLatencyTickCount)
            return null;
        long firstSum = 0L;
        long secondSum = 0L;
        for(int i = 0; i < mLatencyTickCount; i++)
        {
            firstSum += mLatencyResults[i];
            secondSum += mLatencyResults[i + mLatencyTickCount];
        }

        long averages[] = new long[2];
        averages[0] = firstSum / (long)mLatencyTickCount;
        averages[1] = secondSum / (long)mLatencyTickCount;
        return averages;
    }

    /**
     * Ticks sent before tickCount is reached carry TRUE, later ones FALSE; each blocking round
     * stores mLastLatency, which onUpdate turns into the round trip when property 519 comes back.
     */
    public void latencyTick()
    {
        if(!mLatencyTestRunning)
            throw new RuntimeException("Error : latency check not started");
        Boolean more = Boolean.TRUE;
        if(mLatencyCurrentCount >= mLatencyTickCount)
            more = Boolean.FALSE;
        Message message = new Message(this);
        message.add(519, more);
        onMessage(message, 0);
        mLatencyResults[mLatencyCurrentCount] = mLastLatency;
        mLatencyCurrentCount++;
    }

    /**
     * Returns null when there is no message manager.
     */
    public String getMessageFromBundle(String key, Locale locale, Object arg1, Object arg2, Object arg3)
    {
        String result = null;
        if(mMsgMgr != null)
        {
            Object args[] = {
                arg1, arg2, arg3
            };
            result = mMsgMgr.getMessage(key, locale, args);
        }
        return result;
    }

    /**
     * Starts at most one async thread; http and https pass mAsyncEventDelay and a negative delay
     * starts none, while socket mode uses the constructor without a delay.
     */
    private synchronized void startAsyncProcessing()
    {
        if(mASyncThread != null)
            return;
        mASyncThread = null;
        if(mConnectionType == 3 || mConnectionType == 4)
        {
            if(mAsyncEventDelay < 0)
                return;
            mASyncThread = new ASyncThread(this, mAsyncEventDelay);
        } else
        {
            mASyncThread = new ASyncThread(this);
        }
        mASyncThread.start();
    }

    /**
     * Kills the thread, then notifies it under its own monitor so that a waiting thread wakes up
     * and sees the kill.
     */
    private synchronized void stopAsyncProcessing()
    {
        if(mASyncThread != null)
        {
            mASyncThread.kill();
            synchronized(mASyncThread)
            {
                mASyncThread.notify();
            }
            mASyncThread = null;
        }
    }

    /**
     * Checks that the reader is still active while holding the thread's monitor, then waits on it;
     * an inactive reader fails at once instead of waiting.
     */
    private void waitForReaderNotification(Thread thread)
        throws Exception
    {
        synchronized(thread)
        {
            if(!mDispatcher.isReaderActive())
                throw new Exception("The server has closed the connection with the client");
            thread.wait();
        }
    }

    /**
     * Times three TCP connects to mServerHost at the document base's port, using the default port
     * when none is given, and prints min, max and average over the connects that succeeded.
     */
    private void pingServer()
    {
        long total = 0L;
        long maxTime = 0L;
        long minTime = 0L;
        long unused1 = 0L;
        long unused2 = 0L;
        long unused3 = 0L;
        long replies = 0L;
        int timeout = 0;
        Object unused4 = null;
        int port = getApplet().getDocumentBase().getPort();
        if(port == -1)
            port = getApplet().getDocumentBase().getDefaultPort();
        System.out.println("\n********************************");
        System.out.println(mMsgMgr.getMessage("PINGAT", getApplet().getLocale(), mServerHost, new Integer(port), null));
        String pingWait = mMainApplet.getParameter("pingWait");
        if(pingWait != null)
            try
            {
                timeout = Integer.parseInt(pingWait);
            }
            catch(NumberFormatException _ex) { }
        // A missing, non-positive or unparsable pingWait gives a 300 ms connect timeout.
        if(pingWait == null || timeout <= 0)
            timeout = 300;
        InetAddress inetaddress;
        try
        {
            inetaddress = InetAddress.getByName(mServerHost);
        }
        catch(UnknownHostException unknownhostexception)
        {
            System.out.println(unknownhostexception.getMessage());
            System.out.println("********************************\n");
            return;
        }
        InetSocketAddress inetsocketaddress = new InetSocketAddress(inetaddress, port);
        for(int attempt = 0; attempt < 3; attempt++)
        {
            Socket socket = new Socket();
            try
            {
                long start = System.currentTimeMillis();
                socket.connect(inetsocketaddress, timeout);
                long elapsed = System.currentTimeMillis() - start;
                System.out.println(mMsgMgr.getMessage("PINGREPLY", getApplet().getLocale(), mServerHost, new Long(elapsed), null));
                if(elapsed > maxTime)
                    maxTime = elapsed;
                // minTime starts at 0, which stands for no reply yet; replies of 12 and 20 ms and
                // one timeout give min 12, max 20 and average 16.
                if(minTime == 0L || elapsed < minTime)
                    minTime = elapsed;
                total += elapsed;
                replies++;
            }
            catch(SocketTimeoutException sockettimeoutexception)
            {
                System.out.println(sockettimeoutexception.getMessage());
            }
            catch(IOException ioexception)
            {
                System.out.println(ioexception.getMessage());
            }
            finally
            {
                if(socket != null)
                    try
                    {
                        socket.close();
                    }
                    catch(IOException _ex) { }
            }
        }

        if(replies == 0L)
        {
            System.out.println((new StringBuilder()).append("\n").append(mMsgMgr.getMessage("HOSTERROR", getApplet().getLocale())).toString());
        } else
        {
            long average = total / replies;
            System.out.println(mMsgMgr.getMessage("PINGSUMMARY", getApplet().getLocale()));
            System.out.println(mMsgMgr.getMessage("PINGSUMMARY2", getApplet().getLocale(), new Long(minTime), new Long(maxTime), new Long(average)));
        }
        System.out.println("********************************\n");
    }

    public Connection getConnection()
    {
        return mDispatcher.getConnection();
    }

    public String getServerCharset()
    {
        return mServerCharset;
    }

    public void setRecordNames(Boolean recordNames)
    {
        mRecordNames = recordNames.booleanValue();
    }

    public boolean getRecordNames()
    {
        return mRecordNames;
    }

    public boolean getScrollControl()
    {
        return mScrollControl;
    }

    /**
     * A message counts as a heartbeat when its first property is 517; null is not a heartbeat.
     */
    public boolean isHeartbeatMessage(Message message)
    {
        boolean heartbeat;
        if(message != null && message.getPropertyAt(0) == 517)
            heartbeat = true;
        else
            heartbeat = false;
        return heartbeat;
    }

    /**
     * Builds the OS command for the external browser: names on the OS list get an open or start
     * prefix, other names and other OSes get none.
     */
    private String createCommand(String target)
    {
        String clientBrowser = mClientBrowser;
        String prefix = null;
        String osName = System.getProperty("os.name").toUpperCase();
        String browserCommand = null;
        target = encodeCommandArgument(target);
        if(isCertifedBrowserName(clientBrowser))
        {
            if(osName.startsWith("MAC"))
                prefix = "/usr/bin/open -a ";
            else
            if(osName.startsWith("WIN"))
                prefix = "cmd.exe /c start ";
        } else
        {
            prefix = "";
        }
        if(osName.startsWith("MAC"))
            browserCommand = (new StringBuilder()).append(clientBrowser).append(clientBrowser.endsWith(":") ? "" : " ").append(target).toString();
        else
            browserCommand = (new StringBuilder()).append(clientBrowser).append(clientBrowser.endsWith(":") ? "" : " ").append("\"").append(target).append("\"").toString();
        return (new StringBuilder()).append(prefix).append(browserCommand).toString();
    }

    /**
     * Percent-encodes control characters, space, '"', '<', '>', '|' and DEL as two uppercase hex
     * digits: space gives %20, tab gives %09, '"' gives %22.
     */
    private static String encodeCommandArgument(String target)
    {
        StringBuilder encoded = new StringBuilder(target.length());
        for(int i = 0; i < target.length(); i++)
        {
            char c = target.charAt(i);
            if(c <= ' ' || c == '"' || c == '<' || c == '>' || c == '|' || c == 0x7f)
            {
                encoded.append('%');
                String hex = Integer.toHexString(c).toUpperCase();
                if(hex.length() < 2)
                    encoded.append('0');
                encoded.append(hex);
            } else
            {
                encoded.append(c);
            }
        }
        return encoded.toString();
    }

    /**
     * Matches the name exactly and case-sensitively against a fixed list for Mac and for Windows;
     * any other OS never matches.
     */
    private boolean isCertifedBrowserName(String browser)
    {
        boolean certified = false;
        String osName = System.getProperty("os.name").toUpperCase();
        if(osName.startsWith("MAC"))
        {
            if(browser.equals("Safari") || browser.equals("firefox") || browser.equals("microsoft-edge:"))
                certified = true;
        } else
        if(osName.startsWith("WIN"))
        {
            if(browser.equals("chrome") || browser.equals("firefox") || browser.equals("iexplore") || browser.equals("microsoft-edge:"))
                certified = true;
        }
        return certified;
    }

    static 
    {
        DSP_MAX_COLOR_ENTRIES = 220;
        mChronosWriter = null;
    }
}
