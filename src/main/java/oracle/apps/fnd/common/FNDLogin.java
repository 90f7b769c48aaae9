/*
 * Request handlers that drive login, responsibility listing, session context assignment and
 * function security checks, writing HTML or error text to the response. Apart from login, each
 * handler first gets a WebAppsContext from WebRequestUtil.validateContext and returns early when
 * it is null. On the paths that continue, it logs its step, does its work through the context or a
 * FunctionManager, and frees the context before returning. A "debug" parameter equal to "on" makes
 * several handlers print a link instead of redirecting. The "nextpage" URL is rechecked before it
 * is ever used.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.SSOManager;

/**
 * Helper for testing and debugging login, responsibilities and
 * function security from web requests.
 */

public class FNDLogin
{
  public static final String RCS_ID = "$Header: FNDLogin.java 120.5 2011/05/09 19:53:05 dev_e ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public FNDLogin()
  { }

  /**
   * Returns whatever WebRequestUtil.login reports. On failure nothing is written, but the writer
   * is still closed. On success the next page is sent either as a redirect or, in debug mode, as a
   * link.
   */
  public boolean login(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    boolean result = WebRequestUtil.login(req, resp);
    String resultUrl = req.getParameter("nextpage");
    String enableDebug = req.getParameter("debug");
    PrintWriter writer = getWriter(resp);

    // A nextpage value that HTMLUtil.isSecureURL rejects is replaced by the SSO login URL, built
    // with the logout URL and the "ERROR" text. The check runs before the success branch, so both
    // the link and the redirect use the checked URL.
    if (!HTMLUtil.isSecureURL(resultUrl))
        resultUrl = SSOManager.getLoginUrlWithErrText(resultUrl, SSOManager.getLogoutUrl(), null, "ERROR");

    if (result)
    {
      if (enableDebug != null &&
          enableDebug.equals("on"))
      {
        writer.println("<a href=" +
                       HTMLUtil.HTMLEncode(resultUrl) +
                       "> Next </a>") ;
      }
      else
      {
        resp.sendRedirect(resultUrl);
      }
    }
    writer.close();
    return result;
  }

  /**
   * Returns the session manager's responsibility list, or null when validation fails or the list
   * is null. In either null case the context's errors are printed.
   */
  public RespInfo[] getResponsibilities(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    WebAppsContext ctx = WebRequestUtil.validateContext(req, resp);
    if (ctx == null)
    {
      getWriter(resp).println(WebRequestUtil.getErrors(ctx));
      return null;
    }

    ctx.getLog().write(this, "getResponsibilities", 1);

    RespInfo[] resList;
    resList = ctx.getSessionManager().getResponsibilities();

    if (resList != null)
    {
      // The context is freed here on success; when the list is null it is freed after the errors are written.
      ctx.freeWebAppsContext();
      return resList;
    }
    ctx.getLog().write(this, "getResponsibilities failed", 5);
    getWriter(resp).println(WebRequestUtil.getErrors(ctx));
    ctx.freeWebAppsContext();
    return null;
  }

  public boolean assignContext(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    WebAppsContext ctx = WebRequestUtil.validateContext(req, resp);
    PrintWriter out = getWriter(resp);

    if (ctx == null)
    {
      out.println(WebRequestUtil.getErrors(ctx));
      out.close();
      return false;
    }
    boolean debug = false;
    String enableDebug = req.getParameter("debug");
    if (enableDebug != null &&
        enableDebug.equals("on"))
    {
      debug = true;
    }

    // The appid, respid and secgpid parameters must be present and numeric. A missing or
    // non-numeric value makes the Integer constructor throw NumberFormatException before any
    // logging or update.
    int appId = new Integer (req.getParameter("appid")).intValue();
    int respId = new Integer (req.getParameter("respid")).intValue();
    int secGrpId = new Integer (req.getParameter("secgpid")).intValue();

    String resultUrl = req.getParameter("nextpage");

    ctx.getLog().write(this, "assignContext", 1);

    // If the session context update fails, the error text is written, the context is freed and
    // false is returned; the writer is left open on this path.
    if (!ctx.updateSessionContext(appId, respId, secGrpId))
    {
      out.println("UpdateSessionContext failed." + "<br>");
      out.println(WebRequestUtil.getErrors(ctx));
      ctx.freeWebAppsContext();
      return false;
    }
    if (debug)
    {
	out.println("assignContext completed succesfully.<br>");
    }

    if (!HTMLUtil.isSecureURL(resultUrl))
        resultUrl = SSOManager.getLoginUrlWithErrText(resultUrl, SSOManager.getLogoutUrl(), null, "ERROR");

    if (debug)
    {
      out.println("<p><p><br><a href=" + HTMLUtil.HTMLEncode(resultUrl) +
                  ">Next (Functions)</a><br>");
    }
    else
    {
      resp.sendRedirect(resultUrl);
    }
    out.close();
    ctx.freeWebAppsContext();
    return true;
  }
  /**
   * Returns the displayable function list, or null. A null list is logged at level 5 and its
   * errors printed, and the context is freed in both cases.
   */
  public FunctionObj[] getFunctionList(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    WebAppsContext ctx = WebRequestUtil.validateContext(req, resp);
    PrintWriter out = getWriter(resp);

    if (ctx == null)
    {
      out.println("validateContext failed to return a valid context.");
      out.println(WebRequestUtil.getErrors(ctx));
      return null;
    }
    boolean debug = false;
    String enableDebug = req.getParameter("debug");
    if (enableDebug != null &&
        enableDebug.equals("on"))
    {
      debug = true;
    }

    FunctionManager fnc = new FunctionManager(ctx);

    ctx.getLog().write(this, "getFunctionList", 1);

    FunctionObj[] fncobj = fnc.getDisplayableFunctionList();

    if (fncobj == null)
    {
      ctx.getLog().write(this, "getFunctionList failed", 5);
      out.println(WebRequestUtil.getErrors(ctx));
    }
    ctx.freeWebAppsContext();
    return fncobj;
  }

