/*
 * Stand-in for the scripting IDE's UI: the message line of a dialog; an error disables the given
 * (OK) button.
 */
package oracle.oats.scripting.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ErrorComposite
{
    public enum Severity
    {
        Error, Warning
    }

    private final Label m_label;

    public ErrorComposite(Composite parent)
    {
        this(parent, 1);
    }

    public ErrorComposite(Composite parent, int span)
    {
        m_label = new Label(parent, SWT.WRAP);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = span;
        m_label.setLayoutData(data);
    }

    public void setError(String message, Button button)
    {
        setError(message, Severity.Error, button);
    }

    public void setError(String message, Severity severity, Button button)
    {
        if (m_label.isDisposed())
            return;
        m_label.setText(message == null ? "" : (severity == Severity.Warning ? "Warning: " : "Error: ") + message);
        if (button != null && !button.isDisposed())
            button.setEnabled(message == null || severity != Severity.Error);
        m_label.getParent().layout();
    }

    public String getText()
    {
        return m_label.getText();
    }
}
