// Stand-in for the database vendor's JDBC driver type oracle.jdbc.OracleConnection (outside code,
// not served here; the vendor driver is not used). An interface over java.sql.Connection with the
// members the library calls.
package oracle.jdbc;

import java.sql.Connection;

public interface OracleConnection extends Connection
{
  /** Result of a successful ping (read by name). */
  int DATABASE_OK = 0;

  /** The physical connection a logical (pooled) connection wraps; null when not wrapped. */
  oracle.jdbc.internal.OracleConnection physicalConnectionWithin();
}
