/*
 * Stand-in for the scripting IDE's basic module: a titled group of steps (one page or window).
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;

public class StepGroupElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StepGroupElement.class.getName());
    public static final String ATTR_TITLE = "title";

    public StepGroupElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public String getTitle()
    {
        return getStringAttr(ATTR_TITLE, null);
    }

    public void setTitle(String title)
    {
        setAttribute(ATTR_TITLE, title == null ? null : new Literal(title));
    }
}
