package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a text field.
 */
public class TextFieldItemClass extends WrappedMessage {
}
