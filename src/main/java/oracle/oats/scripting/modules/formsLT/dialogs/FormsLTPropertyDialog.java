/*
 * Edits a Forms component action step in a property dialog and can rewrite it as a raw sendMessage
 * step built from the recorded message log. show() picks the dialog: steps without terminal
 * messages go to FormsLTSimplePropertyDialog, while the rest load and filter the recorded log
 * before opening. setElement() first builds the field list from the action's MethodDefinition, and
 * createDialogArea() then lays out the action, object and path rows plus a values group. When a
 * message log exists, radio buttons switch that group between the generated parameter fields and
 * an editable XML message. okPressed() copies widget values into fields before the dialog closes,
 * and saveData() later writes them to the element.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import java.util.List;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.treeMappings.FormsLTComponentTreeMapping;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.dialogs.ModelElementDialog;
import oracle.oats.scripting.ui.modelElementFields.ModelElementFields;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.IErrorDisplayer2;
import oracle.oats.scripting.ui.validation.Validator;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.FieldExpressionGenerator;
import oracle.oats.scripting.ui.widgets.StyledTextSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.FieldExpression;
import oracle.oats.scripting.ui.widgets.expressions.TextExpressionSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.TextValidatorExpression;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows property dialog for the given model element. 
 */
public class FormsLTPropertyDialog extends ModelElementDialog implements IErrorDisplayer2 {

	/**
	 * Path read from the path field in okPressed and written to the element in saveData.
	 */
	private Expression m_pathExpr;
	/**
	 * Starts as the tree-mapping text of the element (set in show); replaced by the description
	 * field's text when the raw message is chosen.
	 */
	private Expression m_descriptionExpr;
	/**
	 * Filtered message log from the recorded element, or null when none was found; in raw mode
	 * okPressed replaces it with the edited viewer text.
	 */
	private Expression m_messageExpr;
	/**
	 * Set in show before super.show, because createDialogArea and addValues read it to decide
	 * whether to build the radio group and message viewer.
	 */
	private boolean m_showRawChoice;
	/**
	 * Decided in okPressed and read in saveData, after the widgets are gone.
	 */
	private boolean m_useRaw;
	
	//widgets	
	private Button m_useAction;
	/**
	 * Created only when m_showRawChoice is true, so any code touching it must be reached only in
	 * that case.
	 */
	private Button m_useRawMessage;
	/**
	 * Read-only; updateLayout switches it between the element's method name and "sendMessage".
	 */
	private org.eclipse.swt.widgets.Text m_action;  
	/**
	 * Path editor with a Required validator; PathWarning also watches it.
	 */
	private TextExpressionSubstitute m_path; 
	/**
	 * Description row, visible only in raw-message mode.
	 */
	private TextValidatorExpression m_description; 
	/**
	 * Multi-line XML editor; exists only when the raw choice is offered.
	 */
	private StyledTextSubstitute m_viewer; 
	
	//support
	private ErrorComposite m_error; 
	
	private static final Logger m_logger = Logger.getLogger(FormsLTPropertyDialog.class.getName());	
	
	
	/**
	 * Creates the ModelElementDialog with the given plug-in active workbench shell.
	 */
	public FormsLTPropertyDialog() {		
		// The dialog is parented to the active workbench shell, so it has no owner until
		// CorePlugin supplies one.
		super(CorePlugin.getActiveWorkbenchShell());
	}
	
	/**
     * @see org.eclipse.jface.dialogs.Dialog#getInitialSize()
     */
    @Override
    protected Point getInitialSize() {
	    // The width comes from UIUtil.getMaxInitialSize with 500 as the preferred width.
	    Point initialSize = UIUtil.getMaxInitialSize(this.getShell(), new Point (500,-1), super.getInitialSize());       
	    Point smallestSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
	    // The height is then replaced by the packed height, so the dialog opens no taller than its
	    // content.
	    initialSize.y = smallestSize.y;
	    return initialSize;
    }	  	
	
	   /**
     * @see org.eclipse.jface.dialogs.Dialog#getDialogBoundsSettings()
     */
    @Override    
    protected IDialogSettings getDialogBoundsSettings() {
    	// Relies on setElement having stored the MethodDefinition as user data; the cast fails
    	// otherwise.
    	ModelElementDialogDefinition dialogDef = this.getModelElementDefinition(); 
    	MethodDefinition def = (MethodDefinition)dialogDef.getUserData();
    	// The key joins class, dialog type, object class name and method name, so each action
    	// remembers its own dialog bounds.
    	return DialogSettingsUtil.getDialogBoundsSettings(OracleFormsPlugin.getDefault(), this.getClass() + "." + dialogDef.getType() + 
    			def.getClassDefinition().getObjectClassName() + "." + def.getMethodName());
    }    
	
