// Stand-in for oracle.apps.fnd.i18n.util.NLSMapper (outside code, no served package): maps a
// character set name between naming schemes; here every scheme maps to the Java name.
package oracle.apps.fnd.i18n.util;

import java.nio.charset.Charset;

public class NLSMapper
{
  public static String getCharset(int toScheme, int fromScheme, String name)
  {
    try
    {
      return Charset.forName(name).name();
    }
    catch (RuntimeException e)
    {
      return name;
    }
  }
}
