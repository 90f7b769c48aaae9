/*
 * Names a step group whose first child is a Forms component action. It passes the configured name,
 * the path attribute key and the action's path to NamingUtil.transform and returns the result.
 */
package oracle.oats.scripting.modules.formsLT.pagination;

import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.pagination.NamingUtil;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.http.transformRules.pagination.HttpNamingUtil;
import oracle.oats.scripting.transforms.IStepGroupNamingRule;
import oracle.oats.scripting.transforms.TransformContext;

public class FormsLTNamingPathRule implements IStepGroupNamingRule {
	
	private String m_name;

	public String getName(StepElement element, RecordedElement recorded, TransformContext context, StepElement stepGroup) {
		if (element instanceof FormsLTComponentActionElement && HttpNamingUtil.isFirstChildOfStepGroup(element, stepGroup)) {
		    FormsLTComponentActionElement action = (FormsLTComponentActionElement)element;
		    String path = null;
		    // The recorded element's owner path is preferred. The step's own path is used only
		    // when the recorded element is not a component action or its owner path yields null.
		    if(recorded instanceof RecordedFormsLTComponentActionElement) {
		        path = Literal.stringValueOf( ((RecordedFormsLTComponentActionElement)recorded).getOwnerPath());
		    }
		    if(path == null) {
			    path = Literal.stringValueOf(action.getPath());
		    }
			// m_name is passed as it is, including null when no name has been set.
			return NamingUtil.transform(m_name, FormsLTComponentActionElement.ATTR_PATH, path);
		}
		// Returns null for any other element, and for an action that is not the group's first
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
