/*
 * Stand-in for the scripting IDE's variable wizard: finds where a value occurs for a step.
 */
package oracle.oats.scripting.ui.substituteVariable.variable;

import java.util.List;

import oracle.oats.scripting.models.StepElement;

public abstract class VariableCreator
{
    public abstract List<VariableSource> findMatches(StepElement element, String text, boolean caseSensitive);

    protected boolean match(String contents, String text, boolean caseSensitive)
    {
        if (contents == null || text == null || text.length() == 0)
            return false;
        return caseSensitive ? contents.contains(text) : contents.toLowerCase().contains(text.toLowerCase());
    }
}
