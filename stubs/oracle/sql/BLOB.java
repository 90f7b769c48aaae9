// Stand-in for the database vendor's JDBC driver class oracle.sql.BLOB (outside code; the vendor
// driver is not used): the driver's binary large object, a java.sql.Blob that a driver subclasses.
package oracle.sql;

import java.sql.Blob;

/**
 * Abstract and without members here, while the driver's BLOB is a concrete class.
 */
public abstract class BLOB implements Blob
{
}
