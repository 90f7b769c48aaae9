/*
 * Stand-in for the scripting IDE's source viewer for long texts (the IDE limits what it colours).
 */
package oracle.oats.scripting.ui.editors.contentEditor;

public class HTMLSourceLimitViewer extends HTMLSourceViewer
{
    private final boolean m_editable;

    public HTMLSourceLimitViewer(boolean editable)
    {
        m_editable = editable;
    }

    @Override
    public void createViewer(org.eclipse.swt.widgets.Composite parent)
    {
        createViewer(parent, true);
        getViewer().setEditable(m_editable);
    }
}
