/*
 * Edits a recorded Forms component action step and, when the recording has a message log, offers
 * to swap the step for a raw XML messages step. show() filters the recorded log into m_rawValue,
 * sets m_showRawChoice and a default description, then calls super.show(); setElement() rebuilds
 * the definition's title, user data and field list from the action's method definition.
 * createDialogArea() builds a regular section and, if a log exists, a raw section that radio
 * buttons toggle. okPressed() copies the widget values into fields, and saveData() writes the path
 * back or, in raw mode, replaces the element with one built by createRawElement().
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import java.util.List;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.OracleFormsPlugin;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.treeMappings.FormsLTComponentTreeMapping;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.modules.formsLT.utils.FormsVersionUtil;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.dialogs.ModelElementDialog;
import oracle.oats.scripting.ui.modelElementFields.ModelElementFields;
import oracle.oats.scripting.ui.models.IModelElementSelector;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.utilities.DeleteUtil;
import oracle.oats.scripting.ui.utilities.DialogSettingsUtil;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.IErrorDisplayer2;
import oracle.oats.scripting.ui.validation.Validator;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.StyledTextSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.TextExpressionSubstitute;
import oracle.oats.scripting.ui.widgets.expressions.TextValidatorExpression;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.IDialogConstants;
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
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class FormsLTSimplePropertyDialog extends ModelElementDialog implements IErrorDisplayer2 
{
	/**
	 * Set in show() only when a filtered message log exists; when false, the radio buttons, raw
	 * section, m_description and m_viewer are never created and stay null.
	 */
	private boolean m_showRawChoice;
	/**
	 * Decided in okPressed and read by saveData to choose between updating the element and
	 * replacing it.
	 */
	private boolean m_useRaw;
	/**
	 * Filtered recorded message log as a Literal; on OK in raw mode it is replaced by the edited
	 * viewer text, compacted.
	 */
	private Expression m_rawValue;
	/**
	 * Copied from the path widget on OK so saveData reads a field rather than the widget.
	 */
	private Expression m_pathExpr;
	/**
	 * Starts as the element's tree label (set in show) and becomes the description of the
	 * raw-messages element.
	 */
	private Expression m_descriptionExpr;
	private Button m_useAction;
	private Button m_useRawMessage;
	private TextExpressionSubstitute m_path;
	private TextValidatorExpression m_description;
	private StyledTextSubstitute m_viewer;
	private ErrorComposite m_error;
	private final static Logger m_logger = Logger
	.getLogger(FormsLTSimplePropertyDialog.class.getName());

	public FormsLTSimplePropertyDialog() 
	{
		super(CorePlugin.getActiveWorkbenchShell());
	}

	/**
	 * Width comes from UIUtil.getMaxInitialSize with a 500 pixel hint, but the height is cut to
	 * the shell's preferred height, so the dialog opens no taller than its content.
	 */
	protected Point getInitialSize()
	{
		Point bestSize = UIUtil.getMaxInitialSize(getShell(),
				new Point(500, -1), super.getInitialSize());
		// shorten it down to the smallest available size, at least initially.
		Point smallestSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

		bestSize.y = smallestSize.y;
		return bestSize;

	}

	/**
	 * The settings key joins the dialog class, element type, object class name and method name, so
	 * each recorded action kind keeps its own saved bounds; user data must already hold the
	 * MethodDefinition set in setElement.
	 */
	@Override
	protected IDialogSettings getDialogBoundsSettings()
	{
		ModelElementDialogDefinition dialogDef = getModelElementDefinition();
		MethodDefinition def = (MethodDefinition) dialogDef.getUserData();
		return DialogSettingsUtil.getDialogBoundsSettings(
				OracleFormsPlugin.getDefault(), this.getClass() + "."
						+ dialogDef.getType() + def.getClassDefinition().getObjectClassName() + "." + def.getMethodName());
	}

	protected Control createDialogArea(Composite parent) 
	{

		// Order matters: the radio buttons must exist before addRawListeners, and both sections
		// must exist before they can be toggled.
		Composite area = superCreateDialogArea(parent);
		area.setLayout(UIUtil.createDialogGridLayout(1));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (m_showRawChoice) 
		{
			Group group = UIUtil.createGroup(area, FormsLTMessages.FormsLTPropertyDialog_MessageFormat, 1);
			group.setLayoutData(UIUtil.createGridDataSpan(2));
			m_useAction = UIUtil.createButton(group, FormsLTMessages.FormsLTPropertyDialog_UseAction,
					SWT.RADIO);
			// Action is preselected so the dialog opens in regular mode with the raw section
			// hidden.
			m_useAction.setSelection(true);
			m_useRawMessage = UIUtil.createButton(group,
					FormsLTMessages.FormsLTPropertyDialog_UseRaw, SWT.RADIO);
		}

		FormsLTComponentActionElement element = (FormsLTComponentActionElement) getElement();

		Composite regularComposite = createRegularSection(area, element);
		Composite rawComposite = m_showRawChoice ? createRawSection(area) : null;

		if (m_showRawChoice)
			addRawListeners(regularComposite,rawComposite);
		
		UIUtil.addOnLoadUpdateStates(area, getFieldCollection());
			
		// Created last so it sits below both sections; setErrorMessage ignores calls until this is
		// assigned.
		m_error = new ErrorComposite(area, 2);
		return area;
	}

	/**
	 * Both radio buttons share one adapter that calls updateLayout; the RawMessageWarning
	 * reference is not kept, its constructor hands the field collection and both buttons to the
	 * Validator base.
	 */
	private void addRawListeners(final Composite regularComposite, final Composite rawComposite) 
	{
		SelectionAdapter radioChanged = new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent e) 
			{
				updateLayout(regularComposite,rawComposite);
			}
		};
		m_useAction.addSelectionListener(radioChanged);
		m_useRawMessage.addSelectionListener(radioChanged);
		new RawMessageWarning();
		// Fires one selection event while Action is still selected, so updateLayout hides the raw
		// section and excludes it from the grid before the shell is shown.
		m_useRawMessage.notifyListeners(SWT.Selection, null);
	}

	/**
	 * Two-column grid: read-only action name, read-only object name only when the element has an
	 * object class name, the required path, and a group of auto fields from the definition.
	 */
	private Composite createRegularSection(Composite parent, FormsLTComponentActionElement element) 
	{
		Composite area = UIUtil.createComposite(parent, 2);

		ModelElementDialogDefinition dialogDef = getModelElementDefinition();
		MethodDefinition methodDef = (MethodDefinition) dialogDef
				.getUserData();
		
		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Action);
		Text action = new Text(area, SWT.BORDER | SWT.READ_ONLY);
		action.setLayoutData(UIUtil.createGridDataFill());
		action.setText(element.getMethodName());
		
		if (element.getObjectClassName() != null)
		{
		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Object);
		Text type = new Text(area, SWT.BORDER | SWT.READ_ONLY);
		type.setLayoutData(UIUtil.createGridDataFill());
		// Reads the UI object name from the MethodDefinition that setElement stored as user data.
		type.setText(methodDef.getClassDefinition().getUIObjectName());
		}

		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_Path);
		m_path = new TextExpressionSubstitute(element.getPath(), area);
		m_path.initValidator(getFieldCollection(), ValidationType.Required, FormsLTMessages.FormsLTPropertyDialog_Path);

		ModelElementDialogDefinition def = getModelElementDefinition();

		if (def.getFields().size() > 0) 
		{
			// Example: one field gives the singular Value label, three fields give Values; no
			// group is made with zero fields.
			String valueLabel = def.getFields().size() == 1 ? FormsLTMessages.FormsLTPropertyDialog_Value : FormsLTMessages.FormsLTPropertyDialog_Values;
			Group group = UIUtil.createGroup(area, valueLabel, 2);
			group.setLayoutData(UIUtil.createGridDataSpan(2, false));
			super.addAutoFields(group);
		}

		return area;
	}

	protected boolean anyFields() 
	{
		return true;
	}

	/**
	 * The description text is prefilled from m_descriptionExpr and the multi-line viewer shows the
	 * message log; an exception while formatting leaves the viewer without a document.
	 */
	private Composite createRawSection(Composite parent) 
	{
		Composite area = UIUtil.createComposite(parent, 2);
		area.setLayoutData(UIUtil.createGridDataFill(true));

		UIUtil.createLabel(area, FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Description);
		m_description = new TextValidatorExpression(m_descriptionExpr, area, SWT.BORDER);
		m_description.setLayoutData(UIUtil.createGridDataFill());
		m_description.setText(m_descriptionExpr);
		
		UIUtil.createLabelTop(area, FormsLTMessages.FormsLTSimplePropertyDialog_Messages);

		m_viewer = new StyledTextSubstitute(area, SWT.MULTI);

		try 
		{
			String Xml = Literal.stringValueOf(m_rawValue);
			// A null raw value shows an empty string; when stringValueOf yields null the
			// expression's toString is shown; otherwise the XML string is pretty-printed.
			String text = m_rawValue==null?"":Xml==null?m_rawValue.toString():FormsMessageUtil.prettyPrintXml(Xml,true);
			m_viewer.getViewer().setDocument(text);
		} 
		catch (Exception e) {}

		return area;
	}

	/**
	 * Shows one section and hides the other, re-lays out the parent, re-runs field states so the
	 * raw warning appears or clears, then resizes a visible shell: 400 pixels high in raw mode,
	 * otherwise the preferred height, keeping the current width.
	 */
	private void updateLayout(Composite regularComposite,Composite rawComposite) 
	{
		boolean raw = m_useRawMessage.getSelection();
		showControl(regularComposite,!raw);
		showControl(rawComposite,raw);
		regularComposite.getParent().layout(true);
		getFieldCollection().updateStates();
		Shell shell = getShell();
		// During createDialogArea the shell is not yet visible, so the first call skips resizing
		// and getInitialSize decides the size.
		if (shell.isVisible())
		{
			int height = raw?400:shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
			Point currentSize = shell.getSize();
			shell.setSize(currentSize.x, height);
		}
	}

	private void showControl(Control ctrl,boolean bShow) 
	{
		ctrl.setVisible(bShow);
		((GridData) ctrl.getLayoutData()).exclude = !bShow;
	}

	protected void okPressed() 
	{
		// When m_rawValue is null the raw button was never created, and the short-circuit keeps
		// getSelection from being called on null.
		m_useRaw = m_rawValue!=null && m_useRawMessage.getSelection();
		
		m_pathExpr = m_path.getText();
		if (m_useRaw)
		{
			m_descriptionExpr = m_description.getText();
			// The edited text is passed through prettyPrintXml with false before being stored,
			// turning the pretty-printed display form back into the stored form.
			m_rawValue = new Literal(FormsMessageUtil.prettyPrintXml(m_viewer.getViewer().getDocument(),false));
		}

		super.okPressed();
	}

	public void saveData(ModelElement modelElement)
	{
		// After the base save, the path is written back; in raw mode the element is then replaced
		// in the model and the new element is selected in the active editor when that editor
		// supports selection.
		super.saveData(modelElement);

		if (modelElement instanceof FormsLTComponentActionElement) 
		{
			FormsLTComponentActionElement element = (FormsLTComponentActionElement) modelElement;

			element.setPath(m_pathExpr);

			if (m_useRaw) 
			{
				ModelElement newElement = createRawElement(element);
				DeleteUtil.replaceElement(element,newElement);

				// Select the element in the editor
				
				IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
					
				if (editor instanceof IModelElementSelector)
				((IModelElementSelector)editor).selectModelElement(newElement);
			}
		}
	}

	/**
	 * Builds the raw-messages element with the chosen description and the recorded id of the
	 * original step's recorded element; the caller must hold the model store lock.
	 */
	private ModelElement createRawElement(FormsLTComponentActionElement element) 
	{
		RecordedElement recElem = ModelElementUtil.getRecordedElement(element);
		Model model = element.getModel();
		
		assert(model.getModelStore().isLocked());

		FormsLTRawMessagesElement rawMsgsElem = new FormsLTRawMessagesElement(model);
		rawMsgsElem.setDescription(m_descriptionExpr);
		
		//If we have a Run_Form(initialize) call, then use both MESSAGES and CMDLINE info (if available) to generate the correct xml info
		if ("TFormsLTRunForm".equals(element.getObjectClassName()) && "initialize".equals(element.getMethodName()))
		{
			String cmdOptionStr = element.getStringAttr("cmdLineOptions", "");
			
			if (!"".equals(cmdOptionStr))
			{			
				String formsVer = ((LiteralInt)element.getAttribute("version")).getStringValue();
				String[] cmdOpts = cmdOptionStr.split("::");
				String rawXML = m_rawValue.toString();
				
				// The marker runs up to value=" for the version-specific action id. Example: with
				// options a=1::b=2, the text between the marker and the next "/>" (such as x" )
				// becomes a=1" so the property ends value="a=1"/>.
				String flagCmd = "<Property actionString=\"INITIAL_CMDLINE\" action=\"" + FormsID.INITIAL_CMDLINE.getVersionSpecificID (FormsVersionUtil.parseFormsVersion(formsVer)) + "\" type=\"java.lang.String\" value=\"";				
				int indexBegin = rawXML.indexOf(flagCmd);
				int indexEnd = rawXML.indexOf("/>", indexBegin);
				if (indexBegin >= 0)
				{
				String cmd = rawXML.substring(indexBegin + flagCmd.length(), indexEnd);
				// Only the text after the marker is changed, not other occurrences of it in the XML.
				rawXML = rawXML.substring(0, indexBegin + flagCmd.length()) + cmdOpts[0] + "\"" + rawXML.substring(indexEnd);
				}
			
				String flagServerParams = "<Property actionString=\"SERVER_USER_PARAMS\" action=\"" + FormsID.SERVER_USER_PARAMS.getVersionSpecificID (FormsVersionUtil.parseFormsVersion(formsVer)) + "\" type=\"java.lang.String\" value=\"";				
				indexBegin = rawXML.indexOf(flagServerParams);
				if (indexBegin >= 0)
				{
				indexEnd = rawXML.indexOf("/>", indexBegin);
				String serverParam = rawXML.substring(indexBegin + flagServerParams.length(), indexEnd);
				// Only an exact two-part split rewrites the server parameters; "a=1" alone leaves
				// SERVER_USER_PARAMS as recorded.
				if (cmdOpts.length == 2)
					rawXML = rawXML.substring(0, indexBegin + flagServerParams.length()) + cmdOpts[1] + "\"" + rawXML.substring(indexEnd);
				}
				
				rawMsgsElem.setMessages(new Literal(rawXML));
			}
		}

		// Any other action, or a Run_Form step with empty cmdLineOptions, keeps the filtered log
		// unchanged.
		if (rawMsgsElem.getMessages() == null)
			rawMsgsElem.setMessages(m_rawValue);
		
		rawMsgsElem.setRecordedId(recElem.getId());
		return rawMsgsElem;
	}

	public void setModelElementDefinition(ModelElementDialogDefinition definition) 
	{
		// Stores a clone rather than the given definition; setElement later edits the stored one's
		// title, user data and field list.
		super.setModelElementDefinition(definition.clone());
	}

	/**
	 * Looks up the method definition by element type, object class and method name, uses its
	 * caption as title, keeps it as user data for getDialogBoundsSettings and
	 * createRegularSection, and rebuilds the field list from its parameters.
	 */
	public void setElement(ModelElement modelElement)
	{
		super.setElement(modelElement);

		FormsLTComponentActionElement element = (FormsLTComponentActionElement) modelElement;
		MethodDefinition methodDef = ServiceClassDefinitions.getInstance().getMethodDefinition(element.getType(),element.getObjectClassName(),element.getMethodName());
		ModelElementDialogDefinition def = getModelElementDefinition();
		def.setTitle(methodDef.getDialogCaption());
		def.setUserData(methodDef);

		List<ModelElementField> fields = def.getFields();
		fields.clear();
		
		for (String param : methodDef.getParameters()) 
		{
			ModelElementField field = ModelElementFields.getSingleton().getField(getElement().getType(),param);
			
			if (field == null)
				m_logger.warn("Missing field definition in modelElementFieldDefinitions for " + param + " type = " + getElement().getType());
			else if (!field.getId().equals("terminalMessages"))
				fields.add(field);		
		}			
	}

	/**
	 * Everything createDialogArea reads (m_rawValue, m_showRawChoice, m_descriptionExpr) is set
	 * here before super.show(modelElement).
	 */
	public void show(ModelElement modelElement) 
	{
		FormsLTComponentActionElement element = (FormsLTComponentActionElement) modelElement;
		
		RecordedElement recElem = ModelElementUtil.getRecordedElement(modelElement);

		if (recElem != null && recElem instanceof RecordedFormsLTComponentActionElement)
		{
			String msgLog = ((RecordedFormsLTComponentActionElement)recElem).getMessageLog();
			
			// The filter depends on the step: without terminal messages server messages are
			// filtered, otherwise terminal messages.
			if (element.getTerminalMessages() ==  null)
				msgLog = FormsMessageUtil.filterServerMessage(msgLog);	
			else
				msgLog = FormsMessageUtil.filterTerminalMessage(msgLog,null);

			// A null filtered log leaves m_rawValue null, which hides the raw choice below.
			m_rawValue = msgLog!=null?new Literal(msgLog):null;
		}

		m_showRawChoice = m_rawValue != null;
		
		assert(recElem.getModel().getModelStore().isLocked());

		m_descriptionExpr = new Literal(new FormsLTComponentTreeMapping().getText(element));
		super.show(modelElement);
	}

	public void setErrorMessage(String newMessage,ErrorComposite.Severity severity) 
	{
		// Calls before the dialog area exists are ignored; otherwise the message goes to the error
		// panel along with the OK button.
		if (m_error != null)
			m_error.setError(newMessage,severity,getButton(IDialogConstants.OK_ID));
	}

	public void setErrorMessage(String sError) 
	{
		setErrorMessage(sError,ErrorComposite.Severity.Error);
	}

	/**
	 * Warning-severity validator on the raw button, also listening to the Action button;
	 * doValidation returns the client messages warning while raw is selected and null otherwise.
	 */
	class RawMessageWarning extends Validator 
	{
		public RawMessageWarning() 
		{
			super(getFieldCollection(),m_useRawMessage, ErrorComposite.Severity.Warning);
			addListener(m_useAction);
		}

		protected String doValidation() 
		{
			if (m_useRawMessage.getSelection())
				return FormsLTMessages.FormsLTPropertyDialog_ClientMessages_Warning;
			return null;
		}
	}
}
