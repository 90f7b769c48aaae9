package oracle.oats.scripting.modules.formsLT.recorder.forms.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import oracle.oats.proxy.model.framework.NavRecordedMessageHeader;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.formsLT.recorder.FormsRecordingSession;
import oracle.oats.scripting.modules.formsLT.recorder.forms.hook.GenericAppletPageHook;
import oracle.oats.scripting.modules.formsLT.recorder.forms.hook.IAppletPageHook;
import oracle.oats.scripting.modules.formsLT.recorder.forms.hook.RDMAppletPageHook;
import oracle.oats.scripting.modules.formslt.recorder.core.AppletHtmlPageHookResult;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsLTRecordingMode;
import oracle.oats.scripting.modules.formslt.recorder.core.HTTPStreamHandler;
import oracle.oats.scripting.modules.formslt.recorder.core.IExceptionListener;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsLTPersistence;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsRecorderListener;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoderException;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyCacheFilterHook;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderHook;
import oracle.oats.scripting.modules.http.proxyrecorder.core.RequestToServer;
import oracle.oats.scripting.modules.http.proxyrecorder.core.ResponseToClient;

import org.apache.log4j.Logger;

/**
 * Proxy recorder hook for Oracle Forms. It filters which requests the proxy forwards, caches only
 * JAR downloads, and rewrites recognised applet HTML pages so the Forms client connects through
 * the recorder.
 */
public class FormsLTProxyRecorderHook implements IProxyRecorderHook, IProxyCacheFilterHook
{
   /**
    * Resolved against the plug-in resource folder in loadAppletPageHooks, so the path is relative
    * and uses the platform separator.
    */
   public static final String APPLET_HTML_PAGES_PROPERTIES_FILE =
      "resources" + File.separator + "AppletHtmlPages.properties";
   /**
    * The {0} in each key is the page set number, starting at 1, for example page.1.urlPattern,
    * page.2.urlPattern.
    */
   private static final String URL_PATTERN_PROPERTY = "page.{0}.urlPattern";
   private static final String CONTENT_MATCH_PATTERN_PROPERTY = "page.{0}.contentMatchPattern";
   private static final String DEFAULT_RECORDING_MODE = "page.{0}.defaultRecordingMode";
   private static final String APPLET_CLASS_PATTERN_PROPERTY = "page.{0}.appletClassPattern";
   private static final String APPLET_CLASS_REPLACEMENT_PROPERTY = "page.{0}.appletClassReplacement";
   private static final String APPLET_CONNECT_MODE_PATTERN_PROPERTY = "page.{0}.appletConnectModePattern";
   private static final String APPLET_SERVER_SOCKET_PORT_PATTERN_PROPERTY = "page.{0}.appletServerSocketPortPattern";
   private static final String APPLET_SERVER_SOCKET_PORT_REPLACEMENT_PROPERTY = "page.{0}.appletServerSocketPortReplacement";
   private static final String APPLET_SERVER_NAME_PATTERN_PROPERTY = "page.{0}.appletServerNamePattern";
   private static final String APPLET_SERVER_NAME_REPLACEMENT_PROPERTY = "page.{0}.appletServerNameReplacement";
   private static final String APPLET_DOMAIN_NAME_PATTERN_PROPERTY = "page.{0}.appletDomainNamePattern";
   private static final String APPLET_DOMAIN_NAME_REPLACEMENT_PROPERTY = "page.{0}.appletDomainNameReplacement";
   private static final String APPLET_SERVER_ARGS_PATTERN_PROPERTY = "page.{0}.appletServerArgsPattern";
   private static final String APPLET_SERVER_ARGS_REPLACEMENT_PROPERTY = "page.{0}.appletServerArgsReplacement";
   
