/*
 * Stand-in for the scripting IDE's UI: the dialog that edits (show) or makes (create) an element;
 * by default one text field per field of the element type's dialog definition. Its field
 * collection's messages go to setErrorMessage (which a dialog with a message line overrides), and
 * OK is disabled while an error stands. After OK the field values, kept when OK is pressed, are
 * saved into the element.
 */
package oracle.oats.scripting.ui.dialogs;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.exception.InvalidElementTypeException;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.ui.insertDialogs.IInsertDialog;
import oracle.oats.scripting.ui.insertDialogs.InsertDialog;
import oracle.oats.scripting.ui.property.IPropertyDialog;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.utilities.UIUtil;
import oracle.oats.scripting.ui.validation.FieldCollection;
import oracle.oats.scripting.ui.validation.IErrorDisplayer2;
import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.FieldExpressionGenerator;
import oracle.oats.scripting.ui.widgets.expressions.FieldExpression;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ModelElementDialog extends Dialog implements IPropertyDialog, IInsertDialog
{
    private ModelElementDialogDefinition m_definition;
    private ModelElement m_element;
    private FieldExpressionGenerator m_generator;
    private final FieldCollection m_fields;
    private final Map<String, Expression> m_values = new LinkedHashMap<String, Expression>();

    public ModelElementDialog(Shell shell)
    {
        super(shell);
        m_fields = new FieldCollection(new IErrorDisplayer2()
        {
            public void setErrorMessage(String message)
            {
                setErrorMessage(message, ErrorComposite.Severity.Error);
            }

            public void setErrorMessage(String message, ErrorComposite.Severity severity)
            {
                ModelElementDialog.this.setErrorMessage(message, severity);
                Button ok = getButton(IDialogConstants.OK_ID);
                if (ok != null && !ok.isDisposed())
                    ok.setEnabled(m_fields.isValid());
            }
        });
    }

    /** Shows a message of the fields; this dialog has no message line of its own. */
    public void setErrorMessage(String message, ErrorComposite.Severity severity)
    {
        setErrorMessage(message);
    }

    public void setErrorMessage(String message)
    {
    }

    public ModelElementDialog(Shell shell, InsertDialog definition)
    {
        this(shell);
        setModelElementDefinition(definition);
    }

    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        if (m_definition != null && m_definition.getTitle() != null)
            shell.setText(m_definition.getTitle());
    }

    protected Composite superCreateDialogArea(Composite parent)
    {
        return (Composite) super.createDialogArea(parent);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = superCreateDialogArea(parent);
        area.setLayout(UIUtil.createDialogGridLayout(2));
        addAutoFields(area);
        return area;
    }

    protected void addAutoFields(Composite parent)
    {
        if (m_definition == null)
            return;
        FieldExpressionGenerator generator = m_generator != null ? m_generator
            : new FieldExpressionGenerator(m_element, m_fields);
        for (ModelElementField field : m_definition.getFields())
            generator.addField(parent, field, field.getDefault());
    }

    protected boolean anyFields()
    {
        return m_definition != null && !m_definition.getFields().isEmpty();
    }

    public ModelElementDialogDefinition getModelElementDefinition()
    {
        return m_definition;
    }

    public void setModelElementDefinition(ModelElementDialogDefinition definition)
    {
        m_definition = definition;
    }

    public void setFieldGenerator(FieldExpressionGenerator generator)
    {
        m_generator = generator;
    }

    public FieldCollection getFieldCollection()
    {
        return m_fields;
    }

    public FieldExpression getFieldExpression(String id)
    {
        return m_fields.getFieldExpression(id);
    }

    public ModelElement getElement()
    {
        return m_element;
    }

    public void setElement(ModelElement element)
    {
        m_element = element;
    }

    /** Keeps the field controls' values, which are disposed when the dialog closes. */
    @Override
    protected void okPressed()
    {
        for (Map.Entry<String, FieldExpression> e : m_fields.getFieldExpressions().entrySet())
            m_values.put(e.getKey(), e.getValue().getExpression());
        super.okPressed();
    }

    /** Writes the field values kept at OK into the element's attributes. */
    public void saveData(ModelElement element)
    {
        for (Map.Entry<String, Expression> e : m_values.entrySet())
            element.setAttribute(e.getKey(), e.getValue());
    }

    public void show(final ModelElement element)
    {
        setElement(element);
        if (open() == Window.OK)
            element.execTransaction(new Runnable()
            {
                public void run()
                {
                    saveData(element);
                }
            });
    }

    public ModelElement create(Model model) throws InvalidElementTypeException
    {
        ModelElement element;
        try
        {
            element = ModelElement.create(m_definition.getType(), model);
        }
        catch (IllegalArgumentException e)
        {
            throw new InvalidElementTypeException(e.getMessage());
        }
        setElement(element);
        if (open() != Window.OK)
            return null;
        saveData(element);
        return element;
    }
}
