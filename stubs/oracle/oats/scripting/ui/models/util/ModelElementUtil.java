/*
 * Stand-in for the scripting IDE's UI: finds the recorded element of a step and the step of a
 * recorded element (by the step's recorded id, through the script's two models), and the section
 * new steps are recorded into. Any other element (e.g. a playback result) belongs to the step it
 * hangs under.
 */
package oracle.oats.scripting.ui.models.util;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;

public class ModelElementUtil
{
    public static StepElement getActiveRecordSection(StepModel model)
    {
        if (StepModel.SECTION_INITIALIZE.equals(model.getActiveSection()))
            return model.getInitializeElement();
        if (StepModel.SECTION_FINISH.equals(model.getActiveSection()))
            return model.getFinishElement();
        return model.getIterateElement();
    }

    /** The element itself when recorded; a step's recorded element; else null. */
    public static RecordedElement getRecordedElement(ModelElement element)
    {
        if (element instanceof RecordedElement)
            return (RecordedElement) element;
        if (element != null && !(element instanceof StepElement) && element.findParent() != null)
            return getRecordedElement(element.findParent());
        if (!(element instanceof StepElement) || !(element.getModel() instanceof StepModel))
            return null;
        RecordedModel recorded = ((StepModel) element.getModel()).getRecordedModel();
        int id = ((StepElement) element).getRecordedIdValue();
        if (recorded == null || id < 0)
            return null;
        ModelElement found = recorded.find(id);
        return found instanceof RecordedElement ? (RecordedElement) found : null;
    }

    /** The element itself when a step; a recorded element's step; else null. */
    public static StepElement getStepElement(ModelElement element)
    {
        if (element instanceof StepElement)
            return (StepElement) element;
        if (element != null && !(element instanceof RecordedElement) && element.findParent() != null)
            return getStepElement(element.findParent());
        if (element instanceof RecordedElement && element.getModel() instanceof RecordedModel)
        {
            StepModel steps = ((RecordedModel) element.getModel()).getStepModel();
            return steps == null ? null : findStepElement(steps, element.getId());
        }
        return null;
    }

    /** The first step (depth first) recorded as the given recorded id, or null. */
    public static StepElement findStepElement(StepModel model, int recId)
    {
        return find(model.getRootModelElement(), recId);
    }

    private static StepElement find(ModelElement e, int recId)
    {
        if (e instanceof StepElement && ((StepElement) e).getRecordedId() != null
            && ((StepElement) e).getRecordedIdValue() == recId)
            return (StepElement) e;
        for (ModelElement child : e.getChildElementsList())
        {
            StepElement found = find(child, recId);
            if (found != null)
                return found;
        }
        return null;
    }
}
