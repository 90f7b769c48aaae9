/*
 * Stand-in for the scripting IDE's basic module: the Finish section of a script's step model.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

public class FinishElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FinishElement.class.getName());

    public FinishElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
