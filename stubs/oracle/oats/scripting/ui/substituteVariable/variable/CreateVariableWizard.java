/*
 * Stand-in for the scripting IDE's variable wizard: one page with the proposed variable values;
 * Finish adds the variable step under the source's step (and to the rule library when asked).
 */
package oracle.oats.scripting.ui.substituteVariable.variable;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateVariableWizard extends Wizard
{
    private final VariableSource m_source;
    private final Map<String, Text> m_texts = new LinkedHashMap<String, Text>();
    private Button m_library;

    public CreateVariableWizard(VariableSource source, String selectedText)
    {
        m_source = source;
        if (selectedText != null)
            source.setValue(selectedText);
    }

    @Override
    public void addPages()
    {
        addPage(new WizardPage("variable", m_source.getTreeText(), null)
        {
            public void createControl(Composite parent)
            {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                for (Map.Entry<String, Expression> e : m_source.getVariableValues().entrySet())
                {
                    new Label(c, SWT.NONE).setText(e.getKey());
                    Text t = new Text(c, SWT.BORDER);
                    t.setText(e.getValue() == null ? "" : e.getValue().toString());
                    t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                    m_texts.put(e.getKey(), t);
                }
                if (m_source.hasAddToLibrary())
                {
                    m_library = new Button(c, SWT.CHECK);
                    m_library.setText("Add to library");
                }
                setControl(c);
            }
        });
    }

    /** The values as shown on the page (or as proposed when the page was not made). */
    public Map<String, Expression> getValues()
    {
        Map<String, Expression> values = m_source.getVariableValues();
        for (Map.Entry<String, Text> e : m_texts.entrySet())
            if (!(values.get(e.getKey()) != null && values.get(e.getKey()).toString().equals(e.getValue().getText())))
                values.put(e.getKey(), new Literal(e.getValue().getText()));
        return values;
    }

    @Override
    public boolean performFinish()
    {
        Map<String, Expression> values = getValues();
        StepElement parent = m_source.getParentElement();
        if (parent == null)
            return false;
        parent.add(m_source.createVariable(parent.getModel(), values));
        if (m_library != null && m_library.getSelection())
            m_source.addToLibrary(values);
        return true;
    }
}
