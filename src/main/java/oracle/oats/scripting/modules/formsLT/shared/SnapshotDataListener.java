/*
 * Passes the Context's component lifecycle callbacks to a SnapshotTreeBuilder so its tree follows
 * the live form. Only create, update and destroy are forwarded; the get and terminal callbacks are
 * not overridden here.
 */
package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;

/**
 * Feeds the snapshot tree with the components the Context reports.
 */
public class SnapshotDataListener extends AbstractEngineListener {
	private final SnapshotTreeBuilder m_builder;

	public SnapshotDataListener(SnapshotTreeBuilder builder) {
		m_builder = builder;
	}

	@Override
	public void onPostCreate(WrappedMessage wm, Context ctx) {
		m_builder.onCreate(wm);
	}

	@Override
	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
		m_builder.onUpdate(wm);
	}

	/**
	 * Client updates are applied too, so a value the user typed shows in the next snapshot.
	 */
	@Override
	public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
		m_builder.onUpdate(wm);
	}

	@Override
	public void onPostDestroy(WrappedMessage wm, Context ctx) {
		m_builder.onDestroy(wm);
	}
}
