package oracle.apps.fnd.util.graphics;

import java.awt.Color;

/**
 * Maps a drawing color to the color that is drawn in its place,
 * used by FilteringGraphics.filterRect and FilteredRectPainter.
 */
public interface ColorFilter
{
  /**
   * Given the colour a caller asked to draw, returns the colour that is drawn in its place.
   */
  Color getColor(Color c);
}
