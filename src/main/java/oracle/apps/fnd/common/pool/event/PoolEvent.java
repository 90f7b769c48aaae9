/*
 * Wraps a JDBC Connection as the source of a java.util.EventObject, the base event type for pool
 * notifications. The constructor hands the connection to EventObject, which rejects a null source
 * with IllegalArgumentException, and toString adds the header string and identity hash.
 */
package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;
import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

public class PoolEvent extends EventObject
{
  /**
  * The event has a source - which is the connection in our case
  */
  public PoolEvent(Connection connection)
  {
    super(connection);
  }

  static final public String RCS_ID =
    "$Header: PoolEvent.java 120.0 2005/05/07 09:30:42 builduser ship $";
  /**
   * Runs once when the class initializes, so the header is passed to VersionInfo as soon as
   * PoolEvent loads.
   */
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

  public String toString()
  {
    // Produces text like [<RCS_ID> @1b6d3586 extends <EventObject text> {}], with empty braces
    // since no fields are added here.
    return new StringBuffer()
           .append("[")
           .append(RCS_ID)
           .append(" @")
           .append(Integer.toHexString(this.hashCode()))
           .append(" extends ")
           .append(super.toString())
           .append(" {")
           .append("}]")
           .toString();
  }

}
