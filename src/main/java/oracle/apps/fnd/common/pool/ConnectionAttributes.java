/*
 * Wraps a JDBC Connection as a typed entry under the CONNECTION key of the inherited attribute
 * map, on top of the context that SelectionAttributes copies from a connection manager.
 */
package oracle.apps.fnd.common.pool;

import java.sql.Connection;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.ConnectionManager;

public class ConnectionAttributes extends SelectionAttributes
                                  implements Const, Cloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion( "$Header: ConnectionAttributes.java 120.0 2005/05/07 09:30:36 builduser noship $", ConnectionAttributes.class );

  public ConnectionAttributes() {
    super();
  }

  /**
   * super(cm) fills the manager-derived entries before the connection is stored, and cm must not
   * be null because the parent constructor calls methods on it.
   */
  public ConnectionAttributes(ConnectionManager cm, Connection connection) {
    super(cm);
    setConnection(connection);
  }

  /**
   * this() starts from an empty attribute set, so only the connection entry is stored.
   */
  public ConnectionAttributes(Connection connection) {
    this();
    setConnection(connection);
  }

  /**
   * A value stored under CONNECTION that is not a Connection makes this cast throw
   * ClassCastException.
   */
  public Connection getConnection() {
    return (Connection)get(CONNECTION);
  }

  public ConnectionAttributes setConnection(Connection connection) {
    return (ConnectionAttributes)set(CONNECTION, connection);
  }

  public Object clone() {
    return super.clone();
  }
}
