/*
 * Mirrors the form's live components as a map keyed by handler id. The map is filled by onCreate,
 * changed by onUpdate and emptied by onDestroy, and getSnapshot copies it into a SnapshotNode
 * tree. Every public mutator and getSnapshot is synchronized on the builder, so a snapshot never
 * sees a half-applied message.
 */
package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

/**
 * Keeps the tree of the form's live components (built from the created, updated and destroyed
 * components the Context reports) and hands out snapshots of it. It registers with the Context,
 * which attaches a snapshot to each client message before its listeners see it.
 */
public class SnapshotTreeBuilder {

	/** Properties kept in the snapshot. */
	private static final FormsID[] KEPT = { FormsID.NAME, FormsID.TITLE, FormsID.LABEL, FormsID.VALUE,
			FormsID.ENABLED, FormsID.VISIBLE, FormsID.STBAR_MSGLINE };

	/**
	 * Mutable state of one component. Children are held as handler ids and resolved only when
	 * copying. parentId stays null until a message carries an Integer PARENT.
	 */
	private static class Component {
		final int handlerId;
		final String kind;
		Integer parentId;
		final Map<String, String> properties = new LinkedHashMap<String, String>();
		final List<Integer> children = new ArrayList<Integer>();

		Component(int handlerId, String kind) {
			this.handlerId = handlerId;
			this.kind = kind;
		}
	}

	private final Map<Integer, Component> m_components = new LinkedHashMap<Integer, Component>();
	private final Context m_context;

	/**
	 * The builder registers itself with the given context, so it must be built with the Context it
	 * serves.
	 */
	public SnapshotTreeBuilder(Context context) {
		m_context = context;
		context.setSnapshotTreeBuilder(this);
	}

	public synchronized void onCreate(WrappedMessage wm) {
		// The kind is the wrapper's simple class name, e.g. FormWindowClass. A second create for
		// the same id replaces the entry.
		Component c = new Component(wm.getHandlerId(), wm.getClass().getSimpleName());
		m_components.put(c.handlerId, c);
		apply(c, wm);
	}

	public synchronized void onUpdate(WrappedMessage wm) {
		// An update for an id that is not in the map is ignored.
		Component c = m_components.get(wm.getHandlerId());
		if (c != null) {
			apply(c, wm);
		}
	}

	public synchronized void onDestroy(WrappedMessage wm) {
		// Only the component itself is removed. Its children stay in the map and, because their
		// parent is gone, getSnapshot lists them as roots.
		Component c = m_components.remove(wm.getHandlerId());
		if (c != null && c.parentId != null) {
			Component parent = m_components.get(c.parentId);
			if (parent != null) {
				parent.children.remove(Integer.valueOf(c.handlerId));
			}
		}
	}

	private void apply(Component c, WrappedMessage wm) {
		Object parent = wm.getProperty(FormsID.PARENT);
		// The component is re-parented only when PARENT is an Integer that differs from the
		// current parent. It leaves the old parent's child list and joins the new one's, if that
		// parent is known.
		if (parent instanceof Integer && !parent.equals(c.parentId)) {
			if (c.parentId != null && m_components.get(c.parentId) != null) {
				m_components.get(c.parentId).children.remove(Integer.valueOf(c.handlerId));
			}
			c.parentId = (Integer) parent;
			Component p = m_components.get(c.parentId);
			if (p != null) {
				p.children.add(c.handlerId);
			}
		}
		// A property is overwritten only when present, so a later message without it keeps the
		// last value. The key is the FormsID name.
		for (FormsID id : KEPT) {
			Object v = wm.getProperty(id);
			if (v != null) {
				c.properties.put(id.getName(), toText(v));
			}
		}
	}

	/**
	 * Example: Point(3,4) gives "3,4"; Rectangle x=10, y=20, w=100, h=30 gives "10,20,100,30";
	 * other values use String.valueOf.
	 */
	private static String toText(Object v) {
		if (v instanceof Point) {
			return ((Point) v).x + "," + ((Point) v).y;
		}
		if (v instanceof Rectangle) {
			Rectangle r = (Rectangle) v;
			return r.x + "," + r.y + "," + r.width + "," + r.height;
		}
		return String.valueOf(v);
	}

	/** A copy of the current tree under a "Snapshot" root. */
	public synchronized SnapshotNode getSnapshot() {
		SnapshotNode root = new SnapshotNode("Snapshot", 0);
		for (Component c : m_components.values()) {
			// Roots are components with no parent or whose parent is not in the map.
			if (c.parentId == null || !m_components.containsKey(c.parentId)) {
				root.getChildren().add(copy(c));
			}
		}
		return root;
	}

	/**
	 * Deep, recursive copy; child ids that are no longer in the map are skipped.
	 */
	private SnapshotNode copy(Component c) {
		SnapshotNode n = new SnapshotNode(c.kind, c.handlerId);
		n.getProperties().putAll(c.properties);
		for (Integer id : c.children) {
			Component child = m_components.get(id);
			if (child != null) {
				n.getChildren().add(copy(child));
			}
		}
		return n;
	}

	public Context getContext() {
		return m_context;
	}
}
