/*
 * Stand-in for the scripting IDE's transform engine: a rule run over every recorded step.
 */
package oracle.oats.scripting.transforms;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;

public interface ITransformDelegate
{
    void preTransform(TransformContext context);

    void transformStep(StepElement element, RecordedElement recorded, TransformContext context) throws TransformException;

    void postTransform(TransformContext context);
}
