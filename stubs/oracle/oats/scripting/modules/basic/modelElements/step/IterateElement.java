/*
 * Stand-in for the scripting IDE's basic module: the Iterate section of a script's step model.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

public class IterateElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(IterateElement.class.getName());

    public IterateElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
