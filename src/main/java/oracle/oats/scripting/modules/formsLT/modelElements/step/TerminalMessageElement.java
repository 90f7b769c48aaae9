/*
 * Step element that holds a terminal message's response code as a LiteralInt attribute. The getter
 * returns the stored expression itself rather than an int, so callers must handle whatever
 * expression is there.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Step element that sends a Forms terminal message with its response code.
 */
public class TerminalMessageElement extends StepElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TerminalMessageElement.class.getName());

    public static final String ATTR_RESPONSE_CODE = "responseCode";

    public TerminalMessageElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public TerminalMessageElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public Expression getResponseCode() {
        return getAttribute(ATTR_RESPONSE_CODE);
    }

    public void setResponseCode(int code) {
        // The code is always wrapped as a LiteralInt; this class has no setter that takes an
        // Expression.
        setAttribute(ATTR_RESPONSE_CODE, new LiteralInt(code));
    }
}
