package oracle.apps.fnd.util.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** Calls cached by a PermanentFilteringGraphics are filtered inside an area only. */
class FilteringGraphicsTest
{
  /**
   * Replays the cached calls onto a new 40x40 image each time, so two replays of one graphics
   * never share pixels.
   */
  private static BufferedImage replay(CachingGraphics g)
  {
    BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    Graphics ig = img.getGraphics();
    g.replay(ig);
    ig.dispose();
    return img;
  }

  @Test
  void filterRectNegatesOnlyInsideTheArea()
  {
    PermanentFilteringGraphics g =
      new PermanentFilteringGraphics(Color.red, new Rectangle(0, 0, 40, 40),
                                     new Font("Dialog", Font.PLAIN, 12));
    g.fillRect(0, 0, 40, 40);                  // red background, partly inside the area
    g.setColor(Color.blue);
    g.fillRect(12, 12, 4, 4);                  // wholly inside the area
    g.drawLine(0, 30, 39, 30);                 // crosses the area's column
    g.setColor(Color.green);
    g.fillRect(30, 0, 5, 5);                   // outside the area

    // The area is x 10..19 and y 10..39 (x, y, width, height), so (5,5), (25,30) and (32,2) lie
    // outside it.
    g.filterRect(10, 10, 10, 30, new NegatingFilter());
    BufferedImage img = replay(g);

    assertEquals(Color.red.getRGB(), img.getRGB(5, 5));
    // Negation flips each channel. Red 255,0,0 becomes 0,255,255 (cyan), and blue becomes
    // 255,255,0 (yellow).
    assertEquals(Color.cyan.getRGB(), img.getRGB(11, 11));       // negated red
    assertEquals(Color.yellow.getRGB(), img.getRGB(13, 13));     // negated blue
    assertEquals(Color.yellow.getRGB(), img.getRGB(15, 30));     // line, inside
    assertEquals(Color.blue.getRGB(), img.getRGB(25, 30));       // line, outside
    assertEquals(Color.green.getRGB(), img.getRGB(32, 2));

    // a copy made before filtering again keeps its own calls
    CachingGraphics copy = (CachingGraphics)g.create();
    // Filtering all 40x40 again makes (5,5) cyan in g only; the copy taken just before still
    // replays red there.
    g.filterRect(0, 0, 40, 40, new NegatingFilter());
    assertEquals(Color.red.getRGB(), replay(copy).getRGB(5, 5));
    assertEquals(Color.cyan.getRGB(), replay(g).getRGB(5, 5));
  }

  @Test
  void filterRectUnderTranslateFiltersTheTranslatedArea()
  {
    PermanentFilteringGraphics g =
      new PermanentFilteringGraphics(Color.red, new Rectangle(0, 0, 40, 40),
                                     new Font("Dialog", Font.PLAIN, 12));
    g.translate(10, 5);
    g.fillRect(-10, -5, 40, 40);
    // With the origin at (10,5), (12,7) inside the area turns cyan and (25,20) outside it stays
    // red.
    g.filterRect(0, 0, 10, 10, new NegatingFilter());  // device area (10,5)-(19,14)
    g.setColor(Color.blue);
    g.fillRect(-8, -3, 4, 4);                          // after, at device (2,2): the clip is back
    Graphics copy = g.create();                        // a copy keeps the origin
    copy.fillRect(15, 20, 2, 2);                       // device (25,25)
    BufferedImage img = replay(g);

    assertEquals(Color.blue.getRGB(), replay((CachingGraphics)copy).getRGB(25, 25));
    assertEquals(Color.cyan.getRGB(), img.getRGB(12, 7));
    assertEquals(Color.red.getRGB(), img.getRGB(25, 20));
    assertEquals(Color.blue.getRGB(), img.getRGB(3, 3));
  }
}
