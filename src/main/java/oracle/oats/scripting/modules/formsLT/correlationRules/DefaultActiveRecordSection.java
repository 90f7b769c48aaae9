package oracle.oats.scripting.modules.formsLT.correlationRules;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

/**
 * Default implementation of IActiveRecordSection. 
 */
public class DefaultActiveRecordSection implements IActiveRecordSection {
	
	/**
	 * Get the recorded section of the step model element list based on what is marked as active by the model.
	 * @return The StepElement referenced to the active record section.
	 */
	@Override
	public StepElement getActiveRecordSection(StepModel stepModel) {
		// Delegates to the shared model utility so Forms LT rules see the same active record
		// section as the rest of the model.
		return ModelElementUtil.getActiveRecordSection(stepModel);
	}
}
