/*
 * Stand-in for the scripting IDE's UI: a multi-line styled text for a document.
 */
package oracle.oats.scripting.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StyledTextSubstitute
{
    /** The document side of the text. */
    public class Viewer
    {
        public void setDocument(String text)
        {
            m_text.setText(text == null ? "" : text);
        }

        public String getDocument()
        {
            return m_text.getText();
        }

        public void setEditable(boolean editable)
        {
            m_text.setEditable(editable);
        }

        public boolean isEditable()
        {
            return m_text.getEditable();
        }
    }

    private final StyledText m_text;
    private final Viewer m_viewer = new Viewer();

    public StyledTextSubstitute(Composite parent, int style)
    {
        m_text = new StyledText(parent, style | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.heightHint = 120;
        m_text.setLayoutData(data);
    }

    public Viewer getViewer()
    {
        return m_viewer;
    }

    public Control getControl()
    {
        return m_text;
    }
}
