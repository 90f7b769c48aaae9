/*
 * Step element that holds the fields of a variable-substitution rule as attributes: variable name,
 * search pattern, source to search, encoding, result index, error message and an optional flag.
 * Each setter wraps its value in the matching expression type: Literal for text, EnumExpression
 * for enum ordinals, LiteralInt for the index and LiteralBoolean for the flag. Of these fields,
 * only the name has a getter here.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

/**
 * Step element that finds a value in the Forms responses, object details or status bar and keeps it
 * in a script variable; its attributes are the fields of the variable-substitution rule.
 */
public class VarElement extends StepElement implements IVarElement {

    /**
     * Element type keyed by this class's fully qualified name, used by the constructor that takes
     * only a model.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());

    public static final String ATTR_NAME = "name";
    public static final String ATTR_PATTERN = "pattern";
    public static final String ATTR_SOURCE_TYPE = "sourceType";
    public static final String ATTR_ENCODE_OPTION = "encodeOption";
    public static final String ATTR_RESULT_INDEX = "resultIndex";
    public static final String ATTR_ERROR_MESSAGE = "errorMessage";
    public static final String ATTR_IS_OPTIONAL = "isOptional";

    public VarElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public VarElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public Expression getName() {
        // Returns the stored expression as is, whether a plain Literal or something else.
        return getAttribute(ATTR_NAME);
    }

    public void setName(String name) {
        setAttribute(ATTR_NAME, name == null ? null : new Literal(name));
    }

    public void setPattern(String pattern) {
        setAttribute(ATTR_PATTERN, pattern == null ? null : new Literal(pattern));
    }

    /** The ordinal of the FormsService.NcaSource to search. */
    public void setSourceType(int source) {
        // Uses the same FormsService.NcaSource ordinals as FormsTextMatchingElement's content
        // source; they are stored without a range check.
        setAttribute(ATTR_SOURCE_TYPE, new EnumExpression(source));
    }

    /** The ordinal of the HTTPService.EncodeOptions to apply. */
    public void setEncodeOption(int encodeOption) {
        // The ordinal is stored unchecked, so it must match the HTTPService.EncodeOptions order.
        setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(encodeOption));
    }

    public void setResultIndex(Integer index) {
        // The index is a boxed Integer so that null can be passed on as a null expression instead
        // of becoming a LiteralInt.
        setAttribute(ATTR_RESULT_INDEX, index == null ? null : new LiteralInt(index));
    }

    public void setErrorMsg(String message) {
        // A null message is passed on unwrapped, like the other text setters.
        setAttribute(ATTR_ERROR_MESSAGE, message == null ? null : new Literal(message));
    }

    public void setIsOptional(boolean optional) {
        // A false flag is still written as an explicit LiteralBoolean.
        setAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(optional));
    }
}
