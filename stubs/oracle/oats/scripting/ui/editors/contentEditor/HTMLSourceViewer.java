/*
 * Stand-in for the scripting IDE's source viewer of page and message texts: a JFace source viewer
 * with search-result annotations that can be stepped through; it stays editable unless its user
 * turns editing off (createViewer's flag does not make it read-only).
 */
package oracle.oats.scripting.ui.editors.contentEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class HTMLSourceViewer
{
    private SourceViewer m_viewer;
    private AnnotationModel m_annotations = new AnnotationModel();
    private final List<Position> m_positions = new ArrayList<Position>();
    private int m_current = -1;

    public void createViewer(Composite parent)
    {
        createViewer(parent, true);
    }

    public void createViewer(Composite parent, boolean flag)
    {
        m_viewer = new SourceViewer(parent, null, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
        m_viewer.setDocument(new Document(""), m_annotations);
    }

    public SourceViewer getViewer()
    {
        return m_viewer;
    }

    public void setDocument(String text)
    {
        m_annotations = new AnnotationModel();
        m_positions.clear();
        m_current = -1;
        m_viewer.setDocument(new Document(text == null ? "" : text), m_annotations);
    }

    public String getDocument()
    {
        return m_viewer.getDocument().get();
    }

    public void addAnnotation(Annotation annotation, Position position)
    {
        m_annotations.addAnnotation(annotation, position);
        m_positions.add(position);
    }

    /** Selects the first annotation, if any. */
    public void showAnnotations()
    {
        m_current = -1;
        showNextAnnotation();
    }

    public void showNextAnnotation()
    {
        if (m_positions.isEmpty())
            return;
        m_current = (m_current + 1) % m_positions.size();
        select();
    }

    public void showPreviousAnnotation()
    {
        if (m_positions.isEmpty())
            return;
        m_current = (m_current - 1 + m_positions.size()) % m_positions.size();
        select();
    }

    private void select()
    {
        Position p = m_positions.get(m_current);
        m_viewer.setSelectedRange(p.getOffset(), p.getLength());
        m_viewer.revealRange(p.getOffset(), p.getLength());
    }

    public void dispose()
    {
        if (m_viewer != null && m_viewer.getControl() != null && !m_viewer.getControl().isDisposed())
            m_viewer.getControl().dispose();
    }
}
