// Stand-in for the page framework's URL helper (host framework): URL encoding of a value.
package oracle.apps.fnd.framework.webui;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class OAUrl
{
  public static String encode(OAPageContext pageContext, String value)
  {
    return value == null ? null : URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  public static String decode(OAPageContext pageContext, String value)
  {
    return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
  }
}
