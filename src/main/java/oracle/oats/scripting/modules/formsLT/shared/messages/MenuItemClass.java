package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a menu item.
 */
public class MenuItemClass extends WrappedMessage {
}
