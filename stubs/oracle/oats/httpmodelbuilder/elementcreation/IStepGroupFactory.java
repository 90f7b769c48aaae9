/*
 * Stand-in for the scripting IDE's HTTP model builder: makes the step groups of a recording.
 */
package oracle.oats.httpmodelbuilder.elementcreation;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;

public interface IStepGroupFactory
{
    boolean shouldAddNewStepGroup(StepModel stepModel, String groupName);

    StepElement getActiveSection(StepModel stepModel);

    StepElement addNewStepGroup(String groupName, StepModel stepModel);
}
