package oracle.oats.scripting.modules.formsLT.shared;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formsLT.utils.XMLString;

import org.apache.log4j.Logger;

/**
 * Writes messages as XML: each wrapped message inside a {@code <ClientMessage>} or
 * {@code <ServerMessage>} element, a message as {@code <Message>} with one {@code <Property>} per
 * property, a terminal message as {@code <TerminalMessage responseCode=".."/>}. The same layout is
 * read back by the recorder's step generation, the message views and the correlation rules.
 */
public class MessageLogger {
	private static final Logger g_logger = Logger.getLogger(MessageLogger.class.getName());
	/**
	 * CRLF rather than the platform separator, so the XML comes out the same on every host.
	 */
	private static final String CRLF = "\r\n";
	/**
	 * These are the type codes that Message.getPropertyTypeAt returns. A property declared with
	 * one of these types is written in that form even when the class of its value does not show
	 * it.
	 */
	private static final int TYPE_STRING_ARRAY = 2;
	private static final int TYPE_MESSAGE = 8;

	/**
	 * Set by free(). Only log() checks it; the static XML methods keep working.
	 */
	private boolean m_freed = false;

	/** Writes the item to the debug log. */
	public void log(IHandler handler) {
		// Checking isDebugEnabled first avoids building XML that walks every property while debug
		// output is off.
		if (m_freed || handler == null || !g_logger.isDebugEnabled()) {
			return;
		}
		if (handler instanceof WrappedMessage) {
			g_logger.debug(getWrappedMessageAsXML((WrappedMessage) handler));
		} else if (handler instanceof WrappedTerminalMessage) {
			g_logger.debug(getWrappedTerminalMessageAsXML((WrappedTerminalMessage) handler));
		} else {
			g_logger.debug(handler.toString());
		}
	}

	public void free() {
		m_freed = true;
	}

	public static String getWrappedMessageAsXML(WrappedMessage wm) {
		String tag = wm.isClientMessage() ? "ClientMessage" : "ServerMessage";
		// getMessageAsXML already ends with CRLF, so nothing goes before the closing tag. The
		// terminal form below has to add one.
		return "<" + tag + ">" + CRLF + wm.toXML() + "</" + tag + ">";
	}

	public static String getWrappedTerminalMessageAsXML(WrappedTerminalMessage wtm) {
		String tag = wtm.isClientMessage() ? "ClientMessage" : "ServerMessage";
		// The terminal toXML has no trailing line break, so CRLF is added before the closing tag.
		return "<" + tag + ">" + CRLF + wtm.toXML() + CRLF + "</" + tag + ">";
	}

	/** The name of an action code, e.g. MSG_UPDATE for 2. */
	public static String getActionString(int actionCode) {
		// Unknown codes fall to the default and come back as their number, e.g. 9 gives "9".
		// MSG_UNKNOWN_ACTION is returned only for 0.
		switch (actionCode) {
		case 0:
			return "MSG_UNKNOWN_ACTION";
		case 1:
			return "MSG_CREATE";
		case 2:
			return "MSG_UPDATE";
		case 3:
			return "MSG_DESTROY";
		case 4:
			return "MSG_GET";
		case 5:
			return "MSG_CREATE_DELTA";
		case 6:
			return "MSG_UPDATE_DELTA";
		case 7:
			return "MSG_CLIENT_GET";
		case 8:
			return "MSG_CLIENT_SET";
		default:
			return String.valueOf(actionCode);
		}
	}

	/**
	 * One message as XML. Property names are looked up for the given version; values by type:
	 * scalars and strings as value, dates as their time, points as pointx/pointy, rectangles as
	 * topleftx/toplefty/width/height, string arrays as length and value0.., byte arrays as length
	 * and comma-separated value, nested messages as child XML.
	 */
	public static String getMessageAsXML(Message message, int handlerClassId, FormsVersion version) {
		StringBuilder sb = new StringBuilder(256);
		sb.append("<Message mActionString=\"").append(getActionString(message.getActionCode()));
		sb.append("\" mActionCode=\"").append(message.getActionCode());
		sb.append("\" mHandlerClassId=\"").append(handlerClassId);
		sb.append("\" mHandlerId=\"").append(message.getHandlerId()).append("\">").append(CRLF);
		for (int i = 0; i < message.size(); i++) {
			int propId = message.getPropertyAt(i);
			Object value = message.getValueAt(i);
			// getInstance gives null for an id this version does not know. The property is still
			// written, with actionString "null".
			FormsID id = FormsID.getInstance(version, propId);
			sb.append("<Property actionString=\"").append(id == null ? "null" : id.getName());
			sb.append("\" action=\"").append(propId).append("\" type=\"");
			// A null value is written as type "null" with no value attribute.
			if (value == null) {
				sb.append("null\"/>").append(CRLF);
				continue;
			}
			// Either the declared type or the class of the value marks a property as nested. A
			// nested message is written recursively with handler class id 0 and the same version.
			boolean nested = message.getPropertyTypeAt(i) == TYPE_MESSAGE || value instanceof Message;
			sb.append(nested ? Message.class.getName() : value.getClass().getName());
			if (nested) {
				sb.append("\">").append(CRLF);
				sb.append(getMessageAsXML((Message) value, 0, version));
				sb.append("</Property>").append(CRLF);
			} else if (value instanceof Date) {
				// Dates are written as epoch milliseconds, so the time zone of the host does not
				// change the output.
				sb.append("\" value=\"").append(((Date) value).getTime()).append("\"/>").append(CRLF);
			} else if (value instanceof Point) {
				Point p = (Point) value;
				sb.append("\" pointx=\"").append(p.x).append("\" pointy=\"").append(p.y).append("\"/>").append(CRLF);
			} else if (value instanceof Rectangle) {
				Rectangle r = (Rectangle) value;
				sb.append("\" topleftx=\"").append(r.x).append("\" toplefty=\"").append(r.y);
				sb.append("\" width=\"").append(r.width).append("\" height=\"").append(r.height).append("\"/>").append(CRLF);
			} else if (value instanceof String[] || message.getPropertyTypeAt(i) == TYPE_STRING_ARRAY) {
				String[] data = value instanceof String[] ? (String[]) value : new String[0];
				sb.append("\" length=\"").append(data.length);
				for (int j = 0; j < data.length; j++) {
					sb.append("\" value").append(j).append("=\"").append(XMLString.escape(data[j]));
				}
				sb.append("\"/>").append(CRLF);
			} else if (value instanceof byte[]) {
				// Bytes are signed, e.g. {-1, 16} is written "-1,16". Only digits, minus signs and
				// commas appear, so no escaping is needed.
				byte[] data = (byte[]) value;
				sb.append("\" length=\"").append(data.length).append("\" value=\"");
				for (int j = 0; j < data.length; j++) {
					if (j > 0) {
						sb.append(',');
					}
					sb.append(data[j]);
				}
				sb.append("\"/>").append(CRLF);
			} else {
				// All other values go through String.valueOf and are escaped, e.g. Integer 5 gives
				// value="5".
				sb.append("\" value=\"").append(XMLString.escape(String.valueOf(value))).append("\"/>").append(CRLF);
			}
		}
		sb.append("</Message>").append(CRLF);
		return sb.toString();
	}
}
