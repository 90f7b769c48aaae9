package oracle.apps.fnd.gfm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

/**
 * Provides utility functionality to start Generic File Manager (GFM)
 * operations through the FND_GFM PL/SQL package.
 */
public class GenericFileManager implements AOLCloneable, DatabaseClass
{

  public static final String RCS_ID = "$Header: GenericFileManager.java 120.25.12020000.9 2019/08/06 17:16:59 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Direction codes for makeCall's type array. IN_OUT both binds the value and reads it back.
   */
  protected static final int IN     = 1;
  protected static final int OUT    = 2;
  protected static final int IN_OUT = 3;

  /**
   * Every call runs on a connection taken from this context, and SQL errors are pushed onto its
   * error stack.
   */
  private AppsContext m_context;

  // Test for this flag to see whether the execution of the last
  // PL/SQL call succeeded.
  private boolean m_executionSucceededFlag = false;

  private String m_gfmAgent;

  /**
   * The fragments are joined without separators, so their leading spaces keep tokens apart. Binds
   * :1 to :7 fill the row in the order createEmptyLOB sets them, and :8 returns the new file_id
   * taken from fnd_lobs_s.
   */
  private static final String INSERT_EMPTY_BLOB =
    "declare"+
    "    file_id number;"+
    "begin"+
    "    select fnd_lobs_s.nextval into file_id from dual;"+
    "   INSERT INTO fnd_lobs"+
    "        (file_id,"+
    "        file_name,"+
    "        file_content_type,"+
    "        language,"+
    "        file_data,"+
    "        upload_date,"+
    "        expiration_date,"+
    "        program_name,"+
    "        program_tag,"+
    "        oracle_charset,"+
    "        file_format)"+
    "   VALUES (file_id, :1, :2, :3, EMPTY_BLOB(), SYSDATE, NULL, :4, :5, :6, :7);"+
    "   :8 := file_id;"+
    "   end;";


  public GenericFileManager(AppsContext env)
  {

    m_context = env;

  } //constructor GFM

  protected GenericFileManager(AppsContext env, GenericFileManager source)
  {

    m_context = env;
    m_executionSucceededFlag = source.m_executionSucceededFlag;

  }


  /**
   * Authenticates GFM security token.
   *
   * @param accessID Security token.
   * @param userIP User IP.
   */
  public String authenticate(String accessID, String userIP)
  {
    // userIP is bound as NUMERIC, so null is replaced by the number "-1".
    if (userIP == null)
      userIP = "-1";
    
    // A token written with an exponent or decimal point is parsed by BigDecimal and re-rendered
    // before the NUMERIC bind. A token containing these characters that is not a decimal number
    // makes this method throw NumberFormatException.
    if(accessID != null && (accessID.indexOf("e") > -1 || accessID.indexOf("E") > -1 || accessID.indexOf(".") > -1))
        accessID = new BigDecimal(accessID).toString();

    String[] params =
      makeCall("DECLARE retval VARCHAR2(1); " +
               "BEGIN " +
               "IF (FND_GFM.authenticate(:1,:2) = TRUE) THEN " +
               "retval := 'T'; " +
               "ELSE " +
               "retval := 'F'; " +
               "END IF; " +
               ":3 := retval; "+
               "END;",
               new String[] {accessID, userIP, null},
               new int[] {IN, IN, OUT},
               new int[] {Types.NUMERIC, Types.NUMERIC, Types.VARCHAR},
               "GenericFileManager.authenticate");

    // A failed call gives null, and so does any result other than 'T' or 'F'.
    if (params == null)
      return null;
    else if (params[0].compareTo("T") == 0)
      return "true";
    else if (params[0].compareTo("F") == 0)
      return "false";
    else
      return null;

  } // authenticate()


