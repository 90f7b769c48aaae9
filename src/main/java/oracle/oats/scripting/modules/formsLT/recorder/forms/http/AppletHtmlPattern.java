/*
 * Holds one numbered page set from the applet HTML properties file: compiled regex patterns for
 * recognising an applet page and its parameters, each paired with a replacement string.
 * FormsLTProxyRecorderHook.loadAppletPageHooks reads page.N.* keys, builds one instance per N and
 * hands it to the page hook created for that index. Every field is final and set only by the
 * constructor, so an instance never changes after the properties are loaded.
 */
package oracle.oats.scripting.modules.formsLT.recorder.forms.http;

import java.util.regex.Pattern;

public class AppletHtmlPattern
{
   /**
    * Compiled from page.N.urlPattern; each pattern field maps to the page.N.* key of the same
    * name.
    */
   private final Pattern m_urlPattern;
   private final Pattern m_contentMatchPattern;
   private final Pattern m_appletClassPattern;
   /**
    * Class name substituted into the {0} of the class pattern before compiling: the persisted
    * name, or in EBS mode a fixed name chosen by page index, where index 5 gets the JNLP engine
    * class.
    */
   private final String m_appletClass;
   private final String m_appletClassReplacement;
   /**
    * Connect mode has a pattern but no replacement string, unlike the port, server name, domain
    * and args fields that follow.
    */
   private final Pattern m_appletConnectModePattern;
   private final Pattern m_appletServerSocketPortPattern;
   private final String m_appletServerSocketPortReplacement;
   /**
    * Server name and domain name keys are read without a presence check in the loader, unlike the
    * other keys.
    */
   private final Pattern m_appletServerNamePattern;
   private final String m_appletServerNameReplacement;
   private final Pattern m_appletDomainNamePattern;
   private final String m_appletDomainNameReplacement;
   private final Pattern m_appletServerArgsPattern;
   private final String m_appletServerArgsReplacement;
   
   /**
    * Assigns each argument as given; nothing is checked for null here, so any validation rests
    * with the caller.
    */
   public AppletHtmlPattern(Pattern urlPattern,
                            Pattern contentMatchPattern,
                            Pattern appletClassPattern,
                            String appletClass,
                            String appletClassReplacement,
                            Pattern appletConnectModePattern,
                            Pattern appletServerSocketPortPattern,
                            String appletServerSocketPortReplacement,
                            Pattern appletServerNamePattern,
                            String appletServerNameReplacement,
                            Pattern appletDomainNamePattern,
                            String appletDomainNameReplacement,
                            Pattern appletServerArgsPattern,
                            String appletServerArgsReplacement)
   {
      m_urlPattern = urlPattern;
      m_contentMatchPattern = contentMatchPattern;
      m_appletClassPattern = appletClassPattern;
      m_appletClass = appletClass;
      m_appletClassReplacement = appletClassReplacement;
      m_appletConnectModePattern = appletConnectModePattern;
      m_appletServerSocketPortPattern = appletServerSocketPortPattern;
      m_appletServerSocketPortReplacement = appletServerSocketPortReplacement;
      m_appletServerNamePattern = appletServerNamePattern;
      m_appletServerNameReplacement = appletServerNameReplacement;
      m_appletDomainNamePattern = appletDomainNamePattern;
      m_appletDomainNameReplacement = appletDomainNameReplacement;
      m_appletServerArgsPattern = appletServerArgsPattern;
      m_appletServerArgsReplacement = appletServerArgsReplacement;
   }

   /**
    * The getters return the stored references directly.
    */
   public Pattern getUrlPattern()
   {
      return m_urlPattern;
   }

   public Pattern getContentMatchPattern()
   {
      return m_contentMatchPattern;
   }

   public Pattern getAppletClassPattern()
   {
      return m_appletClassPattern;
   }

   public String getAppletClass()
   {
      return m_appletClass;
   }

   public String getAppletClassReplacement()
   {
      return m_appletClassReplacement;
   }

   public Pattern getAppletConnectModePattern()
   {
      return m_appletConnectModePattern;
   }

   public Pattern getAppletServerSocketPortPattern()
   {
      return m_appletServerSocketPortPattern;
   }

   public String getAppletServerSocketPortReplacement()
   {
      return m_appletServerSocketPortReplacement;
   }

   public Pattern getAppletServerNamePattern()
   {
      return m_appletServerNamePattern;
   }

   public String getAppletServerNameReplacement()
   {
      return m_appletServerNameReplacement;
   }

   public Pattern getAppletDomainNamePattern()
   {
      return m_appletDomainNamePattern;
   }

   public String getAppletDomainNameReplacement()
   {
      return m_appletDomainNameReplacement;
   }

   public Pattern getAppletServerArgsPattern()
   {
      return m_appletServerArgsPattern;
   }

   public String getAppletServerArgsReplacement()
   {
      return m_appletServerArgsReplacement;
   }
}
