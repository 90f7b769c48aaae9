package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.CacheException;
import oracle.jdbc.OracleCallableStatement;

/**
*<B>SUMMARY</B>
*<PRE>
*The Lookups class encapsulates OA Frameworks' lookup services. It allows
*you to perform operations such as retrieving lookup type meanings and descriptions.
*</PRE>
*/
public class Lookups
{
  // RCS_ID Version Constants
  public static final String RCS_ID = "$Header: Lookups.java 120.10 2011/08/30 19:27:55 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static final String ENABLED     = "Y";
  private static final String DISABLED    = "N";


   private AppsContext mCtx;
   private ErrorStack  mES;
   

   /**
    * Shared by every instance, so entries written by one context are visible to all of them.
    */
   private static AppsCache mCache = AolCaches.LOOKUP_CACHE.getCache();

   private int         mSGid;

  
  /**
 *   Class constructor.
 *   Initializes local variables and sets session security group to
 *   ENV$SECURITY_GROUP_ID if it exists. Sets it to 0 otherwise.
 *   @param context The AppsContext object.
 */  public Lookups(AppsContext context) { 
   init(context);
  }


  public Lookups(WebAppsContext context) { 
   init(context);
  }


  private void init(AppsContext context) { 
   mCtx = context;
   mES = mCtx.getErrorStack();

   try {
     // A missing env value gives NPE and a non-numeric one gives NumberFormatException; both leave
     // the session at site level, group 0.
     mSGid = (new Integer(mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID"))
             ).intValue();
   }
   catch (NullPointerException npe) {
     mSGid = 0;
   }
   catch (NumberFormatException nfe) {
     mSGid = 0;
   }

 
  }

   /**
   * Returns a Hashtable containing pairs of lookup codes and LookupObjects for
   * the lookup type without filtering by View Application.
   * If there is more than one LookupObject defined for the same lookup
   * code it will return the one with the highest Security Group (site versus user).
   * <p/><strong>Returns:</strong> A Hashtable containing pairs of lookup codes and
   * LookupObjects for the lookup type or null if the Hashtable is empty or does
   * not exist.
   * @param lookupType Lookup type.
   */   public Hashtable getLookupObjects(String lookupType)
  {
    assertNotNull("lookupType", lookupType);
    return getLookupObjects(lookupType, 0);  // View Application ID
  }

   /**
   * Returns a Hashtable containing pairs of lookup codes and LookupObjects for
   * the lookup type and Application. If there is more than one LookupObject defined for the same
   * lookup code it will return the one with the highest Security Group id (site
   * level value wins over user level value).

   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve codes.
   * @param viewAppId View Application ID.
   * <p/><strong>Returns:</strong> A Hashtable containing pairs of lookup codes and
   * LookupObjects for the lookup type and View Application ID or null if the Hashtable
   * is empty or does not exist.
  */   public Hashtable getLookupObjects(String lookupType, int viewAppId)
  {
    String currLangCode;

    if ((currLangCode = mCtx.getCurrLangCode()) == null )
     return getLookupObjects(lookupType, viewAppId,"US");
    else
     return getLookupObjects(lookupType, viewAppId, currLangCode);
  }

  private Hashtable getLookupObjects(String lookupType, int viewAppId,
                                      String langCode)
  {
    if (lookupType == null)
     throw new CacheException("lookupType can't be null");

    Hashtable value;

    // A null langCode falls back to the context language and then to "US". This mirrors the public
    // overload, so both paths build the same CacheKey.
    if (langCode == null) 
      if( mCtx.getCurrLangCode() == null )
        value = (Hashtable)mCache.get(new LookupObject.CacheKey(lookupType, viewAppId, 
                  getLookupSecurityGroup(lookupType, viewAppId), "US"), mCtx);
      else 
        value = (Hashtable)mCache.get(new LookupObject.CacheKey(lookupType, viewAppId, 
              getLookupSecurityGroup(lookupType, viewAppId), mCtx.getCurrLangCode()), mCtx);
    else
      value = (Hashtable)mCache.get(new LookupObject.CacheKey(lookupType, viewAppId, 
              getLookupSecurityGroup(lookupType, viewAppId),langCode), mCtx);

    return value; 
  }

   /**
   * Returns an array of LookupObjects for the lookup_type without filtering
   * by View Application.A filtered lookup
   * is one where there is more than one LookupObject defined for the same lookup
   * code. In this case, the one with the highest Security Group (site versus User)
   * is returned.
   * <p/><strong>Returns:</strong> An array of LookupObjects for the lookup_type
   * or null if the array is empty or does not exist.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve a LookupObjects.
   */   public LookupObject[] getLookupObjectArray(String lookupType)
  {
    return getLookupObjectArray(lookupType, 0);  // View Application ID
  }

   /**
   * Returns an array of LookupObjects for the lookup type, View Application ID
   * and Security Group. This array includes only one LookupObject per lookup code -
   * the one with the highest Security Group (site versus User).
   * <p/><strong>Returns:</strong> An array of LookupObjects for the lookup_type
   * and Security Group or null if the Hashtable is empty or does not exist.
   * @param lookupType Lookup type. Specify the lookup type for which you want
   * to filter LookupObjects.
   * @param viewAppId View Application ID.
   */   public LookupObject[] getLookupObjectArray(String lookupType, int viewAppId)
  {
    assertNotNull("lookupType", lookupType);
    Hashtable value = getLookupObjects(lookupType, viewAppId);

    if (value != null)
    {
      return sortByMeaning(value);
    }
    else
    {
      return null;
    }
  }

  /**
   *  Returns a LookupObject for the specified lookup type and lookup code in View
   *  Application 0. If there is no such LookupObject <i>null</i> is returned.
   *  To specify the View Application use the getLookupObject method that takes
   *  a view app ID.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve a LookupObject.
   * @param lookupCode Lookup code. Specify the lookup code for which you want
   * to retrieve a LookupObject.
   * <p/><strong>Returns:</strong> A LookupObject for the specified lookup type
   * and code, or null if one does not exist.
   * @see #getLookupObject(java.lang.String, java.lang.String, int)
   */   public LookupObject getLookupObject(String lookupType, String lookupCode)
  {
    return getLookupObject(lookupType, lookupCode, 0);
  }

  /**
   *  Returns a LookupObject for the specified lookup type, lookup code, and View
   *  Application.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve a LookupObject.
   * @param lookupCode Lookup code. Specify the lookup code for which you want
   * to retrieve a LookupObject.
   * @param viewAppId View Application ID. Specify the view app ID for which
   * you want to retrieve a LookupObject.
   * <p/><strong>Returns:</strong> A LookupObject for the specified lookup type,
   * code and view application id, or null if one does not exist.
   */   public LookupObject getLookupObject(String lookupType, String lookupCode,
                                       int viewAppId)
  {
    assertNotNull("lookupType", lookupType);
    Hashtable fndTableValue = getLookupObjects(lookupType, viewAppId);

    if ( fndTableValue != null && lookupCode != null)
      return (LookupObject)fndTableValue.get(lookupCode);
    else
      return null;
  }

   /**
   *  Returns a lookup type's security group.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve the security group.
   * @param viewAppId View Application ID.
   * <p/><strong>Returns:</strong> The lookup type's security group.  
   * -1 indicates error.
   * @see ErrorStack
   */   int getLookupSecurityGroup(String lookupType, int viewAppId) 
  {

     // -1 is the error result. It is still returned if the query yields no row.
     int securityGroupId = -1;

     assertNotNull("lookupType", lookupType);

     // Check profile to see if lookup value security is enabled at site
     if (DISABLED.equals(mCtx.getProfileStore()
                             .getProfile("ENABLE_SECURITY_GROUPS")))
       return 0;

     Connection conn;
     if ((conn = mCtx.getLocalJDBCConnection()) == null)
     {
       mES.addMessage("FND", "getLocalJDBCConnection return null");
       return -1;
     }

     PreparedStatement ps     = null;
     String            sqlStmt = null;
     ResultSet         rs      = null;

     try
     {
         sqlStmt = 
           "select FND_GLOBAL.LOOKUP_SECURITY_GROUP(:1,:2) from dual";

         ps = conn.prepareStatement(sqlStmt);
         ps.setString(1,lookupType);
         ps.setInt(2, viewAppId);

         rs = ps.executeQuery();

         // The function is selected from dual, so at most one row is expected; the last row read
         // wins.
         while (rs.next())
             securityGroupId = rs.getInt(1);
     }
     catch (SQLException e)
     {
         securityGroupId = -1;
         mES.addMessage("FND", "SQL_PLSQL_ERROR");
         mES.addToken("ERRNO",  e.getErrorCode());
         mES.addToken("REASON", e.toString());
         mES.addToken("ROUTINE", "Lookups.lookupSecurityGroup");
         mES.addStackTrace(e);
     }
     finally
     {
         // rs is null when prepare or execute failed, so the NPE here skips both ps.close() and
         // the connection release.
         try
         {
             rs.close();
             ps.close();
             mCtx.releaseLocalJDBCConnection(conn);
         }
         catch (Exception e) {  }
     }

     return securityGroupId;
  }

   /**
   * Persists a new lookup value to the database. If the lookup is already cached,
   * a LookupObject for the new code is added to the cached lookup values.
   * To update a lookup value, use the updateLookupValue method.
   *
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to register a lookup code.
   * @param lookupCode Lookup code.
   * @param meaning Lookup code name.
   * @param description Lookup code description.
   * <p/><strong>Returns:</strong> <i>true</i> Creation of the row was successful.
   * <i>false</i> Creation of the row failed. In this case, the error message stack will contain details about the
   * error that occurred.
   * @see ErrorStack
   */   public boolean registerLookupCode(String lookupType, String lookupCode,
                                  String meaning, String description)
  {
     return registerLookupCode(0, lookupType, lookupCode, meaning, description);
  }

  public boolean registerLookupCode(int viewAppId, String lookupType,
                                    String lookupCode, String meaning,
                                    String description)
  {
     if (!verifyViewAppId(viewAppId))
         return false;

     return registerLookupCode(viewAppId, lookupType, lookupCode,
                               meaning, description, mSGid);
  }


  public boolean registerLookupCode(String lookupType, String lookupCode,
                                    String meaning, String description,
                                    int securityGroupId)
  {
   if (!verifySecGrpId(securityGroupId))
    return false;

   return registerLookupCode(0,lookupType, lookupCode, meaning,
                              description, securityGroupId);

  }

  /**
   * Persists a new lookup value for the given View Application and Security
   * Group and updates the cached lookup values if present.
   */
  public boolean registerLookupCode(int viewApplicationId, String lookupType,
                                    String lookupCode, String meaning,
                                    String description,
                                    int securityGroupId)
  {
   assertNotNull("lookupType", lookupType);

   Connection conn;

   if ((conn = mCtx.getLocalJDBCConnection()) == null)
   {
     mES.addMessage("FND", "getLocalJDBCConnection return null");
     return false;
   }

   if (!verifyViewAppId(viewApplicationId))
    return false;

   if (!verifySecGrpId(securityGroupId))
    return false;

   PreparedStatement ps = null;

   try
   {  
      ps = conn.prepareStatement(
       "declare rowid VARCHAR2(55);"+
      "begin "+
      "FND_LOOKUP_VALUES_PKG.INSERT_ROW ("+
      "rowid, "+
      ":1,  "+
      ":2 ,"+//security_group_id
      ":3, "+//view_application id
      ":4,  "+//lookupCode
   "null, null, null, null,"+
   "null, null, 'Y', SYSDATE, null, null,"+
   "null,null,null,null, "+
   "null,null,null,null, "+
   "null, null,null, "+
   ":5, "+//meaning
   ":6, "+//description
   "SYSDATE, FND_GLOBAL.USER_ID, SYSDATE,"+
   " FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID"+
   "); end;");

      ps.setString(1, lookupType);
      ps.setInt(   2, securityGroupId);
      ps.setInt( 3, viewApplicationId);
      ps.setString(4, lookupCode);
      // A null meaning is replaced by the lookup code itself, so the stored meaning is never null
      // from this path. updateLookupValue follows the same rule.
      if( meaning == null )            
          ps.setString(5, lookupCode);
      else                                        
          ps.setString(5, meaning);

      if( description == null )
           ps.setNull(6, Types.VARCHAR);
      else    
           ps.setString(6,description);

      try {
        ps.executeUpdate();
      }catch (SQLException sqlex) {
            // Insert failed: re-enable the existing disabled code instead
            int i = changeCodeState(lookupType, lookupCode, ENABLED, DISABLED);
            if (i==0)
              throw sqlex;
            ps.close();
            return false;
      }

       
       ps.close();
   }
   catch (SQLException e)
   {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.registerLookupCode");
      mES.addStackTrace(e);
      return false;
   }
   finally  
   {
     // ps.close() runs here a second time after the close in the try block. Any exception from it,
     // including an NPE when prepareStatement failed, is swallowed, so the connection release
     // after it can be skipped.
     try {
        ps.close();
        mCtx.releaseLocalJDBCConnection(conn);
     }
     catch (Exception e) {  }
   }

   // if lookup was previously cached, update the cache so
   // the new code can be retrieved.
   String key = buildKey(lookupType, viewApplicationId);
   Hashtable ht = (Hashtable)mCache.get(key);

   if (ht != null)
   {
     Integer secLevel  = new Integer(securityGroupId);
     // The cached value is assumed to map a security group Integer to a Hashtable of code to
     // LookupObject. The level is created on demand when it is missing.
     Hashtable ht2 = (Hashtable)ht.get(secLevel);

     if (ht2 == null)
     {
       ht2 = new Hashtable();
       // The cached LookupObject is given the raw meaning argument, which may be null, even though
       // the database row received the lookup code as its meaning.
       LookupObject fnd = new LookupObject (lookupType,lookupCode,meaning,description);
       ht2.put(lookupCode, fnd);
       ht.put(secLevel, ht2);
     }
     else
     {
       LookupObject fnd = new LookupObject (lookupType,lookupCode,meaning,description);
       ht2.put(lookupCode, fnd);
     }
   }
 
   return true;

  }

  /**
   * Puts the lookup value created by this call into FND_LOOKUP_VALUES
   * table.
   *
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to register lookup codes.
   * @param lookupCode Lookup code.
   * @param meaning Lookup code name.
   * @param description Lookup code description.
   * @param tag Lookup code's tag.
   * @param startDate Lookup code's start date.
   * @param endDate Lookup code's end date.
   * @param securityGroupId Security group of lookup type.
   * @param viewAppId View applicaiton of lookup type.
   * @param attribute Attribute to be substituted.
   * @param attributeCategory Attribute category.   
   * <p/><strong>Returns:</strong> The new row's ID or null if an error has occurred.  
   * In this case, the error message stack will contain details about the error 
   * that occurred.
   * @see ErrorStack
   */   public String registerLookupCode(String lookupType,   
                                    String lookupCode,   
                                     String meaning,                                           
                                      String description,   
                                       String tag,   
                                        Date startDate,   
                                         Date endDate,   
                                         int securityGroupId,   
                                        int viewAppId,   
                                         String attribute,   
                                        String attributeCategory) 
  {
    assertNotNull("lookupType", lookupType);
         
    String     sqlStmt      = null;
    String result=null;

    sqlStmt =
      "begin "+
      "FND_LOOKUP_VALUES_PKG.INSERT_ROW("+
      ":1,"+//rowid
      ":2,"+
      ":3,"+
      ":4,"+
      ":5,"+
      ":6,"+
      "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   ":7,"+
   ":8,"+
   ":9,"+
   ":10,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   "null,"+
   ":11,"+//meaning
   ":12,"+//description
   "SYSDATE,FND_GLOBAL.USER_ID,SYSDATE,FND_GLOBAL.USER_ID,FND_GLOBAL.LOGIN_ID);"+
   " end;";


   OracleCallableStatement  ps = null;
   Connection conn = mCtx.getLocalJDBCConnection();

   if (conn == null)
    {
      return null;
    }

    if (!verifyViewAppId(viewAppId))
     {
      return null;
     }

    if (!verifySecGrpId(securityGroupId))
      {
        return null;
      }

    try
    {
      ps = (OracleCallableStatement) conn.prepareCall(sqlStmt);
      // Bind 1 is the OUT rowid, limited to 55 characters; the rest follow the INSERT_ROW argument
      // order, and attributeCategory is bound at 6.
      ps.registerOutParameter(1, Types.VARCHAR,0,55);
      ps.setString(2, lookupType);
      ps.setInt(3, securityGroupId);
      ps.setInt(4, viewAppId);
      ps.setString(5, lookupCode);
      ps.setString(6, attributeCategory);
      ps.setString(7, tag);
      ps.setDate(8, startDate);
      ps.setDate(9, endDate);
      ps.setString(10, attribute);
      ps.setString(11, meaning);
      ps.setString(12, description);

      ps.execute();

      result=ps.getString(1);         
    }    
    catch (SQLException e)
    {
      catchSQLException(e,"Lookups.registerLookupCode");
    }
    catch (Exception e)
    {   }
    finally  // close cursor and disconnect.
    {
        // closeSQL has already closed ps, so the close in the next block is a repeat whose errors
        // are ignored.
        closeSQL(null, ps);
        try  
        {
            if (ps != null)
                ps.close();
            if (conn != null)
                mCtx.releaseLocalJDBCConnection(conn); 
        }
        catch (Exception e){ }
    }

    return result;
  }






  


  /**
   * Deletes the lookup value with the specified lookup type and lookup code
   * in View Application 0 and the lookup type's security group from the
   * FND_LOOKUP_VALUES table.
   *
   * @param lookupType Lookup type. Specify the lookup type which you
   * want to delete.
   * @param lookupCode Lookup code. Specify the lookup code which you
   * want to delete.
   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */   public boolean deleteLookupTypeCode(String lookupType,
                                         String lookupCode)
  {
    return deleteLookupTypeCode(0, lookupType, lookupCode);
  }

  public boolean deleteLookupTypeCode(int viewAppId, String lookupType,
                                 String lookupCode)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

   
    CallableStatement ps = null;

    try
    {
       // One anonymous PL/SQL block looks up the lookup's security group and deletes with it, so
       // the group lookup and the delete happen in a single round trip. :3 returns the group id
       // but is never read back here.
       ps = conn.prepareCall("DECLARE sec_gp_id NUMBER;"+
                             " BEGIN"+
                             " sec_gp_id := FND_GLOBAL.LOOKUP_SECURITY_GROUP(:1,:2);" +
                             " :3 :=sec_gp_id;"+
                             " FND_LOOKUP_VALUES_PKG.DELETE_ROW(:4 ," +
                                                              " sec_gp_id,"+
                                                              ":5, :6 );" +
                             "  END;");
       // The binds are numbered from index: 1 and 2 feed LOOKUP_SECURITY_GROUP, 3 is the out
       // parameter, and 4 to 6 feed DELETE_ROW. Changing the order inside the block string needs
       // matching changes here.
       int index = 1;
       ps.setString(index, lookupType);
       ps.setInt(index + 1, viewAppId);
       ps.setString(index + 3, lookupType);

       ps.setInt(index + 4, viewAppId);        
       ps.setString(index + 5, lookupCode);        
                
       ps.registerOutParameter(index + 2, java.sql.Types.INTEGER);        
       ps.executeUpdate();

       ps.close();
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupTypeCode");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    String key = buildKey (lookupType, viewAppId);

    // The cache entry is dropped whatever the delete actually removed, so the next read reloads
    // the data from the database.
    mCache.remove(key);

    return true;
  }

  /**
   * Deletes the lookup value with the specified lookup type, lookup code and
   * security group from the FND_LOOKUP_VALUES table.
   *
   * @param lookupType Lookup type. Specify the lookup type which you
   * want to delete.
   * @param lookupCode Lookup code. Specify the lookup code which you
   * want to delete.
   * @param securityGroupId Security group id. Specify the Security group ID which you
   * want to delete.
   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */   public boolean deleteLookupTypeCode(String lookupType,
                                         String lookupCode,
                                         int  securityGroupId)
  {
    return deleteLookupTypeCode(0, lookupType, lookupCode, securityGroupId);
  }

  public boolean deleteLookupTypeCode(int viewAppId, String lookupType,
                                 String lookupCode,
                                 int  securityGroupId)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

   
    PreparedStatement ps = null;
    String sqlStmt =
        "BEGIN FND_LOOKUP_VALUES_PKG.DELETE_ROW(:1 , :2 ,:3, :4 ); END;";

    try
    {
       ps = conn.prepareStatement(sqlStmt);

       int index = 1;
       ps.setString(index++, lookupType);        
       ps.setInt( index++, securityGroupId);
       ps.setInt(index++, viewAppId);        
       ps.setString(index++, lookupCode);        
                        
       ps.executeUpdate();

       ps.close();

    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupTypeCode");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    String key = buildKey (lookupType, viewAppId);

    mCache.remove(key);

    return true;
  }

  /**
   * Deletes all lookup values with the specified lookup type in View
   * Application 0 and the lookup type's security group from the
   * FND_LOOKUP_VALUES table.
   *
   * @param lookupType Lookup type. Specify the lookup type which you
   * want to delete.
   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */   public boolean deleteLookupCode(String lookupType)
  {
    return deleteLookupCode(0, lookupType);
  }
  
  /**
   * Deletes all lookup values with the specified lookup type and security
   * group in View Application 0 from the FND_LOOKUP_VALUES table.
   *
   * @param lookupType Specify the lookup type which you
   * want to delete.
   * @param securityGroupId Security Group ID which you want to delete.

   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */
   public boolean deleteLookupCode(String lookupType, int securityGroupId)
   {
       return deleteLookupCode(0, lookupType, securityGroupId); 
   }
        
  /**
   * Deletes all lookup values with the specified lookup type
   * in the given View Application and the lookup type's security group
   * from the FND_LOOKUP_VALUES table.
   *
   * @param viewAppId View Application ID which you want to delete.
   * @param lookupType Specify the lookup type which you
   * want to delete.
   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */
  public boolean deleteLookupCode(int viewAppId, String lookupType)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    int rtnStatus = -1;
    
    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

   
    CallableStatement ps = null;

    // Deletes all values of the lookup type in its lookup security group
    String sqlStmt =
      "DECLARE n NUMBER; "+
      "BEGIN delete from FND_LOOKUP_VALUES "+
      "where LOOKUP_TYPE = :1 and "+
      "SECURITY_GROUP_ID = FND_GLOBAL.LOOKUP_SECURITY_GROUP(:2,:3) and "+
      "VIEW_APPLICATION_ID = :4; :5:=SQL%ROWCOUNT; END;";

    try
    {
       ps = conn.prepareCall(sqlStmt);
       int index = 1;
       ps.setString(index++, lookupType);
       ps.setString(index++, lookupType);
       ps.setInt(index++, viewAppId);
       ps.setInt(index++, viewAppId);
       ps.registerOutParameter(index++, java.sql.Types.INTEGER);
       
       ps.executeUpdate();
       // index has already moved past the out parameter, so index - 1 is 5, the SQL%ROWCOUNT bind.
       rtnStatus = ps.getInt(index - 1);
       ps.close();
       
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupCode");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    // The cache is cleared only when at least one row was deleted. When nothing matched, true is
    // still returned.
    if (rtnStatus > 0) 
       mCache.remove(buildKey (lookupType, viewAppId));

    return true;
  }

  /**
   * Deletes all lookup values with the specified lookup type,
   * View Application and Security Group from the FND_LOOKUP_VALUES table.
   *
   * @param viewAppId Specify View Application ID which you want to delete
   * @param lookupType Lookup type. Specify the lookup type which you
   * want to delete.
   * @param securityGroupId Security Group ID which you want to delete
   * <p/><strong>Returns:</strong> <i>true</i> The delete was successful. <i>false</i>
   * The delete failed. In this case, the error message stack will contain details
   * about the error that occurred.
   * @see ErrorStack
   */
   public boolean deleteLookupCode(int viewAppId, String lookupType, int securityGroupId)
  { 
    assertNotNull("lookupType", lookupType);

    Connection conn;

    int rtnStatus = -1;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

   
    CallableStatement ps = null;

    // Deletes all lookups for Security Group
    String sqlStmt =
        "declare n number; begin delete from FND_LOOKUP_VALUES "+
                                      "where LOOKUP_TYPE = :1 and SECURITY_GROUP_ID = :2 "+
                                                "and VIEW_APPLICATION_ID = :3;" +
                                         ":4:=SQL%ROWCOUNT; end;";

    try
    {
       ps = conn.prepareCall(sqlStmt);
       int index = 1;
       ps.setString(index++, lookupType);
       ps.setInt(index++, securityGroupId);
       ps.setInt(index++, viewAppId);
       ps.registerOutParameter(index++, java.sql.Types.INTEGER);
       
       ps.executeUpdate();
       // Same pattern as above: here index - 1 is 4, the row count returned by the block.
       rtnStatus = ps.getInt(index - 1);
       ps.close();
       
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.deleteLookupCode");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    if (rtnStatus > 0)
       mCache.remove(buildKey (lookupType, viewAppId));

    return true;
  }

  /**
   * Updates the meaning and description of a specified lookup code in
   * View Application 0. The change is also made to the database.
   *
   * To create a new lookup code, see the registerLookupCode() method.
   *
   * @param lookupType Lookup type. Specify the lookup type which you
   * want to update.
   * @param lookupCode Lookup code. Specify the lookup code which you
   * want to update.
   * @param meaning Lookup code name. This is the name that will be
   * displayed when the code is viewed.
   * @param description Lookup code description. Specify a value
   * to change the default Description.
   */   public void updateLookupValue(String lookupType, String lookupCode,
                              String meaning, String description)
  {
    // The boolean result is dropped; failures show only on the error stack.
    updateLookupValue(lookupType, lookupCode, meaning, description, 0);
  }

  /**
   * Updates the lookup value for the passed in lookup type, lookup code,
   * meaning, description and viewAppId.
   */
  public boolean updateLookupValue(String lookupType, String lookupCode,
                                String meaning, String description,
                                int viewAppId)
  {
   assertNotNull("lookupType", lookupType);
   Connection conn;

   if ((conn = mCtx.getLocalJDBCConnection()) == null)
   {
     mES.addMessage("FND", "getLocalJDBCConnection return null");
     return false;
   }

   PreparedStatement ps = null;

   String sqlStmt =
                "update fnd_lookup_values t"+
                "   set t.description = :1,"+
                "       t.meaning = :2,"+
                "       t.source_lang = userenv('lang'),"+
                "       t.last_update_date = sysdate,"+
                "       t.last_updated_by = fnd_global.user_id,"+
                "       t.last_update_login = fnd_global.login_id"+
                " where t.lookup_type = :3"+
                "   and t.lookup_code = :4"+
                "   and userenv('lang') in (language, source_lang)"+
                "   and t.security_group_id = fnd_global.lookup_security_group(:5,:6)"+
                "   and t.view_application_id = :7";

   try
   {
       ps = conn.prepareStatement(sqlStmt);
       if (description == null)
           ps.setNull(1, Types.VARCHAR);
       else    
           ps.setString(1, description);
       if( meaning == null )            
           ps.setString(2, lookupCode);
       else                                        
           ps.setString(2, meaning);
       ps.setString(3, lookupType);
       ps.setString(4, lookupCode);
       // Binds 5 and 6 resolve the lookup's security group inside the SQL. Only rows whose
       // language or source language is the session language are updated.
       ps.setString(5, lookupType);   
       ps.setInt(6, viewAppId);
       ps.setInt(7, viewAppId);

       ps.executeUpdate();
       ps.close();
   }
   catch (SQLException e)
   {
     mES.addMessage("FND", "SQL_PLSQL_ERROR");
     mES.addToken("ERRNO",  e.getErrorCode());
     mES.addToken("REASON", e.toString());
     mES.addToken("ROUTINE", "Lookups.updateLookupValue");
     mES.addStackTrace(e);
     return false;
   }
   finally
   {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
      }
      catch (Exception e) { }
   }

   String key = buildKey (lookupType, viewAppId);

   mCache.remove(key);

   return true;
  }


  public boolean registerLookupType (
    int applicationId, 
    String lookupType, 
    String userLookupType, 
    String description, 
    String customizationLevel)
  {
    return registerLookupType (applicationId,0,lookupType,userLookupType, description, customizationLevel);
  }
  
  public boolean registerLookupType (
    int applicationId, 
    int viewAppId,
    String lookupType, 
    String userLookupType, 
    String description, 
    String customizationLevel)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

    if (!verifyViewAppId(viewAppId))
      return false;

    PreparedStatement ps = null;

    String sqlStmt =
      " DECLARE rowid VARCHAR2(56); "+
      " BEGIN "+
      "   FND_LOOKUP_TYPES_PKG.INSERT_ROW("+
      "rowid, "+
      ":1 ,FND_GLOBAL.SECURITY_GROUP_ID,"+     
      ":2 ," +
      ":3 ," +
      ":4 ," +
      ":5 ," +
      ":6 ,SYSDATE,"+
      "FND_GLOBAL.USER_ID, SYSDATE,FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID); END;";
      
    try
    {
      ps = conn.prepareStatement(sqlStmt);
      ps.setString(1, lookupType);
      ps.setInt( 2, viewAppId);
      ps.setInt( 3, applicationId);
      ps.setString(4, userLookupType);
      ps.setString(5, description);
      ps.setString(6, customizationLevel);
      
      ps.executeUpdate();
      ps.close();
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.RegisterLookupType");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    return true;
  }
  
  public boolean registerLookupType (
    int applicationId,  
    String lookupType,
    String userLookupType, 
    String description,
    String customizationLevel,
    int securityGroupId)   
  {
    return registerLookupType (applicationId,0,lookupType,userLookupType, description, 
                               customizationLevel,securityGroupId);
  }
  
  /**
   * This method creates a lookup type in the fnd_lookup_types table.
   *
   * @param applicationId
   * @param viewAppId
   * @param lookupType
   * @param userLookupType
   * @param description
   * @param customizationLevel
   * @param securityGroupId
   */
  public boolean registerLookupType (
    int applicationId,  
    int viewAppId,
    String lookupType,
    String userLookupType, 
    String description, 
    String customizationLevel,
    int securityGroupId)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

    if (!verifyViewAppId(viewAppId))
      return false;

    if (!verifySecGrpId(securityGroupId))
      return false;

    PreparedStatement ps = null;

    String sqlStmt =
      " DECLARE rowid VARCHAR2(56); "+
      " BEGIN "+
      "   FND_LOOKUP_TYPES_PKG.INSERT_ROW("+
      "rowid, "+
      ":1 ,"+
      ":2 ,"+
      ":3 ," +
      ":4 ," +
      ":5 ," +
      ":6 ," +
      ":7 ,SYSDATE,"+
      "FND_GLOBAL.USER_ID, SYSDATE,FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID); END;";
      
    try
    {
      ps = conn.prepareStatement(sqlStmt);
      ps.setString(1, lookupType);
      ps.setInt( 2, securityGroupId);
      ps.setInt( 3, viewAppId);
      ps.setInt( 4, applicationId);
      ps.setString(5, userLookupType);
      ps.setString(6, description);
      ps.setString(7, customizationLevel);
      
      ps.executeUpdate();
      ps.close();
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.RegisterLookupType");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
        }
      catch (Exception e) { }
    }

