package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

/**
 * Recorded action on a Forms component: the step's attributes as recorded, the owner path of the
 * component, the snapshot and screenshot taken after it and the log of its messages.
 */
public class RecordedFormsLTComponentActionElement extends RecordedElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsLTComponentActionElement.class.getName());

    /**
     * These four are plain fields, not model attributes, so getAttribute does not see them.
     */
    private String m_snapshot;
    private byte[] m_screenShot;
    private String m_messageLog;
    private String m_ownerPath;

    public RecordedFormsLTComponentActionElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsLTComponentActionElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public String getSnapshot() {
        return m_snapshot;
    }

    public void setSnapshot(String snapshot) {
        m_snapshot = snapshot;
    }

    /** The JPEG bytes of the screenshot, or null. */
    public byte[] getScreenShot() {
        // The array itself is returned, not a copy; changing it changes this element's screenshot.
        return m_screenShot;
    }

    public void setScreenShot(byte[] jpeg) {
        m_screenShot = jpeg;
    }

    public Expression getOwnerPath() {
        // A new Literal is built on each call; null when no path was set.
        return m_ownerPath == null ? null : new Literal(m_ownerPath);
    }

    public void setOwnerPath(String ownerPath) {
        m_ownerPath = ownerPath;
    }

    public String getMessageLog() {
        return m_messageLog;
    }

    public void setMessageLog(String log) {
        m_messageLog = log;
    }
}
