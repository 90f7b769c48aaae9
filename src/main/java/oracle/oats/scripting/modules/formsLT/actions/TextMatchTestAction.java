/*
 * Adds a text-matching test under a recorded message or component step. run starts from the
 * selected element and walks up to the nearest supported step. It fills a new
 * FormsTextMatchingElement with the masked selection from the text-matching view, the NCA source
 * type, and an exact or regex match option, then shows the insert dialog. Only after OK is the
 * element saved, appended to the step and selected in the active editor. setEnabledState uses the
 * same step lookup, so the action is enabled only when run would find a base element.
 */
package oracle.oats.scripting.modules.formsLT.actions;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.basic.Plugin;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.textMatchingToolbar.ITextMatchingView;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsTextMatchingElement;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.dialogs.ModelElementDialog;
import oracle.oats.scripting.ui.insertDialogs.InsertDialog;
import oracle.oats.scripting.ui.insertDialogs.InsertDialogs;
import oracle.oats.scripting.ui.models.IModelElementSelector;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.widgets.Substitute;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class TextMatchTestAction extends Action {
	
	/**
	 * Supplies the highlighted text that becomes the test's starting pattern.
	 */
	private ITextMatchingView m_view;

    private ModelElement m_selectedElement;
    
    private FormsService.NcaSource m_sourceType;
    
    public TextMatchTestAction(ITextMatchingView view, FormsService.NcaSource sourceType) {
    	setText(FormsLTMessages.TextMatchTestAction_AddTextMatchingTest);
		setToolTipText(FormsLTMessages.TextMatchTestAction_AddTextMatchingTest);
		setImageDescriptor(Plugin.getImageDescriptor("icons/log.gif")); //$NON-NLS-1$
		m_view = view;
		m_sourceType = sourceType;
    }

	public void run() {
		if (m_selectedElement == null) {
			return;
		}

		Runnable r = new Runnable() {
		      public void run() {
		        if (!m_selectedElement.isValid()) {
		          return;
		        }

		        // Tests are attached to the enclosing step, so a selected result or recorded child
		        // is mapped up to it; when no supported step is found, nothing is added.
		        ModelElement baseElement = getBaseElement(m_selectedElement);
		        if (baseElement == null) {
		          return;
		        }
		        
		        InsertDialog definition = InsertDialogs.getInsertDialogs().get(FormsTextMatchingElement.ELEMENT_TYPE);
		        ModelElementDialog dialog = new ModelElementDialog(CorePlugin.getActiveWorkbenchShell(), definition);

		        String selectedText = m_view.getSelectedText();
		        // Trims the text, then masks unsafe brace, bracket and sharp characters before it
		        // becomes the pattern; a null selection skips this, and the pattern stays unset
		        // below.
		        if (null != selectedText) {
					selectedText = SegmentParser.maskUnsafeBraceBracketAndSharp(selectedText.trim());
		        }
		        // Text that needs a newline regex switches the match option to RegEx; any other
		        // text uses Exact.
		        boolean regExp = MatchUtil.needsNewLineRegex(selectedText);
								
				FormsTextMatchingElement element = new FormsTextMatchingElement(baseElement.getModel());
				if( selectedText != null )
					element.setPattern(selectedText);
				// Source and match option are stored as enum ordinals, so reordering NcaSource or
				// MatchOption would change the stored numbers.
				element.setContentSource(m_sourceType.ordinal());
				element.setMatchOption(regExp ? MatchOption.RegEx.ordinal() : MatchOption.Exact.ordinal());
				
				dialog.setElement(element);
				// The substitution context points at the step's last child only while the modal
				// dialog is open, and it is cleared straight afterwards whatever the dialog
				// returns.
				Substitute.setElementToLastChild(baseElement);				
				int ret = dialog.open();
				Substitute.setElement(null);
		        if (ret != Window.OK) {
		          return;
		        }
				// Dialog edits are copied into the element only after OK, so a cancel leaves the
				// step without a new child.
				dialog.saveData(element);
							
				baseElement.add(element);

				//Show new element in editor
				IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				if (editor instanceof IModelElementSelector) {
					((IModelElementSelector) editor).selectModelElement(element);
				}				
		      }
		    };
		    m_selectedElement.execTransaction(r);
	}
	
	/**
	 * Recursive lookup: message, component-action and raw-message steps are returned as they are,
	 * while recorded elements and results are replaced by their step from ModelElementUtil and
	 * checked again; any other type, including null, gives null. Example: if getStepElement
	 * returns a component-action step for a result, the second call returns that step.
	 */
	private ModelElement getBaseElement(ModelElement selectedElement) {
		if (selectedElement instanceof FormsMessageElement || selectedElement instanceof FormsLTComponentActionElement || selectedElement instanceof FormsLTRawMessagesElement) {
			return selectedElement;
		} else if (selectedElement instanceof RecordedElement) {
			return getBaseElement(ModelElementUtil.getStepElement(selectedElement));
		} else if (selectedElement instanceof FormsResultElement) {
			return getBaseElement(ModelElementUtil.getStepElement(selectedElement));
		}
		return null;
	}

	/**
	 * Uses the same guards as run but opens nothing: the action is disabled when there is no
	 * element, when the element is invalid, or when no step can be resolved.
	 */
	public void setEnabledState() {
	    if (m_selectedElement != null && m_selectedElement.isValid()){
	    	ModelElement navElement = getBaseElement(m_selectedElement);
	    	if (navElement == null) {
				setEnabled(false);
				return;
			}
			setEnabled(true);
	    } else {
	    	setEnabled(false);
	    }
	}

	public void setModelElement(ModelElement element) {
		m_selectedElement = element;
	}
}
