/*
 * Dialog that collects a required path, the method's value fields and an optional
 * terminal-messages setting, then builds and fills a FormsLTComponentActionElement.
 * setModelElementDefinition must run before createDialogArea: it takes an optional
 * terminalMessages field out of a copy of the definition and sets m_showOptionalMessage, which
 * addAutoFields reads to add a radio-controlled input in place of the plain field. okPressed
 * copies widget contents into m_pathExpr and m_terminalMessagesExpr. saveData and create later
 * write these values, the method name and the object class name onto the element.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import java.util.List;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.exception.InvalidElementTypeException;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.dialogs.ModelElementDialog;
import oracle.oats.scripting.ui.insertDialogs.InsertDialog;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.expressions.TextExpressionSubstitute;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Prompt user for required data and create components.
 */
public class FormsLTInsertDialog extends ModelElementDialog {
	/**
	 * Local constants
	 */
	private static final String ATTR_TERMINAL_MESSAGE = "terminalMessages";

	/**
	 * The text widget where path input is made.
	 */
	private TextExpressionSubstitute m_path;

	/**
	 * The text widget where terminal message input is made.
	 */
	private TextExpressionSubstitute m_terminalMessages;
	
	/**
	 * The value of the path expression
	 */
	private Expression m_pathExpr;
	
	/**
	 * The value of the terminal message expression
	 */
	private Expression m_terminalMessagesExpr;
	
	/**
	 * True if the "Terminal Messages" field should be used.
	 */
	private boolean m_showOptionalMessage;

	/**
	 * The component that shows errors.
	 */
	private ErrorComposite m_error;
	
	/**
	 * Default constructor
	 */
	public FormsLTInsertDialog() {
		super(CorePlugin.getActiveWorkbenchShell());
	}
	
	protected Point getInitialSize() {
		// Passes a preferred width of 500 and a height of -1 to UIUtil, together with the size the
		// superclass computes.
		return UIUtil.getMaxInitialSize(getShell(), new Point(500, -1), super.getInitialSize());
	}
	
	protected IDialogSettings getDialogBoundsSettings() {
		ModelElementDialogDefinition dialogDef = getModelElementDefinition(); 
		MethodDefinition def = (MethodDefinition) dialogDef.getUserData();
			// The settings key joins the class, the dialog type, the object class name (empty when
			// there is no class definition) and the method name, so each method and object pairing
			// keeps its own saved bounds.
			return DialogSettingsUtil.getDialogBoundsSettings(OracleFormsPlugin.getDefault(),
					getClass()+"."+dialogDef.getType()+(def.getClassDefinition() != null ? def.getClassDefinition().getObjectClassName() : "")+"."+def.getMethodName());
	}

	/**
	 * OVERRIDDEN: Create the dialog area 
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = superCreateDialogArea(parent);
		area.setLayout(UIUtil.createDialogGridLayout(2));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		
		ModelElementDialogDefinition dialogDef = getModelElementDefinition(); 
		MethodDefinition methodDef = (MethodDefinition)dialogDef.getUserData();
		
		// Setup descriptions

		Group warningGroup = UIUtil.createGroup(area, FormsLTMessages.FormsLTInsertDialog_Warning,1);
		// The cast assumes UIUtil.createGroup gives the group a GridLayout, and it throws
		// otherwise.
		GridLayout layout = (GridLayout) warningGroup.getLayout();
		layout.marginBottom = 4;
		warningGroup.setLayoutData(UIUtil.createGridDataSpan(2));
		ErrorComposite warning = new ErrorComposite(warningGroup);
		warning.setError(FormsLTMessages.FormsLTInsertDialog_WarningMsg, ErrorComposite.Severity.Warning, null);

		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Action);
		Text action = new Text(area, SWT.READ_ONLY | SWT.BORDER);
		action.setLayoutData(UIUtil.createGridDataFill());
		action.setText(methodDef.getMethodName());
		
		// The Object row appears only when the method belongs to a class definition, and create
		// applies the same check.
		if (methodDef.getClassDefinition() != null){
			UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Object);
			Text type = new Text(area, SWT.READ_ONLY | SWT.BORDER);
			type.setLayoutData(UIUtil.createGridDataFill());
			type.setText(methodDef.getClassDefinition().getUIObjectName());
		}

		
		UIUtil.createLabel(area,FormsLTMessages.FormsLTPropertyDialog_Path);
		m_path = new TextExpressionSubstitute(null, area);
		// Registering the Required validator in the field collection makes an empty path count as
		// a validation error for this dialog.
		m_path.initValidator(getFieldCollection(), ValidationType.Required, FormsLTMessages.FormsLTPropertyDialog_Path);

		UIUtil.addOnLoadSetFocus(area, m_path.getControl());
		
		addAutoFields(area);

		// Add the error composite
		m_error = new ErrorComposite(area, 2);

		// Update the field states
		UIUtil.addOnLoadUpdateStates(area, getFieldCollection());

		return area;
	}
	
	protected void addAutoFields(Composite parent) {
		ModelElementDialogDefinition def = getModelElementDefinition();
		// The optional terminal-messages input counts as a field. For example, 0 definition fields
		// plus that input gives 1 and the singular label, 2 fields give the plural label, and 0
		// with no optional input skips the group and super.addAutoFields entirely.
		int fields = def.getFields().size() + (m_showOptionalMessage?1:0);
		if(fields > 0) {
			String valueLabel = (fields==1)?FormsLTMessages.FormsLTPropertyDialog_Value:FormsLTMessages.FormsLTPropertyDialog_Values;
			Group group = UIUtil.createGroup(parent, valueLabel, 2);
			group.setLayoutData(UIUtil.createGridDataSpan(2));
			super.addAutoFields(group);
			if(m_showOptionalMessage) {
				Label label = UIUtil.createLabel(group, FormsLTMessages.FormsLTPropertyDialog_TerminalMessages);
				label.setLayoutData(UIUtil.createGridDataSpan(2));

				Composite composite = new Composite(group,SWT.NONE);
				composite.setLayoutData(UIUtil.createGridDataSpan(2));
				GridLayout layout = UIUtil.createGridLayout(2,0);
				layout.marginLeft = 12;
				composite.setLayout(layout);
				
				// Guess is preselected, so a new step leaves terminal messages unset unless the
				// user picks Specify.
				final Button auto = UIUtil.createButton(composite, FormsLTMessages.FormsLTPropertyDialog_TerminalMessagesGuess, SWT.RADIO);
				auto.setLayoutData(UIUtil.createGridDataSpan(2));
				auto.setSelection(true);

				final Button set = UIUtil.createButton(composite, FormsLTMessages.FormsLTPropertyDialog_TerminalMessagesSpecify+":", SWT.RADIO);
				m_terminalMessages = new TextExpressionSubstitute(null, composite, SWT.BORDER);
				SelectionAdapter radioChanged = new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// One listener serves both radios because selecting one clears the other,
						// so the text is enabled only while Specify is selected.
						m_terminalMessages.setEnabled(set.getSelection());
					}
				};
				auto.addSelectionListener(radioChanged);
				set.addSelectionListener(radioChanged);

				// Firing the listener once at build time applies the starting state, which
				// disables the text because Guess is selected.
				auto.notifyListeners(SWT.Selection, null);
			}
		}
	}
	
	/**
	 * OVERRIDDEN: Always show the field groups.
	 */
	protected boolean anyFields() {
		// Returns true even when the definition has no fields.
		return true;
	}

