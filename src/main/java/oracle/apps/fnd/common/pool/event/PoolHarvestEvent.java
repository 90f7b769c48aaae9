/*
 * Extends PoolEvent with an AppsContext and a release priority, both fixed at construction and
 * read-only afterwards. getConnection recovers the connection by casting EventObject's source, and
 * PoolHarvestListener.releaseConnection receives these events to decide how to release it.
 */
package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
* Harvest event carrying a connection, its context and a release priority.
*/
public class  PoolHarvestEvent extends PoolEvent
{
  public PoolHarvestEvent(AppsContext ctx,
    Connection connection, int releasePriority)
  {
    super(connection);
    mCtx = ctx;
    mReleasePriority = releasePriority;
  }

  public AppsContext getAppsContext()
  {
    return mCtx;
  }

  public int getReleasePriority()
  {
    return mReleasePriority;
  }

  public Connection getConnection()
  {
    // The cast holds because the only constructor passes a Connection up as the source.
    return(Connection)(super.getSource());
  }

  static final public String RCS_ID =
    "$Header: PoolHarvestEvent.java 120.0 2005/05/07 09:30:43 builduser ship $";
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

  public String toString()
  {
    StringBuffer buf = new StringBuffer()
           .append("[")
           .append(RCS_ID)
           .append(" @")
           .append(Integer.toHexString(this.hashCode()))
           .append(" extends ")
           .append(super.toString())
           .append(" {");
    // Anything thrown while appending, such as from the context's own toString, is swallowed so
    // the text still closes with }].
    try
    {
      // Example: priority 1 with a null context appends 1,null inside the braces.
      buf.append(mReleasePriority).append(",")
          .append(mCtx);
    }
    catch(Exception e)
    {
      // make this a no-op
      // return the best effort
    }
    buf.append("}]");
    return buf.toString();
  }

  private AppsContext         mCtx                                 = null;
  /**
   * This HIGH default never survives construction, since field initializers run before the
   * constructor body assigns the passed priority.
   */
  private int                 mReleasePriority = PoolHarvestListener.RELEASE_PRIORITY_HIGH;
 }
