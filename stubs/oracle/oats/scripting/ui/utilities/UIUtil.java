/*
 * Stand-in for the scripting IDE's UI: small helpers that make SWT controls and layouts.
 */
package oracle.oats.scripting.ui.utilities;

import oracle.oats.scripting.ui.validation.FieldCollection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class UIUtil
{
    public static GridLayout createGridLayout(int columns, int margin)
    {
        GridLayout layout = new GridLayout(columns, false);
        layout.marginWidth = margin;
        layout.marginHeight = margin;
        return layout;
    }

    public static GridLayout createDialogGridLayout(int columns)
    {
        return createGridLayout(columns, 10);
    }

    public static Group createGroup(Composite parent, String text, int columns)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setText(text == null ? "" : text);
        group.setLayout(createGridLayout(columns, 5));
        group.setLayoutData(createGridDataFill());
        return group;
    }

    public static Button createButton(Composite parent, String text, int style)
    {
        Button b = new Button(parent, style);
        b.setText(text == null ? "" : text);
        return b;
    }

    public static Label createLabel(Composite parent, String text)
    {
        Label l = new Label(parent, SWT.NONE);
        l.setText(text == null ? "" : text);
        return l;
    }

    public static Label createLabelTop(Composite parent, String text)
    {
        Label l = createLabel(parent, text);
        l.setLayoutData(new GridData(SWT.BEGINNING, SWT.TOP, false, false));
        return l;
    }

    public static Composite createComposite(Composite parent, int columns)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(createGridLayout(columns, 0));
        c.setLayoutData(createGridDataFill());
        return c;
    }

    public static GridData createGridDataFill()
    {
        return createGridDataFill(false);
    }

    public static GridData createGridDataFill(boolean vertical)
    {
        return new GridData(SWT.FILL, vertical ? SWT.FILL : SWT.CENTER, true, vertical);
    }

    public static GridData createGridDataSpan(int span)
    {
        return createGridDataSpan(span, true);
    }

    public static GridData createGridDataSpan(int span, boolean vertical)
    {
        GridData data = createGridDataFill(vertical);
        data.horizontalSpan = span;
        return data;
    }

    /** The computed size, at least the preferred one (-1: computed), at most the screen. */
    public static Point getMaxInitialSize(Shell shell, Point preferred, Point computed)
    {
        Point size = new Point(Math.max(preferred.x, computed.x), Math.max(preferred.y, computed.y));
        Rectangle screen = shell.getDisplay().getClientArea();
        size.x = Math.min(size.x, screen.width);
        size.y = Math.min(size.y, screen.height);
        return size;
    }

    public static void addOnLoadSetFocus(Composite composite, final Control control)
    {
        composite.getDisplay().asyncExec(() -> {
            if (!control.isDisposed())
                control.setFocus();
        });
    }

    public static void addOnLoadUpdateStates(Composite composite, final FieldCollection fields)
    {
        composite.getDisplay().asyncExec(() -> {
            if (!composite.isDisposed())
                fields.updateStates();
        });
    }

    /** The control before this one in its parent, or null. */
    public static Control getPrevious(Control control)
    {
        Control[] children = control.getParent().getChildren();
        for (int i = 1; i < children.length; i++)
            if (children[i] == control)
                return children[i - 1];
        return null;
    }
}
