package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import oracle.apps.fnd.util.JDBC;

/**
 * The profile values of one context, kept as they are read or set. A value not yet kept is loaded
 * by the store's loadProfile; a value set with a connection is also put into that database
 * session's profile cache.
 */
public abstract class AppsProfileStore implements ProfileStore
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: AppsProfileStore.java $", AppsProfileStore.class);

  /** Kept for a profile that has no value, so that it is not loaded again. */
  private static final Object NO_VALUE = new Object();

  private static final String SQL_PUT = "begin FND_PROFILE.PUT(:1, :2); end;";

  /**
   * Keys are upper-case names. Values are Strings or NO_VALUE, never null, since a Hashtable takes
   * no null values.
   */
  protected final Hashtable mProfiles = new Hashtable();

  /** Loads a profile's value for the context; null when it has none. */
  protected abstract String loadProfile(String name);

  public String getProfile(final String key)
  {
    if (key == null)
      return null;
    // Names are case-blind, so "x" and "X" share one entry.
    String name = key.toUpperCase();
    Object value = mProfiles.get(name);
    if (value == null)
    {
      String loaded = loadProfile(name);
      // NO_VALUE is kept for a profile with no value, so loadProfile runs once per name until
      // clear.
      value = loaded == null ? NO_VALUE : loaded;
      mProfiles.put(name, value);
    }
    return value == NO_VALUE ? null : (String) value;
  }

  public boolean setProfile(String key, String value)
  {
    if (key == null)
      return false;
    mProfiles.put(key.toUpperCase(), value == null ? NO_VALUE : value);
    return true;
  }

  /** Sets the value here and in the database session of conn. */
  public boolean setProfile(String key, String value, Connection conn)
  {
    // The local value stays set even when the database call below fails.
    if (!setProfile(key, value))
      return false;
    if (conn == null)
      return true;
    CallableStatement stmt = null;
    try
    {
      stmt = conn.prepareCall(SQL_PUT);
      stmt.setString(1, key.toUpperCase());
      // A null value is bound as SQL NULL.
      stmt.setString(2, value);
      stmt.execute();
      return true;
    }
    catch (SQLException e)
    {
      return false;
    }
    finally
    {
      JDBC.close(stmt);
    }
  }

  public void clear()
  {
    mProfiles.clear();
  }
}
