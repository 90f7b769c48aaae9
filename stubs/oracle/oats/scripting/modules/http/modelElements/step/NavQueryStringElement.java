/*
 * Stand-in for the scripting IDE's HTTP module: the query string of a request; its children are
 * the parameters (name/value elements).
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

public class NavQueryStringElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NavQueryStringElement.class.getName());

    public NavQueryStringElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public NavQueryStringElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
