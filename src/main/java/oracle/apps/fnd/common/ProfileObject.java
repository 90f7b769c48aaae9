/*
 * Holds the fixed metadata of one profile option: its name, four level flags and an optional
 * validation object. ProfileCache builds one from a FND_PROFILE_OPTIONS row, setting a flag only
 * when its column equals "Y", or builds an all-false placeholder when no row exists, and caches
 * either; no setters exist.
 */
package oracle.apps.fnd.common;

/**
 * This class describes the fixed metadata associated with a single profile
 * option.
 */

public class ProfileObject
{
  public final static String RCS_ID="$Header: ProfileObject.java 120.0 2005/05/07 09:29:09 buildacct ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private String                  m_name;
  private boolean                 m_siteEnabled;
  private boolean                 m_appEnabled;
  private boolean                 m_respEnabled;
  private boolean                 m_userEnabled;
  /**
   * Null when the row has no SQL_VALIDATION text, when building the validation object threw, or
   * for the placeholder.
   */
  private ProfileValidationObject m_pvo;

  ProfileObject(final String p,
                final boolean siteEnabled,
                final boolean appEnabled,
                final boolean respEnabled,
                final boolean userEnabled,
                final ProfileValidationObject pvo)
  {
    m_name         = p;
    m_siteEnabled  = siteEnabled;
    m_appEnabled   = appEnabled;
    m_respEnabled  = respEnabled;
    m_userEnabled  = userEnabled;
    m_pvo          = pvo;
  } // ProfileObject()

  String
  getName()
  {
    return m_name;
  }

  ProfileValidationObject
  getProfileValidationObject()
  {
    return m_pvo;
  } // getProfileValidationObject()


  boolean
  isSiteEnabled()
  {
    return m_siteEnabled;
  }

  boolean
  isAppEnabled()
  {
    return m_appEnabled;
  }

  boolean
  isRespEnabled()
  {
    return m_respEnabled;
  }

  boolean
  isUserEnabled()
  {
    return m_userEnabled;
  }
}
