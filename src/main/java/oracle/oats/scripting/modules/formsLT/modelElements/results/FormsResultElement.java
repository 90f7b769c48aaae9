/*
 * Holds the outcome of playing back one Forms step in two plain fields: the server's response
 * messages as XML text, and the snapshot of the form after them. Unlike the recorded and step
 * elements, these values are not stored as model attributes. They are kept on the instance as
 * given, with no wrapping or checks.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.results;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;

/**
 * Result of playing back one Forms step: the server's response messages (XML) and the snapshot
 * of the form after them.
 */
public class FormsResultElement extends ModelElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsResultElement.class.getName());

    /**
     * Both fields stay null until their setters are called.
     */
    private String m_responseMessage;
    private String m_snapshot;

    public FormsResultElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FormsResultElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public String getResponseMessage() {
        return m_responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        m_responseMessage = responseMessage;
    }

    public String getSnapshot() {
        return m_snapshot;
    }

    public void setSnapshot(String snapshot) {
        m_snapshot = snapshot;
    }
}
