/*
 * Creates or edits a raw XML messages step with a required description and an HTML source viewer
 * for the XML. create() opens the dialog and, on OK, builds a new FormsLTRawMessagesElement from
 * m_value and m_description; show() loads those two fields from an existing element, opens the
 * dialog, and writes them back only on OK. createDialogArea() pretty-prints the stored XML for
 * display, and okPressed() compacts the edited text before storing it.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceViewer;
import oracle.oats.scripting.ui.insertDialogs.IInsertDialog;
import oracle.oats.scripting.ui.property.IPropertyDialog;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.validation.IErrorDisplayer;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.expressions.TextValidatorExpression;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RawXmlMessagesDialog extends Dialog implements IPropertyDialog, IInsertDialog, IErrorDisplayer 
{
	/**
	 * Collects the dialog's validators, with this dialog displaying their errors.
	 */
	private FieldCollection m_fields = new FieldCollection(this);
	private Expression m_value;
	private HTMLSourceViewer m_viewer;
	private Expression m_description;
	private TextValidatorExpression m_descText;
	private ErrorComposite m_error;

	public RawXmlMessagesDialog() 
	{
		this(CorePlugin.getActiveWorkbenchShell());
	}

	public RawXmlMessagesDialog(Shell parentShell) 
	{
		super(parentShell);
		// Adds resizing to the default shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText(FormsLTMessages.XmlMessageDialog_0);
	}

	protected Point getInitialSize()
	{
		return UIUtil.getMaxInitialSize(getShell(), new Point(500, 300), super .getInitialSize());
	}

	protected IDialogSettings getDialogBoundsSettings() 
	{
		// Bounds are keyed by dialog class only, so every use of this dialog shares one saved
		// size.
		return DialogSettingsUtil.getDialogBoundsSettings(OracleFormsPlugin.getDefault(),this.getClass());
	}

	protected Control createDialogArea(Composite parent) 
	{
		Composite area = (Composite) super .createDialogArea(parent);
		
		area.setLayout(UIUtil.createDialogGridLayout(2));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Description);
		m_descText = new TextValidatorExpression(m_description, area, SWT.BORDER);
		m_descText.initValidator(m_fields, ValidationType.Required, FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Description);
		m_descText.setLayoutData(UIUtil.createGridDataFill());
		
		m_viewer = new HTMLSourceViewer();
		m_viewer.createViewer(area, false);
		m_viewer.getViewer().getControl().setLayoutData(UIUtil.createGridDataSpan(2, true));
		
		Display display = CorePlugin.getActiveWorkbenchShell().getDisplay();

		try 
		{
			String Xml = Literal.stringValueOf(m_value);
			
			// When the value is not a string literal, the viewer shows the expression's text
			// read-only and okPressed keeps the loaded values.
			if (m_value!=null && Xml == null)
				m_viewer.getViewer().setEditable(false);
			
			final String text = m_value==null?"":(Xml==null?m_value.toString():FormsMessageUtil.prettyPrintXml(Xml,true));
					
			// The document is set through asyncExec, after the current call returns, rather than
			// directly while the area is built.
			display.asyncExec(new Runnable() 
			{
				public void run() 
				{
					m_viewer.setDocument(text);
				}
			});
		} 
		catch (Exception e) {}

		m_error = new ErrorComposite(area, 2);
		
		UIUtil.addOnLoadUpdateStates(area, m_fields);
		
		return area;
	}

	protected void okPressed() 
	{
		// Widgets are read only when the viewer is editable; otherwise m_value and m_description
		// keep what show() loaded.
		if (m_viewer.getViewer().isEditable()) 
		{
			m_value = new Literal(FormsMessageUtil.prettyPrintXml(m_viewer.getDocument(),false));
			m_description = m_descText.getText();
		}
		
		super.okPressed();
	}

	public ModelElement create(Model model) 
	{
		// Cancelling returns null and creates no element.
		if (open() != Window.OK)
			return null;

		FormsLTRawMessagesElement element = new FormsLTRawMessagesElement(model);
		element.setMessages(m_value);
		element.setDescription(m_description);
		return element;
	}

	public void show(ModelElement modelElement) 
	{
		FormsLTRawMessagesElement element = (FormsLTRawMessagesElement) modelElement;
		m_value = element.getMessages();
		m_description = element.getDescription();
		
		// On cancel the element is left unchanged; on OK its messages and description are
		// replaced, with the model store expected to be locked.
		if (open() != Window.OK)
			return;
		
		assert(element.getModel().getModelStore().isLocked());
		
		element.setMessages(m_value);
		element.setDescription(m_description);
	}

	public void setErrorMessage(String newMessage) 
	{
		// Ignored until createDialogArea has built the error panel.
		if (m_error != null)
			m_error.setError(newMessage, getButton(IDialogConstants.OK_ID));
	}
}
