/*
 * Workbench action that opens the create-variable wizard for a model element selected in a details
 * view. The view passes in the selected text and element through the setters, then calls
 * setEnabledState. The action is enabled only when the element is valid and FormsLTVariableCreator
 * gives a variable source for the current NCA source type. Running it checks both conditions again
 * inside the element's transaction before it shows the wizard as a modal dialog on the view's
 * workbench shell.
 */
package oracle.oats.scripting.modules.formsLT.actions;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.wizards.createVariable.FormsLTVariableCreator;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.substituteVariable.variable.CreateVariableWizard;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableSource;
import oracle.oats.scripting.ui.views.details.DetailsView;
import oracle.oats.scripting.ui.widgets.WizardDialog;

import org.eclipse.jface.action.Action;

public class CreateVariableAction extends Action {
	
	/**
	 * Text picked in the details view and handed to the wizard as its starting value; null until
	 * setSelectedText is called.
	 */
	private String m_selectedText;

    protected ModelElement m_selectedElement;	
	
	private DetailsView m_parent;
	
	/**
	 * Chooses which message content the variable source is built from; setSourceType can replace
	 * it after construction.
	 */
	private FormsService.NcaSource m_sourceType;
	
	public CreateVariableAction(DetailsView parent, FormsService.NcaSource sourceType) {
		setText(FormsLTMessages.CreateVariableAction_CreateVariable);
		setToolTipText(FormsLTMessages.CreateVariableAction_CreateVariable);
		setImageDescriptor(CorePlugin.getImageDescriptor("icons/variable.gif")); //$NON-NLS-1$
		m_parent = parent;
		m_sourceType = sourceType;
	}
	
    public void run() {
	    if (m_selectedElement == null)
	    	return;

	    // Enablement was worked out earlier, so validity and the source are checked again inside
	    // the transaction; if either check fails, the run ends without opening a dialog.
	    Runnable r = new Runnable() {
	      public void run() {
	        if (!m_selectedElement.isValid()) {
	          return;
	        }

	    	VariableSource variableSource = getVariableSource();
	        
	        if (variableSource == null) {
	        	return;
	        }
			CreateVariableWizard wizard = new CreateVariableWizard(variableSource, m_selectedText);
			wizard.setWindowTitle(FormsLTMessages.CreateVariableAction_SearchForValue);
			WizardDialog dialog = new WizardDialog(m_parent.getSite().getWorkbenchWindow().getShell(), wizard);
			dialog.open();
	      }
	    };
	    m_selectedElement.execTransaction(r);    	
    }
    
    public void setEnabledState() {
    	setEnabled(shouldEnable());
    }
    
    /**
     * Builds a new source on every call, so enablement and run each do their own lookup;
     * subclasses may override this to supply a different source.
     */
    protected VariableSource getVariableSource() {
    	return new FormsLTVariableCreator().getVariableSource(m_selectedElement, m_sourceType);
    }

    private boolean shouldEnable() {
	    if (m_selectedElement == null || !m_selectedElement.isValid())
	        return false;
	    
	    if (getVariableSource() != null) {
	    	return true;
	    }
	    return false;
	}

	public String getSelectedText() {
		return m_selectedText;
	}

	public void setSelectedText(String text) {
		m_selectedText = text;
	}

	public void setModelElement(ModelElement element) {
		m_selectedElement = element;
	}
	
	public ModelElement getSelectedElement(){
		return m_selectedElement;
	}

	public void setSourceType(FormsService.NcaSource sourceType) {
		this.m_sourceType = sourceType;
	}

}
