/*
 * Stand-in for the scripting IDE's UI: a multi-line styled text editing an expression.
 */
package oracle.oats.scripting.ui.widgets.expressions;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StyledTextExpressionSubstitute implements FieldExpression
{
    private final StyledText m_text;
    private final Expression m_expression;

    public StyledTextExpressionSubstitute(Expression expression, Composite parent, boolean multiLine, boolean scroll)
    {
        m_text = new StyledText(parent, SWT.BORDER | (multiLine ? SWT.MULTI | SWT.WRAP : SWT.SINGLE)
            | (scroll ? SWT.V_SCROLL : SWT.NONE));
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.heightHint = 120;
        m_text.setLayoutData(data);
        m_expression = expression;
        m_text.setText(expression == null ? "" : expression.toString());
    }

    public Control getControl()
    {
        return m_text;
    }

    public Expression getText()
    {
        String text = m_text.getText();
        if (m_expression != null && text.equals(m_expression.toString()))
            return m_expression;
        return new Literal(text);
    }

    public Expression getExpression()
    {
        return getText();
    }
}
