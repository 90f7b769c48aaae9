/*
 * Exercises three web helpers with fake servlet objects built by java.lang.reflect.Proxy. It
 * covers URLEncoder in its default and a named charset, SessionAttributeWrapper reading and
 * writing through the request's session, and AppletLauncher's browser and device checks driven by
 * the User-Agent header. The fakes answer only the method names they test for and throw
 * UnsupportedOperationException for any other, so a helper calling anything else fails the test.
 */
package oracle.apps.fnd.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

/** URL encoding, session attributes through the release's accessor, browser detection. */
class WebHelpersTest
{
  /** A request with the given User-Agent whose session keeps attributes in a map. */
  private static HttpServletRequest request(String agent, Map<String, Object> attributes)
  {
    // The session proxy backs getAttribute and setAttribute with the caller's map, so the test can
    // inspect what the wrapper stored.
    HttpSession session = (HttpSession)Proxy.newProxyInstance(
      WebHelpersTest.class.getClassLoader(), new Class[] {HttpSession.class}, (p, m, a) ->
        {
          if (m.getName().equals("getAttribute"))
            return attributes.get(a[0]);
          // Map.put returns the previous value, but setAttribute is void, so the proxy's return
          // value is discarded by the caller.
          if (m.getName().equals("setAttribute"))
            return attributes.put((String)a[0], a[1]);
          throw new UnsupportedOperationException(m.getName());
        });
    return (HttpServletRequest)Proxy.newProxyInstance(
      WebHelpersTest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, (p, m, a) ->
        {
          if (m.getName().equals("getSession"))
            return session;
          // Any header other than User-Agent is null, and a null agent behaves like a request
          // without the header.
          if (m.getName().equals("getHeader"))
            return "User-Agent".equals(a[0]) ? agent : null;
          throw new UnsupportedOperationException(m.getName());
        });
  }

  @Test
  void urlEncoderEscapesAllButUnreservedCharacters()
  {
    // A space becomes "+", the characters / ? & are percent-escaped, and - _ . ! ~ * ( ) pass
    // through unchanged.
    assertEquals("a+b%2F%3F%26c-_.!~*()", URLEncoder.encode("a b/?&c-_.!~*()"));
    // Without a charset, é encodes to the single byte E9; with UTF-8 on the next line it becomes
    // the two bytes C3 A9.
    assertEquals("%E9t%E9", URLEncoder.encode("\u00e9t\u00e9"));                // ISO-8859-1
    assertEquals("%C3%A9t%C3%A9", URLEncoder.encode("\u00e9t\u00e9", "UTF-8"));
    assertNull(URLEncoder.encode(null));
  }

  @Test
  void sessionAttributesGoThroughTheSession()
  {
    Map<String, Object> attributes = new HashMap<>();
    HttpServletRequest req = request(null, attributes);
    SessionAttributeWrapper.setAttribute("FND_KEY", "value", req);
    assertEquals("value", attributes.get("FND_KEY"));
    assertEquals("value", SessionAttributeWrapper.getAttribute("FND_KEY", req));
    assertNull(SessionAttributeWrapper.getAttribute("OTHER", req));
  }

  @Test
  void browsersAreToldApartByTheirAgentStrings()
  {
    String win = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) ";
    String mac = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) ";
    Map<String, Object> none = new HashMap<>();
    assertEquals("chrome", AppletLauncher.getBrowser(request(win + "Chrome/120.0 Safari/537.36", none)));
    // Edge's agent also contains Chrome and Safari, so the Edg/ token must be recognised before
    // them.
    assertEquals("microsoft-edge:",
      AppletLauncher.getBrowser(request(win + "Chrome/120.0 Safari/537.36 Edg/120.0", none)));
    assertEquals("iexplore", AppletLauncher.getBrowser(
      request("Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko", none)));
    assertEquals("Safari", AppletLauncher.getBrowser(request(mac + "Version/17.0 Safari/605.1.15", none)));
    // Chrome on a Mac also carries the Safari token, so Chrome must be told apart before Safari.
    assertEquals("chrome", AppletLauncher.getBrowser(request(mac + "Chrome/120.0 Safari/537.36", none)));
    // A missing User-Agent yields the empty string, not null.
    assertEquals("", AppletLauncher.getBrowser(request(null, none)));
    assertFalse(AppletLauncher.supportedDevice(request(
      "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) Version/17.0 Mobile Safari/604.1", none)));
    assertTrue(AppletLauncher.supportedDevice(request(win + "Firefox/121.0", none)));
  }
}
