package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.utils.XMLString;

/**
 * One component of a snapshot of the form: its kind (the wrapper class name), handler id, the
 * properties last seen and the components it holds. A snapshot is a copy: later messages do not
 * change it.
 */
public class SnapshotNode {
	private final String m_kind;
	private final int m_handlerId;
	/**
	 * LinkedHashMap keeps properties in the order they were first put, so the XML attribute order
	 * is stable.
	 */
	private final Map<String, String> m_properties = new LinkedHashMap<String, String>();
	private final List<SnapshotNode> m_children = new ArrayList<SnapshotNode>();

	public SnapshotNode(String kind, int handlerId) {
		m_kind = kind;
		m_handlerId = handlerId;
	}

	public String getKind() {
		return m_kind;
	}

	public int getHandlerId() {
		return m_handlerId;
	}

	public Map<String, String> getProperties() {
		return m_properties;
	}

	public List<SnapshotNode> getChildren() {
		return m_children;
	}

	/**
	 * The snapshot as XML: one element per component, named by the script's name for its kind
	 * (e.g. "window" for FormWindowClass) where the map has one, else by the kind itself; the
	 * handler id and properties as attributes.
	 */
	public String getXMLRepresentation(Map<String, String> niceClassNames) {
		StringBuilder sb = new StringBuilder(512);
		append(sb, niceClassNames, 0);
		return sb.toString();
	}

	private void append(StringBuilder sb, Map<String, String> niceClassNames, int depth) {
		// A null map, or a kind missing from it, uses the kind itself as the element name.
		String tag = niceClassNames == null ? null : niceClassNames.get(m_kind);
		if (tag == null) {
			tag = m_kind;
		}
		for (int i = 0; i < depth; i++) {
			sb.append("  ");
		}
		sb.append('<').append(tag).append(" handlerId=\"").append(m_handlerId).append('"');
		for (Map.Entry<String, String> e : m_properties.entrySet()) {
			// Keys are written unescaped and must be valid attribute names. Values are escaped.
			sb.append(' ').append(e.getKey()).append("=\"").append(XMLString.escape(e.getValue())).append('"');
		}
		// A leaf closes itself. Children are indented two spaces per level, e.g. a node at depth 2
		// gets four spaces.
		if (m_children.isEmpty()) {
			sb.append("/>\r\n");
			return;
		}
		sb.append(">\r\n");
		for (SnapshotNode child : m_children) {
			child.append(sb, niceClassNames, depth + 1);
		}
		for (int i = 0; i < depth; i++) {
			sb.append("  ");
		}
		sb.append("</").append(tag).append(">\r\n");
	}
}
