package oracle.oats.scripting.modules.formslt.recorder.core;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;

/**
 * This allows to retrieve the correct parent node.
 */
public interface IActiveRecordSection {
    
    /**
     * Returns the parent node under which to create the StepElement.
     * @param stepModel model defines parent
     * @return step element
     */
    StepElement getActiveRecordSection(final StepModel stepModel);
    
}
