package oracle.apps.fnd.common;

import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
 * The interface to the data store that describes profile values.
 */

public interface ProfileStore
{
  /**
   * Unlike the other interfaces shown, this one does not call recordClassVersion. getProfile reads
   * the value in the user's context; setProfile stores a value only locally, and
   * saveSpecificProfile writes to the database at one of the levels SITE, USER, RESPONSIBILITY or
   * APPLICATION.
   */
  public static final String RCS_ID = "$Header: ProfileStore.java 120.0 2005/05/07 09:29:10 buildacct ship $";

  /**
   * Returns the value of a profile option in the user's context.
   *
   * @param key The name of the profile.
   */
  public String getProfile(final String key);

  /**
   * Returns the value of a profile option for a specific level
   *
   * <p>If LevelId or LevelAppId is ProfileNodeValueObject.NULL_PROFILE_VALUE
   * then those levels are ignored.
   * <p>To cancel the profile, call clearSpecificProfile
   *
   * @param key The name of the profile.
   *
   * @param level The level of the profile from which it returns the value
   * <U>must</U> be one of SITE, USER, RESPONSIBILITY or APPLICATION
   *
   */
  public String getSpecificProfile(final String key, final String level,
                                   final String levelId,
                                   final String levelAppId);

  /**
   * Removes all profiles that have been saved to local store using <code>setProfile</code>.
   */
  public void clear();

  /**
   * Saves a profile value to a local data store.
   *
   * <p>Local values are not saved back to the database automatically.
   * To write one or more profiles, call saveSpecificProfile.
   *
   * @param key The name of the profile option.
   * @param value The new value of the profile option.
   */
  public boolean setProfile(String key, String value);

  /**
   * Write a profile to the database tagged with a specific level
   *
   * <p>If LevelId or LevelAppId is ProfileNodeValueObject.NULL_PROFILE_VALUE
   * then those levels are ignored.
   * <p>To cancel the profile, call clearSpecificProfile
   *
   * @param key The name of the profile option.
   * @param value The new value of the profile option.
   * @param level The level of the profile to which the value is written
   * <U>must</U> be one of SITE, USER, RESPONSIBILITY or APPLICATION
   *
   */
  public boolean saveSpecificProfile(String key, String value, String level,
                                     String levelId, String levelAppId);

  /**
   * Remove a profile tagged with a specific level
   *
   * @param prName The name of the profile option.
   * @param optLvl The level of the profile from which it is removed
   * @param optLvlId The id of the level
   * @param optLvlAppId The id of the level's application
   */
  public void clearSpecificProfile(final String           prName,
                                   final ProfileOptionLevel optLvl,
                                   final String           optLvlId,
                                   final String           optLvlAppId,
                                   final String           prVal);

} /* interface ProfileStore */
