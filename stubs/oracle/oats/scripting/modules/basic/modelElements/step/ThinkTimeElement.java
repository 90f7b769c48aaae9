/*
 * Stand-in for the scripting IDE's basic module: a pause of some seconds between steps.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

public class ThinkTimeElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ThinkTimeElement.class.getName());

    private double m_seconds;

    public ThinkTimeElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public double getSeconds()
    {
        return m_seconds;
    }

    public void setSeconds(double seconds)
    {
        m_seconds = seconds;
    }
}
