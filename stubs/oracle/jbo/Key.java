// Stand-in for the business-components framework's row key (host framework): holds the key values.
package oracle.jbo;

import java.util.Arrays;

public class Key
{
  private final Object[] mValues;

  public Key(Object[] values)
  {
    mValues = values == null ? new Object[0] : values.clone();
  }

  public boolean equals(Object o)
  {
    return o instanceof Key && Arrays.equals(mValues, ((Key)o).mValues);
  }

  public int hashCode()
  {
    return Arrays.hashCode(mValues);
  }
}
