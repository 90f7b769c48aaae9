/*
 * Relays each decoded message to the shared Context by queueing a task on the BackgroundExecutor,
 * so the decoding thread only queues work and the Context handles messages one at a time in
 * arrival order. The constructor also builds a SnapshotTreeBuilder over the same Context and
 * registers it, through a SnapshotDataListener, as one of that Context's engine listeners.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.SnapshotDataListener;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotTreeBuilder;

public class MessageStreamDecoderListener implements IMessageStreamDecoderListener{
	private final BackgroundExecutor m_backgroundExecutor;
	private final SnapshotTreeBuilder m_collector;
	private final Context m_context;

	public MessageStreamDecoderListener(Context context,
			BackgroundExecutor backgroundExecutor) {
		m_backgroundExecutor = backgroundExecutor;
		m_context = context;
		m_collector = new SnapshotTreeBuilder(context);
		context.addEngineListener(new SnapshotDataListener(
				m_collector));
	}

	@Override
	public void toServer(final TerminalMessageEnvelope tenv) {
		// The envelope is final so the task can forward it after this call returns; once the
		// executor is stopped, the message is dropped.
		m_backgroundExecutor.asyncExec(new Runnable() {
			@Override
			public void run() {
				m_context
						.toServer(tenv);
			}
		});
	}

	@Override
	public void toServer(final MessageEnvelope menv) {
		m_backgroundExecutor.asyncExec(new Runnable() {
			@Override
			public void run() {
				m_context
						.toServer(menv);
			}
		});
	}

	@Override
	public void fromServer(final TerminalMessageEnvelope tenv) {
		m_backgroundExecutor.asyncExec(new Runnable() {
			@Override
			public void run() {
				m_context
						.fromServer(tenv);
			}
		});
	}

	@Override
	public void fromServer(final MessageEnvelope menv) {
		m_backgroundExecutor.asyncExec(new Runnable() {
			@Override
			public void run() {
				m_context
						.fromServer(menv);
			}
		});
	}

}
