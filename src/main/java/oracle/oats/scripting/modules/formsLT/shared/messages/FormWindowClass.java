package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a window.
 */
public class FormWindowClass extends WrappedMessage {
}
