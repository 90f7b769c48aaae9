package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A caching Graphics class that provides filtering capability.
 * filterRect() permanently applies a color filter to the cached
 * calls that fall within the given area.
 */
public class PermanentFilteringGraphics extends CachingGraphics
              implements FilteringGraphics
{
    // cache is inherited
    public PermanentFilteringGraphics(Color color, Rectangle bounds, Font font)
    {
      super(color, bounds, font);
    }

    public Graphics create()
    {
      // The copy shares the color, clip and font objects but gets its own cache vector, so later
      // filtering on either instance does not alter the other's list.
      PermanentFilteringGraphics gfx =
        new PermanentFilteringGraphics(color, clip, font);
      gfx.cache = (Vector)cache.clone();
      gfx.origin = new Point(origin);
      return gfx;
    }

    public synchronized void filterRect(int x, int y, int width, int height, ColorFilter filter)
    {
      // Pending state must be written into the cache before it is read back, or the last color,
      // font or clip change would be lost from both passes.
      flushState();
      // Step 1:  Figure out which parts of the cache do not lie completely
      // inside the area to be filtered.  Re-cache those calls.
      Vector oldCache = cache;
      cache = new Vector();

      // The caller's rectangle is in translated coordinates while cached call rectangles are in
      // device coordinates, so the origin is added first. For example, origin (10,5) and x=2, y=3
      // give an area starting at (12,8).
      x += origin.x;
      y += origin.y;
      // the calls are replayed in device coordinates: origin 0,0 until the end
      int ox = origin.x, oy = origin.y;
      translate(-ox, -oy);
      Rectangle area = new Rectangle(x, y, width, height).intersection(clip);
      int count = oldCache.size();
      for (int i = 0; i < count; i++)
      {
        GraphicsCall call = (GraphicsCall)oldCache.elementAt(i);
        int callUpperLeftX = (call.rect != null) ? call.rect.x : 0;
        int callUpperLeftY = (call.rect != null) ? call.rect.y : 0;
        int callWidth = (call.rect != null) ? call.rect.width : 0;
        int callHeight = (call.rect != null) ? call.rect.height : 0;
        // A call survives the first pass unless both its top-left and bottom-right pixels lie
        // inside the area. Calls with no rectangle always survive, so they are replayed twice,
        // once per pass.
        if ((call.rect == null) ||
            !area.contains(callUpperLeftX,
                           callUpperLeftY) ||
            !area.contains(callUpperLeftX + callWidth - 1,
                           callUpperLeftY + callHeight - 1))
        {
          // State changes are replayed through the setters rather than copied, so the new cache
          // sees them in the same order as the draws that depend on them.
          if (call.call == 18) // set color
          {
            setColor( (Color)call.extra );
          } else if(call.call == 20 ) // set font
          {
            setFont( (Font) call.extra );
          } else if(call.call == 19 ) // set clip
          {
            setClip( (Rectangle) call.extra );
          } else {
            flushState();
            cache.addElement(call);
          }
        }
      }

      // Restrict the clip to the area to be filtered, filtering
      // as necessary
      Rectangle oldClip = clip;
      Color oldColor = color;
      // From here on, every replayed call is clipped to the filtered area, so drawing within the
      // area is overwritten with filtered colors.
      clipRect(area.x, area.y, area.width, area.height);

      flushState();
      count = oldCache.size();
      for (int i = 0; i < count; i++)
      {
        GraphicsCall call = (GraphicsCall)oldCache.elementAt(i);
        if (call.call == 18) // set color
        {
          // Apply the filter
          Color filteredColor = (Color)call.extra;
          // With a null filter the original colors are kept, so this pass just repaints the area
          // unchanged.
          if (filter != null)
            filteredColor = filter.getColor(filteredColor);
          setColor(filteredColor);
        } else if(call.call == 19 ) // set clip
        {
          Rectangle thinkIWantToSet = (Rectangle) call.extra;
          // Cached clips are narrowed to the area so that no replayed clip widens drawing beyond
          // the filtered region.
          // A recorded clip removal (null) leaves just the area.
          setClip( (thinkIWantToSet == null) ? area : thinkIWantToSet.intersection( area ) );
        } else if(call.call == 20 ) // set font
        {
          setFont( (Font) call.extra);
        } else if (call.rect == null || call.rect.intersects(area))
        {
          flushState();
          if (call.call == 13) // fill rect
          {
            fillRect(call.rect.x, call.rect.y,
                     call.rect.width, call.rect.height);
          } else if (call.call == 2) // draw line
          {
            // A cached line stores only its bounding box plus a flag. The flag swaps the y ends so
            // the line runs from bottom-left to top-right instead of top-left to bottom-right.
            int x1 = call.rect.y;
            int y1 = call.rect.y + call.rect.height - 1;
            if ((Boolean)call.extra)
            {
              int tmp = x1;
              x1 = y1;
              y1 = tmp;
            }
            drawLine(call.rect.x, x1,
                     call.rect.x + call.rect.width - 1, y1);
          } else
            cache.addElement(call);
        }
      }

      // Restore the old clip and drawing color.
      setClip(oldClip);
      setColor(oldColor);
      translate(ox, oy);

    }
  public String toString() {
    return "PermanentFilteringGraphics[size: " + cache.size() + "]";
  }
///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: PermanentFilteringGraphics.java 120.0 2005/05/07 11:20:49 appldev ship $ */
    public static final String RCS_ID = "$Header: PermanentFilteringGraphics.java 120.0 2005/05/07 11:20:49 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");
}
