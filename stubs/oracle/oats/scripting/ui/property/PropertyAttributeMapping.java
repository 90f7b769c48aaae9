/*
 * Stand-in for the scripting IDE's UI: how one attribute is shown in the property sheet (as text).
 */
package oracle.oats.scripting.ui.property;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class PropertyAttributeMapping
{
    private final ModelElementField m_field;

    public PropertyAttributeMapping(ModelElementField field)
    {
        m_field = field;
    }

    public String getId()
    {
        return m_field.getId();
    }

    public Object expressionToValue(Expression e)
    {
        return e == null ? "" : e.toString();
    }

    public Expression valueToExpression(Object value)
    {
        return value == null ? null : new Literal(value.toString());
    }

    public PropertyDescriptor getPropertyDescriptor(ModelElement element)
    {
        return new TextPropertyDescriptor(getId(), m_field.getLabel() != null ? m_field.getLabel() : getId());
    }
}
