// Plain stand-in for the host's single sign-on manager (oracle.apps.fnd.sso.SSOManager): a sign-in
// service, not rebuilt. It authenticates nobody and points every login at the host's local login
// page; the URLs carry the return and cancel targets the library hands in.
package oracle.apps.fnd.sso;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.common.WebAppsContext;

public class SSOManager
{
  private static final String LOGIN_PAGE = "/OA_HTML/AppsLocalLogin.jsp";
  private static final String LOGOUT_PAGE = "/OA_HTML/AppsLogout";

  private static String enc(String s)
  {
    return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  public static String getLogoutUrl()
  {
    return LOGOUT_PAGE;
  }

  public static String getLoginUrl(String returnUrl, String cancelUrl)
  {
    return LOGIN_PAGE + "?requestUrl=" + enc(returnUrl) + "&cancelUrl=" + enc(cancelUrl);
  }

  public static String getLoginUrl(String returnUrl, String cancelUrl, String lang)
  {
    return getLoginUrl(returnUrl, cancelUrl) + (lang == null ? "" : "&langCode=" + enc(lang));
  }

  public static String getLoginVerifyUrl(String returnUrl, String cancelUrl, String lang)
  {
    return getLoginUrl(returnUrl, cancelUrl, lang) + "&verify=Y";
  }

  public static String getLoginUrlWithErrText(String returnUrl, String cancelUrl, String lang,
                                              String errCode)
  {
    return getLoginUrl(returnUrl, cancelUrl, lang) + "&errCode=" + enc(errCode);
  }

  public static boolean isSSOAuthenticated(WebAppsContext ctx, HttpServletRequest request)
  {
    return false;
  }

  public static Boolean canUpgradeToUserSession(HttpServletRequest request, WebAppsContext ctx)
  {
    return Boolean.FALSE;
  }
}
