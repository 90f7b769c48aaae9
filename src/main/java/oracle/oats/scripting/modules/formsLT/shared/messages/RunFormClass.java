package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from the form runtime itself (handler 1).
 */
public class RunFormClass extends WrappedMessage {
}
