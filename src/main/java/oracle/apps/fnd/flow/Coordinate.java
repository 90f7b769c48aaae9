package oracle.apps.fnd.flow;

import java.awt.Point;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
* This class Coordinate is an extension of java.awt.Point class.
* It is used to represent the coordinates of Workflow Activities.
*/
public class Coordinate extends Point
{
  public static final String RCS_ID="$Header: Coordinate.java 120.1 2005/11/01 15:54:59 rou ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flow");

//=======================================================================
//  Constructors
//=======================================================================
  /**
   * Constructs a Coordinate at (0,0)
   */
  public Coordinate()
  {
    super(0,0);
  }
  
  /**
   * Constructs a Coordinate at (x,y)
   */
  public Coordinate(int x, int y)
  {
    super(x,y);
  }
  
  /**
   * Copy Constructor
   */
  public Coordinate(Coordinate c)
  {
    super(c.x, c.y);
  }
  
  /**
   * Constructs a Coordinate with the coordinate (x,y) represented in the
   * comma separated string str. Missing values are left unchanged.
   */
  public Coordinate(String str)
  {
    // Parses "x,y", for example "10,20" gives (10,20). An empty string leaves (0,0), and a single
    // token such as "5" gives (5,0). Extra tokens are ignored, and a non-numeric token throws
    // NumberFormatException.
    StringTokenizer st = new StringTokenizer(str, ",");
    if(str.equals(""))
      return;
    try{
      x = Integer.parseInt(st.nextToken());
      y = Integer.parseInt(st.nextToken());
    }catch(NoSuchElementException e){
    }
  }

}
