/*
 * Stand-in for the scripting IDE's UI: copies the selected text of a source viewer.
 */
package oracle.oats.scripting.ui.actions;

import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.ITextOperationTarget;

public class CopyTextAction extends Action
{
    private final HTMLSourceViewer m_viewer;

    public CopyTextAction(HTMLSourceViewer viewer)
    {
        super("Copy");
        m_viewer = viewer;
    }

    public void updateEnabled()
    {
        setEnabled(m_viewer.getViewer().getSelectedRange().y > 0);
    }

    @Override
    public void run()
    {
        m_viewer.getViewer().doOperation(ITextOperationTarget.COPY);
    }
}
