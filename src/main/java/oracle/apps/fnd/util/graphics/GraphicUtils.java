package oracle.apps.fnd.util.graphics;

import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public class GraphicUtils 
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: GraphicUtils.java 120.0 2005/05/07 11:20:44 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");


////////////////////////////////////////////////////////////////////////////////
// public static methods
////////////////////////////////////////////////////////////////////////////////

/**
 * Returns true if the given offset is contained within the given region
 */
  public static boolean contains(int x, int y, int width, int height,
                                 int px, int py)
  {
    // Half-open bounds: x <= px < x + width. Subtracting avoids computing x + width, which could
    // overflow. A zero or negative width contains nothing.
    return (px >= x && px - x < width && py >= y && py - y < height);
  }

/**
 * See GraphicUtils.contains()
 */
  public static boolean contains(double x, double y, double width, double height,
                                 double px, double py)
  {
    return (px >= x && px - x < width && py >= y && py - y < height);
  }

/**
 * Return the intersection of the 2 rectangles
 */
  public static Rectangle intersection(Rectangle r1, Rectangle r2)
  {
    return intersection(r1, r2.x, r2.y, r2.width, r2.height);
  }

/**
 * Return the intersection of the 2 rectangles
 */
  public static Rectangle intersection(Rectangle r1, int x2, int y2, 
                                       int w2, int h2)
  {
    int x = Math.max(r1.x, x2);
    int xmax = Math.min(r1.x+r1.width, x2+w2);
    int y = Math.max(r1.y, y2);
    int ymax = Math.min(r1.y + r1.height, y2+h2);
    // r1 is changed in place and returned. Disjoint inputs give a zero or negative width or
    // height.
    setBoundsWithOverflowProtection(r1, x, y, xmax, ymax);
    return r1;
  }

/**
 * Return the intersection of the 2 rectangles
 */
  public static Rectangle2D intersection(Rectangle2D r1, Rectangle2D r2)
  {
    return intersection(r1, r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
  }

/**
 * Return the intersection of the 2 rectangles
 */
  public static Rectangle2D intersection(Rectangle2D r1, double x2, double y2, 
                                         double w2, double h2)
  {
    double x = Math.max(r1.getX(), x2);
    double w = Math.min(r1.getX()+r1.getWidth(), x2+w2) - x;
    double y = Math.max(r1.getY(), y2);
    double h = Math.min(r1.getY() + r1.getHeight(), y2+h2) - y;
    // The double version has no overflow check, and a non-overlap gives a negative w or h.
    r1.setBounds(x, y, w, h);
    return r1;
  }

/**
 * Return the union of the 2 rectangles
 */
  public static Rectangle union(Rectangle r1, Rectangle r2)
  {
    return union(r1, r2.x, r2.y, r2.width, r2.height);
  }

/**
 * Return the union of the 2 rectangles
 */
  public static Rectangle union(Rectangle r1, int x2, int y2, int w2, int h2)
  {
    int x = Math.min(r1.x, x2);
    int xmax = Math.max(r1.x+r1.width, x2+w2);
    int y = Math.min(r1.y, y2);
    int ymax = Math.max(r1.y + r1.height, y2+h2);
    setBoundsWithOverflowProtection(r1, x, y, xmax, ymax);
    return r1;
  }

/**
 * Return the union of the 2 rectangles
 */
  public static Rectangle2D union(Rectangle2D r1, Rectangle2D r2)
  {
    return union(r1, r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
  }

/**
 * Return the union of the 2 rectangles
 */
  public static Rectangle2D union(Rectangle2D r1, double x2, double y2, 
                                  double w2, double h2)
  {
    double x = Math.min(r1.getX(), x2);
    double w = Math.max(r1.getX()+r1.getWidth(), x2+w2) - x;
    double y = Math.min(r1.getY(), y2);
    double h = Math.max(r1.getY() + r1.getHeight(), y2+h2) - y;
    r1.setBounds(x, y, w, h);
    return r1;
  }

/**
 * Sets the bounds of the rectangle from its corner coordinates, testing
 * the computed width and height for overflows and correcting for them.
 */
  public static void setBoundsWithOverflowProtection(Rectangle r, 
                                                     int x1, int y1, 
                                                     int x2, int y2)
  {
    int w = x2 - x1;
    int width_addition_result = x2 + x1;

    // If the original subtraction was positive and the result of the addition
    // was smaller then the addition overflowed and so did the subtraction.
    // A similar rule holds if the original subtraction was negative.
    int reported_width;
    if (x1 < 0) {
      reported_width = (w >= width_addition_result) ? w : Integer.MAX_VALUE;
    } else {
      reported_width = (w <= width_addition_result) ? w : Integer.MIN_VALUE;
    }

    int h = y2 - y1;
    int height_addition_result = y2 + y1;
    int reported_height;
    if (y1 < 0) {
      reported_height = (h >= height_addition_result) ? h : Integer.MAX_VALUE;
    } else {
      reported_height = (h <= height_addition_result) ? h : Integer.MIN_VALUE;
    }

    r.x = x1; r.y = y1; r.width = reported_width; r.height = reported_height;    
  }

/**
 * This is equivalent to X - Y except that the result is protected
 * against overflows. x-y should equal x+(-y) but this version will
 * protect the latter.
 */
  public int subtractWithOverflowProtection(int x, int y)
  {
    int minus_y = -y;
    int addition_result = x + minus_y;
    int subtraction_result = x - minus_y;
    
    // If y is MIN_VALUE, -y is also MIN_VALUE, so this branch sees a negative minus_y.
    if (minus_y > 0) {
      return (addition_result >= subtraction_result) ?
        addition_result : Integer.MAX_VALUE;
    } else {
      return (addition_result <= subtraction_result) ?
        addition_result : Integer.MIN_VALUE;
    }
  }

/**
 * This is equivalent to x+y except that the result is protected
 * against overflows.
 *
 */
  public int addWithOverflowProtection(int x, int y)
  {
    int addition_result = x + y;
    int subtraction_result = x - y;

    // Applies the same sum-versus-difference test as the bounds method. For y = 0 both results are
    // equal, so x comes back unchanged.
    if (y > 0) {
      return (addition_result >= subtraction_result) ?
        addition_result : Integer.MAX_VALUE;
    } else {
      return (addition_result <= subtraction_result) ?
        addition_result : Integer.MIN_VALUE;
    }
  }
}
