package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

/**
 * Step element that checks for a text in the Forms responses, object details or status bar (verify goes on, assert stops the script).
 */
public class FormsTextMatchingElement extends StepElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsTextMatchingElement.class.getName());

    public static final String ATTR_TEST_NAME = "testName";
    public static final String ATTR_PATTERN = "pattern";
    public static final String ATTR_CONTENT_SOURCE = "contentSource";
    public static final String ATTR_MATCH_OPTION = "matchOption";
    public static final String ATTR_VERIFY_ONLY = "verifyOnly";

    public FormsTextMatchingElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsTextMatchingElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public void setTestName(String name) {
        setAttribute(ATTR_TEST_NAME, name == null ? null : new Literal(name));
    }

    public void setPattern(String pattern) {
        setAttribute(ATTR_PATTERN, pattern == null ? null : new Literal(pattern));
    }

    /** The ordinal of the FormsService.NcaSource to search. */
    public void setContentSource(int source) {
        setAttribute(ATTR_CONTENT_SOURCE, new EnumExpression(source));
    }

    /** The ordinal of the MatchOption. */
    public void setMatchOption(int matchOption) {
        setAttribute(ATTR_MATCH_OPTION, new EnumExpression(matchOption));
    }

    public boolean isVerifyOnly() {
        return isTrue(getAttribute(ATTR_VERIFY_ONLY));
    }

    public void setVerifyOnly(boolean verifyOnly) {
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(verifyOnly));
    }

    static boolean isTrue(Expression e) {
        return e instanceof LiteralBoolean ? ((LiteralBoolean) e).getValue() : e != null && "true".equals(e.toString());
    }
}
