/*
 * Abstract base class that gives each new instance the next integer from a static counter shared
 * by all subclasses, starting at 0. value() and toString() both expose that number.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

abstract class Constant
  implements DatabaseClass
{
  public static final String RCS_ID = "$Header: Constant.java 120.1 2009/01/08 18:58:29 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: Constant.java 120.1 2009/01/08 18:58:29 devuser2 ship $", "oracle.apps.fnd.common");
  private static int sid = 0;

  // each instance takes the next sequence number
  private int id = sid++;

  public final int value()
  {
    return this.id;
  }




  public String toString()
  {
    return String.valueOf(this.id);
  }
}
