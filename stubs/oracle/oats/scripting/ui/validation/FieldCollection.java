/*
 * Stand-in for the scripting IDE's UI: the validators and field expressions of a dialog; on each
 * change it shows the first message (errors before warnings) and says whether all is valid.
 */
package oracle.oats.scripting.ui.validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.ui.widgets.ErrorComposite;
import oracle.oats.scripting.ui.widgets.expressions.FieldExpression;

public class FieldCollection
{
    private final IErrorDisplayer m_displayer;
    private final List<Validator> m_validators = new ArrayList<Validator>();
    private final Map<String, FieldExpression> m_expressions = new LinkedHashMap<String, FieldExpression>();

    public FieldCollection(IErrorDisplayer displayer)
    {
        m_displayer = displayer;
    }

    void add(Validator v)
    {
        m_validators.add(v);
    }

    public void addFieldExpression(String id, FieldExpression expression)
    {
        m_expressions.put(id, expression);
    }

    public FieldExpression getFieldExpression(String id)
    {
        return m_expressions.get(id);
    }

    public Map<String, FieldExpression> getFieldExpressions()
    {
        return m_expressions;
    }

    public boolean isValid()
    {
        for (Validator v : m_validators)
            if (v.getSeverity() == ErrorComposite.Severity.Error && v.doValidation() != null)
                return false;
        return true;
    }

    public void updateStates()
    {
        String warning = null;
        for (Validator v : m_validators)
        {
            String msg = v.doValidation();
            if (msg == null)
                continue;
            if (v.getSeverity() == ErrorComposite.Severity.Error)
            {
                show(msg, ErrorComposite.Severity.Error);
                return;
            }
            if (warning == null)
                warning = msg;
        }
        show(warning, ErrorComposite.Severity.Warning);
    }

    private void show(String msg, ErrorComposite.Severity severity)
    {
        if (m_displayer instanceof IErrorDisplayer2)
            ((IErrorDisplayer2) m_displayer).setErrorMessage(msg, severity);
        else if (m_displayer != null)
            m_displayer.setErrorMessage(msg);
    }
}
