package oracle.apps.fnd.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.GenericFileManager;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.profiles.Profiles;

/** Utility class used to launch applets in a secure fashion.  Applets are
 *  launched using either JNLP or the legacy secure launch mechanism.
 *  The Public API (shown as the 'launch' command) allows the calling class
 *  to provide parameters and options used by the launcher (ie. cache usage,
 *  applet height, etc).
 */
public class AppletLauncher
{
  public static final String RCS_ID =
        "$Header: AppletLauncher.java 120.5.12020000.20 2018/09/20 05:41:21 devuser ship $";
  public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, AppletLauncher.class);
  private static final int APPLET_HEIGHT_DEFAULT=300;
  private static final int APPLET_WIDTH_DEFAULT=400;
  private static final String JINIT_CACHE_DEFAULT="off";
  private static String useJWSSiteProf = null;

  /** Launch the applet as a secure applet
   * @param appletCode Java class name for the applet, as per the "code" applet parameter
   * @param archive HREF(s) for the applet class archive, as per the
   *     "archive" applet parameter (both absolute and relative URLs are
   *     supported)
   * @param extraParams Extra applet parameters (of the form "&myName=myValue")
   * @param resourceKey If not-null, the key to lookup from the resource store
   *     which will be used as a string when generating the pre-applet title and
   *     message.
   * @param resourceAppShort Application short name of the application where the
   *     applet's html title and resource key reside (may be null for neither).
   */
  public static String launch(HttpServletRequest request,
                            HttpServletResponse response,
                            WebAppsContext ctx,
                            String appletCode,
                            String archive,
                            String extraParams,
                            String resourceKey,
                            String resourceAppShort                            )
                        throws IOException
  {
    // The longer overload takes resourceAppShort before resourceKey, so the swapped order here
    // matches that signature.
    return launch(request, response,ctx,
                  appletCode,
                  archive,
                  extraParams,
                  resourceAppShort,
                  resourceKey,
                  APPLET_HEIGHT_DEFAULT,
                  APPLET_WIDTH_DEFAULT,
                  JINIT_CACHE_DEFAULT);
  }


  // Builds the launch URL and redirects the response to it.
  public static String launch(HttpServletRequest request,
                              HttpServletResponse response,
                              WebAppsContext ctx,
                              String appletCode,
                              String archive,
                              String extraParams,
                              String resourceAppShort,
                              String resourceKey,
                              int    height,
                              int    width,
                              String cacheOption
                              ) throws IOException
  {

    if(ctx == null) {
      // No context given: validate one from the request.
      ctx = WebRequestUtil.validateContext(request, response);
      // If no context can be validated, nothing is redirected and null is returned.
      if(ctx == null) return null;
    }

    String launchURL =
      getLaunchURL( ctx,
                    appletCode,
                    archive,
                    extraParams,
                    resourceAppShort,
                    resourceKey,
                    height,
                    width,
                    cacheOption
                  );
    // The redirect commits the response, so callers must not write to it afterwards.
    response.sendRedirect(launchURL);
    //return launchURL for further debugging
    return launchURL;
  }



  /**
   * Using FND_ENABLE_JAVA_WEB_START, the server at runtime will determine
   * if Launch Mode  will be JNLP or Forms Launcher.
   */
  public static String getLaunchURL(
                              WebAppsContext ctx,
                              String appletCode,
                              String archive,
                              String extraParams,
                              String resourceAppShort,
                              String resourceKey
                             ) throws IOException
  {
    return getLaunchURL ( ctx,
                    appletCode,
                    archive,
                    extraParams,
                    resourceAppShort,
                    resourceKey,
                    APPLET_HEIGHT_DEFAULT,
                    APPLET_WIDTH_DEFAULT,
                    JINIT_CACHE_DEFAULT
                  );
  }


  /**
  * Builds the secure launch URL from the ICX_FORMS_LAUNCHER profile.
  *
  * Returns null if the profile is not set, and an error page URL on
  * unsupported mobile devices.  If FND_ENABLE_JAVA_WEB_START is set to [Y],
  * the archive is passed as JNLP jar parameters (jar0, jar1, ...).
  **/
  public static String getLaunchURL(
                              WebAppsContext ctx,
                              String appletCode,
                              String archive,
                              String extraParams,
                              String resourceAppShort,
                              String resourceKey,
                              int    height,
                              int    width,
                              String cacheOption
                             ) throws IOException
  {
    // A null profile makes this method return null. appletCode, archive, extraParams and
    // cacheOption must be non-null, because their lengths are read below.
    String launchProfileURL = ctx.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");
    AppsLog appsLog = ctx.getAppsLog();

    if (launchProfileURL == null)
    {
       if ( appsLog != null && appsLog.isEnabled(5) )
       {
          appsLog.write(AppletLauncher.class,"Unable to get ICX_FORMS_LAUNCHER profile, failed to launch "+ appletCode,5);
       }
      return null;
    }
    String archivePrefix = "&archive=";
    // req may be null when no request is bound to the current thread. It is then passed as null to
    // the browser checks.
    HttpServletRequest req = (HttpServletRequest) ThreadContext.getCurrent().get("request.http.request");

    // Mobile devices do not support applets - display a message that applets aren't supported
    Boolean supportedDeviceCheck = supportedDevice(req);
    if ( appsLog != null && appsLog.isEnabled(1) )
    {
       appsLog.write(AppletLauncher.class,"Check if device is supported:" +  supportedDeviceCheck,1);
    }
    if (!supportedDeviceCheck) {
       if ( appsLog != null && appsLog.isEnabled(1) )
       {
           appsLog.write(AppletLauncher.class,"Applets are not supported on mobile devices - return error",1);
       }
       String iemCacheAgent = ctx.getURLUtils().jspAgent();
       String errorToDisplayMsg = iemCacheAgent + "jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_UNSUPPORTED_DEVICE";
       return URLTools.generateSecureErrUrl(errorToDisplayMsg,ctx);
    }

    if (isLaunchModeJWS(ctx))  // check if JWS is enabled
    {
       // With JWS, the jar parameters carry their own names, so no "&archive=" prefix is written.
       archivePrefix="";
       archive=appletArchiveToJNLPJarHref(archive);
       if( req != null)
       {
           archive += getBrowserParamsAsQueryString(req);
       }

    }
    // If JWS is not used for this launch but the site-level FND_ENABLE_JAVA_WEB_START
    // is Y, use "config=browserMode" unless a config is already given
    else if(!isLaunchModeJWS(ctx) && "Y".equalsIgnoreCase(getJWSSite(ctx)) && !launchProfileURL.contains("config="))
    {
       if ( appsLog != null && appsLog.isEnabled(1) )
       {
              appsLog.write(AppletLauncher.class,"Overriding config - useJWSSite is  " + useJWSSiteProf,1);
       }
  
       if(launchProfileURL.contains("?")){
           if ( appsLog != null && appsLog.isEnabled(1) )
           {
                appsLog.write(AppletLauncher.class,"Appending &config=browserMode ",1);
           }  
           launchProfileURL += "&config=browserMode";
       }else{
           if ( appsLog != null && appsLog.isEnabled(1) )
           {
                appsLog.write(AppletLauncher.class,"Appending ?config=browserMode ",1);
           }  
           launchProfileURL += "?config=browserMode";
       }
    }
    else
    {
       if ( appsLog != null && appsLog.isEnabled(1) )
       {
            appsLog.write(AppletLauncher.class,"Do not override config",1);
       }
    }

    String title = "";
    if (resourceAppShort != null && resourceKey != null)
    {
      title = ctx.getResourceStore().getResourceText(resourceKey, resourceAppShort);
      title = URLEncoder.encode(title, ctx.getClientEncoding());
    }

    // This is only an initial buffer capacity from the part lengths plus slack; StringBuffer grows
    // if the estimate is short.
    int length = 150 +
                 launchProfileURL.length() +
                 title.length() +
                 appletCode.length() +
                 archive.length() +
                 cacheOption.length() +
                 extraParams.length() +
                 200;

    StringBuffer appletURL = new StringBuffer(length);
    appletURL.append(launchProfileURL);

    // The parameters are joined with '?' or '&' depending on whether the profile URL already has a
    // query string.
    if (launchProfileURL.indexOf('?') == -1 )
       appletURL.append('?');
    else
       appletURL.append('&');

    appletURL.append("appletmode=nonforms")
             .append("&HTMLpageTitle=").append(title)
             .append("&HTMLpreApplet=").append(title)
             .append("&code=").append(appletCode)
             .append("&width=").append(width)
             .append("&height=").append(height)
             .append(archivePrefix).append(archive)
             .append("&jinit_appletcache=").append(cacheOption);

    // add the ticket to the URL... to be used by the client
    GenericFileManager fm = new GenericFileManager(ctx);

    // One-time-use ticket for the session, stored under the "FORMS_APPLET" key.
    String ticket =  fm.oneTimeUseStore(ctx.getSessionId(), 300L, "FORMS_APPLET");
    appletURL.append("&gp15=icx_ticket&gv15=").append(ticket);

    // extraParams is appended raw, so it must begin with '&' and already be encoded.
    appletURL.append(extraParams);

    return URLTools.generateSecureFormsUrl(appletURL.toString(), ctx);
  }


