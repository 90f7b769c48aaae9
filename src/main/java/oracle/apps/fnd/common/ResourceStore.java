package oracle.apps.fnd.common;

/**
 * Gives the resources (messages) of the dictionary by application and name.
 */
public interface ResourceStore
{
  public static final String RCS_ID = "$Header: ResourceStore.java $";

  public ResObject getResource(String appShortName, String resourceName);

  public String getResourceText(String appShortName, String resourceName);

  public int getResourceID(String appShortName, String resourceName);

  public void loadResource(String appShortName, String resourceName);

  /**
   * Loads several resources, each named by application and name, in one call.
   */
  public void loadResources(Resource[] resources);
}