   private final IFormsLTPersistence m_persistence;
   private final List<IAppletPageHook> m_pageHooks;
   private final FormsRecordingSession m_formsRecordingSession;
   /**
    * Not final, but set only in the constructor, to the same object as the recorder listener.
    */
   private IExceptionListener m_exListener;
   private final IFormsRecorderListener m_formsRecorderListener;
   
   private static final Logger g_logger = Logger.getLogger(FormsLTProxyRecorderHook.class.getName());
   
   public FormsLTProxyRecorderHook(IFormsRecorderListener formsRecorderListener,
      FormsRecordingSession formsRecordingSession, IFormsLTPersistence persistence)
   {
      m_formsRecorderListener = formsRecorderListener;
      m_formsRecordingSession = formsRecordingSession;
      m_exListener = formsRecorderListener;
      m_persistence = persistence;
      // Page hooks are built once at construction time. An unreadable properties file yields an
      // empty list, and then no page is ever hooked.
      m_pageHooks = loadAppletPageHooks();
   }
   
    /**
     * This method is called by the HTTP proxy recorder to determine whether it should
     * connect to the contents server to fetch data that will be replayed to the client
     * browser.
     *
     * This method not only determines whether to fetch the contents, but also processes
     * Forms Pragma based messages in which case the HTTP data does not contain any
     * data that needs to be transmitted to the client browser.
     *
     * @return boolean
     */
   public boolean accept(RequestToServer request, ResponseToClient response)
   {
      String requestHeaders = request.getHeaders();

      // JAR files downloaded by the Forms Applet are never accepted.
      if (requestHeaders.matches("(?s).*\\.jar HTTP/1\\.[01].*"))
      {
         if (g_logger.isDebugEnabled())
         {
            g_logger.debug("Ignoring JAR request");
         }
         return false;
      }
      
      // Probably an Oracle Forms request from a standalone/Active DOM recording session.
      if (requestHeaders.matches("(?s).*Content-type: application/octet-stream.*"))
      {
         if (FormsLTRecordingMode.Pragma == FormsRecordingSession.getSession().getRecordingMode())
         {
            if (g_logger.isDebugEnabled())
            {
               g_logger.debug("Capturing Forms Message type application/octet-stream request");
            }
            // Session start requests are passed through unchanged.
            if (requestHeaders.matches("(?s).*TCFStart.*") || requestHeaders.matches("(?s).*TCFSession.*"))
            {
               return true;
            }
            HTTPStreamHandler httpStreamHandler = FormsRecordingSession.getSession().getHTTPStreamHandler();
            try
            {
               byte[] dataBytes = request.getHttpData();
               httpStreamHandler.readRequest(dataBytes, request.getTimestamp(), response.getTimestamp());
               byte[] contentBytes = response.getContents();
               httpStreamHandler.readResponse(contentBytes);
            }
            catch (MessageStreamDecoderException e)
            {
               g_logger.error("Error decoding HTTP data into Oracle Forms Message", e);
            }
            // indexOf > 0 rather than >= 0 is enough here, because the headers begin with the
            // request line and never with this header.
            if (requestHeaders.indexOf("ifSession: close") > 0)
            {
               m_formsRecorderListener.onDisconnected();
            }
         }
         else
         {
            if (g_logger.isDebugEnabled())
            {
               g_logger.debug("Ignoring Forms Message type application/octet-stream request");
            }
         }
         return false;
      }
      // Response HTTP status of 403 Forbidden
      if (response.getHeaders().startsWith("HTTP/1.1 403 Forbidden"))
      {
         if (g_logger.isDebugEnabled())
         {
            g_logger.debug("Ignoring 403 Forbidden request");
         }
         return false;
      }
      
      if (g_logger.isDebugEnabled())
      {
         g_logger.debug("accepted");
      }
      
      return true;
   }
   