  /**
   * The "valid" parameter must be present. When it equals "true", the function's URL is redirected
   * to without a privilege test here. Otherwise FunctionManager.testFunc decides, and true is
   * returned only when the privilege is confirmed; every other path returns false.
   */
  public boolean testFunc(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    WebAppsContext ctx = WebRequestUtil.validateContext(req, resp);
    PrintWriter out = getWriter(resp);

    if (ctx == null)
    {
      out.println("ValidateContext failed." );
      return false;
    }

    ctx.getLog().write(this, "testFunc", 1);

    boolean debug = false;
    String enableDebug = req.getParameter("debug");
    if (enableDebug != null &&
        enableDebug.equals("on"))
    {
      debug = true;
    }

    FunctionManager fnc = new FunctionManager(ctx);
    int funcId = new Integer (req.getParameter("funcid")).intValue();

    if (req.getParameter("valid").equals("true"))
    {
      // getURL validates and frees its own context, separate from the ctx held by this method.
      String url = getURL(funcId, req, resp);
      if (url != null)
      {
        resp.sendRedirect(url);
      }
      else
        out.println("Failed to get url from ICX" + "<br>");
    }
    else
    {
      boolean allowed = fnc.testFunc(funcId);
      out = getWriter(resp);
      if (allowed)
      {
        ctx.getLog().write(this, "Privilege on function " + funcId + " confirmed.",
                           1);
        out.println("Privilege on function " + funcId + " confirmed. " +
                    "<br>");
        String resultUrl = getURL(funcId, req, resp);
        if (resultUrl == null)
        {
	  out.println("Failed to get URL.<p>");
          out.println(WebRequestUtil.getErrors(ctx));
        }
        else
        {
	  out.println("<a href=" + HTMLUtil.HTMLEncode(resultUrl) + "> Run this function. </a><p>");
	  out.println("<a href=func.jsp> Try another function. </a><p>");
        }
        out.close();
        ctx.freeWebAppsContext();
        return true;
      }
      else
      {
        ctx.getLog().write(this, "Privilege on function " + funcId + " denied.",
                           1);
        out.println("<h2>Privilege on function " + funcId + " denied."+ "<br></h2>");
        out.println("<a href=func.jsp>Back</a>");
        out.close();
        ctx.freeWebAppsContext();
        return false;
      }
    }
    ctx.freeWebAppsContext();
    return false;
  }

  /**
   * Returns FunctionManager.getURL for funcId, or null when validation fails or no URL is found. A
   * null URL is logged at level 5 and the errors are printed.
   */
  public static String getURL(int funcId,
                              HttpServletRequest req,
                              HttpServletResponse resp) throws IOException
  {
    WebAppsContext ctx = WebRequestUtil.validateContext(req, resp);
    PrintWriter out = getWriter(resp);

    if (ctx == null)
    {
      out.println("ValidateContext failed." );
      return null;
    }
    ctx.getLog().write(new String("FNDLogin"), "getURL", 1);
    FunctionManager fnc = new FunctionManager(ctx);
    String resultUrl = fnc.getURL(funcId);
    if (resultUrl == null)
    {
      ctx.getLog().write(new String("FNDLogin"), "getURL failed", 5);
      out.println(WebRequestUtil.getErrors(ctx));
    }
    ctx.freeWebAppsContext();
    return resultUrl;
  }

  public void init(HttpServletRequest req, HttpServletResponse resp)
  {
    return;
  }

  /**
   * Only action=runFunc is handled, by redirecting to the function's URL. A missing or different
   * action returns without writing anything.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse resp)
                throws IOException
  {
    String param = req.getParameter("action");
    if (param == null)
    {
      return;
    }
    if (param.equals("runFunc"))
    {
      String url = getURL(new Integer(req.getParameter("funcid")).intValue(),
                                      req, resp);
      if (url != null)
        resp.sendRedirect(url);
      else
        getWriter(resp).println("Failed to get url from ICX" + "<br>");
        return;
    }
    return;
  }


  /**
   * Any exception from WebRequestUtil.getWriter becomes an unchecked RuntimeException, so callers
   * never receive a null writer.
   */
  private static PrintWriter getWriter(HttpServletResponse resp)
  {
    try
    {
      return WebRequestUtil.getWriter(resp);
    }
    catch (Exception ex)
    {
      throw new RuntimeException("Failed to obtain writer object");
    }
  }

}
