// Stand-in for the business-components framework's date domain (host framework): a date and
// time as the driver fetches it.
package oracle.jbo.domain;

import java.sql.Timestamp;

public class Date
{
  private final Timestamp mValue;

  public Date(java.util.Date value)
  {
    mValue = new Timestamp(value.getTime());
  }

  public String toString()
  {
    return mValue.toString();
  }
}
