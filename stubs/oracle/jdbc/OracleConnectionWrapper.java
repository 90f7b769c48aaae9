// Stand-in for the database vendor's JDBC driver class oracle.jdbc.OracleConnectionWrapper
// (outside code; the vendor driver is not used). The library only looks it up by name as the base
// of an optional connection wrapper; it declares no driver extras, so those stay switched off.
package oracle.jdbc;

public abstract class OracleConnectionWrapper implements OracleConnection
{
}
