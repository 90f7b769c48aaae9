// Stand-in for the database vendor's JDBC driver class oracle.sql.ArrayDescriptor (outside code;
// the vendor driver is not used): names a database collection type.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class ArrayDescriptor
{
  private final String mTypeName;

  private ArrayDescriptor(String typeName)
  {
    mTypeName = typeName;
  }

  /**
   * This only checks for null and never uses conn, while the driver looks the type up through the
   * connection.
   */
  public static ArrayDescriptor createDescriptor(String typeName, Connection conn)
    throws SQLException
  {
    if (typeName == null || conn == null)
      throw new SQLException("collection type and connection are needed");
    return new ArrayDescriptor(typeName);
  }

  public String getName()
  {
    return mTypeName;
  }
}
