/*
 * Gives the edit policy a placement for a new Forms text matching element: when the selected
 * element is a component action, a raw messages element or a message element, the new element goes
 * in as its child. Any other pairing of selection and element type returns null.
 */
package oracle.oats.scripting.modules.formsLT.editrules;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.editpolicy.IPositionRule;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsTextMatchingElement;

public class TextMatchingPositionRule implements IPositionRule {
	public Position getDesiredPosition(ModelElement selectedElement, ModelElementType elType) {
		// Both tests must pass: the selection is one of three step classes and the inserted type
		// equals FormsTextMatchingElement.ELEMENT_TYPE.
		if ((selectedElement instanceof FormsLTComponentActionElement || 
			 selectedElement instanceof FormsLTRawMessagesElement ||
			 selectedElement instanceof FormsMessageElement) &&
			elType.equals(FormsTextMatchingElement.ELEMENT_TYPE)) {
			return Position.Child;
		}

		return null;
	}
}
