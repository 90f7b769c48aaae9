/*
 * Tracks one Forms session from the messages in both directions and dispatches them to the engine
 * listeners. Server create messages register a component under its handler id, with its class id.
 * Later server messages update that component's name, parent, visibility and bounds. Client
 * messages can set the Forms version, through the runform handler, and the active window. Each
 * message is wrapped in a WrappedMessage subclass, chosen by class id from a properties resource,
 * and posted to the listeners by action. Terminal messages close a batch and are posted as set,
 * get or repeat according to counters kept since the last terminal on that side. The public
 * message methods are synchronized, so all of this state changes one message at a time.
 */
package oracle.oats.scripting.modules.formsLT.shared;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;
import oracle.oats.scripting.modules.formsLT.utils.FormsVersionUtil;

import org.apache.log4j.Logger;

/**
 * The state of one forms session as seen from the messages of both directions: which component
 * (handler) the server created with which class, its name, parent and visibility, the forms
 * version the client announced and the active window. Each decoded message is wrapped in the
 * WrappedMessage subclass of its component's class and handed to the engine listeners.
 */
public class Context implements IEngine {

	public enum ContextType {
		RECORDING, PLAYBACK
	}

	/** Step generation mode: simple, friendly verbose, verbose. */
	public enum ContextMode {
		SM, FVM, VM
	}

	/** Handler of the form runtime itself; it exists before the server creates anything. */
	public static final int RUNFORM_HANDLER_ID = 1;
	public static final int RUNFORM_CLASS_ID = 1;

	private static final String HANDLER_CLASSES = "messages/HandlerClasses.properties";
	private static final String MESSAGES_PACKAGE = WrappedMessage.class.getPackage().getName();
	private static final Logger g_logger = Logger.getLogger(Context.class.getName());
	/**
	 * Loaded once and shared by every Context; access goes only through the synchronized
	 * getClassNames.
	 */
	private static Map<Integer, String> g_classNames;

	/**
	 * Per-handler record. classId is fixed at creation, visible starts true, and bounds is
	 * replaced by a copy before each change.
	 */
	private static class Component {
		final int classId;
		String name;
		Integer parentId;
		boolean visible = true;
		boolean destroyed;
		Rectangle bounds;

		Component(int classId) {
			this.classId = classId;
		}
	}

	private final ContextType m_type;
	private final ContextMode m_mode;
	/**
	 * A copy-on-write list lets a listener be added while a post loop runs; the loop goes on over
	 * the list as it was when the loop began.
	 */
	private final List<IListener> m_listeners = new CopyOnWriteArrayList<IListener>();
	private final Map<Integer, Component> m_components = new HashMap<Integer, Component>();
	/**
	 * Stays Version12 until the client announces an initial version on the runform handler.
	 */
	private FormsVersion m_version = FormsVersion.Version12;
	private SnapshotTreeBuilder m_snapshotBuilder;
	private Integer m_activeWindow;
	/**
	 * Per-side message count and get flag for the current batch; the terminal methods read them
	 * and then reset them.
	 */
	private int m_clientBatchSize;
	private boolean m_clientBatchGets;
	private int m_serverBatchSize;
	private boolean m_serverBatchGets;

	public Context(ContextType type, ContextMode mode) {
		m_type = type;
		m_mode = mode;
		// The runform handler is registered up front, so client messages to handler 1 resolve to
		// class 1 before the server creates anything.
		m_components.put(RUNFORM_HANDLER_ID, new Component(RUNFORM_CLASS_ID));
	}

	public ContextType getContextType() {
		return m_type;
	}

	public ContextMode getContextMode() {
		return m_mode;
	}

	public FormsVersion getFormsVersion() {
		return m_version;
	}

	public void addEngineListener(IListener listener) {
		m_listeners.add(listener);
	}

	public void setSnapshotTreeBuilder(SnapshotTreeBuilder builder) {
		m_snapshotBuilder = builder;
	}

	/** Frees the listeners. */
	public void free() {
		// After the listeners are freed and the list is cleared, nothing is posted until new
		// listeners are added.
		for (IListener l : m_listeners) {
			l.free();
		}
		m_listeners.clear();
	}

	/** The WrappedMessage subclass names by server class id (resource messages/HandlerClasses.properties). */
	private static synchronized Map<Integer, String> getClassNames() {
		if (g_classNames == null) {
			g_classNames = new HashMap<Integer, String>();
			Properties p = new Properties();
			// If the resource is missing, getResourceAsStream gives null and load throws; the
			// catch logs this and leaves the map empty.
			try (InputStream in = Context.class.getResourceAsStream(HANDLER_CLASSES)) {
				p.load(in);
			} catch (Exception e) {
				g_logger.error("Cannot read " + HANDLER_CLASSES, e);
			}
			for (String key : p.stringPropertyNames()) {
				// Both key and value are trimmed, so padding around them in the file is ignored.
				g_classNames.put(Integer.valueOf(key.trim()), p.getProperty(key).trim());
			}
		}
		return g_classNames;
	}

