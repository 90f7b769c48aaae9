/*
 * Text-matching toolbar action for forms scripts, built on the shared toolbar base with the forms
 * text-matching element type. It attaches new tests to the nearest component-action ancestor and
 * finds the running recorder by its class name.
 */
package oracle.oats.scripting.modules.formsLT.actions;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.modules.basic.textMatchingToolbar.AbstractTextMatchingToolbarAction;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsTextMatchingElement;
import oracle.oats.scripting.recorders.IRecorder;
import oracle.oats.scripting.recorders.util.Recorders;

/**
 * Action which sets up a text matching test
 *
 */
public class TextMatchingToolbarAction extends AbstractTextMatchingToolbarAction {

	/**
	 * Constructor
	 */
	public TextMatchingToolbarAction() {
		super(FormsTextMatchingElement.ELEMENT_TYPE);
	}
	
	@Override
	public ModelElement getBaseElement(ModelElement element) {
		// Checks the element itself first and then each parent in turn; returns null when the
		// chain ends without a component-action element.
		while(element != null) {
			if (element instanceof FormsLTComponentActionElement) {
				return element;
			}
			element = element.findParent();
		}
		
		return null;
	}
	
	@Override
	public IRecorder getRecorder(IScriptingProject project) {
		// The lookup uses the recorder's fully qualified class name, so this string must be
		// updated if that class is moved or renamed.
		return Recorders.getSingleton().getRunningRecorderByClassname(project, "oracle.oats.scripting.modules.formsLT.recorder.OSFormsRecorder"); //$NON-NLS-1$
	}
	
}
