package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from an alert.
 */
public class AlertDialogClass extends WrappedMessage {
}
