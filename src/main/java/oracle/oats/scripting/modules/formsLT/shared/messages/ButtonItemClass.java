package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a push button.
 */
public class ButtonItemClass extends WrappedMessage {
}
