// Stand-in for the page framework's utilities (oracle.apps.fnd.framework.OAFwkUtils; a page
// framework, not rebuilt): the string helper the library calls.
package oracle.apps.fnd.framework;

public class OAFwkUtils
{
  /** Replaces every occurrence of from in source by to. */
  public static String replace(String source, String from, String to)
  {
    if (source == null || from == null || from.length() == 0)
      return source;
    return source.replace(from, to == null ? "" : to);
  }
}
