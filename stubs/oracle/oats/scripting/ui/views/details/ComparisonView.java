/*
 * Stand-in for the scripting IDE's comparison page (recorded against played back): a choice of
 * what to compare and a pane showing the left and right side of the compare input.
 */
package oracle.oats.scripting.ui.views.details;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class ComparisonView extends DetailsViewPage
{
    /** Shows the two sides of a compare input. */
    public static class ComparePane
    {
        private final StyledText m_left;
        private final StyledText m_right;

        ComparePane(Composite parent)
        {
            m_left = new StyledText(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
            m_right = new StyledText(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
            m_left.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            m_right.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        }

        public void setInput(ICompareInput input)
        {
            m_left.setText(text(input.getLeft()));
            m_right.setText(text(input.getRight()));
        }

        /** The text of a side: a document's text, or a stream's contents. */
        private static String text(ITypedElement e)
        {
            if (e instanceof IDocument)
                return ((IDocument) e).get();
            if (!(e instanceof IStreamContentAccessor))
                return "";
            try (InputStream in = ((IStreamContentAccessor) e).getContents())
            {
                return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            catch (Exception ex)
            {
                return "";
            }
        }
    }

    protected ComparePane m_structuredComparePane;
    private Combo m_items;

    protected abstract String[] getCompareItems();

    protected abstract void updateComparisonInput(int selectedIndex);

    protected void createPreferences()
    {
    }

    protected void createPreferences(AbstractUIPlugin plugin)
    {
    }

    @Override
    public Control createControl(Composite parent)
    {
        createPreferences();
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, true));
        m_items = new Combo(c, SWT.READ_ONLY);
        m_items.setItems(getCompareItems());
        m_items.select(0);
        GridData span = new GridData(SWT.FILL, SWT.CENTER, true, false);
        span.horizontalSpan = 2;
        m_items.setLayoutData(span);
        m_items.addListener(SWT.Selection, e -> displayDetails());
        m_structuredComparePane = new ComparePane(c);
        return c;
    }

    @Override
    public void displayDetails()
    {
        updateComparisonInput(Math.max(0, m_items.getSelectionIndex()));
    }
}
