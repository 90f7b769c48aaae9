/*
 * Step element that holds raw message text (XML) and a description as expression attributes. Each
 * value has an Expression setter that stores it as given and a String overload that wraps the text
 * in a Literal. Any expression, not just fixed text, can therefore be stored. The getters return
 * the stored expression unchanged.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Step element that sends Forms messages given raw, as their XML.
 */
public class FormsLTRawMessagesElement extends StepElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsLTRawMessagesElement.class.getName());

    /**
     * Attribute keys shared by the getters and both kinds of setter.
     */
    public static final String ATTR_MESSAGES = "messages";
    public static final String ATTR_DESCRIPTION = "description";

    public FormsLTRawMessagesElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsLTRawMessagesElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public Expression getMessages() {
        return getAttribute(ATTR_MESSAGES);
    }

    public void setMessages(Expression messages) {
        setAttribute(ATTR_MESSAGES, messages);
    }

    public void setMessages(String messages) {
        // The String overload delegates to the Expression setter, so both paths store values under
        // the same key; null text is passed on as a null expression.
        setMessages(messages == null ? null : new Literal(messages));
    }

    public Expression getDescription() {
        return getAttribute(ATTR_DESCRIPTION);
    }

    public void setDescription(Expression description) {
        setAttribute(ATTR_DESCRIPTION, description);
    }

    public void setDescription(String description) {
        // Same delegation as for the messages: null stays null, and any other text becomes a
        // Literal.
        setDescription(description == null ? null : new Literal(description));
    }
}
