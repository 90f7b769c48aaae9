/*
 * Sets the title of a step group from the Forms element at its head, and hands other elements to
 * the HTTP rename delegate. A component action supplies the recorded owner path, or else its own
 * path. Connect and disconnect steps supply fixed localized titles. Each Forms case applies only
 * when the element is the group's first child.
 */
package oracle.oats.scripting.modules.formsLT.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.http.transformRules.pagination.HttpRenameStepGroupDelegate;
import oracle.oats.scripting.transforms.TransformContext;

public class FormsLTRenameStepGroupDelegate extends HttpRenameStepGroupDelegate {

	public void setNameOfStepGroup(StepElement element, RecordedElement recorded, TransformContext context, StepElement stepGroup) {
		// Only a StepGroupElement can be given a title, so any other group is left alone.
		if (!(stepGroup instanceof StepGroupElement)) {
			return;
		}

		// Keeps the original argument so the HTTP base still receives the element it was called
		// with, not the first child chosen below.
		StepElement savedElement = element;
		// When called with the group itself, the group's first child becomes the element that
		// decides the title.
		if (element instanceof StepGroupElement && element == stepGroup) {
			element = (StepElement) element.findFirstChild();
		}

		if (element instanceof FormsLTComponentActionElement) {
			if (!isFirstChildOfStepGroup(element, stepGroup)) {
				return;
			}
			FormsLTComponentActionElement action = (FormsLTComponentActionElement)element;
			String title = recorded instanceof RecordedFormsLTComponentActionElement  ? 
			        Literal.stringValueOf( ((RecordedFormsLTComponentActionElement)recorded).getOwnerPath()) : 
			        null;
			if(title == null) {
				title = Literal.stringValueOf(action.getPath());
			}
			// A null title leaves the group's current title in place.
			if (title != null) {
			    ((StepGroupElement) stepGroup).setTitle(title);
			}
		} else if (element instanceof FormsDisconnectElement) {
		    if (!isFirstChildOfStepGroup(element, stepGroup)) {
		        return;
		    }
		    ((StepGroupElement) stepGroup).setTitle(FormsLTMessages.FormsDisconnect_Title);
		} else if (element instanceof FormsConnectElement) {
		    if (!isFirstChildOfStepGroup(element, stepGroup)) {
		        return;
		    }
		    ((StepGroupElement) stepGroup).setTitle(FormsLTMessages.FormsConnect_Title);
		} else {
		    // Reached for any other element type, including the group itself when its first child
		    // matches none of the Forms types.
		    super.setNameOfStepGroup(savedElement, recorded, context, stepGroup);
		}
	}
}
