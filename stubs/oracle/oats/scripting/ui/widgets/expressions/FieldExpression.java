/*
 * Stand-in for the scripting IDE's UI: the control that edits one field of an element, and the
 * expression it holds.
 */
package oracle.oats.scripting.ui.widgets.expressions;

import oracle.oats.scripting.models.expressions.Expression;

import org.eclipse.swt.widgets.Control;

public interface FieldExpression
{
    Control getControl();

    Expression getExpression();
}
