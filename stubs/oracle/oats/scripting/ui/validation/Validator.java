/*
 * Stand-in for the scripting IDE's UI: a check on a control, run again when the control changes;
 * doValidation returns the message (null when the value is fine).
 */
package oracle.oats.scripting.ui.validation;

import oracle.oats.scripting.ui.widgets.ErrorComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;

public abstract class Validator
{
    private final FieldCollection m_fields;
    private final ErrorComposite.Severity m_severity;

    public Validator(FieldCollection fields, Control control, ErrorComposite.Severity severity)
    {
        m_fields = fields;
        m_severity = severity;
        fields.add(this);
        if (control != null)
            addListener(control);
    }

    public void addListener(Control control)
    {
        control.addListener(SWT.Modify, e -> m_fields.updateStates());
        control.addListener(SWT.Selection, e -> m_fields.updateStates());
    }

    public ErrorComposite.Severity getSeverity()
    {
        return m_severity;
    }

    protected abstract String doValidation();
}
