// Stand-in for the business-components framework's date domain (host framework): a timestamp value.
package oracle.jbo.domain;

import java.sql.Timestamp;

public class Date
{
  private final Timestamp mValue;

  public Date(Timestamp value)
  {
    mValue = value;
  }

  public Timestamp timestampValue()
  {
    return mValue;
  }

  public String toString()
  {
    return String.valueOf(mValue);
  }
}
