/*
 * Loads lookup rows from the database into one cache that all instances share through the static
 * s_cache, and reads, writes and removes its entries for one AppsContext. load parses a
 * tab-separated key, then loadFromFNDLookups or loadFromFNDLookupValues queries the enabled,
 * currently active rows of the lookup type through the context's local JDBC connection. Each row
 * becomes a LookupObject in a Hashtable keyed by lookup code. That table goes into an outer
 * Hashtable keyed by view application id, which is cached under a string key. Failures are pushed
 * onto the context's ErrorStack and reported by returning false.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AppsCache;
import oracle.jdbc.OraclePreparedStatement;

public class LookupCache {

   public static final String RCS_ID =
      "$Header: LookupCache.java 120.1 2005/10/26 05:21:27 tuser ship $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   private static final String ENABLED="Y";
   private static final String DISABLED = "N";

   private static AppsCache s_cache = new AppsCache("FND","LOOKUP_CACHE");

   private AppsContext mCtx;
   private ErrorStack  mES;

   /**
    * Cache Constructor
    *
    * @param ctx Working context
    */
   public LookupCache(AppsContext ctx) {
      init(ctx);
   }
   /**
    * Cache Constructor
    *
    * @param ctx Working context
    * @param size unused
    * @param debugLevel unused
    * @param stmtLevel unused
    * @param printFlags unused
    */
   public LookupCache(AppsContext ctx, int size, int debugLevel,
                      int stmtLevel, int printFlags) {
      init(ctx);
   }

   /**
    * Both constructors end here; the context must not be null, because its error stack is read at
    * once.
    */
   private void init(AppsContext ctx) {
      mCtx = ctx;
      mES = mCtx.getErrorStack();
   }

   /**
    * @param key UniqueKey of the form ClientContext-Type-attr1-attr2...
    *
    * @return The cached value
    */
   Object get (Object key) {
      return s_cache.get(key,mCtx);
   }

   /**
    * @param key Unique key of the form ClientContext-Type-attr1-attr2...
    * @param value object to be cached
    *
    * @return Boolean indicating the status
    */
   boolean put (Object key, Object value) {
      // Returns true whenever the cache call returns; a failure can only surface as an exception
      // from the cache.
      s_cache.put(key,value,mCtx);
      return true;
   }

   /**
    * @param key Unique key of the form ClientContext-Type-attr1-attr2...
    * @return Boolean indicating the status
    */
   boolean remove (Object key) {
      s_cache.remove(key,mCtx);
      return true;
   }

   /**
    * Loads the entry for the given key without a language code.
    */
   boolean load (Object key) {
      return load(key,null);
   }

   /**
    * Load method which looks for language code
    */
   boolean load (Object key, String langCode) {

      /*
       * KEY FORMAT:
       *
       * <lookup_type>\tXXX\tVVV\t...
       *
       * For FND_LOOKUPS XXX == 0
       * or
       * For FND_LOOKUP_VALUES XXX = app_id
       *                        VVV = view_app_id
       */

      String temp =(String)key;
      // The key needs at least three tabs; with fewer, an indexOf gives -1 and substring throws.
      // For "T\t0\t5\t": pos1=1, pos2=3, pos3=5, giving type "T", app id "0" and view app id "5".
      // Any text after the third tab is ignored.
      int pos1 = temp.indexOf("\t");
      int pos2 = temp.indexOf("\t",(pos1+1));
      int pos3 = temp.indexOf("\t",(pos2+1));

      String lookupType = temp.substring(0,pos1);
      String app_id = temp.substring(pos1+1,pos2);
      String vapp_id = temp.substring(pos2+1,pos3);

      // Only the literal "0" selects FND_LOOKUPS. The id strings must parse as integers, or new
      // Integer throws NumberFormatException; the Integer values are unboxed into the int
      // parameters.
      if (app_id.equals("0"))
         return loadFromFNDLookups(lookupType, (new Integer(vapp_id)) );
      else
         return loadFromFNDLookupValues(lookupType, (new Integer(app_id)),
                                     (new Integer(vapp_id)), langCode);
   }

   /**
    * Load Lookups from the FND_LOOKUPS table.
    */
   private boolean loadFromFNDLookups(String lookupType, int vApplID) {
      Connection con = mCtx.getLocalJDBCConnection();

      if (con == null) {
         mES.addMessage("FND","getJDBCConnection return null");
         return false;
      }
      OraclePreparedStatement stmt = null;
      ResultSet rs_ = null;
      String queryStr = " SELECT t.LOOKUP_CODE, t.MEANING, t.DESCRIPTION"
                      + "  FROM FND_LOOKUPS t"
                      + "  WHERE t.LOOKUP_TYPE = :1"
                      + " AND "
                      + " t.enabled_flag = :2"
                      + " AND (SYSDATE>start_date_active or start_date_active IS NULL)"
                      + " AND (end_date_active IS NULL or SYSDATE<end_date_active)";

      try {
         stmt = (OraclePreparedStatement)con.prepareStatement(queryStr);
         // Type 12 is java.sql.Types.VARCHAR; the three output columns get maximum lengths 30, 80
         // and 240, as in LookupObject.setLoadBinds.
         stmt.defineColumnType(1,12,30);
         stmt.defineColumnType(2,12,80);
         stmt.defineColumnType(3,12,240);

         stmt.setString(1,lookupType);
         // Returns only rows whose enabled flag is "Y" and whose date range includes SYSDATE; a
         // null start or end date leaves that side open.
         stmt.setString(2,"Y");
         rs_ = stmt.executeQuery();

         //Prepare the Row Object

         Hashtable rowht=new Hashtable();
         boolean found = false;
         while (rs_.next()) {

            found = true;
            String lookupCode = rs_.getString(1);
            String meaning  = rs_.getString(2);
            String description  = rs_.getString(3);
            // A repeated lookup code replaces the earlier row.
            rowht.put(lookupCode,
                      new LookupObject(lookupType,lookupCode,meaning,description));
         } // while rs
         stmt.close();
         if (found) { // Cache the hashtable
            // Read-modify-write of the shared entry: tables already stored for other view
            // application ids are kept, and only this id's table is replaced. The key is app id 0
            // plus the context's current language, e.g. "T\t0\tL".
            Hashtable fndTable = (Hashtable)get(buildKey(lookupType,0));

            if (fndTable == null) {
               fndTable = new Hashtable();
            }

            fndTable.put(new Integer(vApplID), rowht);
            put(buildKey(lookupType,0), fndTable);
         } else {
           // With no rows nothing is cached, and the caller gets the same false as on an error.
           return false;
         }
         return true;
      } catch (SQLException err) {
         // Reports the SQL error as message SQL_PLSQL_ERROR, with tokens for error code, text and
         // routine name, plus the stack trace.
         mES.addMessage("FND","SQL_PLSQL_ERROR");
         mES.addToken("ERRNO", err.getErrorCode());
         mES.addToken("REASON", err.toString());
         mES.addToken("ROUTINE", "Lookups.getLookupObjects");
         mES.addStackTrace(err);
         return false;
      } finally {
         // Runs after every return inside the try, including the empty-result one, so the
         // connection goes back to the context. Exceptions while closing are swallowed.
         try {
                  if (rs_ != null)
                     rs_.close();
                  if (stmt != null)
                     stmt.close();
                  mCtx.releaseLocalJDBCConnection(con);
          } catch(Exception e) { // ignore
          }
      }
   }


   /**
    * Load Lookups from the FND_LOOKUP_VALUES table.
    */
   private boolean loadFromFNDLookupValues(String lookupType, int appID,
                                           int vApplID, String langCode) {
      Connection con = mCtx.getLocalJDBCConnection();
      ErrorStack es_ = mCtx.getErrorStack();

      Hashtable rowht = new Hashtable();
      if (con == null) {
         es_.addMessage("FND","getJDBCConnection return null");
         return false;
      }

      OraclePreparedStatement stmt = null;
      ResultSet rs_ = null;
      String queryStr = " SELECT t.LOOKUP_CODE, t.MEANING, t.DESCRIPTION"
                      + "  FROM FND_LOOKUP_VALUES t"
                      + "  WHERE t.LOOKUP_TYPE = :1 AND "
                      + " VIEW_APPLICATION_ID = :2 AND "
                      + " SECURITY_GROUP_ID =  fnd_global.lookup_security_group(t.LOOKUP_TYPE, t.VIEW_APPLICATION_ID)"
                      + " AND "
                      + " t.enabled_flag = :3 AND "
                      + " t.language = nvl(:4,userenv('LANG'))"
                      + " AND (SYSDATE>start_date_active or start_date_active IS NULL)"
                      + " AND (end_date_active IS NULL or SYSDATE<end_date_active)";


      try {
         stmt = (OraclePreparedStatement)con.prepareStatement(queryStr);
         stmt.defineColumnType(1,12,30);
         stmt.defineColumnType(2,12,80);
         stmt.defineColumnType(3,12,240);

         stmt.setString(1,lookupType);
         stmt.setInt(2, vApplID);
         stmt.setString(3,"Y");

         // Without an explicit language, the context's current language is used. If that is also
         // null, the bind is SQL NULL and the query falls back to userenv('LANG') through nvl.
         if (langCode == null)
            langCode = mCtx.getCurrLangCode();
         if (langCode == null)
            stmt.setNull(4, java.sql.Types.VARCHAR);
         else stmt.setString(4, langCode);

         rs_ = stmt.executeQuery();

         //Prepare the Row Object
         boolean found = false;
         while (rs_.next()) {
            found = true;
            String lookupCode = rs_.getString(1);
            String meaning  = rs_.getString(2);
            String description  = rs_.getString(3);
            rowht.put(lookupCode,
                      new LookupObject(lookupType,lookupCode,meaning,description));
         } // end For rs

         if (found) { // Cache the hashtable
            // Rows are stored under the lookup type, application id and language, in a table keyed
            // by the view application id.
            String cacheKey = lookupType + "\t" + appID + "\t" + langCode;
            // Unlike loadFromFNDLookups, this key holds the language that was actually queried. An
            // explicit langCode is therefore stored under its own key, and a null one is written
            // as "null".
            Hashtable fndTable = (Hashtable)get(cacheKey);

            if (fndTable == null) {
               fndTable = new Hashtable();
            }

            fndTable.put(new Integer(vApplID), rowht);
            put(cacheKey, fndTable);
            stmt.close();
         } else
            return false;

         return true;
      } catch (SQLException err) {
         es_.addMessage("FND","SQL_PLSQL_ERROR");
         es_.addToken("ERRNO", err.getErrorCode());
         es_.addToken("REASON", err.toString());
         es_.addToken("ROUTINE", "Lookups.getLookupObjects");
         es_.addStackTrace(err);
         return false;
      } finally {
         try {
                 if (rs_ != null)
                    rs_.close();
                 if (stmt != null)
                    stmt.close();
                 mCtx.releaseLocalJDBCConnection(con);
         } catch(Exception e) { // ignore
         }
      }
   }

   /**
    * Builds a tab-separated key from lookup type, app id and the context's current language, e.g.
    * "T\t0\tL", the form loadFromFNDLookups stores under.
    */
   String buildKey(String lookupType, int appID) {
      return lookupType + "\t" + appID + "\t" +
         mCtx.getCurrLangCode();
   }

   /**
    * Same format with the view application id placed before the language, e.g. "T\t200\t5\tL".
    */
   String buildKey(String lookupType, int appID, int vApplID) {
      return lookupType + "\t" + appID + "\t" + vApplID + "\t" +
         mCtx.getCurrLangCode();
   }
}
