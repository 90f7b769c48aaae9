/*
 * Records AWT drawing calls instead of painting them, so they can be drawn later, and more than
 * once, into a real Graphics. Each drawing method adds the current origin to get device
 * coordinates. It then stores a GraphicsCall holding the area touched and either plain data or a
 * lambda that redoes the call, after flushState has written any pending color, font and clip ahead
 * of it. Copies made by create() share one cache but keep their own origin, pending state and
 * record of what they last flushed, and a flush notices when the cache grew through another copy
 * and writes the whole state again. replay flushes and then runs the cache in order.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A Graphics that draws nothing itself but records each call, in device
 * coordinates, as a GraphicsCall in its cache; replay() draws the cache
 * into a real Graphics.  Color, font and clip changes are kept pending
 * and written into the cache by flushState() before the next drawing call.
 */
public class CachingGraphics extends Graphics
{
  /**
   * Call codes kept in each GraphicsCall; replay handles SET_COLOR, SET_FONT, SET_CLIP, FILL_RECT
   * and DRAW_LINE itself and, for any other code, runs the Replay stored as the call's extra.
   */
  public static final int CLEAR_RECT  = 1;
  public static final int DRAW_LINE   = 2;
  public static final int COPY_AREA   = 3;
  public static final int DRAW_SHAPE  = 4;
  public static final int DRAW_IMAGE  = 12;
  public static final int FILL_RECT   = 13;
  public static final int DRAW_STRING = 14;
  public static final int PAINT_MODE  = 15;
  public static final int SET_COLOR   = 18;
  public static final int SET_CLIP    = 19;
  public static final int SET_FONT    = 20;

  /**
   * The recorded calls, shared with every copy made by create(); color, clip and font below are
   * the pending state, with clip held in device coordinates, and origin is the sum of all
   * translate calls.
   */
  protected Vector cache = new Vector();
  protected Color color;
  protected Rectangle clip;
  protected Font font;
  protected Point origin = new Point();

  // the state last written into the cache
  private Color mFlushedColor;
  private Rectangle mFlushedClip;
  private Font mFlushedFont;
  private Vector mFlushedCache;
  /**
   * Starts at -1, and mFlushedCache at null, so the first flush always counts as a reset and
   * writes the full state.
   */
  private int mFlushedSize = -1;

  /**
   * A one-pixel image's Graphics, used only to measure fonts, since this class has no device of
   * its own.
   */
  private static final Graphics sMetrics =
    new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

  /** Replays one recorded call on a real Graphics, in device coordinates. */
  private interface Replay
  {
    void draw(Graphics g);
  }

  public CachingGraphics(Color color, Rectangle bounds, Font font)
  {
    this.color = color;
    this.clip = (bounds == null) ? null : new Rectangle(bounds);
    this.font = font;
  }

  /** Writes pending color, font and clip changes into the cache. */
  public synchronized void flushState()
  {
    // The size check catches calls appended by a copy sharing this cache, which may have left
    // another color, font or clip in effect; e.g. this graphics flushed at size 3, a copy appends
    // 2, and the next flush sees 5, not 3, and writes its state again.
    boolean reset = (cache != mFlushedCache || cache.size() != mFlushedSize);
    // A null clip needs no call on a fresh cache, but after calls whose state is unknown a
    // SET_CLIP null must be written to lift whatever clip those calls left.
    boolean clipUnknown = reset && !cache.isEmpty();
    if (reset)
    {
      // a new cache, or one another graphics has written to, starts with the whole state
      mFlushedCache = cache;
      mFlushedColor = null;
      mFlushedFont = null;
      mFlushedClip = null;
    }
    if (color != null && !color.equals(mFlushedColor))
    {
      cache.addElement(new GraphicsCall(SET_COLOR, null, color));
      mFlushedColor = color;
    }
    if (font != null && !font.equals(mFlushedFont))
    {
      cache.addElement(new GraphicsCall(SET_FONT, null, font));
      mFlushedFont = font;
    }
    if (clip == null ? (mFlushedClip != null || clipUnknown) : !clip.equals(mFlushedClip))
    {
      cache.addElement(new GraphicsCall(SET_CLIP, null, (clip == null) ? null : new Rectangle(clip)));
      mFlushedClip = (clip == null) ? null : new Rectangle(clip);
    }
    mFlushedSize = cache.size();
  }

