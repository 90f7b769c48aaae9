/*
 * Step that checks the form's status-bar text. It adds one Literal attribute, the expected text,
 * to the test name, match option and verify flag inherited from FormsTextCheckElement.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Step element that checks the status-bar text of the form (verify goes on, assert stops the script).
 */
public class FormsValidateStatusTextElement extends FormsTextCheckElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsValidateStatusTextElement.class.getName());

    /**
     * Same key, "statusText", as the recorded status-text element, so the attribute has the same
     * name in both.
     */
    public static final String ATTR_STATUS_TEXT = "statusText";

    public FormsValidateStatusTextElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsValidateStatusTextElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public void setStatusText(String text) {
        setAttribute(ATTR_STATUS_TEXT, text == null ? null : new Literal(text));
    }
}