   /**
    * Only the first header value, the request line, is examined. For "GET /forms/frmall.jar
    * HTTP/1.1" the text before " HTTP" is "/forms/frmall.jar", which ends in .jar, so it is
    * cached. A null value or a line with no " HTTP" is never cached.
    */
   public boolean shouldCache(NavRecordedMessageHeader clientRequestHeaders)
   {
      String url = clientRequestHeaders.getValue(0);
      if (url == null)
      {
         return false;
      }
      int httpPos = url.lastIndexOf(" HTTP");
      if (httpPos < 0)
      {
         return false;
      }
      url = url.substring(0, httpPos);
      
      // Lower-casing makes ".JAR" match as well.
      url = url.toLowerCase();
      
      // Only JAR files are cached.
      if (url.endsWith(".jar"))
      {
         return true;
      }
      
      return false;
   }
   
    /**
     * This method is called by the HTTP recorder to test whether the applet HTML page
     * should be hooked and each one of the <i>m_pageHooks </i> page hooks is asked to
     * <i>hookPage </i> . If any of the page hooks returns a non-null result, then it
     * is deemed as having hooked the applet HTML page, and the result is returned to
     * the caller.
     *
     * @param htmlPageUrl
     */
   public AppletHtmlPageHookResult hookAppletHtmlPage(String htmlPageUrl, String htmlPage)
   {
      // The first hook that returns non-null wins, so the order of page sets in the properties
      // file sets the priority. Null means that no hook recognised the page.
      AppletHtmlPageHookResult result = null;
      
      for (IAppletPageHook hook : m_pageHooks)
      {
         result = hook.hookPage(htmlPageUrl, htmlPage);
         if (result != null)
         {
            return result;
         }
      }
      
      return result;
   }
   
