/*
 * Paints FadeAwayPainter, FilledThreeDRectPainter and FilteredRectPainter onto 20×20 images and
 * checks chosen pixels. The painters take their colours from a fixed PaintContext and from the
 * graphics handed in. FilteredRectPainter runs both on a plain image graphics and on a
 * PermanentFilteringGraphics whose recorded calls are replayed afterwards, because the two give
 * different results.
 */
package oracle.apps.fnd.util.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import oracle.ewt.painter.PaintContext;

import org.junit.jupiter.api.Test;

/** The painters draw into an image, directly or through a filtering graphics. */
class PaintersTest
{
  /**
   * Supplies a gray background and a black foreground, with no font and no paint data for any key.
   */
  private static final PaintContext GREY = new PaintContext()
    {
      public Color getPaintBackground() { return Color.gray; }
      public Color getPaintForeground() { return Color.black; }
      public Font getPaintFont() { return null; }
      public Object getPaintData(Object key) { return null; }
    };

  private static BufferedImage white()
  {
    BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 20, 20);
    g.setColor(Color.black);
    return img;
  }

  @Test
  void fadeAwayBarsStayInTheirBoxAndThinOut()
  {
    int[][] seen = new int[4][];
    // Directions 0 and 1 are sampled down column x=10, so they record rows. Directions 2 and 3 are
    // sampled along row y=10, so they record columns.
    for (int dir = 0; dir < 4; dir++)
    {
      BufferedImage img = white();
      Graphics g = img.getGraphics();
      g.setColor(Color.black);
      // A box at (5,5) sized 10×10 covers pixels 5 through 14, which is why every recorded index
      // falls in that range.
      new FadeAwayPainter(dir).paint(GREY, g, 5, 5, 10, 10);
      java.util.List<Integer> lines = new java.util.ArrayList<>();
      for (int i = 0; i < 20; i++)
      {
        int x = (dir < 2) ? 10 : i, y = (dir < 2) ? i : 10;
        if (img.getRGB(x, y) == Color.black.getRGB())
          lines.add(i);
      }
      seen[dir] = lines.stream().mapToInt(Integer::intValue).toArray();
    }
    // painted rows (UP, DOWN) or columns (LEFT, RIGHT): UP mirrors DOWN and LEFT mirrors RIGHT
    // inside the box 5..14
    assertArrayEquals(new int[] {6, 7, 8, 10, 11, 13}, seen[1]);
    assertArrayEquals(new int[] {6, 8, 9, 11, 12, 13}, seen[0]);
    assertArrayEquals(seen[1], seen[3]);
    assertArrayEquals(seen[0], seen[2]);
  }

  @Test
  void threeDRectAndFilteredRect()
  {
    BufferedImage img = white();
    new FilledThreeDRectPainter(Color.blue, Color.white, Color.black)
      .paint(GREY, img.getGraphics(), 2, 2, 10, 10);
    assertEquals(Color.blue.getRGB(), img.getRGB(6, 6));
    assertEquals(Color.black.getRGB(), img.getRGB(11, 6));    // shadow on the right

    // a plain Graphics gets a flat fill of the filtered background
    new FilteredRectPainter(new NegatingFilter()).paint(GREY, img.getGraphics(), 0, 0, 4, 4);
    // Color.gray is (128,128,128), and negating each channel gives 255 − 128 = 127.
    assertEquals(new Color(127, 127, 127).getRGB(), img.getRGB(1, 1));

    // a FilteringGraphics filters what has been drawn
    PermanentFilteringGraphics fg =
      new PermanentFilteringGraphics(Color.black, new Rectangle(0, 0, 20, 20), null);
    new FilledThreeDRectPainter(Color.blue).paint(GREY, fg, 2, 2, 10, 10);
    // This filter covers columns 0 to 6, so pixel (5,6) is inside it and (8,6) is outside.
    new FilteredRectPainter(new NegatingFilter()).paint(GREY, fg, 0, 0, 7, 20);
    BufferedImage out = white();
    fg.replay(out.getGraphics());
    // Negated blue (0,0,255) becomes (255,255,0), which is yellow.
    assertEquals(Color.yellow.getRGB(), out.getRGB(5, 6));
    assertEquals(Color.blue.getRGB(), out.getRGB(8, 6));
  }
}
