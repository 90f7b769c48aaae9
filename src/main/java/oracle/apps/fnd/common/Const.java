/*
 * Gathers the shared configuration keys and fixed values of the common layer into one interface,
 * so classes that implement it can name them without qualification. A few fields are read from JVM
 * system properties through the nested Property helper when the interface is initialized, and they
 * keep those values for as long as the class stays loaded. The remaining fields are fixed strings
 * and profile level numbers. The Property readers turn a SecurityException into a fallback of
 * null, false or -1 instead of passing it to the caller.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

public abstract interface Const
  extends DatabaseClass
{
  public static final String RCS_ID = "$Header: Const.java 120.22.12020000.19 2017/03/23 09:55:56 devuser1 ship $";
  /**
   * Evaluated during interface initialization, which happens the first time a field that is not a
   * compile-time constant is read. It passes the header string and the package name to
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: Const.java 120.22.12020000.19 2017/03/23 09:55:56 devuser1 ship $", "oracle.apps.fnd.common");











  /**
   * Static readers of JVM system properties used by the field initializers below. Each reader
   * catches SecurityException, so a denied property read still lets the interface initialize.
   */
  public static class Property
  {
    /**
     * Returns null when the property is unset, because it delegates with a null default.
     */
    public static final String getProperty(String key)
    {
      return getProperty(key, null);
    }






    /**
     * Returns defaultValue when the property is unset. When a security manager denies the read,
     * the catch yields null rather than defaultValue.
     */
    public static final String getProperty(String key, String defaultValue)
    {
      try
      {
        return System.getProperty(key, defaultValue);
      }
      catch (SecurityException e) {}
      return null;
    }







    /**
     * Boolean.getBoolean is true only when the property exists and equals "true", ignoring case.
     * Any other value, an unset property or a denied read all give false.
     */
    public static final boolean getBoolean(String key)
    {
      try
      {
        return Boolean.getBoolean(key);
      }
      catch (SecurityException e) {}
      return false;
    }





    /**
     * Uses "-1" as the default, so an unset property parses to -1, the same result as a bad value.
     */
    public static final int getInteger(String key)
    {
      return getInteger(key, "-1");
    }






    /**
     * The default is itself parsed, so it must be a decimal integer string. Any exception from the
     * read or from parseInt, such as a property set to "abc" or a null default with the property
     * unset, gives -1. For example, an unset key with default "5" returns 5.
     */
    public static final int getInteger(String key, String defaultValue)
    {
      try
      {
        return Integer.parseInt(System.getProperty(key, defaultValue));
      }
      catch (Exception e) {}
      // Also reached when parsing fails, so callers cannot tell a stored -1 apart from a missing
      // or malformed value.
      return -1;
    }
  }

  /**
   * These property-backed fields are fixed at interface initialization, so later
   * System.setProperty calls do not change them. FND_TOP is null when the property is unset.
   */
  public static final String FND_TOP = Property.getProperty("FND_TOP");
  public static final String S_CLIENT_PROCESSID = Property.getProperty("CLIENT_PROCESSID");
  /**
   * OCI_LEVEL takes priority, then APPS_OCI_LEVEL, then "8". The inner lookup always runs first to
   * supply the default. For example, with only APPS_OCI_LEVEL=9 set the result is "9", and with
   * neither set it is "8".
   */
  public static final String S_OCI_LEVEL = Property.getProperty("OCI_LEVEL", Property.getProperty("APPS_OCI_LEVEL", "8"));
  /**
   * Falls back to "DD-MON-RR" when APPS_DEFAULT_NLS_DATE_FORMAT is unset.
   */
  public static final String S_DEFAULT_NLS_DATE_FORMAT = Property.getProperty("APPS_DEFAULT_NLS_DATE_FORMAT", "DD-MON-RR");
  public static final boolean S_LONG_RUNNING_JVM = Property.getBoolean("LONG_RUNNING_JVM");
  /**
   * Each new String creates a distinct object, and it is not a compile-time constant. An == test
   * against an equal literal is therefore false, so comparisons must use equals. Because these
   * fields are not inlined into other classes, callers read the current value at run time.
   */
  public static final String BEGIN = new String("BEGIN");
  public static final String END = new String("END");
  public static final String APPLICATION_ID = new String("APPLICATION_ID");
  public static final String APPL_SERVER_ID = new String("APPL_SERVER_ID");
  public static final String APPL_SERVER_TRUST_LEVEL = new String("APPL_SERVER_TRUST_LEVEL");
  public static final String APPL_VERSION = new String("APPL_VERSION");
  public static final String APPS_JDBC_DRIVER_TYPE = new String("APPS_JDBC_DRIVER_TYPE");
  public static final String APPS_JDBC_URL = new String("APPS_JDBC_URL");
  public static final String APPS_LOG = new String("APPS_LOG");
  public static final String APPS_OCI_LEVEL = new String("APPS_OCI_LEVEL");
  public static final String CONNECTION = new String("CONNECTION");
  public static final String CONNECTION_MANAGER = new String("CONNECTION_MANAGER");
  public static final String CRYPTO_CHECKSUM_CLIENT = new String("CRYPTO_CHECKSUM_CLIENT");
  public static final String CRYPTO_CHECKSUM_TYPES_CLIENT = new String("CRYPTO_CHECKSUM_TYPES_CLIENT");
  public static final String DBCFILE = new String("DBCFILE");
  public static final String DBC_FILE_PATH = new String("DBC_FILE_PATH");
  public static final String DB_HOST = new String("DB_HOST");
  public static final String DB_ID = new String("DB_ID");
  public static final String DB_NAME = new String("DB_NAME");
  public static final String DB_PORT = new String("DB_PORT");
  public static final String DISPLAY_LANGUAGE = new String("DISPLAY_LANGUAGE");
  public static final String ENCRYPTION_CLIENT = new String("ENCRYPTION_CLIENT");
  public static final String ENCRYPTION_TYPES_CLIENT = new String("ENCRYPTION_TYPES_CLIENT");
  public static final String ENVIRONMENT_STORE = new String("ENVIRONMENT_STORE");
  public static final String ERROR_STACK = new String("ERROR_STACK");
  public static final String FNDNAM = new String("FNDNAM");
  public static final String GUEST_USER_INFO = new String("GUEST_USER_INFO");
  public static final String GUEST_USER_PWD = new String("GUEST_USER_PWD");
  public static final String GWYUID = new String("GWYUID");
  public static final String IS_PROTECTED = new String("IS_PROTECTED");
  public static final String JDBC_DRIVER_TYPE = new String("JDBC_DRIVER_TYPE");
  public static final String JDBC_URL = new String("JDBC_URL");
  public static final String JTFDBCFILE = new String("JTFDBCFILE");
  public static final String LANG_CODE = new String("LANG_CODE");
  public static final String LOGIN_ID = new String("LOGIN_ID");
  public static final String LOGON_TIME = new String("LOGON_TIME");
  public static final String MAC_PARAMETER = new String("oas");
  public static final String NLS_CHARACTERSET = new String("NLS_CHARACTERSET");
  public static final String NLS_DATE_FORMAT = new String("NLS_DATE_FORMAT");
  public static final String NLS_DATE_LANGUAGE = new String("NLS_DATE_LANGUAGE");
  public static final String NLS_LANG = new String("NLS_LANG");
  public static final String NLS_LANGUAGE = new String("NLS_LANGUAGE");
  public static final String NLS_NUMERIC_CHARACTERS = new String("NLS_NUMERIC_CHARACTERS");
  /**
   * Points at the same object as NLS_NUMERIC_CHARACTERS, so == holds between these two names.
   */
  public static final String NLS_NUM_CHAR = NLS_NUMERIC_CHARACTERS;
  public static final String NLS_SORT = new String("NLS_SORT");
  public static final String NLS_TERRITORY = new String("NLS_TERRITORY");
  public static final String NODE_TRUST_LEVEL = new String("NODE_TRUST_LEVEL");
  public static final String OCI_LEVEL = new String("OCI_LEVEL");
  public static final String ORG_ID = new String("ORG_ID");
  public static final String OWNER = new String("OWNER");
  public static final String PORTAL_REDIRECT = new String("oardm");
  public static final String PORTAL_TICKET_SESSION_ATTRIBUTE = new String("OACOREPRODUCER");

  public static final String RESP_APPL_ID = new String("RESP_APPL_ID");
  public static final String RESP_ID = new String("RESP_ID");
  public static final String SECURITY_GROUP_ID = new String("SECURITY_GROUP_ID");
  public static final String SESSION_ID = new String("SESSION_ID");
  public static final String VALID = new String("VALID");
  public static final String EXPIRED = new String("EXPIRED");
  public static final String INVALID = new String("INVALID");
  public static final String EXPIRED_PUBLIC = new String("EXPIRED_PUBLIC");
  public static final String INVALID_PUBLIC = new String("INVALID_PUBLIC");
  public static final String REDIRECT = new String("REDIRECT");
  public static final String SID = new String("SID");
  public static final String SIGNON_PASSWORD_CUSTOM = new String("SIGNON_PASSWORD_CUSTOM");
  public static final String SIGNON_PASSWORD_FAILURE_LIMIT = new String("SIGNON_PASSWORD_FAILURE_LIMIT");
  public static final String SIGNON_PASSWORD_HARD_TO_GUESS = new String("SIGNON_PASSWORD_HARD_TO_GUESS");
  public static final String SIGNON_PASSWORD_LENGTH = new String("SIGNON_PASSWORD_LENGTH");
  public static final String TWO_TASK = new String("TWO_TASK");
  public static final String USER_ID = new String("USER_ID");
  public static final String USER_NAME = new String("USER_NAME");
  public static final String USER_PWD = new String("USER_PWD");

  public static final String ICX_DATE_FORMAT_MASK = new String("ICX_DATE_FORMAT_MASK");
  public static final String ICX_DATE_LANGUAGE = new String("ICX_DATE_LANGUAGE");
  public static final String ICX_ENC_TRANSACTION_ID = new String("ICX_ENC_TRANSACTION_ID");
  public static final String ICX_LANGUAGE = new String("ICX_LANGUAGE");
  public static final String ICX_NLS_SORT = new String("ICX_NLS_SORT");
  public static final String ICX_NUMERIC_CHARACTERS = new String("ICX_NUMERIC_CHARACTERS");
  public static final String ICX_PV_SESSION_MODE = new String("ICX_PV_SESSION_MODE");
  public static final String ICX_SESSION_COOKIE_VALUE = new String("ICX_SESSION_COOKIE_VALUE");
  public static final String ICX_SESSION_ID = new String("ICX_SESSION_ID");
  public static final String ICX_SESSION_COOKIE_HOST_SCOPE = new String("HOST");
  public static final String ICX_SESSION_COOKIE_DOMAIN_SCOPE = new String("DOMAIN");
  public static final String ICX_TICKET = new String("oait");
  public static final String FS_TICKET = new String("fsst");
  /**
   * Leading and trailing commas put every entry, the first and last included, between commas on
   * both sides.
   */
  public static final String FORMS_EXTRA_PARAMS = new String(",acceptLanguage,ifsessid,ifcmd,record," );
  public static final String QS_TICKET = new String("erst");
  public static final String ICX_TERRITORY = new String("ICX_TERRITORY");
  public static final String ICX_TRANSACTION_ID = new String("ICX_TRANSACTION_ID");

  public static final String FUNCTION_ID = new String("FUNCTION_ID");

  public static final String FND_POOL_COST_APP_ID = new String("FND_POOL_COST_APP_ID");
  public static final String FND_POOL_COST_NLS = new String("FND_POOL_COST_NLS");
  public static final String FND_POOL_COST_RESPAPPL_ID = new String("FND_POOL_COST_RESPAPPL_ID");
  public static final String FND_POOL_COST_RESP_ID = new String("FND_POOL_COST_RESP_ID");
  public static final String FND_POOL_COST_SECGRP_ID = new String("FND_POOL_COST_SECGRP_ID");
  public static final String FND_POOL_COST_USER_ID = new String("FND_POOL_COST_USER_ID");

  public static final String FND_IN_USE_CONNECTION_TIMEOUT =
    new String("FND_IN_USE_CONNECTION_TIMEOUT");

  public static final String FND_JDBC_BUFFER_DECAY_INTERVAL =
    new String("FND_JDBC_BUFFER_DECAY_INTERVAL");

  public static final String FND_JDBC_BUFFER_DECAY_SIZE =
    new String("FND_JDBC_BUFFER_DECAY_SIZE");

  public static final String FND_JDBC_BUFFER_MAX = new String("FND_JDBC_BUFFER_MAX");
  public static final String FND_JDBC_BUFFER_MIN = new String("FND_JDBC_BUFFER_MIN");
  public static final String FND_JDBC_CONTEXT_CHECK =
    new String("FND_JDBC_CONTEXT_CHECK" );
  public static final String FND_JDBC_PLSQL_RESET =
    new String("FND_JDBC_PLSQL_RESET");
  public static final String FND_JDBC_STMT_CACHE_SIZE =
    new String("FND_JDBC_STMT_CACHE_SIZE");
  public static final String FND_JDBC_STMT_CACHE_FREE_MEM =
    new String("FND_JDBC_STMT_CACHE_FREE_MEM");
  public static final String FND_JDBC_USABLE_CHECK =
    new String("FND_JDBC_USABLE_CHECK");

  /**
   * The stored key contains a dot where the field name has an underscore. Lookups must use the
   * stored value.
   */
  public static final String FND_JDBC_IDLE_THRESHOLD_HIGH =
    new String("FND_JDBC_IDLE_THRESHOLD.HIGH");
  public static final String FND_JDBC_IDLE_THRESHOLD_LOW =
    new String("FND_JDBC_IDLE_THRESHOLD.LOW");

  public static final String FND_MAX_JDBC_CONNECTIONS =
    new String("FND_MAX_JDBC_CONNECTIONS");

  public static final String FND_UNUSED_CONNECTION_TIMEOUT =
    new String("FND_UNUSED_CONNECTION_TIMEOUT");
  public static final String FND_UNDEFINED_VALUE =
    new String("**FND_UNDEFINED_VALUE**");

  /**
   * These seven profile level ids run consecutively from 10001 to 10007. They pair in the same
   * order with the level names below.
   */
  public static final int SITE_LEVEL_ID = 10001;
  public static final int APPL_LEVEL_ID = 10002;
  public static final int RESP_LEVEL_ID = 10003;
  public static final int USER_LEVEL_ID = 10004;
  public static final int SERVER_LEVEL_ID = 10005;
  public static final int ORG_LEVEL_ID = 10006;
  public static final int SERVERRESP_LEVEL_ID = 10007;

  public static final String SITE_LEVEL_NAME = new String("SITE");
  public static final String APPL_LEVEL_NAME = new String("APPL");
  public static final String RESP_LEVEL_NAME = new String("RESP");
  public static final String USER_LEVEL_NAME = new String("USER");
  public static final String SERVER_LEVEL_NAME = new String("SERVER");
  public static final String ORG_LEVEL_NAME = new String("ORG");
  /**
   * The stored value is "SERVRESP", which differs from the field name.
   */
  public static final String SERVERRESP_LEVEL_NAME = new String("SERVRESP");
  public static final String SERVERRESP_DEFAULT = new String("-1");

  public static final String DEFAULT_CHARSET_ENCODING = new String("ISO-8859-1");

  public static final String CONCURRENT_PROCESS_ID = new String("CONCURRENT_PROCESS_ID");
  public static final String CONCURRENT_QUEUE_ID = new String("CONCURRENT_QUEUE_ID");
  public static final String APPLICATION_QUEUE_ID = new String("APPLICATION_QUEUE_ID");
  /**
   * These three are read from lowercase system property names at initialization. Each is -1 when
   * the property is unset, not an integer, or denied.
   */
  public static final int CPID = Property.getInteger("cpid");
  public static final int CONC_QUEUE_ID = Property.getInteger("conc_queue_id");
  public static final int QUEUE_APPL_ID = Property.getInteger("queue_appl_id");


  public static final String CREATOR_AUTHORITY = new String("CREATOR_AUTORITY");
  public static final String LOCAL_AUTHORITY = new String("115P");
  public static final String SSO_AUTHORITY = new String("115J");

  public static final String PORTAL_AUTHORITY = new String("115X");

  public static final String SIGNON_AUDIT_NOTIFY_PROFILE = new String("SIGNON_AUDIT_NOTIFY_PROFILE");
  public static final String INVALID_LOGINS = new String("INVALID_LOGINS");
  public static final String REST_APPS_CTX = new String("REST_APPS_CTX");

  /**
   * Fields initialized directly from string literals, from here to the end, are compile-time
   * constants. They are copied into the classes that use them, so changing one also requires
   * recompiling those classes.
   */
  public static final String FND_CONNECTION_POOL_TYPE = "CONNECTION_POOL_TYPE";
  public static final String FND_POOL_UCPCONFIGFILE = "txkUCPConfig.txt";
  public static final String FND_POOL_LEGACY = "AOLJ";
  public static final String FND_POOL_UCP = "UCP";

  public static final String MODULE_TYPE_TAG = new String("MODULE_TYPE_TAG");
  public static final String MODULE_NAME_TAG = new String("MODULE_NAME_TAG");

  public static final String GWY_APP_TYPE_PARAM = new String("targetAppType");
  public static final String GWY_APP_HANDLER_PARAM = new String("accessorClass");


  public static final String SPECIAL_CTX = new String("SPECIAL_CTX");

  public static final String JSP_MASTER_LIST_PROFILENAME = "JSP_MASTER_WHITELIST";
  public static final String JSP_MASTER_LIST_FILENAME = "ApprovedJSPList.conf";
  public static final String ALLOWED_RESOURCES_MASTER_LIST_FILENAME = "allowed_resources.conf";
  public static final String ALLOW_JSP_UNRESTRICTED_ACCESS_PROFILE = "FND_SEC_ALLOW_JSP_UNRESTRICTED_ACCESS";

  public static final String REDIRECT_MASTER_LIST_PROFILENAME = "REDIRECT_MASTER_WHITELIST";
  public static final String REDIRECT_MASTER_LIST_FILENAME = "allowed_redirects.conf";
  public static final String ALLOW_UNRESTRICTED_REDIRECT_PROFILE = "FND_SEC_ALLOW_UNRESTRICTED_REDIRECT";

  public static final String ALLOWED_RESOURCES = "FND_SEC_ALLOWED_RESOURCES";

  public static final String MBL_SSO_TICKET = "mssot";
  public static final String MBL_SSO_GFM_TAG = "FND_MSSO";

  public static final String UMX_FPWD_TAG = "UMX_FPWD";
  public static final String FP_TICKET = "fpt";

  public static final String UMX_LGAS_TAG = "UMX_LGAS";
  public static final String LA_TICKET = "lgas";

}
