/*
 * Paints three bars of thickness 3, 2 and 1 at growing offsets from one edge of the area, so the
 * stripes thin out in the chosen direction. The direction given at construction picks the edge and
 * whether the bars run horizontally or vertically. Bars are drawn in whatever colour the Graphics
 * object already holds, since no colour is set here.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class FadeAwayPainter extends AbstractPainter
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: FadeAwayPainter.java 120.0 2005/05/07 11:20:39 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  public static final int FADES_AWAY_UP    = 0;
  public static final int FADES_AWAY_DOWN  = 1;
  public static final int FADES_AWAY_LEFT  = 2;
  public static final int FADES_AWAY_RIGHT = 3;

  private int direction;


  public FadeAwayPainter(int direction)
  {
    this.direction = direction;
  }


  public void paint(PaintContext context, Graphics g, int x, int y,
                    int width, int height)
  {
    // Bars cover offsets 1-3, 5-6 and 8 from the edge, each separated by a one-pixel gap.
    fillBar(context, g, 1, 3, x, y, width, height);
    fillBar(context, g, 5, 2, x, y, width, height);
    fillBar(context, g, 8, 1, x, y, width, height);
  }



  public Dimension getMinimumSize(PaintContext context)
  {
    // Any value other than LEFT or RIGHT, including an unknown one, is treated as vertical and
    // asks for 8 pixels of height.
    if ((direction != FADES_AWAY_LEFT) &&
        (direction != FADES_AWAY_RIGHT))
    {
      return new Dimension(0, 8);
    }


    return new Dimension(8, 0);
  }


  protected void fillBar(PaintContext context, Graphics g,
                         int offset, int thickness,
                         int actualX, int actualY,
                         int actualWidth, int actualHeight)
  {
    switch (direction)
    {
      case FADES_AWAY_UP :
        // For UP the offsets count from the bottom edge, so the thickest bar sits at the bottom;
        // e.g. height 20 at y 0 puts the first bar on rows 16-18.
        g.fillRect(actualX, actualY + actualHeight - offset - thickness,
                   actualWidth, thickness);
        break;

      case FADES_AWAY_DOWN :
        g.fillRect(actualX, actualY + offset, actualWidth, thickness);
        break;

      case FADES_AWAY_LEFT :
        // For LEFT the bars are measured from the right edge, so they thin out toward the left.
        // An unknown direction falls through the switch and paints nothing.
        g.fillRect(actualX + actualWidth - offset - thickness, actualY,
                   thickness, actualHeight);

        break;

      case FADES_AWAY_RIGHT :
        g.fillRect(actualX + offset, actualY, thickness, actualHeight);
        break;
    }
  }
}
