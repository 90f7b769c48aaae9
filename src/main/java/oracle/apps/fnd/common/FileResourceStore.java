package oracle.apps.fnd.common;

/**
 * This class implements the Resource Store API for retrieving resources from the file system/
 */
public class FileResourceStore implements ResourceStore
{
  public static final String RCS_ID="$Header: FileResourceStore.java 120.0 2005/05/07 09:28:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.common");
    /**
     * Returns the resource requested.
     * This method will handle finding the requested resource in the file system.
     * This was meant to handle the case where a JSP, GIF, graphic, etc. was
     * requested and returned to the browser.  This method will not handle the loading
     * of JavaBeans, etc.
     *
     * @param  pModuleName The J2EE Module name.  This is used when a conflict occurs between
     *                     two Resources with the same name.
     * @param  pResource   The requested resource, e.g. "myPage.jsp".
     *
     * @return The resource requested.  Currently always null.
     */    
    public ResObject getResource(String pModuleName, String pResource)
    {
      // Callers receive no resource object from this store, so any lookup through it yields null
      // regardless of module or name.
      return null;  // not implemented yet!
    }
    
    /**
     * Returns a String containing the resource requested.
     * This method will handle finding the requested resource in the file system.
     * This was meant to handle the case where a JSP, GIF, graphic, etc. was
     * requested and returned to the browser.  This method will not handle the loading
     * of JavaBeans, etc.
     *
     * @param  pModuleName The J2EE Module name.  This is used when a conflict occurs between
     *                     two Resources with the same name.
     * @param  pResource   The requested resource, e.g. "myPage.jsp".
     *
     * @return The resource requested's content.  Currently always an empty string.
     */    
    public String getResourceText(String pModuleName, String pResource)
    {
      // Returns an empty string rather than null, so callers cannot tell a missing resource from
      // an empty one through this method.
      return ""; // not implemented yet!
    }
    
    /**
     * Returns the identifier of the Resource requested.
     * This method will handle finding the requested resource in the file system.
     * This was meant to handle the case where a JSP, GIF, graphic, etc. was
     * requested and returned to the browser.  This method will not handle the loading
     * of JavaBeans, etc.
     *
     * @param  pModuleName The J2EE Module name.  This is used when a conflict occurs between
     *                     two Resources with the same name.
     * @param  pResource   The requested resource, e.g. "myPage.jsp".
     *
     * @return The resource's identifier.  Currently always 1.
     */    
    public int getResourceID(String pModuleName, String pResource)
    {
      // Every request gets the same identifier 1, so identifiers from this store cannot
      // distinguish resources.
      return 1; // not implemented yet!
    }
    
    /**
     * resource loading method.  This method will load a specific resource into
     * the resource store, without overlapping the same resource.
     *
     * @param pModuleName   The J2EE Module name.
     * @param pResourceType Resource to load.
     *
     */
      public void loadResource(String pModuleName, String pResourceType) {}
    
    /**
     * resources loading method.  This method will load an array of resources into
     * the resource store, without overlapping the same resource.
     *
     * @param pResourceList Array of resources to load.
     *
     */
      public void loadResources(Resource[] pResourceList) {}
}