// Converts the comma-separated applet archive list into JNLP jar
// parameters jar0, jar1, ... (at most eight).
  private static String appletArchiveToJNLPJarHref(String appletArchiveParamStr)
  {
     String javaTopJarHrefs="";
     int i = -1;
     int archivesMaxCount = 8;
     // For example, "a.jar,b.jar" becomes "&jar0=a.jar&jar1=b.jar". Tokens after the eighth are
     // dropped.
     StringTokenizer archiveTok = new StringTokenizer(appletArchiveParamStr,",");  // jar1,jar2,..
     while ((++i < archivesMaxCount) && archiveTok.hasMoreElements())
         javaTopJarHrefs +="&jar"+i+"="+archiveTok.nextToken();

     return javaTopJarHrefs;

   }


  /**
   * Returns true only when the effective FND_ENABLE_JAVA_WEB_START value is Y (in any case) and
   * isMacEnabled() allows it.
   */
  public static boolean isLaunchModeJWS(WebAppsContext ctx)
  {
    AppsLog appsLog = ctx.getAppsLog();
    if ( appsLog != null && appsLog.isEnabled(1) )
    {
         appsLog.write(AppletLauncher.class,"isLaunchModeJWS - begin ",1);
    }
    String useJavaWS = ctx.getProfileStore().getProfile("FND_ENABLE_JAVA_WEB_START");
    boolean runJWS = false;
    if(useJavaWS != null)
    {
       if ( appsLog != null && appsLog.isEnabled(1) )
       {
            appsLog.write(AppletLauncher.class,"isLaunchModeJWS - profile value: " +useJavaWS,1);
       }
       if(useJavaWS.equalsIgnoreCase("Y"))
       {
          if ( appsLog != null && appsLog.isEnabled(1) )
          {
                appsLog.write(AppletLauncher.class,"isLaunchModeJWS - true - check if on Mac  ",1);
          }
          if (!isMacEnabled())
          {
               if ( appsLog != null && appsLog.isEnabled(1) )
               {
                      appsLog.write(AppletLauncher.class,"isLaunchMode: Note: on Mac only FF is supported.  Returning false  ",1);
               }
              return false;
          }
          else
          {
                if ( appsLog != null && appsLog.isEnabled(1) )
               {
                   appsLog.write(AppletLauncher.class,"isLaunchMode: Windows and Mac using FF is supported - return true  ",1);
               }
               return true;
          }

       }
    }
    if ( appsLog != null && appsLog.isEnabled(1) )
    {
           appsLog.write(AppletLauncher.class,"isLaunchModeJWS - profile is null or N defaulting to false - end ",1);
    }
    return runJWS;
  }

  public static String getJWSSite(WebAppsContext ctx)
  {
    // The site value is cached in a static field on the first call. It is shared by all contexts
    // and never reread.
    if(useJWSSiteProf == null) {
         useJWSSiteProf = new Profiles(ctx).getSiteLevelProfile("FND_ENABLE_JAVA_WEB_START");
    }
    return useJWSSiteProf;
  }


  private static boolean isMacEnabled(){
      HttpServletRequest req = (HttpServletRequest) ThreadContext.getCurrent().get("request.http.request");
      BrowserDetector bd = new BrowserDetector(req);
      String jamId = (req != null) ? req.getParameter("jam_id") : null;

      // Non-Mac clients always pass. Mac clients pass only with Firefox or with jam_id=JWS.
      if (!(bd.isMac())) {
          return true;
      } else if (bd.isMac() && (bd.isFirefox() || (jamId !=null && jamId.equals("JWS")))) {
              return true;
      } else {
              return false;
      }
  }

  public static String getBrowserParamsAsQueryString(HttpServletRequest req)
  {
      String jarParams= "";
      String browserParam= "&browserName=";

      String webStartBrowser = "";
      webStartBrowser = getBrowser(req);


      jarParams += browserParam+ webStartBrowser;
      return jarParams;

  }

  public static String getBrowser(HttpServletRequest req)
  {
     BrowserDetector bd = new BrowserDetector(req);

     String webStartBrowser = "";
     // An empty name is returned for any operating system or browser not listed here.
     if (bd.isWindows()) {
        if (bd.isChrome()) {
            webStartBrowser += "chrome";
        } else if (bd.isFirefox()) {
            webStartBrowser += "firefox";
        } else if (bd.isIE()) {
            webStartBrowser += "iexplore";
        } else if (bd.isEdge()) {
            // The Edge value ends with a colon, unlike the other browser names.
            webStartBrowser += "microsoft-edge:";
        }
     } else if (bd.isMac()) {
        if (bd.isSafari()) {
            webStartBrowser += "Safari";
        } else if (bd.isFirefox()) {
            webStartBrowser += "firefox";
        } else if (bd.isChrome()) {
            webStartBrowser += "chrome";
        }
     }

     return webStartBrowser;
  }
  // Applets are not supported on Android or iOS devices.
  public static boolean supportedDevice(HttpServletRequest req) {
    BrowserDetector bd = new BrowserDetector(req);
    // Android and iOS clients get false. Every other client, including an unrecognised one, gets
    // true.
    if( bd.isAndroid() || bd.isIOS()) {
      return false;
    } else {
      return true;
    }
  }
}
