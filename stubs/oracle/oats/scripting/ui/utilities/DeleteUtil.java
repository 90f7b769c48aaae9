/*
 * Stand-in for the scripting IDE's UI: puts a new element in the place of an old one.
 */
package oracle.oats.scripting.ui.utilities;

import oracle.oats.scripting.models.ModelElement;

public class DeleteUtil
{
    public static void replaceElement(ModelElement oldElement, ModelElement newElement)
    {
        ModelElement parent = oldElement.findParent();
        if (parent == null)
            return;
        parent.add(newElement, oldElement);
        oldElement.remove();
    }
}
