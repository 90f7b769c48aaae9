/*
 * Step element that stands for closing the Forms connection; it carries no attributes, so its
 * meaning comes only from its element type.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

/**
 * Step element that closes the Forms connection.
 */
public class FormsDisconnectElement extends StepElement {

    /**
     * Element type keyed by this class's fully qualified name, used by the constructor that takes
     * only a model.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsDisconnectElement.class.getName());

    public FormsDisconnectElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsDisconnectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
}
