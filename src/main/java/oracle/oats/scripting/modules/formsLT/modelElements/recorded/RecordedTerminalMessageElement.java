package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * One recorded Forms terminal message (the end of a round trip, with its response code).
 */
public class RecordedTerminalMessageElement extends RecordedFormsMessageElement {

    /**
     * Its own element type tells terminal messages apart from other messages, though they share
     * the message attributes.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedTerminalMessageElement.class.getName());

    public RecordedTerminalMessageElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedTerminalMessageElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
}
