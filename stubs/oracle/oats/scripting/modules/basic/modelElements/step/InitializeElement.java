/*
 * Stand-in for the scripting IDE's basic module: the Initialize section of a script's step model.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

public class InitializeElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(InitializeElement.class.getName());

    public InitializeElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
}
