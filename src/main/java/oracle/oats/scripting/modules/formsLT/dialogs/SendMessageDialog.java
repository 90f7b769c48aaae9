/*
 * A resizable JFace dialog for editing a Forms component action element's path, description,
 * message text and terminal messages. show() must run first: it stores the element and looks up
 * its method definition, then opens the dialog, and createDialogArea reads both to fill the
 * widgets. The path field registers a required-value check with m_fields, which reports back
 * through this dialog's setErrorMessage into m_error beside the OK button. Edited values reach the
 * element only through okPressed, so cancelling leaves it untouched.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.property.IPropertyDialog;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.validation.IErrorDisplayer2;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.expressions.StyledTextExpressionSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.TextExpressionSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.TextValidatorExpression;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("nls")
public class SendMessageDialog extends Dialog implements IPropertyDialog, IErrorDisplayer2 {
	public SendMessageDialog() {
		// The parent is the active workbench shell; SWT.RESIZE is OR-ed into the inherited style
		// so the user can resize the dialog.
		super(CorePlugin.getActiveWorkbenchShell());
		int shellStyle = getShellStyle();
		setShellStyle(shellStyle | SWT.RESIZE);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(FormsLTMessages.SendMessageDialog_SendMessage);
	}
	
	protected Point getInitialSize() {
		// A 500 by 500 preference is handed to UIUtil together with the size JFace computed, and
		// UIUtil picks the size that is returned.
		Point initialSize = new Point(500, 500);
		return UIUtil.getMaxInitialSize(getShell(), initialSize, super.getInitialSize());
	}
	
    protected IDialogSettings getDialogBoundsSettings() {
        // Bounds are kept per plugin and per dialog class, so JFace can restore this dialog's last
        // size and position.
        return DialogSettingsUtil.getDialogBoundsSettings(OracleFormsPlugin.getDefault(), getClass());
    }
    
	/**
	 * Relies on m_element and m_methodDef having been set by show(), because open() builds this
	 * area.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		// Two columns, so each label sits to the left of its field.
		composite.setLayout(UIUtil.createDialogGridLayout(2));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		UIUtil.createLabel(composite, FormsLTMessages.FormsLTPropertyDialog_Action);
		Text txtAction = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		txtAction.setLayoutData(UIUtil.createGridDataFill());
		txtAction.setText(m_element.getMethodName());

		// The object row appears only when the element names an object class; its text comes from
		// the method definition resolved in show().
		if (m_element.getObjectClassName() != null) {
			UIUtil.createLabel(composite, FormsLTMessages.FormsLTPropertyDialog_Object);
			Text txtType = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
			txtType.setLayoutData(UIUtil.createGridDataFill());

			txtType.setText(m_methodDef.getClassDefinition().getUIObjectName());		
		}

		UIUtil.createLabel(composite, FormsLTMessages.FormsLTPropertyDialog_Path);
		m_path = new TextExpressionSubstitute(m_element.getPath(), composite);
		// Marks the path as required in m_fields, so an empty path is reported through this dialog
		// under the Path label.
		m_path.initValidator(m_fields, ValidationType.Required, FormsLTMessages.FormsLTPropertyDialog_Path);

		createValuesSection(composite);
		
		// Error message
		m_error = new ErrorComposite(composite, 2);
			
		// Initialize buttons
		UIUtil.addOnLoadUpdateStates(composite, m_fields);
		
		return composite;
	}	
	
	/**
	 * Adds a group spanning both columns of the parent that holds the description, the message and
	 * the terminal messages.
	 */
	private Composite createValuesSection(Composite parent) {
		Group group = UIUtil.createGroup(parent, FormsLTMessages.FormsLTPropertyDialog_Values, 2);
		group.setLayoutData(UIUtil.createGridDataSpan(2, true));
		
		UIUtil.createLabel(group, FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Description);
		m_description = new TextValidatorExpression(m_element.getDescription(), group, SWT.BORDER);
		m_description.setLayoutData(UIUtil.createGridDataFill());
		
		UIUtil.createLabelTop(group, FormsLTMessages.SendMessageDialog_Message);
		// The message is read from the element's "message" attribute but written back in okPressed
		// through setMessage.
		m_viewer = new StyledTextExpressionSubstitute(m_element.getAttribute("message"), group, true, true); //$NON-NLS-1$

		UIUtil.createLabel(group, FormsLTMessages.FormsLTPropertyDialog_TerminalMessages);
		m_terminalMessages = new TextExpressionSubstitute(m_element.getTerminalMessages(), group, SWT.BORDER);
		
		return group;
	}
	
	/**
	 * Every value is read before super.okPressed, because that call sets the OK return code and
	 * closes the dialog, disposing the widgets.
	 */
	protected void okPressed() {
        m_element.setPath(m_path.getText());
        // Terminal messages are kept only while their text control is enabled; otherwise null is
        // stored for them.
        m_element.setTerminalMessages(m_terminalMessages.getTextControl().isEnabled() ? m_terminalMessages.getText() : null);
        m_element.setDescription(m_description.getText());
        m_element.setMessage(m_viewer.getText());
        super.okPressed();
    }

    /**
     * The cast requires a FormsLTComponentActionElement; the method definition is found from the
     * element's type, object class name and method name.
     */
    public void show(ModelElement element) {
        m_element = (FormsLTComponentActionElement) element;
        
		m_methodDef = ServiceClassDefinitions.getInstance().getMethodDefinition(element.getType(),
				m_element.getObjectClassName(), m_element.getMethodName());
		
        // Any change to the element has already been made in okPressed, so nothing more is done
        // for either return code.
        if(open() != OK) {
            return;
        }
    }
    
	public void setErrorMessage(String sError) {
		// Uses Error as the default severity.
		setErrorMessage(sError, ErrorComposite.Severity.Error);
	}
	
	public void setErrorMessage(String sError, ErrorComposite.Severity severity) {		
		// A message that arrives before the dialog area has created m_error is dropped; otherwise
		// it is shown together with the OK button.
		if(m_error != null) {			
			m_error.setError(sError, severity, getButton(OK));
		}
	}
	
    private MethodDefinition m_methodDef;
    private TextExpressionSubstitute m_path;
    private TextExpressionSubstitute m_terminalMessages;
    private TextValidatorExpression m_description;

    private StyledTextExpressionSubstitute m_viewer;
	private FormsLTComponentActionElement m_element;
    /**
     * Created with this dialog as its error displayer, so validation messages come back through
     * setErrorMessage.
     */
    private FieldCollection m_fields = new FieldCollection(this);
	protected ErrorComposite m_error;
}
