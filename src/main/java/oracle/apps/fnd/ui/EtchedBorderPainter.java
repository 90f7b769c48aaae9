/*
 * Paints a two-pixel etched frame from the paint context's background colour. A darker rectangle
 * is drawn twice, one row apart, and lighter lines run along the inner top-left and the outer
 * bottom-right edges. The insets report that two-pixel line width so that content sits inside the
 * frame.
 */
package oracle.apps.fnd.ui;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class EtchedBorderPainter extends AbstractBorderPainter
{
    //
    // VERSION INFO
    //

    public static final String
                            RCS_ID = "$Header: EtchedBorderPainter.java 120.1 2005/09/29 13:05:57 hgeorgi ship $";
    public static final boolean
                            RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    //
    // ATTRIBUTES
    //

    private static int      LINE_WIDTH = 2;
    private ImmInsets       mInsets = new ImmInsets(LINE_WIDTH, LINE_WIDTH, LINE_WIDTH, LINE_WIDTH);

    //
    // METHODS
    //

    protected void paintBorder(PaintContext c, Graphics g, int x, int y, int w, int h)
    {
        // Translating to (x, y) lets the drawing use zero-based coordinates, and the matching
        // translate at the end restores the origin for later painters.
        g.translate(x, y);
        g.setColor(c.getPaintBackground().darker());
        // The dark rectangles stop at w-2 and h-2, which leaves the last column and row free for
        // the bright lines drawn below.
        g.drawRect(0, 0, w-2, h-2);
        g.drawRect(0, 1, w-2, h-3);
        g.setColor(c.getPaintBackground().brighter());
        g.drawLine(1, h-3, 1, 1);
        g.drawLine(1, 1, w-3, 1);
        g.drawLine(0, h-1, w-1, h-1);
        g.drawLine(w-1, h-1, w-1, 0);
        g.translate(-x, -y);
    }

    protected ImmInsets getOwnInsets(PaintContext c)
    {
        return mInsets;
    }

    protected boolean isBorderTransparent(PaintContext c)
    {
        return true;
    }
}