	/**
	 * OVERRIDDEN: The OK button has been pressed
	 */
	protected void okPressed() {
		// The values are copied into fields before super.okPressed, so saveData works from them
		// rather than from the widgets.
		m_pathExpr = m_path.getText();
		// The text's enabled state records the radio choice: when Guess is selected the expression
		// is stored as null.
		if(m_showOptionalMessage)
			m_terminalMessagesExpr = m_terminalMessages.getTextControl().isEnabled()?m_terminalMessages.getText():null;
		super.okPressed();
	}

	/**
	 * OVERRIDDEN: Save the user input into the properties of the element.
	 */
	public void saveData(ModelElement element) {
		// The superclass saves the auto fields first, and the path and terminal messages are added
		// afterwards.
		super.saveData(element);
		if (element instanceof FormsLTComponentActionElement) {
			((FormsLTComponentActionElement) element).setPath(m_pathExpr);
		}
		// The attribute is written only when the optional field was taken out of the definition,
		// and its value may be null, meaning Guess was chosen.
		if (m_showOptionalMessage) {
			element.setAttribute(ATTR_TERMINAL_MESSAGE, m_terminalMessagesExpr);
		}
	}

	/**
	 * OVERRIDDEN: Set the model element definition, to create the form.
	 */
	public void setModelElementDefinition(ModelElementDialogDefinition def) {
		// The field removal below acts on the list taken from this clone, which is the definition
		// the dialog stores.
		def = def.clone();
		super.setModelElementDefinition(def);
		ModelElementDialogDefinition dialogDef = getModelElementDefinition();
		MethodDefinition methodDef = (MethodDefinition)dialogDef.getUserData();
		List<ModelElementField> fields = def.getFields();
		for(ModelElementField field:fields) {
			// Only an optional terminalMessages argument is taken out. A required one stays an
			// ordinary auto field.
			if(methodDef.isOptionalArgument(field.getId())) {
				if(field.getId().equals(ATTR_TERMINAL_MESSAGE)) {
					m_showOptionalMessage = true;
					// Breaking right after the removal stops the loop, so the list is not iterated
					// again after it has changed.
					fields.remove(field);
					break;
				}
			}
		}
	}
	
	/**
	 * OVERRIDDEN: Create the new model element
	 */
	public ModelElement create(Model model) throws InvalidElementTypeException {
		// A null from the superclass is returned unchanged, and no method or object data is set.
		FormsLTComponentActionElement element = (FormsLTComponentActionElement) super.create(model);
		if(element == null)
			return null;
		// Reads the same MethodDefinition user data that createDialogArea used.
		MethodDefinition def = (MethodDefinition)((InsertDialog) getModelElementDefinition()).getUserData();
        // The object class name is set only when a class definition is present, as in
        // createDialogArea.
        if (def.getClassDefinition() != null)
            element.setObjectClassName(def.getClassDefinition().getObjectClassName());
        element.setMethodName(def.getMethodName());
		return element;
	}

	/**
	 * Set the error message to be displayed.
	 * 
	 * @param error The message to display, or null to clear the error message.
	 * @param severity The severity of the message.
	 */	
	public void setErrorMessage(String error) {
		// A single-argument call reports at Error severity.
		setErrorMessage(error, ErrorComposite.Severity.Error);
	}
	public void setErrorMessage(String error, ErrorComposite.Severity severity) {
		// Calls made before createDialogArea has built m_error are ignored.
		if (m_error != null) {
			m_error.setError(error, severity, getButton(IDialogConstants.OK_ID));
		}
	}

}
