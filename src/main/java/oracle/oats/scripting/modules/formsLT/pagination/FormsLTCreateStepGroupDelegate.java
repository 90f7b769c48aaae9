/*
 * Decides for each step element during a transform whether a new step group should start at it,
 * applying Forms rules before falling back to the HTTP delegate. Iterate, finish and initialize
 * steps and existing step groups never start a group. A component action first saves its recorded
 * element's end timestamp in the context. It then starts a group when it initializes a run form,
 * activates a form window, or has no previous sibling. Status text validations never start a
 * group, disconnects always do, and all other elements go to the HTTP base.
 */
package oracle.oats.scripting.modules.formsLT.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.basic.modelElements.step.FinishElement;
import oracle.oats.scripting.modules.basic.modelElements.step.InitializeElement;
import oracle.oats.scripting.modules.basic.modelElements.step.IterateElement;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTFormWindow;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTRunForm;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsValidateStatusTextElement;
import oracle.oats.scripting.modules.http.transformRules.pagination.HTTPCreateStepGroupDelegate;
import oracle.oats.scripting.transforms.TransformContext;

public class FormsLTCreateStepGroupDelegate extends HTTPCreateStepGroupDelegate {

	public boolean shouldCreateStepGroup(StepElement element, RecordedElement recorded, TransformContext context) {
		// These types are checked before the instanceof tests, so they never reach the Forms or
		// HTTP rules.
		if (element.getType().equals(IterateElement.ELEMENT_TYPE) || element.getType().equals(FinishElement.ELEMENT_TYPE) ||
		        element.getType().equals(InitializeElement.ELEMENT_TYPE))
			return false;
		if (element instanceof StepGroupElement) {
			return false;
		} else if (element instanceof FormsLTComponentActionElement) {
			// The timestamp is saved before the decision, so it is stored whether or not this
			// action starts a group; a null recorded element skips the save.
			if (null != recorded) {
				saveLastRecordedElementTimestamp(context, recorded.getTimestampEnd());
			}

			FormsLTComponentActionElement action = (FormsLTComponentActionElement) element;
			if (TFormsLTRunForm.class.getSimpleName().equals(action.getObjectClassName())
					&& "initialize".equals(action.getMethodName())) {
				return true;
			} else if (TFormsLTFormWindow.class.getSimpleName().equals(action.getObjectClassName())
					&& "activate".equals(action.getMethodName())) {
				return true;
			} else if (null == element.findPreviousSibling()) {
				return true;
			}
			return false;
		} else if (element instanceof FormsValidateStatusTextElement) {
			return false;
		} else if (element instanceof FormsDisconnectElement) {
			return true;
		}
		
		return super.shouldCreateStepGroup(element, recorded, context);
	}
}
