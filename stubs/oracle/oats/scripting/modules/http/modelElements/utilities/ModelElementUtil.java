/*
 * Stand-in for the scripting IDE's HTTP module: its copy of the recorded-element lookup (the same
 * as the UI's ModelElementUtil).
 */
package oracle.oats.scripting.modules.http.modelElements.utilities;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;

public class ModelElementUtil
{
    public static RecordedElement getRecordedElement(ModelElement element)
    {
        return oracle.oats.scripting.ui.models.util.ModelElementUtil.getRecordedElement(element);
    }
}
