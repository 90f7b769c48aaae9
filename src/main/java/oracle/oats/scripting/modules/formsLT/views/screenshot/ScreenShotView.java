/*
 * Detail page that shows a Forms screenshot for the selected component action. It walks the
 * model's step list backward from the selection to the closest window-activate action, without
 * crossing a connect step. It then hands that element, with the shared static browser, to
 * ScreenShotDisplay. A selection change stores the element and redraws at once.
 */
package oracle.oats.scripting.modules.formsLT.views.screenshot;

import java.util.List;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.views.details.BrowserDisplayCriteria;
import oracle.oats.scripting.ui.views.details.DetailsViewPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This view shows the recorded screenshot of the Forms window belonging to the model element.
 */
public class ScreenShotView extends DetailsViewPage {
    /**
     * Static, so all instances share one browser; the most recent createControl replaces it, and
     * verifyWindowActivate attaches whichever is current.
     */
    public static Browser m_oContentBrowser;

    /**
     * Creates the browser that shows the screenshot.
     */
    @Override
    public Control createControl(Composite parent) {
        m_oContentBrowser = new Browser(parent, SWT.NONE);
        m_oContentBrowser.setMenu(null);
        return m_oContentBrowser;
    }

    @Override
    public void dispose() {
        
    }

    /**
     * Shows the screenshot for the currently selected model element.
     */
    @Override
    public void displayDetails() {
        ModelElement element = getSelectedElement();
        // Cleared first, so every early return leaves a blank page rather than the previous
        // screenshot.
        m_oContentBrowser.setText("");
        try {
            if (element == null) {
                return;
            }
           
            ScreenShotDisplay display = new ScreenShotDisplay();
            BrowserDisplayCriteria criteria = null;
            
            if( ! (element instanceof FormsLTComponentActionElement)) {
                return;
            }
            criteria = findDisplayCriteria((FormsLTComponentActionElement)element);              
            
            if (criteria != null) {
                display.display(criteria);
            }
            
        } catch(Exception e) { 
            // A null exception message is shown as the text "null", because of the string
            // concatenation.
            m_oContentBrowser.setText(e.getMessage() + "");
        }           
    }
    
    
    /**
     * Finds the nearest window activate action at or before the given element,
     * stopping at the preceding connect step.
     * 
     * @param element
     * @return BrowserDisplayCriteria
     */
    private BrowserDisplayCriteria  findDisplayCriteria(FormsLTComponentActionElement element) {
        
        BrowserDisplayCriteria criteria = null;
        boolean isPreviousNode = false;
        
        if(element != null) {       

            // The list covers every step descendant of the model root, and the loop below reads it
            // from the end backward.
            List<ModelElement> elements = element.getModel().getRootModelElement().getDescendents(StepElement.class);  
            
            // The flag turns on at the element whose id matches and stays on, so the selection
            // itself is tested first, then each earlier step. With steps [connect, activate W1,
            // click A, click B] and B selected, B and A fail the test and W1 is returned. With
            // [activate W0, connect, click A] and A selected, the walk stops at connect.
            for(int index = elements.size() - 1; index >= 0; index --){
                ModelElement child = elements.get(index);
                if (child.getId() == element.getId()) {
                    isPreviousNode = true;
                }
                
                if (isPreviousNode) {
                    if (child instanceof  FormsConnectElement) {
                        // Still null here, because criteria is only assigned immediately before a
                        // return.
                        return criteria;
                    } 
                    else if(child instanceof FormsLTComponentActionElement) {
                        BrowserDisplayCriteria tempCriteria = verifyWindowActivate((FormsLTComponentActionElement)child);
                        if (tempCriteria != null) {
                            criteria = tempCriteria;
                            return criteria;
                        }
                    }
                }
            }
            // Reached when no activate action or connect step precedes the selection, for example
            // when the selected id is absent; returns null.
            return criteria;      
        }
        return criteria;     
    } 
    
    /**
     * Identify if a model element is a Forms window activate action
     * 
     * @param element  FormsLTComponentActionElement
     * @return  BrowserDisplayCriteria
     */
    public BrowserDisplayCriteria  verifyWindowActivate(FormsLTComponentActionElement element) {    
        // Created before the test and discarded when the element is not an activate action.
        BrowserDisplayCriteria criteria = new BrowserDisplayCriteria();
        String objClassName = element.getObjectClassName();
        String methodName = element.getMethodName();        
        // Both names must match exactly, including case.
        if("TFormsLTFormWindow".equals(objClassName) && "activate".equals(methodName)) {
            criteria.setModelElement(element);
            criteria.setBrowser(m_oContentBrowser);
            return criteria;
        }
        else {
            return null;
        }       
   } 
    /**
     * Handles selection change to display the screenshot in the browser.
     */
    @Override
    public void selectionChanged(IScriptingProject p_oScriptingProject, ModelElement p_oModelElement) {
        // Stored before redrawing, because displayDetails reads the selection through
        // getSelectedElement.
        setSelectedElement(p_oModelElement);
        displayDetails();
    }

}
