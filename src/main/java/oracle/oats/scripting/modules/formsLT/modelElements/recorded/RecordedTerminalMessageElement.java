package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * One recorded Forms terminal message (the end of a round trip, with its response code, and the
 * screenshot taken at a client's).
 */
public class RecordedTerminalMessageElement extends RecordedFormsMessageElement {

    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedTerminalMessageElement.class.getName());

    private byte[] m_screenShot;

    public RecordedTerminalMessageElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedTerminalMessageElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    /** The JPEG bytes of the screenshot taken when a client batch ended, or null. */
    public byte[] getScreenShot() {
        return m_screenShot;
    }

    public void setScreenShot(byte[] jpeg) {
        m_screenShot = jpeg;
    }
}
