/*
 * Builds the Eclipse preference page for the Forms recorder. It has three groups: a pair of radio
 * buttons for the recording mode, a choice between the built-in Forms applet class names and a
 * custom class name, and a force-HTTP checkbox. createContents builds the widgets through
 * initialize and then loads them from a FormsLTPersistence object in setValues. performOk writes
 * them back through saveValues, and performDefaults reloads the widgets from persisted defaults. A
 * FieldCollection validates the required custom class field and reports errors through
 * setErrorMessage, which also sets whether the page is valid.
 */
package oracle.oats.scripting.modules.formsLT.recorder.ui.preferences;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.recorder.FormsLTPersistence;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.validation.IErrorDisplayer;
import oracle.oats.scripting.ui.validation.TextValidator;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class FormsLTRecordPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IErrorDisplayer
{
	// -----------------------------------------------------------------------------
	// Members
	// -----------------------------------------------------------------------------
	private FormsLTPersistence m_persistence;
	/**
	 * Created with this page as its error displayer, so validation results arrive in
	 * setErrorMessage.
	 */
	private FieldCollection m_fields;
	private TextValidator m_customFormsAppletClassName;
	private Button m_useEBSFormsClassName;
	private Button m_useCustomFormsClassName;
	private Button m_forceHttpRecording;
	private Button m_simpleMode;
	private Button m_friendlyVerboseMode;

	// -----------------------------------------------------------------------------
	// Create UI
	// -----------------------------------------------------------------------------

	@Override
	protected Control createContents(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setLayout(UIUtil.createGridLayout(1 /* numColumns */, 0 /* horizontalMargin */));

		// Links the parent to the recorder preferences help topic, so a help request on this page
		// opens that topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "oracle.oats.scripting.modules.formsLT.help.record_forms_preferences");

		// Both objects must exist before initialize and setValues run: the custom class field
		// registers itself with m_fields, and setValues reads from m_persistence.
		m_fields = new FieldCollection(this);
		m_persistence = new FormsLTPersistence();

		initialize(composite);
		// Must run after initialize, because it sets the selections of the buttons created there.
		setValues();

		return composite;
	}

	private Control initialize(Composite parent)
	{
		// Mode
		Group modeGroup = UIUtil.createGroup(parent, FormsLTMessages.RP_GeneralTab_ModeGroupTitle, 2 /* numColumns */);
		m_friendlyVerboseMode = UIUtil.createButton(modeGroup, FormsLTMessages.RP_GeneralTab_Mode_FVM, SWT.RADIO);
		m_simpleMode = UIUtil.createButton(modeGroup, FormsLTMessages.RP_GeneralTab_Mode_SM, SWT.RADIO);

		// Forms applet class
		Group appletClassGroup = UIUtil.createGroup(parent, FormsLTMessages.RP_GeneralTab_FormsAppletParametersGroup, 2 /* numColumns */);
		m_useEBSFormsClassName = UIUtil.createButton(appletClassGroup, FormsLTMessages.RP_GeneralTab_EBSFormsClassName, SWT.RADIO);
		// Declared final so that the selection listener below can enable or disable this label.
		final Label defaultClass = new Label(appletClassGroup, SWT.NONE);
		defaultClass.setText("oracle.forms.engine.Main\noracle.apps.fnd.formsClient.jnlp.FndFormsEngine"); //$NON-NLS-1$
		m_useCustomFormsClassName = UIUtil.createButton(appletClassGroup, FormsLTMessages.RP_GeneralTab_CustomFormsClassName, SWT.RADIO);
		m_customFormsAppletClassName = new TextValidator(appletClassGroup, SWT.BORDER);
		// Registers the text field with m_fields as a required field; m_fields.updateStates()
		// re-checks it after each radio change.
		m_customFormsAppletClassName.initValidator(m_fields, ValidationType.Required, FormsLTMessages.RP_GeneralTab_CustomFormsClassName);
		m_customFormsAppletClassName.setLayoutData(UIUtil.createGridDataFill());

		SelectionAdapter radioChanged = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// One listener serves both radios, so it reads only the custom button. With the
				// EBS radio chosen, custom is false: the label is enabled and the text field is
				// disabled.
				boolean custom = m_useCustomFormsClassName.getSelection();

				defaultClass.setEnabled(!custom);
				m_customFormsAppletClassName.getControl().setEnabled(custom);

				// Re-runs validation so that the page's error state follows the text field's new
				// enabled state.
				m_fields.updateStates();
			}
		};

		m_useEBSFormsClassName.addSelectionListener(radioChanged);
		m_useCustomFormsClassName.addSelectionListener(radioChanged);

		// Misc
		Group miscGroup = UIUtil.createGroup(parent, FormsLTMessages.RP_GeneralTab_MiscGroupTitle, 1 /* numColumns */);
		m_forceHttpRecording = UIUtil.createButton(miscGroup, FormsLTMessages.RP_GeneralTab_ForceHTTPRecording, SWT.CHECK);
		m_forceHttpRecording.notifyListeners(SWT.Selection, null);

		return parent;
	}

	public void init(IWorkbench workbench)
	{
		// Nothing to do
	}

	// -----------------------------------------------------------------------------
	// Load and Save
	// -----------------------------------------------------------------------------

	private void setValues()
	{
		boolean isEbsMode = m_persistence.isEBS();
		// Both radios are set explicitly because calling setSelection on an SWT radio button does
		// not deselect its siblings.
		m_useCustomFormsClassName.setSelection(!isEbsMode);
		m_useEBSFormsClassName.setSelection(isEbsMode);
		m_customFormsAppletClassName.setText(m_persistence.getFormsAppletClassName());
		// setSelection sends no selection event, so the event is fired by hand to make
		// radioChanged apply the enabled states for the loaded choice.
		m_useEBSFormsClassName.notifyListeners(SWT.Selection, null);

		m_forceHttpRecording.setSelection(m_persistence.isForcedHttpRecordingMode());
		m_forceHttpRecording.notifyListeners(SWT.Selection, null);

		// A persisted mode of "SM" selects simple mode; any other value, null included, selects
		// friendly verbose mode.
		boolean simple = "SM".equals(m_persistence.getMode()); //$NON-NLS-1$
		m_simpleMode.setSelection(simple);
		m_friendlyVerboseMode.setSelection(!simple);

		m_useCustomFormsClassName.notifyListeners(SWT.Selection, null);

		m_fields.updateStates();
	}

	private void saveValues()
	{
		// When the EBS radio is chosen, the stored class name becomes "oracle.forms.engine.Main"
		// and the text field is ignored; only the custom radio saves what the user typed.
		boolean isCustom = m_useCustomFormsClassName.getSelection();

		m_persistence.setMode(
				m_simpleMode.getSelection() ? "SM" : "FVM"); //$NON-NLS-1$ //$NON-NLS-2$
		m_persistence.setEBSRecordMode(!isCustom);
		m_persistence.setFormsAppletClassName(
				isCustom ? m_customFormsAppletClassName.getText() : "oracle.forms.engine.Main"); //$NON-NLS-1$
		m_persistence.setForceHTTPRecording(m_forceHttpRecording.getSelection());

		// The setters above only change m_persistence; this call persists them.
		m_persistence.save();
	}

	// -----------------------------------------------------------------------------
	// PreferencePage methods
	// -----------------------------------------------------------------------------

	@Override
	public boolean isValid()
	{
		// A failing field, such as an empty required class name, makes the page invalid whatever
		// the base class state is.
		if (!m_fields.isValid())
		{
			return false;
		}

		return super.isValid();
	}

	@Override
	protected void performDefaults()
	{
		super.performDefaults();

		// Resets the persistence object to its defaults, then reloads every widget from it through
		// setValues.
		m_persistence.setDefaults();
		setValues();
	}

	@Override
	public boolean performOk()
	{
		saveValues();
		return super.performOk();
	}

	// -----------------------------------------------------------------------------
	// IErrorDisplayer methods
	// -----------------------------------------------------------------------------

	@Override
	public void setErrorMessage(String newMessage)
	{
		super.setErrorMessage(newMessage);
		// Ties validity to the message: any non-null error makes the page invalid, and passing
		// null makes it valid again.
		super.setValid(newMessage == null);
	}
}