  /** Draws the recorded calls into g. */
  public synchronized void replay(Graphics g)
  {
    // Flushes first so state set after the last drawing call still reaches g, such as a setColor
    // with nothing drawn after it.
    flushState();
    int count = cache.size();
    for (int i = 0; i < count; i++)
    {
      GraphicsCall call = (GraphicsCall)cache.elementAt(i);
      switch (call.call)
      {
        case SET_COLOR:
          g.setColor((Color)call.extra);
          break;
        case SET_FONT:
          g.setFont((Font)call.extra);
          break;
        case SET_CLIP:
          Rectangle r = (Rectangle)call.extra;
          if (r == null)
            g.setClip(null);
          else
            g.setClip(r.x, r.y, r.width, r.height);
          break;
        case FILL_RECT:
          g.fillRect(call.rect.x, call.rect.y, call.rect.width, call.rect.height);
          break;
        case DRAW_LINE:
          int top = call.rect.y;
          int bottom = call.rect.y + call.rect.height - 1;
          // The flag from drawLine picks which diagonal of the bounding box the line runs along:
          // true goes from bottom-left to top-right.
          if (((Boolean)call.extra).booleanValue())
            g.drawLine(call.rect.x, bottom, call.rect.x + call.rect.width - 1, top);
          else
            g.drawLine(call.rect.x, top, call.rect.x + call.rect.width - 1, bottom);
          break;
        default:
          ((Replay)call.extra).draw(g);
      }
    }
  }

  private synchronized void record(int code, int x, int y, int width, int height,
                                   Replay replay)
  {
    flushState();
    // A negative width or height records no rectangle, as for the paint mode calls; otherwise the
    // rectangle is moved into device coordinates.
    Rectangle rect = (width < 0 || height < 0) ? null :
      new Rectangle(x + origin.x, y + origin.y, width, height);
    cache.addElement(new GraphicsCall(code, rect, replay));
    // Taking the new size marks this call as this graphics' own, so the next flush does not
    // mistake it for a write by another copy.
    mFlushedSize = cache.size();
  }

  public Graphics create()
  {
    // The copy starts with this color, clip and font but an empty flush record, so its first flush
    // writes them into the shared cache ahead of its own calls.
    CachingGraphics gfx = new CachingGraphics(color, clip, font);
    gfx.origin = new Point(origin);
    gfx.cache = cache;
    return gfx;
  }

  public void translate(int x, int y)
  {
    origin.translate(x, y);
  }

  public Color getColor()
  {
    return color;
  }

  public void setColor(Color c)
  {
    // Null colors and fonts are ignored, so flushState never has to write a null color or font.
    if (c != null)
      color = c;
  }

  public void setPaintMode()
  {
    // Mode changes are recorded at once rather than kept pending like the color, and carry no
    // rectangle.
    record(PAINT_MODE, 0, 0, -1, -1, g -> g.setPaintMode());
  }

  public void setXORMode(Color c1)
  {
    record(PAINT_MODE, 0, 0, -1, -1, g -> g.setXORMode(c1));
  }

  public Font getFont()
  {
    return font;
  }

  public void setFont(Font f)
  {
    if (f != null)
      font = f;
  }

  public FontMetrics getFontMetrics(Font f)
  {
    return sMetrics.getFontMetrics(f);
  }

  public Rectangle getClipBounds()
  {
    if (clip == null)
      return null;
    // The clip is stored in device coordinates and handed back in the caller's; e.g. a clip at x
    // 50 with origin x 20 is reported at x 30.
    return new Rectangle(clip.x - origin.x, clip.y - origin.y, clip.width, clip.height);
  }

