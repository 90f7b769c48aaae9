// Stand-in for the database vendor's JDBC driver type oracle.jdbc.OracleDatabaseMetaData
// (outside code; the vendor driver is not used). The members called (driver version) are those
// of java.sql.DatabaseMetaData.
package oracle.jdbc;

import java.sql.DatabaseMetaData;

public interface OracleDatabaseMetaData extends DatabaseMetaData
{
}