    /**
   * Authenticates GFM security token.
   *
   * @param accessID Security token.
   * @param userIP User IP.
   * @param sessionId Session id.
   */
  public String authenticate(String accessID, String userIP, String sessionId)
  {
   final String logSrc = "oracle.apps.fnd.gfm.GenericFileManager.authenticate";
    
    if (userIP == null)
      userIP = "-1";
    
    String[] params =
      makeCall("BEGIN :1 := FND_GFM.check_ticket(:2,:3); END;",
               new String[] {null, accessID, "GFM_TICKET"},
               new int[] {OUT, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR}, "GenericFileManager.authencticate");

    AppsLog log = m_context.getAppsLog();

    // A null sessionId becomes a single space, so the expected value is "userIP: ".
    if (sessionId == null)
      sessionId = " ";
   
  
    // A "false" result is logged as a timed-out URL. Any other result must equal userIP + ":" +
    // sessionId, ignoring case, e.g. "-1: " when both were null. A failed call (params null) ends
    // in the unauthorised branch.
    if(params != null && params[0].equalsIgnoreCase("false")) {
          if(log.isEnabled(5))
            log.write(logSrc, " Download failed as URL timed out for access id - "+accessID, 5);
      return "false";
    
    } else if(params != null && params[0].equalsIgnoreCase(userIP+":"+sessionId)) {
      if(params[0].equalsIgnoreCase(userIP+":"+sessionId))
        return "true";
      else
        return "false";
    }
    else {
        if(log.isEnabled(6))
        log.write(logSrc, "Download failed for access id -  "+accessID+". Unauthorised user - " +m_context.getUserId(), 6);
     return "false";
    }
         
  } // authenticate()



  /**
   * Performs GFM authorization of the current session to perform GFM
   * operations.
   *
   * @param fileID File ID.
   */
  public String authorize(String fileID)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.authorize(:2); END;",
               new String[] {null, fileID},
               new int[] {OUT, IN},
               new int[] {Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.authorize");

    if (params == null)
      return null;

    return params[0];

  } // authorize()



  public String getGFMAgent()
  {

    // With no agent set, the context's JSP agent is used.
    if (m_gfmAgent == null)
    {
      return m_context.getURLUtils().jspAgent();
    }
    else
      return m_gfmAgent;

  } // getGFMAgent()



