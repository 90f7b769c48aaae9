package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a tab control.
 */
public class TabControlClass extends WrappedMessage {
}
