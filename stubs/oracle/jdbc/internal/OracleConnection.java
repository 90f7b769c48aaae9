// Stand-in for the database vendor's JDBC driver type oracle.jdbc.internal.OracleConnection
// (outside code; the vendor driver is not used): the physical connection type, which carries
// client data.
package oracle.jdbc.internal;

public interface OracleConnection extends oracle.jdbc.OracleConnection, ClientDataSupport
{
}