    return true;
  }
  

  /**
   * Deletes the lookup type of the given View Application from the
   * FND_LOOKUP_TYPES table if its security group is the site level one.
   *
   * @param viewAppId
   * @param lookupType
   */
  public boolean deleteLookupType(int viewAppId, String lookupType)
  {
    // Checking if Security group is site level or not
    int securityGroupId = getLookupSecurityGroup(lookupType,viewAppId);
    // Only the site level group 0 may be deleted through this overload. A return of -1 from the
    // group lookup also lands here and is refused.
    if (securityGroupId != 0)
    {
     mES.addMessage("FND", "DELETION_NOT_ALLOWED");
     mES.addToken("ROUTINE", "Lookups.deleteLookupType");
     return false;
    }
    else
     return doDeleteLookupType(viewAppId, lookupType, securityGroupId);
  }
    
  /** Method to delete the lookup type from FNDLOOKUP table
  * @param lookupType Lookup type which you want to delete.
  * @param sitewide Delete extensions for site level lookups
  * you want to delete the extension for site else for user level
  * true delete site else user level
  */
  public boolean deleteLookupType(String lookupType, boolean sitewide)
  {
    return deleteLookupType(0, lookupType, sitewide);
  }
  
  /**
   * Deletes the lookup type for the session security group if it matches
   * the requested level (site or user).
   *
   * @param viewAppId
   * @param lookupType
   * @param sitewide
   */
  public boolean deleteLookupType(int viewAppId, String lookupType, boolean sitewide)
  {
   // check if used registered as site level Security Groups
   if (mSGid == 0 && !sitewide)
   {
    // User registered as site but is trying to delete user level extensions
    mES.addMessage("FND", "DELETION_NOT_ALLOWED");
    mES.addToken("ROUTINE", "Lookups.deleteLookupType");
    return false;
   }
  
   if (mSGid != 0 && sitewide)
   {
    // User registered as user level Security Group but is trying to delete site level
    // extensions
    mES.addMessage("FND", "DELETION_NOT_ALLOWED");
    mES.addToken("ROUTINE", "Lookups.deleteLookupType");
    return false;
   }
  
    return doDeleteLookupType(viewAppId, lookupType, mSGid);
  }


  /** 
   * Method to delete the lookup type from FNDLOOKUP table
   * @param lookupType Lookup type which you want to delete.
   * @param securityGroupId Delete extensions for securityGroupId
   * you want to delete the extension for site else for user level
   * true delete site else user level
   */
  public boolean deleteLookupType(String lookupType, int securityGroupId)
  {
   // check if Security Groups is the same as that chosen
   if (mSGid != securityGroupId)
   {
    // User registered as Security Group but is trying to delete
    // Security Group
    mES.addMessage("FND", "DELETION_NOT_ALLOWED");
    mES.addToken("ROUTINE", "Lookups.deleteLookupType");
    return false;
   }
  
    return doDeleteLookupType(lookupType, securityGroupId);
  }

   private boolean doDeleteLookupType(String lookupType, int securityGroupId)
  {
    return doDeleteLookupType(0, lookupType, securityGroupId);
  }
  
  /**
   * Deletes the lookup type row and then the lookup values of the type.
   *
   * @param viewAppId
   * @param lookupType
   * @param securityGroupId
   */
  private boolean doDeleteLookupType(int viewAppId,
                                     String lookupType,
                                     int securityGroupId)
  {
   assertNotNull("lookupType", lookupType);
   Connection conn;

   if ((conn = mCtx.getLocalJDBCConnection()) == null)
   {
     mES.addMessage("FND", "getLocalJDBCConnection return null");
     return false;
   }

   PreparedStatement ps = null;
   String sqlStmt =
   " BEGIN FND_LOOKUP_TYPES_PKG.DELETE_ROW( "+
   " :1,  "+
   " :2,  "+
   " :3); END; ";


   try {
      ps = conn.prepareStatement(sqlStmt);
      ps.setString(1, lookupType);
      ps.setInt( 2, securityGroupId);
      ps.setInt( 3, viewAppId);

      ps.executeUpdate();
      ps.close();
      // The type row is deleted first and its values second. deleteLookupCode uses the lookup's
      // own security group, not the securityGroupId passed in, and its false result is ignored, so
      // a failure to delete the values still returns true.
      deleteLookupCode(viewAppId, lookupType);
   }
   catch (SQLException e)
   {
     mES.addMessage("FND", "SQL_PLSQL_ERROR");
     mES.addToken("ERRNO",  e.getErrorCode());
     mES.addToken("REASON", e.toString());
     mES.addToken("ROUTINE", "Lookups.deleteLookupType");
     mES.addStackTrace(e);
     return false;
   }
   finally
   {
      // ps.close() here repeats the close in the try block; any error, including an NPE when
      // prepareStatement threw, is swallowed.
      try {
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
      }
      catch (Exception e) { }
   }


   return true;
  }

  /**
   * Sets the enabled flag of a lookup code from oldState to newState.
   *
   * @param lookupType
   * @param lookupCode
   * @param newState
   * @param oldState
   * @return number of updated rows, 0 on error
   */
  private int changeCodeState(String lookupType, String lookupCode, String newState, String oldState)
  {
    assertNotNull("lookupType", lookupType);
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return 0;
    }

    PreparedStatement ps     = null;


    // Matching on the old flag value makes the update change only rows that are currently in
    // oldState; the returned count tells the caller whether any row existed in that state.
    String sqlStmt = 
     " UPDATE FND_LOOKUP_VALUES t "+
     " SET t.enabled_flag = :1 "+
     " WHERE  t.LOOKUP_TYPE = :2 AND "+
     " t.LOOKUP_CODE = :3 AND t.enabled_flag = :4 ";

    int updCount = 0;

    try {
      ps = conn.prepareStatement(sqlStmt);
      ps.setString(1, newState);
      ps.setString(2, lookupType);
      ps.setString(3, lookupCode);
      ps.setString(4, oldState);
      
      updCount = ps.executeUpdate();
      ps.close();
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.changeCodeState");
      mES.addStackTrace(e);
      return 0;
    }
    finally {
              try {
                   ps.close();
                   mCtx.releaseLocalJDBCConnection(conn);
              }
              catch (Exception e) { return 0; }
    }


    return updCount;
  }


   /**
   * Verifies if a view Application exists in database or not.
   * @param viewAppId View Application ID.
   * @see ErrorStack/.
   */   private boolean verifyViewAppId(int viewAppId)
   {
    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }

    // Application 0 is accepted without a query; the connection fetched above is released first.
    if (viewAppId == 0)
    {
      try { mCtx.releaseLocalJDBCConnection(conn); }
      catch (Exception e) { }
      return true;
    }
    
    PreparedStatement ps = null;
    ResultSet rs         = null;
    String sqlStmt = 
       " SELECT application_short_name "+
       " FROM FND_APPLICATION "+
       " WHERE application_id = :1";

    try
    {
     ps = conn.prepareStatement(sqlStmt);
     ps.setInt(1, viewAppId);
     rs = ps.executeQuery();
     boolean rc = rs.next();
     // Only ps is closed here; the ResultSet is left to the driver and the connection is released below.
     ps.close();
     
     return rc;
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.verifyViewAppId");
      mES.addStackTrace(e);
      return false;
    }
    finally
    {
      try { mCtx.releaseLocalJDBCConnection(conn); }
      catch (Exception e) { }
    }
   }


  /**
   * This method verifies whether the security groups exists or not.
   *
   * @param securityGroupId ID of the security group.
   * @return boolean TRUE if security group exists, false otherwise.
   */

  private boolean verifySecGrpId(int securityGroupId)
  {
    // The session's own group is accepted without a query, so it is never checked against
    // FND_SECURITY_GROUPS.
    if (securityGroupId == mSGid)
      return true;

    Connection conn;

    if ((conn = mCtx.getLocalJDBCConnection()) == null)
    {
      mES.addMessage("FND", "getLocalJDBCConnection return null");
      return false;
    }


    PreparedStatement ps = null;
    ResultSet rs         = null;
    
    String sqlStmt =
     " SELECT security_group_key "+
     " FROM FND_SECURITY_GROUPS " +
     " WHERE security_group_id = :1";

    try
    {
     ps = conn.prepareStatement(sqlStmt);
     ps.setInt(1, securityGroupId);
     rs = ps.executeQuery();
     boolean rc = rs.next();
     ps.close();
     
     return rc;
    }
    catch (SQLException e)
    {
      mES.addMessage("FND", "SQL_PLSQL_ERROR");
      mES.addToken("ERRNO",  e.getErrorCode());
      mES.addToken("REASON", e.toString());
      mES.addToken("ROUTINE", "Lookups.verifySecGpId");
      mES.addStackTrace(e);
      return false;
    }
    finally  // close cursor and disconnect.
    {
       try  
       {
         ps.close();
         mCtx.releaseLocalJDBCConnection(conn);
       }
       catch (Exception e)
       { }
    }

  }
  

   /**
   * This method provides the name for a lookup value (meaning) that you can display.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve the name.
   * @param lookupCode Lookup code. Specify the lookup code for which
   * you want to retrieve the name.
   * <p/><strong>Returns:</strong> The name for a lookup value (meaning).  The name will be null
   * if the meaning does not exist.
   */   public String getFNDValue(String lookupType, String lookupCode)
  {
    LookupObject fnd =  getLookupObject(lookupType, lookupCode);

    if (fnd == null)
      return null;
    else
      return fnd.getMeaning();
  }

   /**
   * This method provides the name for a lookup value (meaning) that you can display.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve the name.
   * @param lookupCode Lookup code. Specify the lookup code for which
   * you want to retrieve the name.
   * @param viewAppId View Application ID.
   * <p/><strong>Returns:</strong> The name for a lookup value (meaning).  The name will be null
   * if the meaning does not exist.
   */   public String getFNDValue(String lookupType, String lookupCode, int viewAppId)
  {
    LookupObject fnd =  getLookupObject(lookupType, lookupCode, viewAppId);

    if (fnd == null)
      return null;
    else
      return fnd.getMeaning();
  }

   /**
   *  Returns a Hashtable of pairs of lookup codes and lookup values for View
   *  Application 0.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve lookup codes.
   * <p/><strong>Returns:</strong> A Hashtable of pairs of lookup codes and lookup values
   * or null if the Hashtable is empty or does not exist.
   */   public Hashtable getFNDValues(String lookupType)
  {
    LookupObject[] fndArray = getLookupObjectArray(lookupType);

    if (fndArray == null)
      return null;

    Hashtable ht = new Hashtable();
    int arrayLength = fndArray.length;

    for (int i = 0; i < arrayLength; i++)
    {
      ht.put(fndArray[i].getLookupCode(), fndArray[i].getMeaning());
    }

    return ht;
  }

  /**
   *  Returns a Hashtable of pairs of lookup codes and lookup values for the
   *  given View Application.
   * @param lookupType Lookup type. Specify the lookup type for which
   * you want to retrieve lookup codes.
   * @param viewAppId View Application ID. Specify the View Application ID
   * for which you want to retrieve a hashtable
   */   public Hashtable getFNDValues(String lookupType, int viewAppId)
  {
    Hashtable fndTable = getLookupObjects(lookupType, viewAppId);

    if(fndTable == null)
        return null;

    Hashtable rHashtable = new Hashtable();
    LookupObject fnd;

    for(Enumeration en1 = fndTable.elements();en1.hasMoreElements();)
    {
       fnd = (LookupObject)en1.nextElement();
       rHashtable.put(fnd.getLookupCode(), fnd.getMeaning());
    }

    return rHashtable;
  }

 
  /**
   * Creates key to index into the cache, using the session security group.
   * @param lookupType Lookup type.
   * @param viewAppId View Application ID.

   * <p/><strong>Returns:</strong> The cache key as a String.
   */
   private String buildKey (String lookupType, int viewAppId)
   {
    assertNotNull("lookupType", lookupType);
    String currLangCode ;

    if ((currLangCode = mCtx.getCurrLangCode()) == null)
     return ((new LookupObject.CacheKey(lookupType, viewAppId, mSGid, "US")).toString());
    else
    return ((new LookupObject.CacheKey(lookupType, viewAppId, mSGid, currLangCode)).toString());
  }

    /**
   * Creates key to index into the cache.
   * @param lookupType Lookup type.
   * @param viewAppId View Application ID.
   * @param securityGroupId Security group of the user interacting with the lookup
   * codes.
   * <p/><strong>Returns:</strong> The cache key as a String.
   */
   private String buildKey (String lookupType, int viewAppId, int securityGroupId)
   {
    assertNotNull("lookupType", lookupType);

    String currLangCode ;
    if ((currLangCode = mCtx.getCurrLangCode()) == null)
     return ((new LookupObject.CacheKey(lookupType, viewAppId, securityGroupId, "US")).toString());
    else
    return ((new LookupObject.CacheKey(lookupType, viewAppId, securityGroupId, currLangCode)).toString());

   }

  private LookupObject[] sortByMeaning(Hashtable obj)
  {
    Enumeration e = obj.elements();

    // The array is sized from obj.size() before enumerating, so the Hashtable must not change
    // between the size call and the loop.
    LookupObject tmpArray[] = new LookupObject[obj.size()];
    int i = 0;

    while(e.hasMoreElements())
    {
      tmpArray[i++] = (LookupObject)e.nextElement();
    }

    try
    {
      sort(tmpArray, 0, tmpArray.length - 1);
    }
    catch (Exception exp)
    {
      // A failed sort does not stop the call; the array is returned in whatever order it reached,
      // and only a message is pushed onto the error stack.
      mES.addMessage("FND", "Lookups.sortByMeaning: "+exp);
    }

    return tmpArray;
  }

  private void sort(LookupObject a[], int lo0, int hi0) throws Exception
  {
    int lo = lo0;
    int hi = hi0;

    // A range of zero or one element is already sorted; this also covers an empty array, where hi0
    // is -1.
    if (lo >= hi)
    {
      return;
    }
    else
    {
      //sort the first half
      int l_mid = (lo + hi) / 2;
      sort(a, lo, l_mid);
              
      //sort the 2nd half
      sort(a, l_mid + 1, hi);

      //merge the two halves
      int end_lo = l_mid;
      int start_hi = l_mid + 1;
                
            while (lo <= end_lo && start_hi <= hi)
            {
                // Merge step compares with strict "<", so on equal meanings the right-hand element
                // is moved ahead of the left one; the sort is therefore not stable for duplicate
                // meanings. A null meaning on either side throws NullPointerException, which
                // sortByMeaning catches, leaving the array partly sorted.
                if (a[lo].getMeaning().compareTo(a[start_hi].getMeaning()) < 0)
                {
                    ++lo;
                }
                else
                {
                    // In-place merge: the smaller right-hand element is rotated into position lo
                    // by shifting a[lo..start_hi-1] up one slot. This costs O(n) per move, so the
                    // whole sort is O(n^2) in the worst case but needs no extra array. Example:
                    // [B,C | A] moves A to index 0 giving [A,B,C], and end_lo and start_hi both
                    // advance by one.
                    LookupObject T  = a[start_hi];
                                
                    for (int k = start_hi - 1; k >= lo; k--)
                    {
                        a[k + 1] = a[k];
                    }

                    a[lo] = T;
                    ++lo;
                    // The left run has shifted right by one slot, so its end moves with it;
                    // without this the remaining left elements would be skipped.
                    ++end_lo;
                    ++start_hi;                 
                }
            }        
    }
  }

  /**
   * Always returns null.
   *
   * @return LookupCache null
   */
  public LookupCache getCache()
  {
   // Always null; the cache lives in the static mCache instead.
   return null;
  }

  /**
   * This method returns the AppsContext object.
   *
   * @return AppsContext
   */
  public AppsContext getCtx()
  {
   return mCtx;
  }

 /**
  * Loads all lookup types matching the pattern and source language into the cache.
  * @param viewAppId view application id.
  * @param lookupTypeLike a pattern of lookup type, null for all/wildcards
  * @param sourceLang source lang
  * @return boolean true if the matching lookup types could be queried, false otherwise
  */
  public boolean loadMatchingLookups(int viewAppId, String lookupTypeLike, String sourceLang)
  {
    boolean status = false;
    String sqlStmt =  "select unique lookup_type" +
                      " from fnd_lookup_values" +
                      " where view_application_id = :1"+
                      " and lookup_type like :2" +  
                      " and source_lang like :3";
    PreparedStatement  ps     = null;
    ResultSet         rs     = null;
    // This overload passes this to getLocalJDBCConnection, unlike the other methods.
    Connection  conn     = mCtx.getLocalJDBCConnection( this );

    if( conn == null )
    {
      return status;
    }

    // A null pattern matches every lookup type.
    if( lookupTypeLike == null )
      lookupTypeLike = "%" ;
    try
    {       
        ps = conn.prepareStatement( sqlStmt );
        ps.setInt   ( 1, viewAppId );
        ps.setString( 2, lookupTypeLike );
        ps.setString( 3, sourceLang);
        rs = ps.executeQuery();

        int count = 0;
        String lookupType;

       while( rs.next() )
       {
            count++;
            lookupType = rs.getString( 1 );
            try
            {
              // Each type is loaded into the cache under the given source language. A failure for
              // one type is recorded and the loop goes on.
              getLookupObjects(lookupType, viewAppId, sourceLang);
            }
            catch( Exception e )
            {
               mES.addMessage("FND", "ERROR: getLookupObjects("+lookupType+","+viewAppId+","+sourceLang+")");
            }
       }
       status = true;
    }
    catch (SQLException e)
    {
      catchSQLException(e,"Lookups.loadMatchingLookups");
    }
    catch (Exception e)
    {   }
    finally 
    {
       try
       {
            closeSQL( rs, ps );
            if( ps != null )
            {
              try
              {
                ps.close();
              }
              catch( Exception e ){}
            }
            if( conn != null )
              mCtx.releaseLocalJDBCConnection(conn);
       }
       catch( Exception e ){}
    }
   return status;
  }
       
  
  private void catchSQLException(SQLException e, String routine)
  {
    getES().addMessage("FND","SQL_PLSQL_ERROR");
    getES().addToken("ERRNO", e.getErrorCode());
    getES().addToken("REASON",e.toString());
    getES().addToken("ROUTINE", routine);
    getES().addStackTrace(e);
  }
  
  private void closeSQL( ResultSet rs, Statement ps)
  {
    try
    {
      if( rs != null )
        rs.close();
      if(ps != null)
        ps.close();
    }
    catch(SQLException e)
    { }
  }
    
  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }
  /**
   * A CacheException is thrown for a null argument rather than an error being pushed onto the
   * stack.
   */
  private void assertNotNull( String paramName, String param)
  {
    if (param == null)
      throw new CacheException
        (" parameter "+paramName+" cannot be null");
  }


  
}
