/*
 * Stand-in for the scripting IDE's HTTP module: names a step group after its first step; the
 * HTTP steps are not part of this tree, so the base names nothing.
 */
package oracle.oats.scripting.modules.http.transformRules.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.transforms.TransformContext;

public class HttpRenameStepGroupDelegate
{
    public void setNameOfStepGroup(StepElement element, RecordedElement recorded, TransformContext context, StepElement stepGroup)
    {
    }

    protected boolean isFirstChildOfStepGroup(StepElement element, StepElement stepGroup)
    {
        return HttpNamingUtil.isFirstChildOfStepGroup(element, stepGroup);
    }
}
