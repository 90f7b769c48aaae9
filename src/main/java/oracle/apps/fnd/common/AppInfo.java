package oracle.apps.fnd.common;

/**
 * Class definition for AppInfo Class
 * <p>AppInfo class is just a holder class
 *    to hold information about an application. Holds Application Id,
 *    its short name, the display name, and the base path
 */
public class AppInfo
{
  /**
   * Recorded at class load under the package name, like the other classes in this package.
   */
  public static final String RCS_ID = "$Header: AppInfo.java 120.0 2005/05/07 09:27:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private int     mId;
  private String  mDisplayName;
  private String  mShortName;
  private String  mBasePath;


/**
 * Create an AppInfo object with the specified values.
 * @param pId  applications Id
 * @param pShortName applications ShortName
 * @param pDisplayName  applications Display name
 * @param pBasePath the menu's BasePath
 */

public AppInfo(int pId, String pShortName, String pDisplayName, String pBasePath)
{
    mId              = pId;
    mShortName       = pShortName;
    mDisplayName     = pDisplayName;
    mBasePath        = pBasePath;
}


/**
 * getter method to retrieve the value of <code>Id</code> attribute.
 *
 * @return <code>int</code> id value.
 */
public int getId()
{
  return mId;
}

/**
 * getter method to retrieve the value of <code>DisplayName</code> attribute.
 */

public String getDisplayName()
{
  return mDisplayName;
}


/**
 * getter method to retrieve the value of <code>ShortName</code> attribute.
 */

public String getShortName()
{
  return mShortName;
}

/**
 * getter method to retrieve the value of <code>BasePath</code> attribute.
 */

public String getBasePath()
{
  return mBasePath;
}


/**
 * Return a string describing this class in the format
 * <pre>
 * <code>[oracle.apps.fnd.common.AppInfo@{hashCode in hex format}
 *  {Id={Id value},DisplayName={DisplayName value},ShortName={ShortName value},BasePath={BasePath value}}]</code>
 * </pre>
 * @return the string value which is a representative of this class
 */
    public String
    toString()
    { // similar in fields and order to declarations above, but a "safe"
    // implementation;  no caching as here there is no built object to cache
    final String idAsString = String.valueOf(mId);
    // Initial capacity is a size hint only: 120 covers the class name, hash and labels, plus the
    // field lengths, with null fields counted as 0. A longer result just grows the buffer.
    int size = 120 +
               idAsString.length() +
               (null==mDisplayName ? 0 : mDisplayName.length()) +
               (null==mShortName ? 0 : mShortName.length());

    // Base path length is added apart from the others, with null counted as 0 as well.
    size += null==mBasePath ? 0 : mBasePath.length();

    StringBuffer result = new StringBuffer(size);
    result.append("[").append(AppInfo.class.getName()).
      append("@").append(Integer.toHexString(this.hashCode())) ;
    // Null fields are appended as the text "null". The finally block closes the brace even if an
    // append throws.
    try {
      result.append(" {").
        append("Id=").append(idAsString).append(",").
        append("DisplayName=").append(mDisplayName).append(",").
        append("ShortName=").append(mShortName).append(",").
        append("BasePath=").append(mBasePath) ;
    } catch (Exception ex)
    {
      // do nothing, never should get here
    } // try
    finally // close brace regardless of exception handling
    {
      result.append("}");
    } // try/finally
    // The outer bracket is added after the finally block, so the result always ends with "}]".
    result.append("]");
    return result.toString();
  } // AppInfo.toString

} // AppInfo
