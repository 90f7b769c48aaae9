// Stand-in for the database vendor's JDBC driver type oracle.jdbc.OracleCallableStatement (outside
// code; the vendor driver is not used). An interface over java.sql.CallableStatement.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  /** OUT parameter with a scale and a maximum length: the length is a buffer hint. */
  default void registerOutParameter(int index, int sqlType, int scale, int maxLength)
    throws SQLException
  {
    if (sqlType == OracleTypes.NUMERIC || sqlType == java.sql.Types.DECIMAL)
      registerOutParameter(index, sqlType, scale);
    else
      registerOutParameter(index, sqlType);
  }

  default oracle.sql.CLOB getCLOB(int index) throws SQLException
  {
    String text = getString(index);
    // Wraps the text; the real driver returns a LOB locator.
    return text == null ? null : new oracle.sql.CLOB(text);
  }

  default oracle.sql.DATE getDATE(int index) throws SQLException
  {
    Timestamp t = getTimestamp(index);
    return t == null ? null : new oracle.sql.DATE(t);
  }
}
