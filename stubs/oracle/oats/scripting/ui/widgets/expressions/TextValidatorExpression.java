/*
 * Stand-in for the scripting IDE's UI: a validated text field editing an expression.
 */
package oracle.oats.scripting.ui.widgets.expressions;

import oracle.oats.scripting.models.expressions.Expression;

import org.eclipse.swt.widgets.Composite;

public class TextValidatorExpression extends TextExpressionSubstitute
{
    public TextValidatorExpression(Expression expression, Composite parent, int style)
    {
        super(expression, parent, style);
    }
}
