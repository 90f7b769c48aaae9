package oracle.oats.scripting.modules.formsLT.shared.messages;

import java.util.ArrayList;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;

/**
 * A decoded forms message seen in the context of the component it addresses. The Context creates
 * one subclass per kind of component (FormWindowClass, TextFieldItemClass, ...); the simple name of
 * the subclass is the key under which the service-class definitions map the message to a script
 * method.
 */
public abstract class WrappedMessage implements IMessageHandler {

	/** Action codes of the forms protocol (Message.getActionCode()). */
	public static final int MSG_CREATE = 1;
	public static final int MSG_UPDATE = 2;
	public static final int MSG_DESTROY = 3;
	public static final int MSG_GET = 4;
	public static final int MSG_CLIENT_GET = 7;
	public static final int MSG_CLIENT_SET = 8;

	/**
	 * Every field below is set by init(). Until it runs, the getters that delegate to the message
	 * throw NullPointerException.
	 */
	private Message m_message;
	private boolean m_isClient;
	private int m_handlerClassId;
	private FormsVersion m_version;
	private String m_logicalName;
	private String m_ownerPath;
	private boolean m_hidden;
	private boolean m_destroyed;
	private long m_startTS;
	private long m_endTS;
	private String m_screenshotFile;
	private SnapshotNode m_snapshot;
	/**
	 * Built lazily by getAttributes and then kept, so changes a caller makes stay visible on later
	 * calls.
	 */
	private List<Object> m_attributes;

	/**
	 * Called once by the Context right after it created the wrapper.
	 */
	public void init(Message message, boolean isClient, int handlerClassId, FormsVersion version,
			String logicalName, String ownerPath, boolean hidden, boolean destroyed, long startTS, long endTS) {
		m_message = message;
		m_isClient = isClient;
		m_handlerClassId = handlerClassId;
		m_version = version;
		m_logicalName = logicalName;
		m_ownerPath = ownerPath;
		m_hidden = hidden;
		m_destroyed = destroyed;
		m_startTS = startTS;
		m_endTS = endTS;
	}

	public Message getMessage() {
		return m_message;
	}

	public boolean isClientMessage() {
		return m_isClient;
	}

	public int getActionCode() {
		return m_message.getActionCode();
	}

	public int getHandlerId() {
		return m_message.getHandlerId();
	}

	/** The component's class id as the server created it (client messages carry 0 on the wire). */
	public int getHandlerClassId() {
		return m_handlerClassId;
	}

	public FormsVersion getFormsVersion() {
		return m_version;
	}

	public int size() {
		return m_message.size();
	}

	public int getPropertyAt(int i) {
		return m_message.getPropertyAt(i);
	}

	public Object getValueAt(int i) {
		return m_message.getValueAt(i);
	}

	/** The value of the first property with the given id, or null. */
	public Object getProperty(FormsID id) {
		// Property ids differ per Forms version, so the id is first mapped to this message's
		// version. When an id repeats, only the first occurrence counts.
		int propId = id.getVersionSpecificID(m_version);
		for (int i = 0; i < m_message.size(); i++) {
			if (m_message.getPropertyAt(i) == propId) {
				return m_message.getValueAt(i);
			}
		}
		return null;
	}

	/** The index of the first property with a known id, or -1. */
	private int getActionIndex() {
		// Properties with ids FormsID does not know for this version are skipped. A message made
		// only of unknown ids therefore has no action.
		for (int i = 0; i < m_message.size(); i++) {
			if (FormsID.getInstance(m_version, m_message.getPropertyAt(i)) != null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * What the message does: the id of its first property with a known id (VALUE, FOCUS,
	 * WINDOW_ACTIVATED, PRESSED, ...); null for a message without such a property.
	 */
	public FormsID getActionType() {
		int i = getActionIndex();
		return i < 0 ? null : FormsID.getInstance(m_version, m_message.getPropertyAt(i));
	}

	/**
	 * The arguments of the action: the value of its property when it is a String, Integer, Long
	 * or Boolean, else none. The list belongs to this message and may be changed by the caller.
	 */
	public List<Object> getAttributes() {
		if (m_attributes == null) {
			m_attributes = new ArrayList<Object>();
			int i = getActionIndex();
			if (i >= 0) {
				Object v = m_message.getValueAt(i);
				// Other value types, such as Point, Rectangle, arrays, Date or nested messages,
				// leave the list empty, never null.
				if (v instanceof String || v instanceof Integer || v instanceof Long || v instanceof Boolean) {
					m_attributes.add(v);
				}
			}
		}
		return m_attributes;
	}

	/** The component's name (its NAME property), or its handler id when it has none. */
	public String getLogicalName() {
		return m_logicalName;
	}

	/** The names of the components that hold this one, outermost first, separated by '/'. */
	public String getOwnerPath() {
		return m_ownerPath;
	}

	/** True when the component was not visible when the message was sent. */
	public boolean isHidden() {
		return m_hidden;
	}

	/** True when the component had been destroyed before the message was sent. */
	public boolean isDestroyed() {
		return m_destroyed;
	}

	public long getStartTS() {
		return m_startTS;
	}

	public long getEndTS() {
		return m_endTS;
	}

	public String getScreenshotFile() {
		return m_screenshotFile;
	}

	public void setScreenshotFile(String file) {
		m_screenshotFile = file;
	}

	public SnapshotNode getSnapshot() {
		return m_snapshot;
	}

	public void setSnapshot(SnapshotNode snapshot) {
		m_snapshot = snapshot;
	}

	/** The message as XML: {@code <Message mActionString=".." ...><Property .../>...</Message>}. */
	public String toXML() {
		// Uses the stored handler class id, so client messages show the server's id instead of the
		// 0 they carry on the wire.
		return MessageLogger.getMessageAsXML(m_message, m_handlerClassId, m_version);
	}

	@Override
	public String toString() {
		// A message without a known action prints "null" at the end.
		return getClass().getSimpleName() + (m_isClient ? " from client" : " from server") + " handler "
				+ getHandlerId() + " action " + getActionCode() + " " + getActionType();
	}
}
