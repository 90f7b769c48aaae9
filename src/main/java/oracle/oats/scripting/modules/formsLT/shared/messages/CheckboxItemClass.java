package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a check box.
 */
public class CheckboxItemClass extends WrappedMessage {
}
