/*
 * Stand-in for the scripting IDE's HTTP module: the request of an inner frame, recorded by the web recorder.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class WebHTTPInnerFrameElement extends AbstractNavElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(WebHTTPInnerFrameElement.class.getName());

    public WebHTTPInnerFrameElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public WebHTTPInnerFrameElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
