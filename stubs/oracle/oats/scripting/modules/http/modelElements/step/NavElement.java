/*
 * Stand-in for the scripting IDE's HTTP module: a page loaded in the browser (a navigation).
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class NavElement extends AbstractNavElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavElement.class.getName());

    public NavElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public NavElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
