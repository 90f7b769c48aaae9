package oracle.oats.scripting.modules.formsLT.shared.messages;

/**
 * A message to or from a canvas.
 */
public class FormCanvasClass extends WrappedMessage {
}
