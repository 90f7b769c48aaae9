/*
 * Keeps recorded messages in their raw XML form, together with the snapshot taken after them, as
 * two string attributes of a recorded element. Each setter wraps its text in a Literal, or passes
 * null on unwrapped, and each getter reads the text back through Literal.stringValueOf, so the
 * values live in the element's attributes rather than in fields.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Recorded Forms messages kept raw (as their XML), with the snapshot taken after them.
 */
public class RecordedFormsLTRawMessagesElement extends RecordedElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsLTRawMessagesElement.class.getName());

    /**
     * Keys under which the two values are stored and later read back; callers reaching the
     * attributes directly must use these same names.
     */
    public static final String ATTR_MESSAGES = "messages";
    public static final String ATTR_SNAPSHOT = "snapshot";

    public RecordedFormsLTRawMessagesElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsLTRawMessagesElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public String getMessages() {
        return Literal.stringValueOf(getAttribute(ATTR_MESSAGES));
    }

    public void setMessages(String messages) {
        // A null text becomes a null expression rather than a Literal, so the getter reads back
        // whatever stringValueOf gives for that.
        setAttribute(ATTR_MESSAGES, messages == null ? null : new Literal(messages));
    }

    public String getSnapshot() {
        return Literal.stringValueOf(getAttribute(ATTR_SNAPSHOT));
    }

    public void setSnapshot(String snapshot) {
        setAttribute(ATTR_SNAPSHOT, snapshot == null ? null : new Literal(snapshot));
    }
}
