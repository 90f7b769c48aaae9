/*
 * Adapter that implements every IEngine.IListener callback, including free, as an empty method, so
 * a subclass overrides only the events it handles. Context calls the create, destroy, get and
 * update callbacks once per decoded message. It calls the terminal set, get and set-repeat
 * callbacks once at the end of each client or server batch.
 */
package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * Engine listener that ignores every callback; subclasses override those they need.
 */
public abstract class AbstractEngineListener implements IEngine.IListener {

	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
	}

	public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
	}

	public void onPostClientGet(WrappedMessage wm, Context ctx) {
	}

	public void onPostCreate(WrappedMessage wm, Context ctx) {
	}

	public void onPostDestroy(WrappedMessage wm, Context ctx) {
	}

	public void onPostServerGet(WrappedMessage wm, Context ctx) {
	}

	/**
	 * The terminal callbacks receive a WrappedTerminalMessage that carries the active window's
	 * bounds instead of a per-component message.
	 */
	public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx) {
	}

	public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx) {
	}

	public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx) {
	}

	public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx) {
	}

	public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx) {
	}

	public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx) {
	}

	/**
	 * Context.free calls this on each listener before clearing its listener list; override it to
	 * release what the listener holds.
	 */
	public void free() {
	}
}
