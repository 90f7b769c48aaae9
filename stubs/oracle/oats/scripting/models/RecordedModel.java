/*
 * Stand-in for the scripting IDE's model API: the model of what was recorded.
 */
package oracle.oats.scripting.models;

public class RecordedModel extends Model
{
    public RecordedModel()
    {
        setRootModelElement(new RecordedElement(this));
    }

    private StepModel m_stepModel;

    /** The step model made from this recording, or null. */
    public StepModel getStepModel()
    {
        return m_stepModel;
    }

    void setStepModel(StepModel stepModel)
    {
        m_stepModel = stepModel;
    }
}