  public void clipRect(int x, int y, int width, int height)
  {
    Rectangle r = new Rectangle(x + origin.x, y + origin.y, width, height);
    clip = (clip == null) ? r : clip.intersection(r);
  }

  public void setClip(int x, int y, int width, int height)
  {
    clip = new Rectangle(x + origin.x, y + origin.y, width, height);
  }

  public Shape getClip()
  {
    return getClipBounds();
  }

  public void setClip(Shape s)
  {
    if (s == null)
      clip = null;
    else
    {
      Rectangle r = s.getBounds();
      // Only the bounding rectangle of the shape is kept.
      setClip(r.x, r.y, r.width, r.height);
    }
  }

  public void copyArea(int x, int y, int width, int height, int dx, int dy)
  {
    // The origin is read into locals because translate changes the origin Point in place while the
    // lambda runs only at replay; the recorded rectangle is the destination area.
    int ox = origin.x, oy = origin.y;
    record(COPY_AREA, x + dx, y + dy, width, height,
           g -> g.copyArea(x + ox, y + oy, width, height, dx, dy));
  }

  public void drawLine(int x1, int y1, int x2, int y2)
  {
    flushState();
    Rectangle rect = new Rectangle(Math.min(x1, x2) + origin.x, Math.min(y1, y2) + origin.y,
                                   Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
    // Tells the two diagonals apart whatever order the ends come in; e.g. (0,5) to (4,1) and (4,1)
    // to (0,5) both give rising true and a box at x 0, y 1, 5 by 5, and replay draws from (0,5) to
    // (4,1).
    boolean rising = (x1 < x2) ? (y1 > y2) : (y2 > y1);
    cache.addElement(new GraphicsCall(DRAW_LINE, rect, Boolean.valueOf(rising)));
    mFlushedSize = cache.size();
  }

  public void fillRect(int x, int y, int width, int height)
  {
    if (width <= 0 || height <= 0)
      return;
    flushState();
    cache.addElement(new GraphicsCall(FILL_RECT,
      new Rectangle(x + origin.x, y + origin.y, width, height), null));
    mFlushedSize = cache.size();
  }

  public void clearRect(int x, int y, int width, int height)
  {
    int ox = origin.x, oy = origin.y;
    record(CLEAR_RECT, x, y, width, height, g -> g.clearRect(x + ox, y + oy, width, height));
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    int ox = origin.x, oy = origin.y;
    // Outlines cover one pixel more than their width and height, so their recorded rectangle is
    // one larger than for the filled forms.
    record(DRAW_SHAPE, x, y, width + 1, height + 1,
           g -> g.drawRoundRect(x + ox, y + oy, width, height, arcWidth, arcHeight));
  }

  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    int ox = origin.x, oy = origin.y;
    record(DRAW_SHAPE, x, y, width, height,
           g -> g.fillRoundRect(x + ox, y + oy, width, height, arcWidth, arcHeight));
  }

  public void drawOval(int x, int y, int width, int height)
  {
    int ox = origin.x, oy = origin.y;
    record(DRAW_SHAPE, x, y, width + 1, height + 1, g -> g.drawOval(x + ox, y + oy, width, height));
  }

