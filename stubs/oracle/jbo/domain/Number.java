// Stand-in for the business-components framework's number domain (host framework): a number
// over the driver's NUMBER; text that is not a number is refused.
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.sql.NUMBER;

public class Number extends NUMBER
{
  public Number(int value)
  {
    super(value);
  }

  public Number(String text) throws SQLException
  {
    super(text);
  }

  public Number(BigDecimal value)
  {
    super(value);
  }

  public Number(NUMBER value)
  {
    super(value.bigDecimalValue());
  }
}
