package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from the status bar.
 */
public class FormStatusBarClass extends WrappedMessage {
}
