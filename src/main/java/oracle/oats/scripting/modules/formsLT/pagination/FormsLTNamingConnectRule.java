/*
 * Names a step group that begins with a Forms connect step: when the connect step is the group's
 * first child, it returns the configured name, or the localized connect title if no name has been
 * set.
 */
package oracle.oats.scripting.modules.formsLT.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.http.transformRules.pagination.HttpNamingUtil;
import oracle.oats.scripting.transforms.IStepGroupNamingRule;
import oracle.oats.scripting.transforms.TransformContext;

public class FormsLTNamingConnectRule implements IStepGroupNamingRule {
	
	private String m_name;

	public String getName(StepElement element, RecordedElement recorded, TransformContext context, StepElement stepGroup) {
		if (element instanceof FormsConnectElement && 
				HttpNamingUtil.isFirstChildOfStepGroup(element, stepGroup)) {

			if (m_name != null)
				return m_name;
			
			return FormsLTMessages.FormsConnect_Title;
		}

		// Returns null for any other element, and for a connect step that is not the group's first
		// child.
		return null;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

}
