// Stand-in for the database vendor's JDBC driver class oracle.sql.DATE (outside code; the vendor
// driver is not used): a date-time value.
package oracle.sql;

import java.sql.Timestamp;

public class DATE
{
  private final Timestamp mValue;

  public DATE(Timestamp value)
  {
    mValue = value;
  }

  public String toString()
  {
    return String.valueOf(mValue);
  }
}
