/*
 * Stand-in for the scripting IDE's model API: a script's steps in the sections Initialize, Run
 * and Finish; new steps go to the active section.
 */
package oracle.oats.scripting.models;

import oracle.oats.scripting.modules.basic.modelElements.step.FinishElement;
import oracle.oats.scripting.modules.basic.modelElements.step.InitializeElement;
import oracle.oats.scripting.modules.basic.modelElements.step.IterateElement;

public class StepModel extends Model
{
    public static final String SECTION_INITIALIZE = "Initialize";
    public static final String SECTION_RUN = "Run";
    public static final String SECTION_FINISH = "Finish";

    private final StepElement m_initialize;
    private final StepElement m_iterate;
    private final StepElement m_finish;
    private final String m_activeSection = SECTION_RUN;
    private RecordedModel m_recordedModel;

    public StepModel()
    {
        StepElement root = new StepElement(this);
        setRootModelElement(root);
        m_initialize = new InitializeElement(this);
        m_iterate = new IterateElement(this);
        m_finish = new FinishElement(this);
        root.add(m_initialize);
        root.add(m_iterate);
        root.add(m_finish);
    }

    public String getActiveSection()
    {
        return m_activeSection;
    }

    public StepElement getInitializeElement()
    {
        return m_initialize;
    }

    public StepElement getIterateElement()
    {
        return m_iterate;
    }

    public StepElement getFinishElement()
    {
        return m_finish;
    }

    /** The recorded model this script's steps were made from, or null. */
    public RecordedModel getRecordedModel()
    {
        return m_recordedModel;
    }

    /** Ties the two models of one script together (both ways). */
    public void setRecordedModel(RecordedModel recordedModel)
    {
        m_recordedModel = recordedModel;
        if (recordedModel != null)
            recordedModel.setStepModel(this);
    }
}
