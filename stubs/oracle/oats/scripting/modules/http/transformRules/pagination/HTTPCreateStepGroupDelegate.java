/*
 * Stand-in for the scripting IDE's HTTP module: decides where a new step group starts. The HTTP
 * steps are not part of this tree, so the base opens a group only for a step with no previous
 * sibling.
 */
package oracle.oats.scripting.modules.http.transformRules.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.transforms.TransformContext;

public class HTTPCreateStepGroupDelegate
{
    public static final String LAST_RECORDED_TIMESTAMP_KEY = "pagination.lastRecordedElementTimestamp";

    public boolean shouldCreateStepGroup(StepElement element, RecordedElement recorded, TransformContext context)
    {
        return element.findPreviousSibling() == null;
    }

    protected void saveLastRecordedElementTimestamp(TransformContext context, long timestamp)
    {
        context.setData(LAST_RECORDED_TIMESTAMP_KEY, Long.valueOf(timestamp));
    }
}
