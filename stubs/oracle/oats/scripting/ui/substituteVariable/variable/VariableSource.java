/*
 * Stand-in for the scripting IDE's variable wizard: a place where a selected value was found (the
 * step, the value and the text it is in); it proposes the variable's values (name, a pattern
 * that finds the value by the text around it, the match index) and makes the variable step.
 */
package oracle.oats.scripting.ui.substituteVariable.variable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

public abstract class VariableSource
{
    private static final int CONTEXT = 12;

    private StepElement m_parent;
    private String m_value;
    private final String m_contents;

    public VariableSource(StepElement step, String value, String contents)
    {
        m_parent = step;
        m_value = value;
        m_contents = contents;
    }

    public VariableSource(String contents)
    {
        m_contents = contents;
    }

    public void setParentElement(StepElement parent)
    {
        m_parent = parent;
    }

    public StepElement getParentElement()
    {
        return m_parent;
    }

    /** The value the variable is made for (the selected text when none was given). */
    public void setValue(String value)
    {
        m_value = value;
    }

    public String getContents()
    {
        return m_contents;
    }

    public String getTreeText()
    {
        return m_parent == null ? "" : m_parent.getType().toString().replaceAll(".*\\.", "");
    }

    public Map<String, Expression> getVariableValues()
    {
        Map<String, Expression> values = new LinkedHashMap<String, Expression>();
        values.put("name", new Literal("var"));
        String pattern = m_value == null ? "(.+)" : Pattern.quote(m_value);
        int at = m_value == null || m_contents == null ? -1 : m_contents.indexOf(m_value);
        int index = 0;
        if (at >= 0)
        {
            String left = m_contents.substring(Math.max(0, at - CONTEXT), at);
            int end = at + m_value.length();
            String right = m_contents.substring(end, Math.min(m_contents.length(), end + CONTEXT));
            pattern = Pattern.quote(left) + "(.+?)" + Pattern.quote(right);
            for (Matcher m = Pattern.compile(pattern).matcher(m_contents); m.find() && m.start(1) < at;)
                index++;
        }
        values.put(getPatternAttr(), new Literal(pattern));
        values.put(getResultIndexAttr(), new LiteralInt(index));
        return values;
    }

    public void setVariableValues(StepElement step, Map<String, Expression> values)
    {
        if (values != null)
            for (Map.Entry<String, Expression> e : values.entrySet())
                step.setAttribute(e.getKey(), e.getValue());
    }

    public abstract ModelElementType getModelElementType();

    public abstract StepElement createVariable(Model model, Map<String, Expression> initialValues);

    public abstract String getPatternAttr();

    public abstract String getResultIndexAttr();

    public boolean hasAddToLibrary()
    {
        return false;
    }

    public void addToLibrary(Map<String, Expression> values)
    {
    }
}
