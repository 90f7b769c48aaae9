/*
 * A resizable dialog that shows an XML message expression in an HTML source viewer, used both to
 * insert a new FormsMessageElement (create) and to edit an existing one (show). The edited value
 * lives in m_value: show copies it from the element, create starts with it null. createDialogArea
 * turns the value into display text, pretty-printing literal strings and showing other expressions
 * read-only. On OK, okPressed stores editable text back into m_value as a Literal, and create or
 * show then puts it on the element.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceViewer;
import oracle.oats.scripting.ui.insertDialogs.IInsertDialog;
import oracle.oats.scripting.ui.property.IPropertyDialog;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class XmlMessageDialog extends Dialog implements IPropertyDialog, IInsertDialog {	
	public XmlMessageDialog () {
		// Uses the active workbench shell as parent when none is given.
		this(CorePlugin.getActiveWorkbenchShell());
	}
	
	public XmlMessageDialog (Shell parentShell) {
		super(parentShell);
		int shellStyle = getShellStyle();
		setShellStyle(shellStyle | SWT.RESIZE);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(FormsLTMessages.XmlMessageDialog_0);
	}
	
	@Override
	protected Point getInitialSize() {
		Point initialSize = new Point(500, 300);
		// Starts from a 500 by 300 preference and lets UIUtil reconcile it with the shell and the
		// size JFace computed.
		return UIUtil.getMaxInitialSize(getShell(), initialSize, super.getInitialSize());
	}
	
    protected IDialogSettings getDialogBoundsSettings() {
        return DialogSettingsUtil.getDialogBoundsSettings(OracleFormsPlugin.getDefault(), getClass());
    }

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(UIUtil.createDialogGridLayout(1));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		m_viewer = new HTMLSourceViewer();
		m_viewer.createViewer(composite, false);
		m_viewer.getViewer().getControl().setLayoutData(UIUtil.createGridDataFill(true));

		// The viewer text is set through asyncExec, so the document is applied on a later pass of
		// the event loop after the dialog area exists.
		Display display = CorePlugin.getActiveWorkbenchShell().getDisplay();
		try {
			// Pretty print the XML
			String Xml = Literal.stringValueOf(m_value);
			if (m_value != null && Xml == null) {
				m_viewer.getViewer().setEditable(false);
			}
			
			// A null value shows an empty document; a literal string is shown through
			// prettyPrintXml with true.
			String text = (m_value == null? "" : (Xml == null? m_value.toString() : FormsMessageUtil.prettyPrintXml(Xml, true)));
			
			display.asyncExec(new Runnable() {
	            public void run() {
	    			m_viewer.setDocument(text);
	        	}
			});
		}
		catch (Exception ex) {
		}
		
		return composite;
	}
	
    protected void okPressed() {
    	if (m_viewer.getViewer().isEditable()) {
    		// The edited document becomes a new Literal after passing through prettyPrintXml with
    		// false, unlike the true used for display.
    		m_value = new Literal(FormsMessageUtil.prettyPrintXml(m_viewer.getDocument(), false));
    	}

    	super.okPressed();
    }

    /**
     * Because m_value is still null on insert, the viewer opens empty; a cancelled dialog returns
     * null and creates no element.
     */
    public ModelElement create(Model model) {
        if(open() != Window.OK) {
            return null;
        }
        FormsMessageElement element = new FormsMessageElement(model);
        element.setMessage(m_value);
        return element;
    }

    public void show(ModelElement modelElement) {
        FormsMessageElement element = (FormsMessageElement) modelElement;
        m_value = element.getMessage();
        
        if(open() != Window.OK) {
            return;
        }

        // Writing the message expects the model store to be locked; the check runs only when
        // assertions are enabled.
        assert element.getModel().getModelStore().isLocked();
        element.setMessage(m_value);
    }
    
    private Expression m_value;
    private HTMLSourceViewer m_viewer;
}
