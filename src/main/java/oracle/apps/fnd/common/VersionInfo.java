package oracle.apps.fnd.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the RCS header of each class as it is loaded, keyed by its package
 * and file name. It runs in every class's static initializer, so it never throws.
 */
public final class VersionInfo
{
  private static final Map<String, String> mVersions = new ConcurrentHashMap<>();

  private VersionInfo()
  {
  }

  public static boolean recordClassVersion(String rcsHeader, String packageName)
  {
    try
    {
      if (rcsHeader != null)
      {
        String[] words = rcsHeader.trim().split("\\s+");
        // The file name is the second word of the header: "$Header: Version.java $" is kept under
        // "oracle.apps.fnd.common/Version.java". A header of one word is its own file name.
        String file = words.length > 1 ? words[1] : rcsHeader;
        mVersions.put(packageName + "/" + file, rcsHeader);
      }
    }
    catch (RuntimeException e)
    {
      // recording is best effort: a class must load whatever its header holds
    }
    return true;
  }

  public static String recordVersion(String rcsHeader, Class cls)
  {
    if (cls != null)
    {
      String name = cls.getName();
      int dot = name.lastIndexOf('.');
      // A class in no package gets an empty package name, so its key starts with "/".
      recordClassVersion(rcsHeader, dot < 0 ? "" : name.substring(0, dot));
    }
    return rcsHeader;
  }

  public static String recordVersion(String rcsHeader, String packageName)
  {
    recordClassVersion(rcsHeader, packageName);
    return rcsHeader;
  }
}
