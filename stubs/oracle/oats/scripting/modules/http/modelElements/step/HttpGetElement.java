/*
 * Stand-in for the scripting IDE's HTTP module: a GET request.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class HttpGetElement extends AbstractNavElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpGetElement.class.getName());

    public HttpGetElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public HttpGetElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
