package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a list item.
 */
public class ListItemClass extends WrappedMessage {
}
