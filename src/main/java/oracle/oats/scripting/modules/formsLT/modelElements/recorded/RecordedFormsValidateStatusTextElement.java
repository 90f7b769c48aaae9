/*
 * Records the status-bar text that a validation step is to check, as a single Literal attribute of
 * a recorded element. Only a setter is defined here, so the value is read back through the
 * element's generic attribute access under ATTR_STATUS_TEXT.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Recorded status-bar text (an FRM- message) that a validation step checks.
 */
public class RecordedFormsValidateStatusTextElement extends RecordedElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsValidateStatusTextElement.class.getName());

    /**
     * Uses the same key, "statusText", as the step element FormsValidateStatusTextElement.
     */
    public static final String ATTR_STATUS_TEXT = "statusText";

    public RecordedFormsValidateStatusTextElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsValidateStatusTextElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public void setStatusText(String text) {
        setAttribute(ATTR_STATUS_TEXT, text == null ? null : new Literal(text));
    }
}
