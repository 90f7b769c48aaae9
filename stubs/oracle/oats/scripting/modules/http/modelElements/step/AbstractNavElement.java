/*
 * Stand-in for the scripting IDE's HTTP module: a page request step (its URL; its query string
 * and post data are child elements).
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public abstract class AbstractNavElement extends StepElement
{
    public static final String ATTR_URL = "url";

    protected AbstractNavElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public Expression getUrl()
    {
        return getAttribute(ATTR_URL);
    }

    public void setUrl(String url)
    {
        setAttribute(ATTR_URL, url == null ? null : new Literal(url));
    }

    /** The query string child, or null. */
    public NavQueryStringElement getQueryStringElement()
    {
        for (ModelElement child : getChildElementsList())
            if (child instanceof NavQueryStringElement)
                return (NavQueryStringElement) child;
        return null;
    }
}
