/*
 * Stand-in for the scripting IDE's UI: makes the row of a field (its label, and a text field with
 * the element's value, else the field's default) and registers it in the dialog's field
 * collection.
 */
package oracle.oats.scripting.ui.widgets;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.widgets.expressions.TextExpressionSubstitute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class FieldExpressionGenerator
{
    private final ModelElement m_element;
    private final FieldCollection m_fields;

    public FieldExpressionGenerator(ModelElement element, FieldCollection fields)
    {
        m_element = element;
        m_fields = fields;
    }

    public Control addField(Composite parent, ModelElementField field, Object defaultValue)
    {
        Expression value = m_element == null ? null : m_element.getAttribute(field.getId());
        if (value == null && defaultValue != null)
            value = defaultValue instanceof Expression ? (Expression) defaultValue : new Literal(defaultValue.toString());
        new Label(parent, SWT.NONE).setText(field.getLabel() != null ? field.getLabel() : field.getId());
        TextExpressionSubstitute text = new TextExpressionSubstitute(value, parent, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        m_fields.addFieldExpression(field.getId(), text);
        return text.getControl();
    }
}
