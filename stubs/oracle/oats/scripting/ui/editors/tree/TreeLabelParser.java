/*
 * Stand-in for the scripting IDE's UI: fills a tree label template; "{{name}}" is replaced by the
 * variable of that name, else by the element's attribute of that name (empty when neither).
 */
package oracle.oats.scripting.ui.editors.tree;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.basic.api.Variables;

public class TreeLabelParser
{
    private static final Pattern SEGMENT = Pattern.compile("\\{\\{([^}]*)\\}\\}");

    public static String parseLabel(String template, ModelElement element, Variables variables)
    {
        Matcher m = SEGMENT.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            String name = m.group(1);
            Object value = variables == null ? null : variables.getAsObject(name);
            if (value == null)
            {
                Expression e = element.getAttribute(name);
                value = e == null ? "" : e.toString();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
