/*
 * Stand-in for the scripting IDE's UI: turns word wrap of a source viewer on and off.
 */
package oracle.oats.scripting.ui.actions;

import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceViewer;

import org.eclipse.jface.action.Action;

public class WrapTextAction extends Action
{
    private final HTMLSourceViewer m_viewer;

    public WrapTextAction(HTMLSourceViewer viewer)
    {
        super("Wrap text", AS_CHECK_BOX);
        m_viewer = viewer;
    }

    @Override
    public void run()
    {
        m_viewer.getViewer().getTextWidget().setWordWrap(isChecked());
    }
}
