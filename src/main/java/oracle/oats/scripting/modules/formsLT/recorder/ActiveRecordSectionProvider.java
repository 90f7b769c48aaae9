/*
 * Adapts the recorder's IActiveRecordSection interface by passing the step model straight to
 * ModelElementUtil.getActiveRecordSection and returning its step element.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.formslt.recorder.core.IActiveRecordSection;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

public class ActiveRecordSectionProvider implements IActiveRecordSection {

	@Override
	public StepElement getActiveRecordSection(StepModel p_stepModel) {
		return ModelElementUtil.getActiveRecordSection(p_stepModel);
	}

}
