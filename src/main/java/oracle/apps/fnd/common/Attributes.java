package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * A table of named attributes that is filled by chained calls to set. Setting a null value
 * removes the attribute.
 */
public class Attributes extends Hashtable implements Cloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Attributes.java $", Attributes.class);

  public Attributes(int initialCapacity)
  {
    super(initialCapacity);
  }

  public Attributes set(String key, Object value)
  {
    // A Hashtable rejects null values, so a null value removes the key instead.
    if (value == null)
      remove(key);
    else
      put(key, value);
    return this;
  }
}
