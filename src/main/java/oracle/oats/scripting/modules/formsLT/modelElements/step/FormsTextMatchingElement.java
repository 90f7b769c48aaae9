package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Step element that checks for a text in the Forms responses, object details or status bar (verify goes on, assert stops the script).
 */
public class FormsTextMatchingElement extends FormsTextCheckElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsTextMatchingElement.class.getName());

    public static final String ATTR_PATTERN = "pattern";
    public static final String ATTR_CONTENT_SOURCE = "contentSource";

    public FormsTextMatchingElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsTextMatchingElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public void setPattern(String pattern) {
        // A null pattern stores a null attribute, not an empty Literal.
        setAttribute(ATTR_PATTERN, pattern == null ? null : new Literal(pattern));
    }

    /** The ordinal of the FormsService.NcaSource to search. */
    public void setContentSource(int source) {
        // Stored without a range check, so the ordinal must follow the FormsService.NcaSource
        // order.
        setAttribute(ATTR_CONTENT_SOURCE, new EnumExpression(source));
    }
}