  public void fillOval(int x, int y, int width, int height)
  {
    int ox = origin.x, oy = origin.y;
    record(DRAW_SHAPE, x, y, width, height, g -> g.fillOval(x + ox, y + oy, width, height));
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    int ox = origin.x, oy = origin.y;
    record(DRAW_SHAPE, x, y, width + 1, height + 1,
           g -> g.drawArc(x + ox, y + oy, width, height, startAngle, arcAngle));
  }

  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    int ox = origin.x, oy = origin.y;
    record(DRAW_SHAPE, x, y, width, height,
           g -> g.fillArc(x + ox, y + oy, width, height, startAngle, arcAngle));
  }

  private void recordPolygon(int[] xPoints, int[] yPoints, int nPoints, int kind)
  {
    Polygon p = new Polygon(xPoints, yPoints, nPoints);
    // The points are moved into device coordinates once and the polygon is replayed as it stands;
    // the rectangle handed to record has the origin taken off again because record adds it.
    p.translate(origin.x, origin.y);
    Rectangle b = p.getBounds();
    record(DRAW_SHAPE, b.x - origin.x, b.y - origin.y, b.width + 1, b.height + 1, g ->
      {
        // kind 0 draws an open polyline, 1 a closed outline and 2 a filled polygon.
        if (kind == 0)
          g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
        else if (kind == 1)
          g.drawPolygon(p);
        else
          g.fillPolygon(p);
      });
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
  {
    recordPolygon(xPoints, yPoints, nPoints, 0);
  }

  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    recordPolygon(xPoints, yPoints, nPoints, 1);
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    recordPolygon(xPoints, yPoints, nPoints, 2);
  }

  public void drawString(String str, int x, int y)
  {
    // The rectangle starts one ascent above the baseline and spans the font height; e.g. baseline
    // 20, ascent 12 and height 15 give top 8 and height 15. With no font set, the measuring
    // graphics' own font is used.
    FontMetrics fm = getFontMetrics(font == null ? sMetrics.getFont() : font);
    int ox = origin.x, oy = origin.y;
    record(DRAW_STRING, x, y - fm.getAscent(), fm.stringWidth(str), fm.getHeight(),
           g -> g.drawString(str, x + ox, y + oy));
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y)
  {
    StringBuilder sb = new StringBuilder();
    // Only the characters are kept; the iterator's attributes are not drawn.
    for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next())
      sb.append(c);
    drawString(sb.toString(), x, y);
  }

  private boolean recordImage(Image img, int x, int y, int width, int height,
                              Replay replay)
  {
    // Without a size the image's own size is taken; an image whose size is not known yet reports
    // -1, which is recorded as 0, and the method returns true either way.
    if (width < 0 || height < 0)
    {
      width = img.getWidth(null);
      height = img.getHeight(null);
    }
    record(DRAW_IMAGE, x, y, Math.max(width, 0), Math.max(height, 0), replay);
    return true;
  }

  public boolean drawImage(Image img, int x, int y, ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    return recordImage(img, x, y, -1, -1, g -> g.drawImage(img, x + ox, y + oy, observer));
  }

  public boolean drawImage(Image img, int x, int y, int width, int height,
                           ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    return recordImage(img, x, y, width, height,
                       g -> g.drawImage(img, x + ox, y + oy, width, height, observer));
  }

  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    return recordImage(img, x, y, -1, -1,
                       g -> g.drawImage(img, x + ox, y + oy, bgcolor, observer));
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor,
                           ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    return recordImage(img, x, y, width, height,
                       g -> g.drawImage(img, x + ox, y + oy, width, height, bgcolor, observer));
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2, ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    // The destination corners may come in any order; the rectangle is their bounds, while the
    // replay passes them unchanged.
    return recordImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2),
                       Math.abs(dx2 - dx1), Math.abs(dy2 - dy1),
                       g -> g.drawImage(img, dx1 + ox, dy1 + oy, dx2 + ox, dy2 + oy,
                                        sx1, sy1, sx2, sy2, observer));
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2, Color bgcolor,
                           ImageObserver observer)
  {
    int ox = origin.x, oy = origin.y;
    return recordImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2),
                       Math.abs(dx2 - dx1), Math.abs(dy2 - dy1),
                       g -> g.drawImage(img, dx1 + ox, dy1 + oy, dx2 + ox, dy2 + oy,
                                        sx1, sy1, sx2, sy2, bgcolor, observer));
  }

  /**
   * Nothing to free here; the cache is shared with every copy and stays usable.
   */
  public void dispose()
  {
  }

  public String toString()
  {
    return "CachingGraphics[size: " + cache.size() + "]";
  }

  public static final String RCS_ID = "$Header: CachingGraphics.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");
}
