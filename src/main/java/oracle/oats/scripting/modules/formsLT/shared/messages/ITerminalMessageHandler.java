package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * A wrapped terminal message (the end of a batch of messages).
 */
public interface ITerminalMessageHandler extends IHandler {
	/**
	 * Decides between ClientMessage and ServerMessage when MessageLogger writes the batch end.
	 */
	boolean isClientMessage();
}
