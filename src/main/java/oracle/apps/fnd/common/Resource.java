package oracle.apps.fnd.common;

/**
 * Names one resource (message) of the dictionary: its application and its name.
 */
public class Resource
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Resource.java $", Resource.class);

  private final String mAppShortName;
  private final String mResourceName;

  /**
   * Both names are kept as given. Used to name one resource in loadResources.
   */
  public Resource(String appShortName, String resourceName)
  {
    mAppShortName = appShortName;
    mResourceName = resourceName;
  }

  public String getAppShortName()
  {
    return mAppShortName;
  }

  public String getResourceName()
  {
    return mResourceName;
  }
}
