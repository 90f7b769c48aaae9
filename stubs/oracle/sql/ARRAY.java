// Stand-in for the database vendor's JDBC driver class oracle.sql.ARRAY (outside code; the vendor
// driver is not used): a collection value of a named type, bound as a java.sql.Array.
package oracle.sql;

import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;

/**
 * Holds a copy of the given elements as an Object array; unlike the vendor driver, getBaseType
 * always gives JAVA_OBJECT, type maps are ignored and every getResultSet form throws
 * SQLFeatureNotSupportedException.
 */
public class ARRAY implements Array
{
  private final ArrayDescriptor mDescriptor;
  private Object[] mElements;

  public ARRAY(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException
  {
    if (descriptor == null)
      throw new SQLException("no collection type");
    mDescriptor = descriptor;
    if (elements == null)
      mElements = new Object[0];
    else if (elements instanceof Object[])
      mElements = ((Object[]) elements).clone();
    else
    {
      int n = java.lang.reflect.Array.getLength(elements);
      mElements = new Object[n];
      for (int i = 0; i < n; i++)
        mElements[i] = java.lang.reflect.Array.get(elements, i);
    }
  }

  public String getBaseTypeName()
  {
    return mDescriptor.getName();
  }

  public int getBaseType()
  {
    return java.sql.Types.JAVA_OBJECT;
  }

  public Object getArray()
  {
    return mElements.clone();
  }

  public Object getArray(Map<String, Class<?>> map)
  {
    return getArray();
  }

  public Object getArray(long index, int count)
  {
    Object[] part = new Object[count];
    System.arraycopy(mElements, (int) index - 1, part, 0, count);
    return part;
  }

  public Object getArray(long index, int count, Map<String, Class<?>> map)
  {
    return getArray(index, count);
  }

  public ResultSet getResultSet() throws SQLException
  {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException
  {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(long index, int count) throws SQLException
  {
    throw new SQLFeatureNotSupportedException();
  }

  public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map)
    throws SQLException
  {
    throw new SQLFeatureNotSupportedException();
  }

  public void free()
  {
    mElements = new Object[0];
  }
}
