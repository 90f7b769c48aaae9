// Stand-in for the database vendor's JDBC driver type oracle.jdbc.internal.ClientDataSupport
// (outside code; the vendor driver is not used): values a client keeps on a connection by key,
// looked up by name by the connection manager.
package oracle.jdbc.internal;

public interface ClientDataSupport
{
  Object getClientData(Object key);

  Object setClientData(Object key, Object value);
}
