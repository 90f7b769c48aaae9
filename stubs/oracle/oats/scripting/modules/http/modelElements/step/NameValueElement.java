/*
 * Stand-in for the scripting IDE's HTTP module: one request parameter.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class NameValueElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(NameValueElement.class.getName());

    public NameValueElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public NameValueElement(Model model, String name, String value)
    {
        super(ELEMENT_TYPE, model);
        setAttribute("name", new Literal(name));
        setValue(value);
    }

    public Expression getName()
    {
        return getAttribute("name");
    }

    public Expression getValue()
    {
        return getAttribute("value");
    }

    public void setValue(String value)
    {
        setAttribute("value", value == null ? null : new Literal(value));
    }
}
