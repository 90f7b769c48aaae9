package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface contains additional methods that can be added
 * a Graphics object to make it render colour more efficiently.
 *
 */
public interface FilteringGraphics
{
  // Do not cleanup !! statement below
  public static final String RCS_ID="$Header: FilteringGraphics.java 120.0 2005/05/07 11:20:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  /**
   * This method filters the colours in the drawn rectangle
   * according to the requirements of the colour filter.
   *
   */
  void filterRect(int x, int y, int width, int height, ColorFilter filter);
}