	private WrappedMessage wrap(Message msg, boolean isClient, Component c, long startTS, long endTS) {
		// A message for a handler with no registered component takes the class id from its own
		// header.
		int classId = c != null ? c.classId : msg.getHandlerClassId();
		String className = getClassNames().get(classId);
		WrappedMessage wm = null;
		if (className != null) {
			try {
				// The class is looked up by name in WrappedMessage's package and needs a
				// no-argument constructor; any failure is logged and left to the fallback below.
				wm = (WrappedMessage) Class.forName(MESSAGES_PACKAGE + "." + className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				g_logger.error("Cannot create " + className, e);
			}
		}
		if (wm == null) {
			// The fallback is an empty anonymous subclass, so a class id missing from the map
			// still yields a wrapper.
			wm = new WrappedMessage() {
			};
		}
		boolean destroyed = c != null && c.destroyed;
		boolean hidden = c != null && !c.visible;
		// With no known name, the handler id stands in, for example "42".
		String name = c != null && c.name != null ? c.name : String.valueOf(msg.getHandlerId());
		wm.init(msg, isClient, classId, m_version, name, getOwnerPath(c), hidden, destroyed, startTS, endTS);
		return wm;
	}

	private String getOwnerPath(Component c) {
		StringBuilder sb = new StringBuilder();
		int guard = 0;
		// The walk starts at the parent, so the path leaves out the component itself; the 64-step
		// guard ends the loop even if parents form a cycle.
		while (c != null && c.parentId != null && guard++ < 64) {
			Integer parentId = c.parentId;
			c = m_components.get(parentId);
			String name = c != null && c.name != null ? c.name : String.valueOf(parentId);
			// Each name is inserted at the front, so the top ancestor comes first: a parent "WIN"
			// under an unnamed handler 1 gives "1/WIN".
			sb.insert(0, sb.length() == 0 ? name : name + "/");
		}
		return sb.toString();
	}

	/** Takes over what the message tells about its component. */
	private void apply(Component c, WrappedMessage wm) {
		Object v = wm.getProperty(FormsID.NAME);
		if (v instanceof String) {
			c.name = (String) v;
		}
		v = wm.getProperty(FormsID.PARENT);
		if (v instanceof Integer) {
			c.parentId = (Integer) v;
		}
		v = wm.getProperty(FormsID.VISIBLE);
		if (v instanceof Boolean) {
			c.visible = ((Boolean) v).booleanValue();
		}
		v = wm.getProperty(FormsID.BOUNDS);
		if (v instanceof Rectangle) {
			c.bounds = (Rectangle) v;
		}
		v = wm.getProperty(FormsID.LOCATION);
		if (v instanceof Point) {
			// Copying first leaves the earlier Rectangle untouched; with no earlier bounds, the
			// location is set on an empty rectangle of size 0.
			c.bounds = c.bounds == null ? new Rectangle() : new Rectangle(c.bounds);
			c.bounds.setLocation((Point) v);
		}
		v = wm.getProperty(FormsID.OUTERSIZE);
		if (v instanceof Point) {
			c.bounds = c.bounds == null ? new Rectangle() : new Rectangle(c.bounds);
			// The Point's x and y are taken as width and height.
			c.bounds.setSize(((Point) v).x, ((Point) v).y);
		}
	}

	private void attachSnapshot(WrappedMessage wm) {
		if (m_snapshotBuilder != null) {
			wm.setSnapshot(m_snapshotBuilder.getSnapshot());
		}
	}

	/** A message from the form client. */
	public synchronized void toServer(MessageEnvelope env) {
		Message msg = env.getMessage();
		// c may be null; wrap then falls back to the message's own class id and handler id.
		Component c = m_components.get(msg.getHandlerId());
		WrappedMessage wm = wrap(msg, true, c, env.getFirstByteTS(), env.getLastByteTS());
		// The message is counted before it is posted, so the next client terminal sees it when
		// picking set or get.
		m_clientBatchSize++;
		if (msg.getHandlerId() == RUNFORM_HANDLER_ID) {
			Object version = wm.getProperty(FormsID.INITIAL_VERSION);
			if (version != null) {
				m_version = FormsVersionUtil.parseFormsVersion(String.valueOf(version));
			}
		}
		// Boolean.TRUE.equals is false for null and for non-Boolean values, so only an explicit
		// true marks the window as active.
		if (Boolean.TRUE.equals(wm.getProperty(FormsID.WINDOW_ACTIVATED))) {
			m_activeWindow = Integer.valueOf(msg.getHandlerId());
		}
		// The snapshot is attached before posting, so listeners see it on the wrapped client
		// message.
		attachSnapshot(wm);
		m_clientBatchGets |= isGet(msg.getActionCode());
		post(msg.getActionCode(), wm, true);
	}

	/** A message from the forms server. */
	public synchronized void fromServer(MessageEnvelope env) {
		Message msg = env.getMessage();
		Integer handlerId = Integer.valueOf(msg.getHandlerId());
		m_serverBatchSize++;
		Component c = m_components.get(handlerId);
		if (msg.getActionCode() == WrappedMessage.MSG_CREATE) {
			// A create replaces any component already stored under this handler id, so a reused id
			// starts with fresh state.
			c = new Component(msg.getHandlerClassId());
			m_components.put(handlerId, c);
		}
		// Wrapping happens before apply, so a create carrying a NAME is wrapped under its handler
		// id, because the name is not known yet.
		WrappedMessage wm = wrap(msg, false, c, env.getFirstByteTS(), env.getLastByteTS());
		if (c != null) {
			apply(c, wm);
		}
		if (msg.getActionCode() == WrappedMessage.MSG_DESTROY) {
			if (c != null) {
				c.destroyed = true;
			}
			// The message is wrapped again after the destroyed flag is set, so listeners get the
			// destroyed state and any name that apply took over.
			wm = wrap(msg, false, c, env.getFirstByteTS(), env.getLastByteTS());
		}
		m_serverBatchGets |= isGet(msg.getActionCode());
		post(msg.getActionCode(), wm, false);
	}

	private static boolean isGet(int action) {
		return action == WrappedMessage.MSG_GET || action == WrappedMessage.MSG_CLIENT_GET;
	}

	/** Hands a message to the listeners by its action, a get or update to the events of its side. */
	private void post(int action, WrappedMessage wm, boolean client) {
		// Create and destroy are posted the same way for both sides; only gets and updates go to
		// client- or server-specific callbacks.
		for (IListener l : m_listeners) {
			if (action == WrappedMessage.MSG_CREATE) {
				l.onPostCreate(wm, this);
			} else if (action == WrappedMessage.MSG_DESTROY) {
				l.onPostDestroy(wm, this);
			} else if (isGet(action)) {
				if (client) {
					l.onPostClientGet(wm, this);
				} else {
					l.onPostServerGet(wm, this);
				}
			} else if (client) {
				l.onPostClientUpdate(wm, this);
			} else {
				l.onPostServerUpdate(wm, this);
			}
		}
	}

	private Rectangle getActiveWindowBounds() {
		Component w = m_activeWindow == null ? null : m_components.get(m_activeWindow);
		// A copy is returned so that terminal messages cannot change the stored bounds.
		return w == null || w.bounds == null ? null : new Rectangle(w.bounds);
	}

	/**
	 * The end of a client batch: a "get" batch when it asked for or returned values, a "repeat"
	 * when it held no message, else a "set" batch.
	 */
	public synchronized void toServer(TerminalMessageEnvelope env) {
		WrappedTerminalMessage wtm = new WrappedTerminalMessage(env.getMessage(), true, getActiveWindowBounds(),
				env.getFirstByteTS(), env.getLastByteTS());
		for (IListener l : m_listeners) {
			// An empty batch counts as a repeat; otherwise a single get makes it a get batch, so
			// three updates plus one get give a get batch.
			if (m_clientBatchSize == 0) {
				l.onPostTerminalClientSetRepeat(wtm, this);
			} else if (m_clientBatchGets) {
				l.onPostTerminalClientGet(wtm, this);
			} else {
				l.onPostTerminalClientSet(wtm, this);
			}
		}
		// The counters are reset only after the loop, so every listener sees the same
		// classification.
		m_clientBatchSize = 0;
		m_clientBatchGets = false;
	}

	/** The end of a server batch, told apart as for the client. */
	public synchronized void fromServer(TerminalMessageEnvelope env) {
		WrappedTerminalMessage wtm = new WrappedTerminalMessage(env.getMessage(), false, getActiveWindowBounds(),
				env.getFirstByteTS(), env.getLastByteTS());
		for (IListener l : m_listeners) {
			// The server side uses the same rule as the client: no messages means repeat, any get
			// means get, anything else means set.
			if (m_serverBatchSize == 0) {
				l.onPostTerminalServerSetRepeat(wtm, this);
			} else if (m_serverBatchGets) {
				l.onPostTerminalServerGet(wtm, this);
			} else {
				l.onPostTerminalServerSet(wtm, this);
			}
		}
		// As on the client side, the reset follows the loop, so every listener gets the same
		// callback.
		m_serverBatchSize = 0;
		m_serverBatchGets = false;
	}
}
