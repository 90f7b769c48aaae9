/*
 * Stand-in for the scripting IDE's HTTP module: a variable found in a page's response.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class VarElement extends StepElement implements oracle.oats.scripting.modules.basic.modelElements.step.IVarElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());

    public VarElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public VarElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public Expression getName()
    {
        return getAttribute("name");
    }

    public void setName(String name)
    {
        setAttribute("name", name == null ? null : new Literal(name));
    }
}
