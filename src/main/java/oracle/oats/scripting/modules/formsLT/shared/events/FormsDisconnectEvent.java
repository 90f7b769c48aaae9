/*
 * Marks the end of a forms session; it carries no data.
 */
package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * The forms session ended.
 */
public class FormsDisconnectEvent implements IHandler {

	@Override
	public String toString() {
		return "FormsDisconnectEvent";
	}
}
