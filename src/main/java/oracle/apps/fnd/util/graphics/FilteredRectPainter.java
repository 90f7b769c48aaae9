/*
 * Paints a rectangle through a ColorFilter: a FilteringGraphics target filters the existing pixels
 * directly, while any other Graphics gets a flat fill of the filter's output for the context's
 * paint background.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class FilteredRectPainter extends AbstractPainter
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: FilteredRectPainter.java 120.0 2005/05/07 11:20:42 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  private ColorFilter filter;

  public FilteredRectPainter(ColorFilter filter)
  {
    this.filter = filter;
  }



  public final Dimension getMinimumSize(PaintContext context)
  {
    // The empty Dimension means no minimum size on either axis.
    return new Dimension();
  }

  public boolean isTransparent(PaintContext context)
  {
    return true;
  }


  public void paint(PaintContext context, Graphics g, int x, int y,
                    int width, int height)
  {
    if (filter == null)
      return; // nothing to do

    if (g instanceof FilteringGraphics)
    {
      ((FilteringGraphics)g).filterRect(x, y, width, height, filter);
    }
    else
    {
      Color oldColor = g.getColor();
      // Without pixel access the filter is applied once to the background colour, so a
      // NegatingFilter over a white background fills the area black.
      g.setColor(filter.getColor(context.getPaintBackground()));
      g.fillRect(x, y, width, height);
      g.setColor(oldColor);
    }
  }
}