  /**
   * Constructs download URL.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @param isEncrypted true for encrypted, false for not encrypted.
   * @param isTicket true for authorization ticket, false otherwise.
   * @param relativeURL true for URL relative to the web context, false otherwise.
   * @param language Language.
   * @param contentType Content type.
   */
  public String constructDownloadURL(String fileID,
                                     String fileName,
                                     boolean isEncrypted,
                                     boolean isTicket,
                                     boolean relativeURL,
                                     String language,
                                     String contentType)
  {

    // Booleans travel as "true"/"false" strings because makeCall binds only strings. The PL/SQL
    // side turns them back with lower(:n)='true'.
    String encrypt = isEncrypted ? "true" : "false";
    String ticket  = isTicket    ? "true" : "false";
    String relURL  = relativeURL ? "true" : "false";

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.construct_download_URL(:2,:3,lower(:4)='true',lower(:5)='true',lower(:6)='true',upper(:7),:8); END;",
               new String[] {null, fileID, fileName, encrypt, ticket,
                             relURL, language, contentType},
               new int[] {OUT, IN, IN, IN, IN, IN, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                          Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                          Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.constructDownloadURL");

    if (params == null)
      return null;

    return params[0];

  } // constructDownloadURL()



  /**
   * Constructs file URL.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @param isEncrypted "true" for encrypted, anything else for not encrypted.
   */
  public String constructDownloadURL(String fileID,
                                     String fileName,
                                     String isEncrypted)
  {

    // Delegates with isTicket false and a relative URL.
    return constructDownloadURL(fileID, fileName,
                                isEncrypted,
                                false, true);

  } // constructDownloadURL()



  /*
   * @param fileID File ID.
   * @param fileName File name.
   * @param isEncrypted "true" for encrypted, anything else for not encrypted.
   * @param isTicket Not used; no authorization ticket is requested.
   * @param relativeURL true for URL relative to the web context, false otherwise.
   */
  public String constructDownloadURL(String fileID,
                                     String fileName,
                                     String isEncrypted,
                                     boolean isTicket,
                                     boolean relativeURL)
  {

    // isTicket is dropped. Language and content type go as null and are bound with setNull.
    return constructDownloadURL(fileID, fileName,
                                "true".equalsIgnoreCase(isEncrypted),
                                false, relativeURL, null, null);

  } // constructDownloadURL()



  /**
   * Constructs file URL.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @param contentType content type of file.
   */
  public String constructUploadURL(String fileID,
                                   String fileName,
                                   String contentType)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.construct_upload_URL(:2,:3,:4); END;",
               new String[] {null, fileID, fileName, contentType},
               new int[] {OUT, IN, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.constructUploadURL");

    if (params == null)
      return null;

    return params[0];

  } // constructUploadURL()



  /**
   * Returns the URL for retrieving content from the given file ID
   * and file name.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @param language Language.
   * @return URL
   */
  public String constructGetURL(String fileID,
                                String fileName,
                                String language)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.construct_get_URL(:2,:3,:4); END;",
               new String[] {null, fileID, fileName, language},
               new int[] {OUT, IN, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.constructGetURL");

    if (params == null)
      return null;

    return params[0];

  } // constructGetURL()



  /**
   * Constructs relative URL used to obtain download URL.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @return URL
   */
  public String constructRelativeGet(String fileID,
                                     String fileName)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.construct_relative_get(:2,:3); END;",
               new String[] {null, fileID, fileName},
               new int[] {OUT, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.constructRelativeGet");

    if (params == null)
      return null;

    return params[0];

  } // constructRelativeGet()

  /*
   * Confirms receipt of a file upload.  The first two values are
   * passed in and out.
   * @param isTest "true" for test mode, anything else otherwise
   */
  public String [] confirmUpload(String fileID,
                                 String fileName,
                                 String digest,
                                 String shortName,
                                 String tag,
                                 String isTest)
  {
    // Anything other than "true" in any case, including null, is sent as "false", matching the
    // lower(:6)='true' test.
    if (!("true".equalsIgnoreCase(isTest)))
    {
      isTest = "false";
    }

    String [] params =
      makeCall("BEGIN FND_GFM.confirm_upload(:1,:2,:3,:4,:5,lower(:6)='true'); END;",
               new String[] {fileID, fileName, digest, shortName, tag, isTest},
               new int[] {IN_OUT, IN_OUT, IN, IN, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.DATE, Types.VARCHAR},
               "GenericFileManager.confirmUpload");
    if (params == null)
      return null;
    return params;
  } // confirmUpload()



  /**
   * Dispatches a GFM provisioned operation.
   *
   * @param dispatchArgs Arguments for provisioned operation.
   */
  public boolean dispatch(String dispatchArgs)
  {

    // The returned array is ignored; success is read from the flag this call sets.
    makeCall("BEGIN FND_GFM.dispatch(:1); END;",
             new String[] {dispatchArgs},
             new int[] {IN},
             new int[] {Types.VARCHAR},
             "GenericFileManager.dispatch");

    return m_executionSucceededFlag;

  } // dispatch()



  /**
   * Calls FND_GFM.download for the given file.
   *
   * @param fileID File ID.
   * @param fileName File name.
   * @param request Request.
   */
  public boolean download(String fileID,
                          String fileName,
                          String request)
  {

    makeCall("BEGIN FND_GFM.download(:1,:2,:3); END;",
             new String[] {fileID, fileName, request},
             new int[] {IN, IN, IN},
             new int[] {Types.NUMERIC, Types.VARCHAR, Types.VARCHAR},
             "GenericFileManager.download");

    return m_executionSucceededFlag;

  } // download()
    
    public boolean downloadBlob(String fileID)
      {
        
        makeCall("BEGIN FND_GFM.download_blob(:1); END;",
                 new String[] {fileID},
                 new int[] {IN},
                 new int[] {Types.NUMERIC},
                 "GenericFileManager.download_blob");
        
        return m_executionSucceededFlag;
        
      } // downloadBlob()



  /**
   * Get the file ID associated with the given security token.
   *
   * @param accessID Security token.
   */
  public String getFileID(String accessID)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.get_file_id(:2); END;",
               new String[] {null, accessID},
               new int[] {OUT, IN},
               new int[] {Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.getFileID");

    if (params == null)
      return null;

    return params[0];

  } // getFileID()



  /**
   * Waits for the given pending upload to complete.
   *
   * @param fileID First input value.
   * @param fileName Second input value.
   * @param timeout Output parameter; its value is returned.
   */
  public String waitForUpload(String fileID,
                              String fileName,
                              String timeout)
  {

    // The timeout argument is never bound because its slot is OUT only. The returned value is the
    // output read from the third bind.
    String[] params =
      makeCall("BEGIN FND_GFM.wait_for_upload(:1,:2,:3); END;",
               new String[] {fileID, fileName, timeout},
               new int[] {IN, IN, OUT},
               new int[] {Types.NUMERIC, Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.waitForUpload");

    if (params == null)
      return null;

    return params[0];

  } // waitForUpload()



  /**
   * Purges files that have passed their expiration dates.
   */
  public boolean purgeExpired()
  {

    makeCall("BEGIN FND_GFM.purge_expired; END;",
             new String[] {},
             new int[] {},
             new int[] {},
             "GenericFileManager.purgeExpired");

    return m_executionSucceededFlag;

  } // purgeExpired()



  /**
   * Purges the files in the given set.
   *
   * @param setName Set name.
   * @param setValue Set value.
   */
  public boolean purgeSet(String setName,
                          String setValue)
  {

    makeCall("BEGIN FND_GFM.purge_set(:1,:2); END;",
             new String[] {setName, setValue},
             new int[] {IN, IN},
             new int[] {Types.VARCHAR, Types.VARCHAR},
             "GenericFileManager.purgeSet");

    return m_executionSucceededFlag;

  } // purgeSet()



  /*
   * Create gateway to file in specified file
   * system path, with optional program ID and language.
   */
  public String fileCreate(String fileName, String contentType,
                           String language, String programID)
  {

    // if content is null then set it to text/plain
    if (contentType == null)
      contentType = "text/plain";

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.file_create(:2,:3,:4,:5); END;",
               new String[] {null, fileName, contentType, language, programID},
               new int[] {OUT, IN, IN, IN, IN},
               new int[] {Types.NUMERIC, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.fileCreate");

    if (params == null)
      return null;

    return params[0];

  } // fileCreate()



  /*
   * Close a stream and return the result code
   */
  public String fileClose(String fileID)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.file_close(:2); END;",
               new String[] {null, fileID},
               new int[] {OUT, IN},
               new int[] {Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.fileClose");

    if (params == null)
      return null;

    return params[0];

  } // fileClose()



  /*
   * Write byte buffer to file
   */
  public boolean fileWrite(String fileID, String fileName, byte [] data)
  {

    // Raw bytes cannot pass through makeCall's String arguments, so this overload binds them
    // directly with setBytes and repeats makeCall's error handling.
    final String SQL = "BEGIN FND_GFM.file_write(:1,:2,:3); END;";

    Connection con = getJDBCConnection(m_context);
    // Returns false here without changing m_executionSucceededFlag.
    if (con == null)
      return false;

    OracleCallableStatement st = null;

    try
    {
      st = (OracleCallableStatement) con.prepareCall(SQL);
      st.setString(1, fileID);
      st.setString(2, fileName);
      st.setBytes(3, data);
      st.execute();

      m_executionSucceededFlag = true;
    }

    catch (SQLException ex)
    {
      getES().addMessage("FND", "SQL_PLSQL_ERROR");
      getES().addToken("ERRNO", ex.getErrorCode());
      getES().addToken("REASON", ex.toString());
      getES().addToken("ROUTINE", "GenericFileManager.fileWrite");
      getES().addStackTrace(ex);
      m_executionSucceededFlag = false;
    }
    finally
    {
      try
      {
        if (st != null)
          st.close();
      }
      catch ( SQLException ex1 ) { }
    }
    return m_executionSucceededFlag;

  } // fileWrite()



  /*
   * Write buffer to file
   */
  public boolean fileWrite(String fileID, String buffer)
  {

    makeCall("BEGIN FND_GFM.file_write(:1,:2); END;",
             new String[] {fileID, buffer},
             new int[] {IN, IN},
             new int[] {Types.NUMERIC, Types.VARCHAR},
             "GenericFileManager.fileWrite");

    return m_executionSucceededFlag;

  } // fileWrite()



  /*
   * Write line of text to file
   */
  public boolean fileWriteLine(String fileID, String buffer)
  {

    makeCall("BEGIN FND_GFM.file_write_line(:1,:2); END;",
             new String[] {fileID, buffer},
             new int[] {IN, IN},
             new int[] {Types.NUMERIC, Types.VARCHAR},
             "GenericFileManager.fileWriteLine");

    return m_executionSucceededFlag;

  } // fileWriteLine()



  /*
   * Run test of GFM
   */
  public boolean test()
  {

    makeCall("BEGIN FND_GFM.test; END;",
             new String[] {},
             new int[] {},
             new int[] {},
             "GenericFileManager.test");

    return m_executionSucceededFlag;

  } // test()



  /**
   * Returns the IANA character set for the given Oracle character set.
   *
   * @return IANA character set.
   */
  public String oracleToIana(String oracleSet)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.oracle_to_iana(:2); END;",
               new String[] {null, oracleSet},
               new int[] {OUT, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.oracleToIana");

    if (params == null)
      return null;

    return params[0];

  } // oracleToIana()



  /**
   * Returns the Oracle character set for the given IANA character set.
   *
   * @return Oracle character set.
   */
  public String ianaToOracle(String ianaSet)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.iana_to_oracle(:2); END;",
               new String[] {null, ianaSet},
               new int[] {OUT, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.ianaToOracle");

    if (params == null)
      return null;

    return params[0];

  } // ianaToOracle()



  /**
   * Returns the ISO character set of the instance.
   *
   * @return ISO character set.
   */
  public String getISOCharset()
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.get_iso_charset; END;",
               new String[] {null},
               new int[] {OUT},
               new int[] {Types.VARCHAR},
               "GenericFileManager.getISOCharset");

    if (params == null)
      return null;

    return params[0];

  } // getISOCharset()



  /**
   * Calls FND_GFM.file_id with the supplied file ID.
   *
   * @param fileID File ID
   * @return whether the call succeeded.
   */
  public boolean fileID(String fileID)
  {

    makeCall("BEGIN FND_GFM.file_id(:1); END;",
             new String[] {fileID},
             new int[] {IN},
             new int[] {Types.VARCHAR},
             "GenericFileManager.fileID");

    return m_executionSucceededFlag;

  } // fileID()



  /**
   * Stores the value of key.
   *
   * @param key Key.
   * @return Value.
   */
  public long oneTimeUseStore(long key)
  {

    // A failed call gives null, and Long.parseLong then throws NumberFormatException.
    return Long.parseLong(oneTimeUseStoreInternal(String.valueOf(key)));

  } // oneTimeUseStore()



  /**
   * Stores the value of key.  This is the same as the function above
   * except the parameters are strings.
   *
   * @param key Key.
   * @return Value.
   */
  public String oneTimeUseStore(String key)
  {

    return oneTimeUseStoreInternal(key);

  } // oneTimeUseStore()



  private String oneTimeUseStoreInternal(String key)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.one_time_use_store(:2); END;",
               new String[] {null, key},
               new int[] {OUT, IN},
               new int[] {Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.oneTimeUseStore");

    if (params == null)
      return null;

    return params[0];

  } // oneTimeUseStoreInternal()



  /**
   * Store the value for the key.
   *
   * @param key Key or null.
   * @param expireTime Expiry time.
   * @param value Value.
   * @return Key.
   */
  public String oneTimeUseStore(String key, long expireTime, String value)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.one_time_use_store(:2,:3,:4); END;",
               new String[] {null, key, String.valueOf(expireTime), value},
               new int[] {OUT, IN, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.NUMERIC, Types.VARCHAR},
               "GenericFileManager.oneTimeUseStore");

    if (params == null)
      return null;

    return params[0];

  } // oneTimeUseStore()



