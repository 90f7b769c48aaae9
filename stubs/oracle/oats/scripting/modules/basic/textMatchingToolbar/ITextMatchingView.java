/*
 * Stand-in for the scripting IDE's basic module: a view whose selected text can become a text
 * matching test.
 */
package oracle.oats.scripting.modules.basic.textMatchingToolbar;

import org.eclipse.jface.action.Action;

public interface ITextMatchingView
{
    String getSelectedText();

    Action getTextMatchingAction();
}
