/*
 * Stand-in for the scripting IDE's transform engine: a rule that names a step group; null means
 * "not mine".
 */
package oracle.oats.scripting.transforms;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;

public interface IStepGroupNamingRule
{
    String getName(StepElement element, RecordedElement recorded, TransformContext context, StepElement stepGroup);

    String getName();

    void setName(String name);
}
