/*
 * Declares a lookup that returns a step element from a given step model for implementers to
 * define.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;

public interface IActiveRecordSection {

    public StepElement getActiveRecordSection(StepModel model);
}
