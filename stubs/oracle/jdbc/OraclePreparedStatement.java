// Stand-in for the database vendor's JDBC driver type oracle.jdbc.OraclePreparedStatement (outside
// code; the vendor driver is not used). An interface over java.sql.PreparedStatement; column type
// definitions are fetch hints, so by default they change nothing.
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface OraclePreparedStatement extends PreparedStatement
{
  default void defineColumnType(int column, int sqlType) throws SQLException
  {
  }

  default void defineColumnType(int column, int sqlType, int maxLength) throws SQLException
  {
  }

  /** Binds a value to a named placeholder (":NAME") of the statement. */
  void setStringAtName(String name, String value) throws SQLException;

  default void setNUMBER(int index, oracle.sql.NUMBER value) throws SQLException
  {
    if (value == null)
      setNull(index, OracleTypes.NUMBER);
    else
      setBigDecimal(index, value.bigDecimalValue());
  }

  default void setARRAY(int index, oracle.sql.ARRAY value) throws SQLException
  {
    setArray(index, value);
  }
}
