/*
 * Edits a Forms variable element using only the fields its model element definition declares, laid
 * out by addAutoFields in a two-column grid with an error panel below. Error messages are
 * forwarded to that panel once the dialog area exists.
 */
package oracle.oats.scripting.modules.formsLT.dialogs;

import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.dialogs.ModelElementDialog;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.widgets.ErrorComposite;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class FormsLTVarElementDialog extends ModelElementDialog 
{

	private ErrorComposite m_error;

	public FormsLTVarElementDialog()
	{
		super(CorePlugin.getActiveWorkbenchShell());
	}

	public FormsLTVarElementDialog(Shell parentShell) 
	{
		super(parentShell);
	}

	protected Control createDialogArea(Composite parent) 
	{
		Composite area = superCreateDialogArea(parent);
		area.setLayout(UIUtil.createDialogGridLayout(2));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Field widgets and their validation come from the definition, so this dialog has no
		// field-specific code.
		addAutoFields(area); // automatically add fields defined in the model
										// element
		
		m_error = new ErrorComposite(area, 2);
		
		// Runs after the error panel exists so the first state update has a place to show
		// messages.
		UIUtil.addOnLoadUpdateStates(area, getFieldCollection());

		return area;
	}

	public void setErrorMessage(String sError) 
	{
		setErrorMessage(sError,ErrorComposite.Severity.Error);
	}

	/**
	 * Calls made before createDialogArea are ignored because m_error is still null.
	 */
	public void setErrorMessage(String sError,ErrorComposite.Severity severity) 
	{
		if (m_error != null)
			m_error.setError(sError,severity,getButton(IDialogConstants.OK_ID));
	}
}
