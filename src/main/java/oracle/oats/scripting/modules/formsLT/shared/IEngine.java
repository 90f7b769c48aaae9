package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * The message engine (the Context): it wraps the decoded messages of both directions and tells its
 * listeners about each one after it has been applied.
 */
public interface IEngine {

	/**
	 * Callbacks fire after the engine has applied the message, so a listener that reads the
	 * Context sees the state with that message in it. For each side, MSG_GET and MSG_CLIENT_GET
	 * arrive at the same Get callback, and the action code tells them apart. The interface offers
	 * no way to remove a listener once it is added.
	 */
	void addEngineListener(IListener listener);

	/**
	 * Callbacks of the engine. "Client" is the form client's side, "Server" the forms server's.
	 */
	public interface IListener {
		/** The server updated a component (MSG_UPDATE from the server). */
		void onPostServerUpdate(WrappedMessage wm, Context ctx);

		/** The client reported a change of a component (MSG_UPDATE from the client). */
		void onPostClientUpdate(WrappedMessage wm, Context ctx);

		/** The client asked for or answered a property request (MSG_GET / MSG_CLIENT_GET from the client). */
		void onPostClientGet(WrappedMessage wm, Context ctx);

		/** A component was created (MSG_CREATE). */
		void onPostCreate(WrappedMessage wm, Context ctx);

		/** A component was destroyed (MSG_DESTROY). */
		void onPostDestroy(WrappedMessage wm, Context ctx);

		/** The server asked for properties (MSG_GET / MSG_CLIENT_GET from the server). */
		void onPostServerGet(WrappedMessage wm, Context ctx);

		/** The client closed a batch of updates. */
		void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx);

		/** The client closed a batch that answers or asks for values. */
		void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx);

		/** The client closed a batch with the same response code as its previous one. */
		void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx);

		/** The server closed a batch of updates. */
		void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx);

		/** The server closed a batch that asks for values. */
		void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx);

		/** The server closed a batch with the same response code as its previous one. */
		void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx);

		/** The engine is done with this listener. */
		void free();
	}
}
