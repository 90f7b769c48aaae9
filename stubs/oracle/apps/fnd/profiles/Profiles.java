// Stand-in for oracle.apps.fnd.profiles.Profiles (outside code, no served package): profile reads
// by level, handed on to the context's own profile store.
package oracle.apps.fnd.profiles;

import oracle.apps.fnd.common.AppsContext;

public class Profiles
{
  private final AppsContext mCtx;

  public Profiles(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public String getSiteLevelProfile(String name)
  {
    return mCtx.getProfileStore().getSpecificProfile(name, "SITE", "0", "0");
  }
}
