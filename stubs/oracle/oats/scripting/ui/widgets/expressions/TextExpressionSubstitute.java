/*
 * Stand-in for the scripting IDE's UI: a text field editing an expression; an unchanged text
 * gives back the expression it was given, a changed one a literal of the same kind (an integer
 * literal stays one, anything else becomes a string literal).
 */
package oracle.oats.scripting.ui.widgets.expressions;

import oracle.oats.scripting.common.core.ValidationType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.validation.TextValidator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextExpressionSubstitute implements FieldExpression
{
    private final Text m_text;
    private Expression m_expression;

    public TextExpressionSubstitute(Expression expression, Composite parent)
    {
        this(expression, parent, SWT.BORDER);
    }

    public TextExpressionSubstitute(Expression expression, Composite parent, int style)
    {
        m_text = new Text(parent, style);
        m_text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        setText(expression);
    }

    public void initValidator(FieldCollection fields, ValidationType type, String label)
    {
        TextValidator.initValidator(fields, m_text, type, label);
    }

    public void setLayoutData(Object data)
    {
        m_text.setLayoutData(data);
    }

    public Control getControl()
    {
        return m_text;
    }

    public Text getTextControl()
    {
        return m_text;
    }

    public void setText(Expression expression)
    {
        m_expression = expression;
        m_text.setText(expression == null ? "" : expression.toString());
    }

    public Expression getText()
    {
        String text = m_text.getText();
        if (m_expression != null && text.equals(m_expression.toString()))
            return m_expression;
        if (text.length() == 0 && m_expression == null)
            return null;
        return m_expression instanceof LiteralInt ? new LiteralInt(text) : new Literal(text);
    }

    public Expression getExpression()
    {
        return getText();
    }

    public void setEnabled(boolean enabled)
    {
        m_text.setEnabled(enabled);
    }
}