	/**
	 * @see ModelElementDialog#createDialogArea(org.eclipse.swt.widgets.Composite) 
	 */	
	@Override
	protected Control createDialogArea(Composite parent) {
		
		// Two-column grid: labels in the first column and editors in the second; groups span both.
		Composite area = superCreateDialogArea(parent);	
		area.setLayout(UIUtil.createDialogGridLayout(2));
		area.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH));		
	
		
		if (m_showRawChoice) {
			Group group = UIUtil.createGroup(area, FormsLTMessages.FormsLTPropertyDialog_MessageFormat, 1);
			group.setLayoutData(UIUtil.createGridDataSpan(2));
			
			m_useAction     = UIUtil.createButton(group, FormsLTMessages.FormsLTPropertyDialog_UseAction,   SWT.RADIO);
			// Action mode starts selected; the raw radio is left unselected.
			m_useAction.setSelection(true);
			m_useRawMessage = UIUtil.createButton(group, FormsLTMessages.FormsLTPropertyDialog_UseRaw, SWT.RADIO);
		}
		
		//add the top section
		FormsLTComponentActionElement element = (FormsLTComponentActionElement)this.getElement();
		// The top section must exist before addValues, because updateLayout writes to m_action.
		createTopSection(area, element);
		
		//add the dynamic value fields
		Composite valuesComposite = addValues(area);
		if (m_showRawChoice) {
			// Listeners are added after addValues, since updateLayout needs the viewer and the
			// generated field controls to exist.
			addRawListeners(valuesComposite);
		}
		UIUtil.addOnLoadUpdateStates(area, getFieldCollection());
		
		// Created last, so m_error stays null while the controls above are built; setErrorMessage
		// checks for that.
		m_error = new ErrorComposite(area, 2); 
		return area;
	}
	
	

	/**
	 * Adds the listeners for showing different pages on the Properties page depending on if sendMesssage should be used. 
	 * @param valuesComposite
	 */
	private void addRawListeners(final Composite valuesComposite) {
		
		// One listener serves both radios, and each change re-runs updateLayout from the current
		// selection.
		SelectionAdapter radioChanged = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateLayout(valuesComposite);				
			}
		};
		
		m_useAction.addSelectionListener(radioChanged);
		m_useRawMessage.addSelectionListener(radioChanged);
		// The instance is not kept; whatever it needs is set up through the Validator constructor.
		new RawMessageWarning();
		
		//trigger to show whatever state is initially supposed to be 
		m_useRawMessage.notifyListeners(SWT.Selection, null);
	}
	
	
	private void createTopSection(Composite area,FormsLTComponentActionElement element) {
		
		// The user data holds the MethodDefinition stored by setElement.
		ModelElementDialogDefinition dialogDef = getModelElementDefinition();
		MethodDefinition methodDef = (MethodDefinition)dialogDef.getUserData();
		
		//action
		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Action);      		
		m_action = new org.eclipse.swt.widgets.Text(area, SWT.BORDER | SWT.READ_ONLY);  
		m_action.setLayoutData(UIUtil.createGridDataFill());
		m_action.setText(element.getMethodName()); 
		
		// The Object row only appears when the element has an object class name; its text comes
		// from the method's class definition.
		if (element.getObjectClassName() != null) {
			UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Object);      		
			org.eclipse.swt.widgets.Text type = new org.eclipse.swt.widgets.Text(area, SWT.BORDER | SWT.READ_ONLY);  
			type.setLayoutData(UIUtil.createGridDataFill());
			type.setText(methodDef.getClassDefinition().getUIObjectName());
		}				
		
		//path
		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Path);      		          
		m_path = new TextExpressionSubstitute(element.getPath(), area); 		
		// The path is required; an empty path is reported as an error through this dialog's field
		// collection.
		m_path.initValidator(this.getFieldCollection(),ValidationType.Required,FormsLTMessages.FormsLTPropertyDialog_Path);			
		// A PathWarning is attached only when the recorded path yields a plain string to compare
		// against.
		String path = Literal.stringValueOf(element.getPath());
		if (path != null) {			
			//warn when the recorded path gets changed
			new PathWarning(path);
		}
	}
	
	
	/**
	 * Fields are always shown in this dialog.
	 */
	protected boolean anyFields() {
		return true;
	}

	
	@SuppressWarnings("unchecked")
	private Composite addValues(Composite parent) {		
		java.util.List<ModelElementField> fields = getModelElementDefinition().getFields();
		// Example: a method with exactly one parameter gets the singular Value caption; zero or
		// several get Values.
		String valueLabel = (fields.size() == 1) ? FormsLTMessages.FormsLTPropertyDialog_Value : FormsLTMessages.FormsLTPropertyDialog_Values;			
		Group group = UIUtil.createGroup(parent, valueLabel, 2);
        group.setLayoutData(UIUtil.createGridDataSpan(2, false));   
        
        UIUtil.createLabel(group, FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Description);     	
		// The description row is first in the group but is not counted for initial focus.
		m_description = new TextValidatorExpression(m_descriptionExpr, group, SWT.BORDER); 
		m_description.setLayoutData(UIUtil.createGridDataFill());
		m_description.setText(m_descriptionExpr);		        
        
		//display the terminal messages field at the end
		FieldExpressionGenerator fieldGenerator = new FieldExpressionGenerator(this.getElement(), this.getFieldCollection());
		this.setFieldGenerator(fieldGenerator);
		ModelElementField terminalMessagesField = null;
		Control firstControl = null;
		// Generated fields keep the parameter order from setElement. "terminalMessages" is held
		// back so it lands after the message viewer.
		for (ModelElementField field : fields) {
			if (field.getId().equals("terminalMessages")) {
				terminalMessagesField = field;
			} else {
				Control ctrl = fieldGenerator.addField(group, field, field.getDefault());	        
		        if (firstControl == null) {
		        	firstControl = ctrl;			        	
		        }
			}        
		}
		
		if (m_showRawChoice) {
			addRawMessage(group);
		}		
		if (terminalMessagesField != null) {
			// The terminal messages field comes last. It gets focus only if it is the only
			// generated field.
			Control ctrl = fieldGenerator.addField(group, terminalMessagesField, terminalMessagesField.getDefault());	        
	        if (firstControl == null) {
	        	firstControl = ctrl;			        	
	        }			
		}
		
		
		//set the initial focus field
		if (firstControl != null) {
			// Initial focus goes to the first generated control. Nothing is focused when the
			// method has no fields.
			UIUtil.addOnLoadSetFocus(group, firstControl) ;
		}
		return group;
	}
	
	
    
	private void addRawMessage(Composite parent) {
		UIUtil.createLabelTop(parent, FormsLTMessages.FormsLTPropertyDialog_Messages);  
		m_viewer = new StyledTextSubstitute(parent, SWT.MULTI); 
		try {
			String xml = Literal.stringValueOf(m_messageExpr); 
			// Missing expression gives an empty text. A non-string expression is shown via
			// toString. A string literal is pretty-printed with the true flag.
			String text = (m_messageExpr == null) ? "" : (xml == null)? m_messageExpr .toString(): FormsMessageUtil.prettyPrintXml(xml, true);
			// Any exception during formatting is swallowed, and the viewer keeps no text from this
			// step.
			m_viewer.getViewer().setDocument(text); 
		} catch (Exception e) {}		
	}
	
	private void updateLayout(final Composite valueComposite) {
		
		boolean raw = m_useRawMessage.getSelection();
		// Shows the method name the saved step will use in the current mode.
		m_action.setText(raw ? "sendMessage" : ((FormsLTComponentActionElement)this.getElement()).getMethodName());		
		
     	GridData data = (GridData)valueComposite.getLayoutData();
		// In raw mode the values group fills the remaining height for the viewer. Otherwise it
		// sits at the top at its packed height.
		data.grabExcessVerticalSpace = raw;
		data.verticalAlignment = (raw) ? GridData.FILL : SWT.BEGINNING;		
				
		// Description and viewer are visible only in raw mode.
		showRow(m_description.getTextControl(), raw);
    	showRow(m_viewer.getControl(), raw);
    	for (ModelElementField field : getModelElementDefinition().getFields()) {
    		// Terminal messages stay visible in both modes; every other generated field is shown
    		// only in action mode.
    		if (field.getId().equals("terminalMessages")) {
    			continue;
    		}
    		FieldExpression expr = getFieldExpression(field.getId());
    		showRow(expr.getControl(), !raw);   		
    	}
              
    	//update layout 
    	valueComposite.layout(true);           
    	// The parent is re-laid out too, because the group's GridData itself changed.
    	valueComposite.getParent().layout(true);
    	// Re-runs the validators, so warnings and errors match the rows now shown.
    	getFieldCollection().updateStates();        		  
        
        //resize the shell to fit the shown rows
        Shell shell = getShell();
        // The initial call from addRawListeners happens before the shell is visible.
        // getInitialSize sizes it then, and only later toggles resize here.
        if (shell.isVisible()) {        	
        	// Raw mode uses a fixed 500-pixel height; action mode shrinks to the packed height.
        	// The width is kept either way.
        	int height = raw ? 500 : shell.computeSize(-1, -1, true).y;
        	Point currentSize = shell.getSize();
        	shell.setSize(currentSize.x, height);
        }
	}
	
	/**
	 * Shows or hides the row of the given control, together with its label, inside the values group.
	 */
	private void showRow(Control ctrl, boolean bShow) {
		//Find group control
		while(!(ctrl.getParent() instanceof Group)) {
			// Climbs to the direct child of the Group, so wrapped editors hide as one cell, not
			// just their inner text widget.
			ctrl = ctrl.getParent();
		}
		// The label is assumed to be the previous sibling in the two-column grid.
		Control label = UIUtil.getPrevious(ctrl);
		if (label.getLayoutData() == null) {
			// The label gets a GridData if it has none, so the exclude flags below can be set.
			label.setLayoutData(new GridData());
		}
		// Setting exclude as well as visibility removes the hidden cells from layout, so the row
		// takes no space. The control is assumed to already have GridData.
		ctrl.setVisible(bShow);
		label.setVisible(bShow);
		((GridData)ctrl.getLayoutData()).exclude = !bShow;
		((GridData)label.getLayoutData()).exclude = !bShow;
	}
	
	@Override
	protected void okPressed() {		
		// Checking m_messageExpr first means m_useRawMessage is only read when the raw radios were
		// created.
		m_useRaw = (m_messageExpr != null && m_useRawMessage.getSelection());		
		// Values are copied before super.okPressed closes the dialog and disposes the widgets.
		m_pathExpr = m_path.getText();
		if (m_useRaw) {			
			m_descriptionExpr = m_description.getText();						
			// The edited viewer text goes through prettyPrintXml again, with the flag false
			// instead of the true used for display.
			m_messageExpr = new Literal(FormsMessageUtil.prettyPrintXml(m_viewer.getViewer().getDocument(), false));			
		}	
		
		super.okPressed();
	}
		
	
	/**
	 * @see ModelElementDialog#saveData(ModelElement)  
	 */
	@Override
	public void saveData(ModelElement modelElement) {
				
		// Base fields are saved first; path and raw-mode changes are then written on top.
		super.saveData(modelElement);
		
		if (modelElement instanceof FormsLTComponentActionElement) {		
			FormsLTComponentActionElement element = (FormsLTComponentActionElement)modelElement;
					
			element.setPath(this.m_pathExpr);
			
			if (m_useRaw) {
				changeToSendMessage(element);				
			}
		}
	}
		
	
	private void changeToSendMessage(FormsLTComponentActionElement element) {
		
		//check if need to trim the message
		String xmlMsg = Literal.stringValueOf(m_messageExpr);
		// Example: "ab<Message id=1>x</Message>cd" becomes "<Message id=1>x</Message>". If either
		// tag is missing, the text is kept whole.
		int start = xmlMsg.indexOf("<Message ");
		int end = xmlMsg.indexOf("</Message>");
		if (start != -1 && end != -1) {
			xmlMsg = xmlMsg.substring(start, end+"</Message>".length());
		}
		
		//modify element
		element.setMethodName("sendMessage");	
		element.setDescription(m_descriptionExpr);
		element.setMessage(new Literal(xmlMsg));
	}


	/**
	 * @see CoreDialog#setModelElementDefinition(ModelElementDialogDefinition)
	 */
	@Override	
	public void setModelElementDefinition(ModelElementDialogDefinition definition) {		
		// setElement clears and refills the fields and sets title and user data. Working on a
		// clone keeps the shared definition unchanged.
		super.setModelElementDefinition(definition.clone());
	}	

	
	/**
	 * @see ModelElementDialog#setElement(ModelElement) 
	 */
	@Override
	public void setElement(ModelElement modelElement) {
		
		super.setElement(modelElement);			
			
		FormsLTComponentActionElement element = (FormsLTComponentActionElement)modelElement;
		
		//set user data -- method definition
		MethodDefinition methodDef = ServiceClassDefinitions.getInstance().getMethodDefinition(element.getType(), element.getObjectClassName(), element.getMethodName());
		ModelElementDialogDefinition def = getModelElementDefinition();
		def.setTitle(methodDef.getDialogCaption());
		// The user data is read back by getDialogBoundsSettings and createTopSection.
		def.setUserData(methodDef);			
		
		//populate the fields of the ModelElementDialogDefinition using the MethodDefinition's parameters
		java.util.List<ModelElementField> fields = def.getFields();
		// Fields are rebuilt on each call from the method's parameters, in order.
		fields.clear();		
		for (String param : methodDef.getParameters()) {
			ModelElementField field = ModelElementFields.getSingleton().getField(getElement().getType(), param);
			// A parameter with no field definition is logged and skipped, so it gets no editor.
			if (field == null) {
				m_logger.warn("Missing field definition in modelElementFieldDefinitions for " + param + " type = " + getElement().getType());
			} else {
				fields.add(field);
			}
		} 		
	}

	
	/**
	 * @see {@link CoreDialog#show(ModelElement)}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void show(ModelElement modelElement) {	
		
		FormsLTComponentActionElement element = (FormsLTComponentActionElement)modelElement;		
		
		//see if we should just go to default modal dialog
		if (element.getTerminalMessages() == null) {			
			//show the default page
			FormsLTSimplePropertyDialog dialog = new FormsLTSimplePropertyDialog();
			// The simple dialog gets this dialog's definition, which is already a clone.
			dialog.setModelElementDefinition(this.getModelElementDefinition());			
			dialog.show(modelElement);
			return;			
		}
		
		//grab the live RecordedFormsLTComponentActionElement and populate the reconstructed parameters.
		RecordedElement recElem = ModelElementUtil.getRecordedElement(modelElement);
		if (recElem != null && recElem instanceof RecordedFormsLTComponentActionElement) {
			//build the raw message dialog
			String msgLog = ((RecordedFormsLTComponentActionElement)recElem).getMessageLog();
			if (element.getTerminalMessages() == null) {
				msgLog = FormsMessageUtil.filterServerMessage(msgLog);
			} else {
				msgLog = FormsMessageUtil.filterTerminalMessage(msgLog, null);
			}
			// A null filter result means no raw choice is offered.
			m_messageExpr = (msgLog == null) ? null : new Literal(msgLog);			
		}		
		
		m_showRawChoice = (m_messageExpr != null);
		assert recElem.getModel().getModelStore().isLocked();
		// The description starts as the element's tree-mapping text, wrapped as a literal for the
		// description field.
		String descriptionExpr = new FormsLTComponentTreeMapping().getText(element);
		m_descriptionExpr = new Literal(descriptionExpr);   
		
		//show the dialog 
		super.show(modelElement);
	}
	
	/**
	 * @see IErrorDisplayer2#setErrorMessage(String, ErrorComposite.Severity) 
	 */
	public void setErrorMessage(String newMessage, ErrorComposite.Severity severity) {
		if (m_error != null) {
			// Button 0 is the OK button's id in JFace and is passed to the error area with the
			// message.
			m_error.setError(newMessage, severity, this.getButton(0));
		}
	}
	
	/**
	 * @see IErrorDisplayer2#setErrorMessage(String) 
	 */
	public void setErrorMessage(String sError) {		
		// Messages with no severity are treated as errors.
		this.setErrorMessage(sError, ErrorComposite.Severity.Error);
	}
	
	class RawMessageWarning extends Validator {
		
		public RawMessageWarning() {
			// The validator is bound to the raw radio with warning severity. It also listens to
			// the action radio, so switching back clears the warning.
			super(getFieldCollection(), m_useRawMessage, ErrorComposite.Severity.Warning);
			this.addListener(m_useAction);
		}
		
		@Override
		protected String doValidation() {			
			// The warning shows while raw mode is selected and clears otherwise.
			return (m_useRawMessage.getSelection()) ? FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Warning : null;
		}
	}
	
	class PathWarning extends Validator {
		
		/**
		 * The path string captured when the dialog was built.
		 */
		private final String m_originalPath;
		
		public PathWarning(String originalPath) {
			// The validator is bound to the path editor's control with warning severity.
			super(getFieldCollection(), m_path.getControl(), ErrorComposite.Severity.Warning);
			m_originalPath = originalPath;				
		}
		
		@Override
		protected String doValidation() {	
			String path = Literal.stringValueOf(m_path.getText());
			// Any difference from the recorded path gives the warning. If the current text yields
			// null, equals is false and the warning shows.
			return (m_originalPath.equals(path)) ? null : FormsLTMessages.FormsLTPropertyDialog_PathChangedWarning;			
		}
	}
}
