package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a radio button.
 */
public class RadioButtonItemClass extends WrappedMessage {
}
