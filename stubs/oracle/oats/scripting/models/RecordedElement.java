/*
 * Stand-in for the scripting IDE's model API: an element of the recorded model, with the time
 * span of what was recorded.
 */
package oracle.oats.scripting.models;

public class RecordedElement extends ModelElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedElement.class.getName());

    private long m_timestampBegin;
    private long m_timestampEnd;

    public RecordedElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RecordedElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public RecordedElement(Model model, int id)
    {
        super(ELEMENT_TYPE, model, id);
    }

    public long getTimestampBegin()
    {
        return m_timestampBegin;
    }

    public void setTimestampBegin(long t)
    {
        m_timestampBegin = t;
    }

    public long getTimestampEnd()
    {
        return m_timestampEnd;
    }

    public void setTimestampEnd(long t)
    {
        m_timestampEnd = t;
    }
}
