// Stand-in for the database vendor's JDBC driver class oracle.jdbc.OracleTypes (outside code; the
// vendor driver is not used): SQL type codes, equal to java.sql.Types.
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes
{
  public static final int INTEGER = Types.INTEGER;
  public static final int NUMERIC = Types.NUMERIC;
  public static final int NUMBER = Types.NUMERIC;
  public static final int VARCHAR = Types.VARCHAR;
}
