// Stand-in for the database driver's result set extension (outside code; the vendor driver is
// not used): the called members over java.sql.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.NUMBER;

public interface OracleResultSet extends ResultSet
{
  NUMBER getNUMBER(String column) throws SQLException;
}
