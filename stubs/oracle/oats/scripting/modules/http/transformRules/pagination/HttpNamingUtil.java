/*
 * Stand-in for the scripting IDE's HTTP module: step-group naming helpers.
 */
package oracle.oats.scripting.modules.http.transformRules.pagination;

import oracle.oats.scripting.models.StepElement;

public class HttpNamingUtil
{
    /** Whether the element is the group's first child (or the group itself). */
    public static boolean isFirstChildOfStepGroup(StepElement element, StepElement stepGroup)
    {
        if (element == null || stepGroup == null)
            return false;
        return element == stepGroup || stepGroup.findFirstChild() == element;
    }
}
