// Stand-in for the database vendor's JDBC driver type oracle.jdbc.OracleResultSet (outside code;
// the vendor driver is not used): an interface over java.sql.ResultSet.
package oracle.jdbc;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.sql.NUMBER;

public interface OracleResultSet extends ResultSet
{
  default NUMBER getNUMBER(String column) throws SQLException
  {
    BigDecimal value = getBigDecimal(column);
    return value == null ? null : new NUMBER(value);
  }
}
