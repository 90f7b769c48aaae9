/*
 * Stand-in for the scripting IDE's UI: a text field with a validator.
 */
package oracle.oats.scripting.ui.validation;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.ui.widgets.ErrorComposite;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextValidator
{
    private final Text m_text;

    public TextValidator(Composite parent, int style)
    {
        m_text = new Text(parent, style);
    }

    public void initValidator(FieldCollection fields, ValidationType type, String label)
    {
        initValidator(fields, m_text, type, label);
    }

    /** Checks that a required text field is not empty (also for TextExpressionSubstitute). */
    public static void initValidator(FieldCollection fields, final Text text, final ValidationType type, final String label)
    {
        new Validator(fields, text, ErrorComposite.Severity.Error)
        {
            @Override
            protected String doValidation()
            {
                return type == ValidationType.Required && text.getText().trim().length() == 0
                    ? label + " is required" : null;
            }
        };
    }

    public void setLayoutData(Object data)
    {
        m_text.setLayoutData(data);
    }

    public Control getControl()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text.setText(text == null ? "" : text);
    }

    public String getText()
    {
        return m_text.getText();
    }
}
