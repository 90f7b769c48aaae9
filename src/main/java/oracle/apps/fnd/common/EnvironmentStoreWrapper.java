package oracle.apps.fnd.common;

import java.util.Enumeration;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * Base class for wrappers around an EnvironmentStore.
 *
 **/
public abstract class EnvironmentStoreWrapper implements DatabaseClass
{
  public static final String RCS_ID = "$Header: EnvironmentStoreWrapper.java 120.3 2006/09/07 19:49:05 dev_a noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, EnvironmentStoreWrapper.class);

  /**
   *  Creates a EnvironmentStoreWrapper holding the specified store.
   *  @param store The EnvironmentStore to hold.
   */

  public EnvironmentStoreWrapper(EnvironmentStore store)
  {
    // A null store is rejected here so that get, set, remove and toString can use mEnvStore
    // without null checks.
    if (null == store)
    {
      throw new NullPointerException("null EnvironmentStore parameter");
    }
    mEnvStore = store;
  }

  /**
   *  Get the value of a environment attribute.
   *  @param name  The name of the environment attribute
   *  @return value  The environment value, or null if name is null
   */

  protected final String get(String name)
  {
    String value = null;
    if (null != name)
    {
      // A null name never reaches the store; get returns null for it instead.
      value = mEnvStore.getEnv(name);
    }
    return value;
  }

  /**
   *  Set the value of an environment attribute.
   *  @param name The name of the attribute
   *  @param value The value to be stored
   *  @return String The value stored
   */

  protected final String set(String name,
                             String value)
  {
    mEnvStore.setEnv(name, value);
    return value;
  }

  /**
   * Remove the named environment from the store.
   *
   * @param name The name of the property to remove
   * @return The value of the last value for the named environment
   */

  protected final String remove(String name)
  {
    String stored = null;
    if (null != name)
    {
      // The value is read before reset so the caller gets what was stored; a null name touches
      // nothing and returns null.
      stored = get(name);
      mEnvStore.reset(name);
    }
    return stored;
  }

  /**
   *  Wrappers are the same if the arrays created by toArray() are
   *  the same length and each value in the array is equal.
   *  @param o  Object to compare.
   */

  public boolean equals (Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof EnvironmentStoreWrapper))
      return false;
    String[] o_sa = ((EnvironmentStoreWrapper)o).toArray();
    String[] t_sa = toArray();
    // Subclasses must not return null from toArray; this is raised as an error rather than treated
    // as unequal.
    if (null == o_sa || null == t_sa)
    {
      throw new NullPointerException("toArray() must not return null");
    }
    if (t_sa.length != o_sa.length)
      return false;
    for (int i = 0; i < o_sa.length; i++)
    {
      // Null entries match only null entries in the same position, so two arrays of nulls of equal
      // length are equal.
      if (null == o_sa[i])
      {
        if (null != t_sa[i])
        {
          return false;
        }
      }
      else if (null == t_sa[i] || !t_sa[i].equals(o_sa[i]))
      {
        return false;
      }
    }
    return true;
  }

  /**
   *  Two wrappers have the same hashcode if the arrays created by
   *  toArray() are the same.
   */

  public int hashCode()
  {
    // The hash combines entries the same way equals compares them, in order, with 0 for null
    // entries, so equal wrappers hash alike. For a single entry "a" this gives 37 * 17 + 97 = 726.
    int result = 17;
    String[] arrayOfEnv = toArray();
    for (int i = 0; i < arrayOfEnv.length; i++)
    {
      result = 37 * result +
        (arrayOfEnv[i] == null ? 0 : arrayOfEnv[i].hashCode());
    }
    return result;
  }

  /**
   *  Get the names of the environments.
   *  @return Enumeration An enumeration of the names.
   */

  public abstract Enumeration names();

  /**
   *  Return the environment values as an array.
   *  Must not return null.
   */

  public abstract String[] toArray();

  /**
   *  Return this object as a string, containing the class name,
   *  the hash code and the string form of the wrapped store.
   */

  public String toString()
  {
    String es = mEnvStore.toString();
    StringBuffer sb =
     new StringBuffer(70 + es.length());
    // The shared base class name is used rather than the subclass name, so every subclass prints
    // the same prefix.
    sb.append('[').append(EnvironmentStoreWrapper.class.getName())
      .append('@').append(Integer.toHexString(hashCode()));
    // Exceptions raised while appending are swallowed, so the closing bracket is still appended.
    try
    {
      sb.append(" {").append(es).append('}');
    }
    catch (Exception e)
    {
    }
    catch (Throwable t)
    {
    }
    return sb.append(']').toString();
  }

  private EnvironmentStore mEnvStore;
}
