// Stand-in for the database driver's NUMBER type (outside code; the vendor driver is not used):
// an exact decimal value.
package oracle.sql;

import java.math.BigDecimal;
import java.sql.SQLException;

public class NUMBER
{
  private final BigDecimal mValue;

  public NUMBER(int value)
  {
    mValue = BigDecimal.valueOf(value);
  }

  public NUMBER(BigDecimal value)
  {
    mValue = value;
  }

  public NUMBER(String text) throws SQLException
  {
    try
    {
      mValue = new BigDecimal(text.trim());
    }
    catch (RuntimeException e)
    {
      throw new SQLException("Invalid number: " + text);
    }
  }

  public int intValue()
  {
    return mValue.intValue();
  }

  public BigDecimal bigDecimalValue()
  {
    return mValue;
  }

  public boolean equals(Object o)
  {
    return o instanceof NUMBER && mValue.compareTo(((NUMBER)o).mValue) == 0;
  }

  public int hashCode()
  {
    return mValue.stripTrailingZeros().hashCode();
  }

  public String toString()
  {
    return mValue.toPlainString();
  }
}
