/*
 * Engine listener that sends each post-event it overrides to a single MessageLogger. That covers
 * client and server get and update, create and destroy, and the terminal get, set and set-repeat
 * callbacks on both client and server sides. Each callback logs the wrapped message as received
 * and ignores the context. free is passed through to the logger, so the logger is released
 * together with this listener.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

public class MessageLogListener extends AbstractEngineListener {

	/**
	 * Shared by all twelve overridden callbacks; supplied by the caller and, being final, never
	 * replaced.
	 */
	private final MessageLogger m_messageLog;
	
	public MessageLogListener(MessageLogger messageLog) {
		m_messageLog = messageLog;
	}
	
	@Override
	public void onPostClientGet(WrappedMessage wm, Context ctx) {
		// Logs the message as received; ctx is not used by any callback here.
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostCreate(WrappedMessage wm, Context ctx) {
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostDestroy(WrappedMessage wm, Context ctx) {
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostServerGet(WrappedMessage wm, Context ctx) {
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
		m_messageLog.log(wm);
	}
	
	@Override
	public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx) {
		// Terminal callbacks pass their WrappedTerminalMessage to the same logger as the plain
		// message callbacks.
		m_messageLog.log(wtm);
	}
	
	@Override
	public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx) {
		m_messageLog.log(wtm);
	}
	
	@Override
	public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx) {
		m_messageLog.log(wtm);
	}
	
	@Override
	public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx) {
		m_messageLog.log(wtm);
	}
	
	@Override
	public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx) {
		m_messageLog.log(wtm);
	}
	
	@Override
	public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx) {
		m_messageLog.log(wtm);
	}
	
	@Override
	public void free() {
		// Frees the shared logger too, so nothing else should keep logging through it once this
		// listener has been freed.
		m_messageLog.free();
	}
	
}
