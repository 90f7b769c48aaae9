package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * A pooled object that holds one JDBC connection.
 */
public interface ConnectionContainer
{
  public static final String RCS_ID = "$Header: ConnectionContainer.java $";

  public Connection getConnection();

  public void setConnection(Connection connection);
}
