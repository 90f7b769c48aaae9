/*
 * Stand-in for the scripting IDE's UI: the element whose variables the substitution widgets offer
 * while a dialog is open.
 */
package oracle.oats.scripting.ui.widgets;

import oracle.oats.scripting.models.ModelElement;

public class Substitute
{
    private static ModelElement s_element;

    public static void setElementToLastChild(ModelElement element)
    {
        s_element = element == null ? null : element.findLastChild() != null ? element.findLastChild() : element;
    }

    public static void setElement(ModelElement element)
    {
        s_element = element;
    }

    public static ModelElement getElement()
    {
        return s_element;
    }
}
