package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * A table of values kept for a context. A miss asks load(key) to fetch the value; a cache that
 * fills itself elsewhere answers false there. A copy made for another context shares the
 * source's entries.
 */
public abstract class Cache
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Cache.java $", Cache.class);

  protected AppsContext mCtx;
  private final Hashtable mTable;

  public Cache(AppsContext ctx)
  {
    mCtx = ctx;
    mTable = new Hashtable();
  }

  protected Cache(AppsContext ctx, Cache source)
  {
    mCtx = ctx;
    // The table is shared, not copied. Entries put, removed or cleared through either cache are
    // seen by both.
    mTable = source.mTable;
  }

  /** Loads the value of key into this cache; true when it was loaded. */
  public abstract boolean load(Object key);

  public Object get(Object key)
  {
    if (key == null)
      return null;
    Object value = mTable.get(key);
    // A miss calls load once per get. A key that load does not fill stays null.
    if (value == null && load(key))
      value = mTable.get(key);
    return value;
  }

  public Object put(Object key, Object value)
  {
    if (key == null)
      return null;
    // A null value removes the key, since a Hashtable rejects null values.
    return value == null ? mTable.remove(key) : mTable.put(key, value);
  }

  public Object remove(Object key)
  {
    return key == null ? null : mTable.remove(key);
  }

  public void clear()
  {
    mTable.clear();
  }
}
