/*
 * Marks where a recorded Forms session ended; the element has no attributes of its own, so only
 * its element type carries the meaning.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

/**
 * Recorded end of a Forms session.
 */
public class RecordedFormsDisconnectElement extends RecordedElement {

    /**
     * Element type keyed by this class's fully qualified name, used by the constructor that takes
     * only a model.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsDisconnectElement.class.getName());

    public RecordedFormsDisconnectElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsDisconnectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
}
