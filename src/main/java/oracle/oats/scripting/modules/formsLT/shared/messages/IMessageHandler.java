/*
 * Marks a wrapped forms message and tells which side sent it.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * A wrapped forms message.
 */
public interface IMessageHandler extends IHandler {
	boolean isClientMessage();
}
