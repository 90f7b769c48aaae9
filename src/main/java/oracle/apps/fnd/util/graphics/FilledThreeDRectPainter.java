/*
 * Paints an opaque raised rectangle: a fill inset by one pixel, highlight lines along the left and
 * top edges and shadow lines along the bottom and right, restoring the Graphics colour afterwards.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class FilledThreeDRectPainter extends AbstractPainter
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: FilledThreeDRectPainter.java 120.0 2005/05/07 11:20:40 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  private Color fill, hilight, shadow;


  public FilledThreeDRectPainter(Color f)
  {
    this.fill = f;
    // With only a fill colour, the highlight is the twice-hinted lighter variant and the shadow is
    // Color.darker().
    this.hilight = ColorUtils.getThreeDHighlightColor(f);
    this.shadow = f.darker();
  }


  public FilledThreeDRectPainter(Color f, Color h, Color s)
  {
    this.fill = f;
    this.hilight = h;
    this.shadow = s;
  }


  public boolean isTransparent(PaintContext context)
  {
    return false;
  }


  public void paint(PaintContext context, Graphics g, int x, int y,
                    int width, int height)
  {
    Color oldColor = g.getColor();

    g.setColor(fill);
    // The fill leaves a one-pixel border for the edge lines; e.g. 10x10 at the origin fills pixels
    // 1 to 8 on both axes.
    g.fillRect(x+1, y+1, width-2, height-2);

    g.setColor(hilight);
    g.drawLine(x, y,
               x, y + height - 1);

    g.drawLine(x + 1, y,
               x + width - 2, y);

    g.setColor(shadow);
    // The bottom shadow line owns the bottom-right corner; the right line stops one row short of
    // it.
    g.drawLine(x + 1, y + height - 1,
               x + width  - 1, y + height - 1);

    g.drawLine(x + width - 1, y,
               x + width - 1, y + height - 2);

    g.setColor(oldColor);
  }



  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }


}
