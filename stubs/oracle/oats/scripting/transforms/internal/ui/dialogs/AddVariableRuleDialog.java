/*
 * Stand-in for the scripting IDE's transform engine: the dialog that adds a rule to the library;
 * it shows the rule's name and field values, and OK adds the rule to the library.
 */
package oracle.oats.scripting.transforms.internal.ui.dialogs;

import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.internal.ui.CorrelationRules;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddVariableRuleDialog extends Dialog
{
    static final String[] FIELDS = { "name", "pattern", "sourceType", "encodeOption", "resultIndex", "errorMessage" };

    private final CorrelationRuleInstance m_rule;

    public AddVariableRuleDialog(Shell shell, CorrelationRuleInstance rule)
    {
        super(shell);
        m_rule = rule;
    }

    @Override
    protected void okPressed()
    {
        CorrelationRules.getInstance().addToLibrary(m_rule);
        super.okPressed();
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        area.setLayout(new GridLayout(2, false));
        for (String field : FIELDS)
        {
            new Label(area, SWT.NONE).setText(field);
            Text text = new Text(area, SWT.BORDER | SWT.READ_ONLY);
            Object value = m_rule.getFieldValue(field);
            text.setText(value == null ? "" : value.toString());
        }
        return area;
    }
}
