// Stand-in for oracle.apps.fnd.profiles.ProfileOptionLevel (outside code, no served package): the
// levels a profile value is set at, with their level ids.
package oracle.apps.fnd.profiles;

public enum ProfileOptionLevel
{
  SITE(10001), APPLICATION(10002), RESPONSIBILITY(10003), USER(10004);

  private final int mLevelId;

  ProfileOptionLevel(int levelId)
  {
    mLevelId = levelId;
  }

  public int getLevelId()
  {
    return mLevelId;
  }
}