  /**
   * Retrieves the value of key.
   *
   * @param key Key.
   * @return Value.
   */
  public long oneTimeUseRetrieve(long key)
  {

    // A failed call gives null, and Long.parseLong then throws NumberFormatException.
    return Long.parseLong(oneTimeUseRetrieveInternal(String.valueOf(key)));

  } // oneTimeUseRetrieve()



  /**
   * Retrieves the value of key.  This is the same as the function above
   * except the parameters are strings.
   *
   * @param key Key.
   * @return Value.
   */
  public String oneTimeUseRetrieve(String key)
  {

    return oneTimeUseRetrieveInternal(key);

  } // oneTimeUseRetrieve()



  private String oneTimeUseRetrieveInternal(String key)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2); END;",
               new String[] {null, key},
               new int[] {OUT, IN},
               new int[] {Types.NUMERIC, Types.NUMERIC},
               "GenericFileManager.oneTimeUseRetrieve");

    if (params == null)
      return null;

    return params[0];

  } // oneTimeUseRetrieveInternal()



  /**
   * Retrieves the value of key.  The value returned is the one stored
   * for that key with
   * this.oneTimeUseStore(String key, long expireTime, String value).
   *
   * @param key Key.
   * @param value Expected value.
   * @return Value.
   */
  public String oneTimeUseRetrieve(String key, String value)
  {

    String[] params =
      makeCall("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2,:3); END;",
               new String[] {null, key, value},
               new int[] {OUT, IN, IN},
               new int[] {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR},
               "GenericFileManager.oneTimeUseRetrieve");

    if (params == null)
      return null;

    return params[0];

  } // oneTimeUseRetrieve()



  //------------------------------------------------------------
  // Make PL/SQL call to execute the remote procedure call
  //------------------------------------------------------------
  protected String[] makeCall(String   act,
                              String[] args, int[] type, int[] jdbcType,
                              String   routine)
  {
    int i = 0;

    // This return and the no-connection return below leave m_executionSucceededFlag as the
    // previous call set it. The flag is only written once a connection was obtained.
    if ((args.length != type.length) || (type.length != jdbcType.length))
    {
      // Developer error, arrays of parameter info are inconsistent.
      (new Throwable()).printStackTrace();
      return null;
    }

    Connection con = getJDBCConnection(m_context);
    if (con == null)
      return null;

    OracleCallableStatement st         = null;
    int                     nextOutput = 0;
    String[]                value      = new String[args.length];

    try
    {
      st = (OracleCallableStatement) con.prepareCall(act);

      for (i = 0; i < args.length; ++i)
      {
        if ((type[i] == IN) || (type[i] == IN_OUT))
        {
          setParameterType(st, jdbcType[i], args[i], i+1);
        }
        if ((type[i] == OUT) || (type[i] == IN_OUT))
        {
          st.registerOutParameter(i+1, jdbcType[i]);
        }
      }

      st.execute();

      m_executionSucceededFlag = true;

      nextOutput = 0;
      for (i = 0; i < args.length; ++i)
      {
        if ((type[i] == OUT) || (type[i] == IN_OUT))
        {
          value[nextOutput++] = st.getString(i+1);
        }
      }
    }

    catch (SQLException ex)
    {
      getES().addMessage("FND", "SQL_PLSQL_ERROR");
      getES().addToken("ERRNO", ex.getErrorCode());
      getES().addToken("REASON", ex.toString());
      getES().addToken("ROUTINE", routine);
      getES().addStackTrace(ex);
      m_executionSucceededFlag = false;

      // Discarding the values makes every caller that inspects params see null after a SQL error.
      value = null;
    }
    finally
    {
      try
      {
        if (st != null)
          st.close();
      }
      catch ( SQLException ex1 ) { }
    }

    // Only OUT and IN_OUT values are returned, packed from index 0 in bind order, so params[0] is
    // the first output bind wherever it sits. For confirmUpload the result is {fileID, fileName,
    // null, null, null, null}. The array keeps args.length slots, so a call with only IN arguments
    // still returns a non-null array of nulls, and a call with no arguments returns null.
    if ((value != null) && (value.length > 0))
    {
      // Return a copy of the output values.
      String[] results = new String[value.length];

      for (i = 0; i < value.length; ++i)
        results[i] = value[i];

      return results;
    }
    else
    {
      return null;
    }
  } //makeCall


  private void setParameterType(OracleCallableStatement st,
                                int jdbcType, String value,
                                int i)
    throws SQLException
  {

    // A null value is bound with setNull(Types.NULL) whatever type was requested, so new NUMBER is
    // never given null.
    if (value == null)
      jdbcType = Types.NULL;

    switch (jdbcType)
    {
      case Types.VARCHAR:
      case Types.CHAR:
      // DATE values are sent as strings, leaving the conversion to the database.
      case Types.DATE:
        st.setString(i, value);
        break;
      case Types.NUMERIC:
      case Types.INTEGER:
        // NUMERIC and INTEGER arguments are sent as oracle.sql.NUMBER built from the string, so
        // callers pass numbers as decimal text, e.g. "1234".
        st.setNUMBER(i, new NUMBER(value));
        break;
      case Types.NULL:
        st.setNull(i, jdbcType);
        break;
      default:
        st.setString(i, value);
        break;
    }

  } // setParameterType()



  //---------------------------------------------------------------
  // Utility methods
  //---------------------------------------------------------------

  private ErrorStack getES()
  {

    return m_context.getErrorStack();

  } // getES()



  public Object clone(Context ctxt)
  {

    Object copy;

    // Returns null for a null context or for this instance's own context. The copy carries the
    // last-call flag but not m_gfmAgent.
    if ((ctxt == null) || (ctxt == m_context))
      copy = null;
    else
      copy = new GenericFileManager((AppsContext) ctxt, this);

    return copy;

  } // clone()



  public LOB downloadLOBFromDB(long id) throws IOException, SQLException
  {
    // The connection taken from the context here is not released by this method.
    return LOB.getLOB(getJDBCConnection(m_context), id);
  }

  public LOB downloadLOBFromDB(Connection con,long id) throws IOException, SQLException
  {
    return LOB.getLOB(con,id);
  }

  // Get a JDBC connection from the context; release the connection after use.
  private static Connection getJDBCConnection(AppsContext ctx)
  {
    // The listener hands the connection back when the pool harvests it. makeCall and fileWrite do
    // not release the connection themselves, while the upload wrappers call releaseJDBCConnection
    // explicitly.
    return (Connection)ctx.getJDBCConnection(
        new PoolHarvestListener()
        {
          public void releaseConnection(PoolHarvestEvent e)
		{
			AppsContext ctxt = (AppsContext)e.getAppsContext();
				ctxt.releaseJDBCConnection();
		}
        } ,ctx.getSessionId(),false);  
   
  }

  public LOB upload(Properties prop,InputStream is, boolean absolutePath) throws IOException, SQLException
  {
    Connection con = getJDBCConnection(m_context);
    LOB lob = upload(con,prop,is,absolutePath);
    // Releases the context connection once the upload returns normally.
    m_context.releaseJDBCConnection();
    return lob;
  }

  public LOB upload(Connection con,Properties prop,InputStream is, boolean absolutePath) throws IOException, SQLException
  {
    // sanity check
    if(con==null)
      throw new RuntimeException("Null JDBC Connection");
    if(prop.getProperty("FILE_CONTENT_TYPE")==null)
      throw new RuntimeException("FILE_CONTENT_TYPE Not Found");
    if(prop.getProperty("FILE_FORMAT")==null)
      throw new RuntimeException("FILE_FORMAT Not Found");
    if(prop.getProperty("FILE_NAME")==null)
        throw new RuntimeException("FILE_NAME Not Found");
    //Check if FILE_EXTENSION is allowed to be uploaded, if not, we stop upload
    String isFileTypeAllowed = verifyFileType(prop.getProperty("FILE_NAME"));
    // verifyFileType returns "Y" when its own call fails, so the flag it just set is what rejects
    // an upload whose check could not run. No makeCall may run between that call and this test.
    if(!m_executionSucceededFlag || "N".equalsIgnoreCase(isFileTypeAllowed))
        throw new RuntimeException("File type is restricted from upload");

    if(prop.getProperty("ORACLE_CHARSET")==null)
    {
      String iana_charset = null;
      if((prop.getProperty("FILE_CONTENT_TYPE")).toLowerCase().startsWith("text/"))
        iana_charset = computeOraCharset(prop.getProperty("FILE_CONTENT_TYPE"));
      if(iana_charset==null)
        iana_charset = m_context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
      if(iana_charset ==null)
          throw new RuntimeException("ORACLE_CHARSET Cannot be Found");
      String ora_charset = ianaToOracle(iana_charset);
      if(ora_charset ==null)
          throw new RuntimeException("ORACLE_CHARSET Cannot be Found");
      prop.setProperty("ORACLE_CHARSET",ora_charset);
    }
    // createEmptyLOB takes its own connection from the context, not con. After writing, the row is
    // read again through con by its file ID.
    LOB lob = createEmptyLOB(prop,absolutePath);
    lob.writeDataFrom(is);
    // The LOB returned is read again from the database by file ID rather than being the instance
    // that was written.
    return LOB.getLOB(con,lob.getFileID());
  }

  public LOB upload(Properties prop,boolean absolutePath) throws IOException, SQLException
  {
    Connection con = (Connection)m_context.getJDBCConnection(this);
    LOB lob = upload(con,prop,absolutePath);
    m_context.releaseJDBCConnection();
    return lob;
  }

  public LOB upload(Connection con,Properties prop,boolean absolutePath) throws IOException, SQLException
  {
    // FILE_NAME is both the local file read here and, through createEmptyLOB, the name stored with
    // the row.
    FileInputStream fis = new FileInputStream(prop.getProperty("FILE_NAME"));
    LOB lob = upload(con,prop,fis,absolutePath);
    fis.close();
    return lob;
  }


    public boolean deleteLOB(long file_id)
    {
        
        // file_id is sent as decimal text and bound as a NUMBER.
        makeCall("BEGIN FND_GFM.DELETE_LOB(:1); END;",
                 new String[] {String.valueOf(file_id)},
                 new int[] {IN},
                 new int[] {Types.NUMERIC},
                 "GenericFileManager.deleteLOB");
        
        return m_executionSucceededFlag;
        
    } // deleteLOB()
    
    public String verifyFileType(String fileName)
    {
        
        String[] params =
        makeCall("BEGIN :1 := FND_GFM.verify_file_type(:2); END;",
                 new String[] {null, String.valueOf(fileName)},
                 new int[] {OUT, IN},
                 new int[] {Types.VARCHAR, Types.VARCHAR},
                 "GenericFileManager.verifyFileType");
        
        // A failed call reports "Y" (allowed). upload checks the execution flag to tell a failure
        // from a permitted type.
        if (params == null)
            return "Y";
        else
            return params[0];
        
    } // verifyFileType()
    
  private static String computeOraCharset(String ctype)
  {
    // extract the charset parameter from the content type
    final Pattern p = Pattern.compile(";\\\"?\\s*\\\"?charset=\\\"?(\\w\\S*\\w)\\\"?");
    final Matcher m = p.matcher(ctype);
    if(m.find())
      return m.group(1);
    return null;
  }

  // Inserts an fnd_lobs row with an empty BLOB and returns it as a LOB
  public LOB createEmptyLOB(Properties prop, boolean absolutePath) throws SQLException
  {
    File f = new File(prop.getProperty("FILE_NAME"));
    // The stored file_name is the bare name unless absolutePath is true, in which case it is the
    // absolute path; e.g. "dir/a.txt" is stored as "a.txt".
    String filename = absolutePath?f.getAbsolutePath():f.getName();
    Connection con = getJDBCConnection(m_context);
    OracleCallableStatement ps = (OracleCallableStatement)con.prepareCall(INSERT_EMPTY_BLOB);
    ps.setString(1,filename);
    ps.setString(2,prop.getProperty("FILE_CONTENT_TYPE"));
    ps.setString(3,prop.getProperty("LANGUAGE"));
    ps.setString(4,prop.getProperty("PROGRAM_NAME"));
    ps.setString(5,prop.getProperty("PROGRAM_TAG"));
    ps.setString(6,prop.getProperty("ORACLE_CHARSET"));
    ps.setString(7,prop.getProperty("FILE_FORMAT"));
    // :8 is the only output and carries the sequence value assigned inside the block.
    ps.registerOutParameter(8,Types.NUMERIC);
    ps.execute();
    long id = ps.getLong(8);
    JDBC.close(ps);
    return LOB.getLOB(con,id,true);
  }

} // classGenericFileManager
