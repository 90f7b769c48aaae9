/*
 * Shared base of the step elements that check text. It holds a test name as a Literal, a match
 * option as an EnumExpression built from an ordinal, and a verify-only flag as a LiteralBoolean,
 * which decides whether a failed check lets the script go on or stops it. The constructor is
 * package-private, so only subclasses in this package can extend it. isTrue reads the flag
 * leniently, accepting either a real boolean literal or any expression whose text is "true".
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

/**
 * What the text-checking step elements share: the test name, the match option and verify (goes on) or assert (stops the script).
 */
abstract class FormsTextCheckElement extends StepElement {

    public static final String ATTR_TEST_NAME = "testName";
    public static final String ATTR_MATCH_OPTION = "matchOption";
    public static final String ATTR_VERIFY_ONLY = "verifyOnly";

    FormsTextCheckElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public void setTestName(String name) {
        setAttribute(ATTR_TEST_NAME, name == null ? null : new Literal(name));
    }

    /** The ordinal of the MatchOption. */
    public void setMatchOption(int matchOption) {
        // The ordinal is stored without a range check, so callers must pass a valid MatchOption
        // ordinal.
        setAttribute(ATTR_MATCH_OPTION, new EnumExpression(matchOption));
    }

    public boolean isVerifyOnly() {
        // The flag is read through isTrue, so an unset flag counts as false, meaning assert.
        return isTrue(getAttribute(ATTR_VERIFY_ONLY));
    }

    public void setVerifyOnly(boolean verifyOnly) {
        setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(verifyOnly));
    }

    static boolean isTrue(Expression e) {
        // LiteralBoolean(false) gives false; another expression whose toString is "true" gives
        // true; null gives false, because the null check comes before toString is called.
        return e instanceof LiteralBoolean ? ((LiteralBoolean) e).getValue() : e != null && "true".equals(e.toString());
    }
}
