// Stand-in for the database driver's callable statement extension (outside code; the vendor
// driver is not used): the called members over java.sql.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;
import oracle.sql.NUMBER;

public interface OracleCallableStatement extends CallableStatement
{
  CLOB getCLOB(int index) throws SQLException;

  void setNUMBER(int index, NUMBER value) throws SQLException;
}
