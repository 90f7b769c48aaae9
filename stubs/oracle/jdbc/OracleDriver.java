// Stand-in for the database vendor's JDBC driver class oracle.jdbc.OracleDriver (outside code,
// not served: the vendor driver is not used here). It takes the vendor's URLs so the library can
// register it, but there is no vendor database to reach: connecting fails with an SQLException,
// as the real driver does when its server cannot be reached.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
  public OracleDriver()
  {
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith("jdbc:oracle:");
  }

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    throw new SQLException("no database server for " + url, "08001");
  }

  /** The connection of the database session this code runs in (inside the database only). */
  public Connection defaultConnection() throws SQLException
  {
    throw new SQLException("not running inside the database", "08003");
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    // Always 0 here; the real driver gives its major release number.
    return 0;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