    /**
     * This method is called by the HTTP proxy recorder to allow the HTML page that will be
     * sent back to the client browser to be modified. If <i>hookAppletHtmlPage </i> recognizes
     * the applet HTML for the Oracle Forms Java Client, it returns a hook result object,
     * which will contain the modified applet HTML that will be sent to the browser.
     *
     * @param responseToClient
     */
   public void onBeforeResponseToClient(ResponseToClient responseToClient)
   {
      String url = responseToClient.getUrl();
      byte[] contents = responseToClient.getContents();
      if (contents == null)
      {
         return;
      }
      
      String contentString = null;
      try
      {
         // The body is always decoded as UTF-8, whatever charset the response declares, and the
         // rewritten page is encoded back as UTF-8.
         contentString = new String(contents, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         return;
      }
      
      AppletHtmlPageHookResult result = hookAppletHtmlPage(url, contentString);
      if (result != null && result.isHooked())
      {
         // The hook result sets the session recording mode before the listener is notified and
         // before the mode is checked below.
         FormsRecordingSession.getSession().setRecordingMode(result.getRecordingMode());
         
         m_formsRecorderListener.onAppletPageHooked(result);
         
         // Start the TCP/IP port forwarding to the Oracle Forms Servlet.
         // If recording mode is PRAGMA we don't need to start the port forwarding.
         if (FormsLTRecordingMode.Socket == FormsRecordingSession.getSession().getRecordingMode())
         {
            // getRedirectionPort must hold a decimal integer, otherwise valueOf throws
            // NumberFormatException. A port of 0 or less skips the socket proxy, but the page is
            // still rewritten.
            int redirectionPort = Integer.valueOf(result.getRedirectionPort()).intValue();
            
            if (redirectionPort > 0)
            {
               if (g_logger.isInfoEnabled())
               {
                  g_logger.info("Starting SocketProxy");
               }
               FormsRecordingSession.getSession().startSocketProxy(redirectionPort, result.getServerHost(),
                  Integer.valueOf(result.getServerPort()));
            }
         }
         
         if (g_logger.isInfoEnabled())
         {
            g_logger.info("Returning modified applet HTML page");
         }
         
         try
         {
            // If encoding fails, the error is logged and the client receives the unmodified page.
            responseToClient.changeContents(result.getNewContents().getBytes("UTF-8"));
         }
         catch (UnsupportedEncodingException e)
         {
            g_logger.error(e.getMessage(), e);
         }
      }
   }
   
   public void stopHook()
   {
      if (g_logger.isInfoEnabled())
      {
         g_logger.info("Shutting down Forms LT proxy recorder hook");
      }
      
      if (g_logger.isInfoEnabled())
      {
         g_logger.info("Forms LT proxy recorder hook shut down");
      }
   }
   
    /**
     * Loads the properties from the <I>AppletHtmlPages.properties </I> file and for
     * each set of properties that represent one of the Oracle Forms Java Applet HTML
     * patterns instantiates an <i>IAppletPageHook </i> and returns it.
     */
   private List<IAppletPageHook> loadAppletPageHooks()
   {
      List<IAppletPageHook> result = new ArrayList<IAppletPageHook>();
      
      File file = BundleUtil.getExternalPluginResourceAsFile("oracle.oats.scripting.modules.formsLT.recorder",
         APPLET_HTML_PAGES_PROPERTIES_FILE);
      
      Properties properties = new Properties();
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(file);
         properties.load(fis);
      }
      catch (Exception e)
      {
         g_logger.error("Error loading " + APPLET_HTML_PAGES_PROPERTIES_FILE, e);
         return result;
      }
      finally
      {
         if (fis != null)
         {
            try
            {
               fis.close();
            }
            catch (IOException e)
            {
               // ignore
            }
         }
      }
      
      // Page sets are read in order from 1 until a set has no urlPattern. Any later set is
      // unreachable once a number is skipped.
      int i = 1;
      while (true)
      {
         String urlPattern = properties.getProperty(MessageFormat.format(URL_PATTERN_PROPERTY, i));
         if (urlPattern == null)
         {
            // Assume no more AppletHtmlPages.properties page sets.
            return result;
         }
         String contentMatchPattern =
            properties.getProperty(MessageFormat.format(CONTENT_MATCH_PATTERN_PROPERTY, i));
         // A missing required key ends loading. Sets already built are kept, and this set and
         // every later one are dropped.
         if (contentMatchPattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String defaultRecordModeMatchPattern =
            properties.getProperty(MessageFormat.format(DEFAULT_RECORDING_MODE, i));
         if (defaultRecordModeMatchPattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletClassPattern =
            properties.getProperty(MessageFormat.format(APPLET_CLASS_PATTERN_PROPERTY, i));
         String formsAppletClassName = null;
         
         // Outside EBS the class name comes from persistence. Under EBS it is fixed by page set
         // number.
         if (!m_persistence.isEBS())
         {
            formsAppletClassName = m_persistence.getFormsAppletClassName();
         }
         else
         {
            // EBS uses fixed Oracle Forms Applet class names; page set 5 uses the JNLP engine.
            if (i == 5)
            {
               formsAppletClassName = "oracle.apps.fnd.formsClient.jnlp.FndFormsEngine";
            }
            else
            {
               formsAppletClassName = "oracle.forms.engine.Main";
            }
         }
         
         // The configured class pattern is a MessageFormat template whose {0} is replaced by the
         // applet class name. MessageFormat treats single quotes and braces as syntax, so literal
         // ones in the pattern must be escaped. format never returns null, so the check below does
         // not catch a missing appletClassPattern. A missing one throws IllegalArgumentException
         // from format instead.
         appletClassPattern = MessageFormat.format(appletClassPattern, formsAppletClassName);
         
         if (appletClassPattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletClassReplacement =
            properties.getProperty(MessageFormat.format(APPLET_CLASS_REPLACEMENT_PROPERTY, i));
         if (appletClassReplacement == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletConnectModePattern =
            properties.getProperty(MessageFormat.format(APPLET_CONNECT_MODE_PATTERN_PROPERTY, i));
         if (appletConnectModePattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletServerSocketPortPattern =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_SOCKET_PORT_PATTERN_PROPERTY, i));
         if (appletServerSocketPortPattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletServerSocketPortReplacement =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_SOCKET_PORT_REPLACEMENT_PROPERTY, i));
         if (appletServerSocketPortReplacement == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         // The server name and domain name entries are not checked for null. Pattern.compile(null)
         // throws NullPointerException, so a page set without them stops construction of this
         // recorder hook.
         String appletServerNamePattern =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_NAME_PATTERN_PROPERTY, i));
         String appletServerNameReplacement =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_NAME_REPLACEMENT_PROPERTY, i));
         String appletDomainNamePattern =
            properties.getProperty(MessageFormat.format(APPLET_DOMAIN_NAME_PATTERN_PROPERTY, i));
         String appletDomainNameReplacement =
            properties.getProperty(MessageFormat.format(APPLET_DOMAIN_NAME_REPLACEMENT_PROPERTY, i));
         String appletServerArgsPattern =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_ARGS_PATTERN_PROPERTY, i));
         if (appletServerArgsPattern == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         String appletServerArgsReplacement =
            properties.getProperty(MessageFormat.format(APPLET_SERVER_ARGS_REPLACEMENT_PROPERTY, i));
         if (appletServerArgsReplacement == null)
         {
            // Malformed page set, stop processing any further properties.
            return result;
         }
         
         // An invalid regular expression throws PatternSyntaxException here, which is not caught.
         AppletHtmlPattern pattern = new AppletHtmlPattern(Pattern.compile(urlPattern),
            Pattern.compile(contentMatchPattern), Pattern.compile(appletClassPattern), formsAppletClassName,
            appletClassReplacement, Pattern.compile(appletConnectModePattern), Pattern.compile(appletServerSocketPortPattern),
            appletServerSocketPortReplacement, Pattern.compile(appletServerNamePattern), appletServerNameReplacement,
            Pattern.compile(appletDomainNamePattern), appletDomainNameReplacement,
            Pattern.compile(appletServerArgsPattern), appletServerArgsReplacement);
         
         FormsLTRecordingMode mode = FormsLTRecordingMode.valueOf(defaultRecordModeMatchPattern);
         
         // Create a new IAppletPageHook of the corresponding type.
         IAppletPageHook pageHook = newPageHookById(i, pattern, m_persistence, m_exListener, mode);
         
         result.add(pageHook);
         
         i++;
      }
   }
   
   /**
    * Returns an instance of an applet page hook based on the specified page id. The page id indicates the
    * index of the property entry in AppletHtmlPages.properties file, i.e. 1 indicates page.1.* properties.
    */
   private static IAppletPageHook newPageHookById(int id, AppletHtmlPattern pattern, IFormsLTPersistence persistence,
      IExceptionListener exceptionListener, FormsLTRecordingMode mode)
   {
      // Ids are page set numbers, so the properties file may define at most five sets. A sixth set
      // throws during construction. Only set 4 uses the RDM hook.
      switch (id)
      {
         case 1:// Standalone Forms Java Client applet HTML page.
            return new GenericAppletPageHook(pattern, persistence, exceptionListener, mode);
         case 2:// Forms Java Client Applet Embedded in Portal standalone portal page.
            return new GenericAppletPageHook(pattern, persistence, exceptionListener, mode);
         case 3:// Forms Java Client applet embedded in Portal as a Forms Native Portlet portal page.
            return new GenericAppletPageHook(pattern, persistence, exceptionListener, mode);
         case 4:// RDM Styled page.
            return new RDMAppletPageHook(pattern, persistence, exceptionListener, mode);
         case 5:// Forms Java Client applet embedded in Portal as a Forms Native Portlet portal page.
            return new GenericAppletPageHook(pattern, persistence, exceptionListener, mode);
         default:// Unknown type.
            throw new RuntimeException("Encountered Unknown Set of Applet HTML properties");
      }
   }
}
