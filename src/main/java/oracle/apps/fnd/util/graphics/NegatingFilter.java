package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class implements ColorFilter. It produces the inverse color of the 
 * input 
 *
 */
public class NegatingFilter implements ColorFilter
{

  // Do not cleanup !! statement below
  public static final String RCS_ID="$Header: NegatingFilter.java 120.0 2005/05/07 11:20:47 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  public NegatingFilter()
  {
  }
  
  /**
   * Alpha is not passed on, so the result is always opaque. Red 255, green 0, blue 0 gives 0, 255,
   * 255.
   */
  public Color getColor(Color c)
  {
    return new Color(255 - c.getRed(),255 - c.getGreen(),255 - c.getBlue());
  }

}
