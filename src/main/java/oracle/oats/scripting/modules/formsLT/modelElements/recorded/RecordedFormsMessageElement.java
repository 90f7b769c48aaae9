/*
 * Stores one recorded message's XML and a flag for whether the client sent it, both as attributes
 * of a recorded element. The text is stored as a Literal and the flag as a LiteralBoolean. Reading
 * the flag accepts only a LiteralBoolean holding true, so an element whose flag was never set, or
 * was set to some other kind of expression, counts as a server message.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

/**
 * One recorded Forms message (its XML); a client message holds the server's replies as children.
 */
public class RecordedFormsMessageElement extends RecordedElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsMessageElement.class.getName());

    /**
     * Attribute keys for the message XML and the direction flag.
     */
    public static final String ATTR_MESSAGE = "message";
    public static final String ATTR_IS_CLIENT_MESSAGE = "isClientMessage";

    public RecordedFormsMessageElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsMessageElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public String getMessage() {
        return Literal.stringValueOf(getAttribute(ATTR_MESSAGE));
    }

    public void setMessage(String message) {
        setAttribute(ATTR_MESSAGE, message == null ? null : new Literal(message));
    }

    public boolean isClientMessage() {
        Expression e = getAttribute(ATTR_IS_CLIENT_MESSAGE);
        // The instanceof test is also false for null, so no separate null check is needed before
        // the cast.
        return e instanceof LiteralBoolean && ((LiteralBoolean) e).getValue();
    }

    public void setIsClientMessage(boolean isClient) {
        // Even false is written as an explicit LiteralBoolean, not left unset.
        setAttribute(ATTR_IS_CLIENT_MESSAGE, new LiteralBoolean(isClient));
    }
}
