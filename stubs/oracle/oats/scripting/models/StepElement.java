/*
 * Stand-in for the scripting IDE's model API: a step of a script's step model, tied to a
 * recorded element by its id.
 */
package oracle.oats.scripting.models;

public class StepElement extends ModelElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StepElement.class.getName());

    private Integer m_recordedId;

    public StepElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public StepElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public StepElement(Model model, int id)
    {
        super(ELEMENT_TYPE, model, id);
    }

    /** The recorded element's id, or null when the step was not recorded. */
    public Integer getRecordedId()
    {
        return m_recordedId;
    }

    /** The recorded element's id, or -1. */
    public int getRecordedIdValue()
    {
        return m_recordedId == null ? -1 : m_recordedId.intValue();
    }

    public void setRecordedId(int id)
    {
        m_recordedId = Integer.valueOf(id);
    }

    public void setRecordedId(Integer id)
    {
        m_recordedId = id;
    }
}
