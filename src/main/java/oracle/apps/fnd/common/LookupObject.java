/*
 * Represents one lookup row (type, code, meaning, description) and also loads lookup tables for a
 * framework cache. CacheKey names one table by lookup type, view application id, security group id
 * and language; stringToKey builds such a key from a cache event's key string. getLoadSql chooses
 * the query for a key, setLoadBinds binds the key's values to it, and load turns the rows into a
 * Hashtable of LookupObject keyed by lookup code. The bind positions that setLoadBinds fills must
 * therefore match the query that getLoadSql chose.
 */
package oracle.apps.fnd.common;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * LookupObject class for cache.
 *
 */


public class LookupObject extends KeyConverterHelper {
    public static final String RCS_ID =
     "$Header: LookupObject.java 120.4 2007/09/20 19:33:20 kexample ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
    
    /**
     * Four binds: lookup type, view application id, enabled flag and language; a null language
     * falls back to the session language through nvl.
     */
    private static final String LOOKUP_LANG_SQL =
         " SELECT LOOKUP_CODE, MEANING, DESCRIPTION  FROM   FND_LOOKUP_VALUES                        WHERE  LOOKUP_TYPE                =  :1   AND    VIEW_APPLICATION_ID        =  :2   AND    SECURITY_GROUP_ID          =       fnd_global.lookup_security_group(LOOKUP_TYPE,VIEW_APPLICATION_ID)  AND    ENABLED_FLAG               =  :3   AND    LANGUAGE                   =       nvl(:4,userenv('LANG'))  AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";

    /**
     * Two binds: lookup type and enabled flag.
     */
    private static final String LOOKUP_SQL =
         " SELECT LOOKUP_CODE, MEANING, DESCRIPTION       FROM   FND_LOOKUPS                             WHERE  LOOKUP_TYPE                      = :1   AND    ENABLED_FLAG                     = :2   AND (START_DATE_ACTIVE IS NULL OR sysdate > START_DATE_ACTIVE)  AND (END_DATE_ACTIVE IS NULL   OR sysdate < END_DATE_ACTIVE)    ";

    private String mLookupType;
    private String mLookupCode;
    private String mMeaning;
    private String mDescription;
    private String m_langCode;


    public LookupObject() {
    }

    public LookupObject(String mLookupType, String mLookupCode,
                        String mMeaning, String mDescription) {
        this.mLookupType = mLookupType;
        this.mLookupCode = mLookupCode;
        this.mMeaning = mMeaning;
        this.mDescription = mDescription;

    }

    // Accessor methods
    public String getLookupCode() {
        return mLookupCode;
    }

    public String getMeaning() {
        return mMeaning;
    }

    public String getDescription() {
        return mDescription;
    }
    public String getmLookupType() {
      return mLookupType;
    }

    public void setLookupCode(String mLookupCode) {
      this.mLookupCode = mLookupCode;
    }

    public void setMeaning(String mMeaning) {
      this.mMeaning = mMeaning;
    }

    public void setDescription(String mDescription) {
      this.mDescription = mDescription;
    }

    public void setmLookupType(String mLookupType) {
      this.mLookupType = mLookupType;
    }

    public void dump() {
    }

    public static class CacheKey implements Serializable {
      private int hash;
      private String m_lookupType;
      private int m_viewApplID;
      private int m_secGrpID;
      private String m_langCode;

      public CacheKey(String type, int viewApplID,
                      int secGrpID, String langCode) {
        m_lookupType = type;
        m_viewApplID = viewApplID;
        m_secGrpID = secGrpID;
        m_langCode = langCode;
      }

      /**
       * Concatenates the fields without separators, so different keys can print alike: type "A",
       * view id 12, group 3 and type "A1", view id 2, group 3 both start "A123". m_lookupType must
       * not be null, because its length is read.
       */
      public String toString() {
        String vA = String.valueOf(m_viewApplID);
        String sG = String.valueOf(m_secGrpID);
        StringBuffer b =
            new StringBuffer(m_lookupType.length() + vA.length() +
                             sG.length() + String.valueOf(m_langCode).length());
        b.append(m_lookupType);
        b.append(vA);
        b.append(sG);
        b.append(m_langCode);
        return b.toString();
      }

      // Implement equals
      public boolean equals(Object o) {
        if (this == o)
          return true;
        if (o instanceof CacheKey) {
          CacheKey that = (CacheKey)o;
          // Strings are compared by value, so two keys match if their String contents are equal
          // (or both null).
          return (this.m_lookupType == null ? that.m_lookupType == null :
                  this.m_lookupType.equals(that.m_lookupType)) &&
              (this.m_viewApplID == that.m_viewApplID) &&
              (this.m_secGrpID == that.m_secGrpID) &&
              (this.m_langCode == null ? that.m_langCode == null :
               this.m_langCode.equals(that.m_langCode));
        }
        return false;
      }

      //Implement HashCode
      public int hashCode() {
        // Hashes the same concatenation as toString, so keys that print alike share a hash code
        // while equals still tells them apart. A cached value of 0 counts as not computed and is
        // recomputed.
        int h = hash;
        if (h == 0) {
          String vA = String.valueOf(m_viewApplID);
          String sG = String.valueOf(m_secGrpID);
          StringBuffer b =
              new StringBuffer(m_lookupType.length() + vA.length() +
                               sG.length() + String.valueOf(m_langCode).length());

          b.append(m_lookupType);
          b.append(vA);
          b.append(sG);
          b.append(m_langCode);

          hash = h = b.toString().intern().hashCode();
        }
        return h;
      }
    }

    public Object[] stringToKey(String key,
                                FWKCacheEvent event) {
      // Only events whose name starts with "oracle.apps.fnd.lookup" produce a key; other events,
      // and keys whose second or third part is not an integer, get the inherited DONOTCARE.
      if (event.getEventName().startsWith("oracle.apps.fnd.lookup")) {
        try {
          String[] strings = stringToKeyHelper(key);
          Object o =
              new CacheKey(strings[0], Integer.parseInt(strings[1]),
                           Integer.parseInt(strings[2]), strings[3]);
          Object[] objects = new Object[1];
          objects[0] = o;
          return objects;
        } catch (NumberFormatException nfe) {
          return DONOTCARE;
        }
      }
      return DONOTCARE;
    }

    protected Object load(Object key,
                          ResultSet rs) throws SQLException, FrameworkException {
      CacheKey ltk = (CacheKey)key;
      String type = ltk.m_lookupType;

      Hashtable rowht = new Hashtable();
      boolean found = false;
      // A do-while, so the result set must already be on its first row; each row, that one
      // included, is added before next is called.
      do {
        found = true;
        String lookupCode = rs.getString(1);
        String meaning    = rs.getString(2);
        String description= rs.getString(3);
        rowht.put(lookupCode, new LookupObject(type, lookupCode, meaning,
                                               description));
      } while (rs.next());
      return rowht;
    }
    
    protected String getLoadSql(Object key) throws FrameworkException {
      if (!(key instanceof CacheKey)) {
        throw new FrameworkException("Bad key: " + key);
      }
      CacheKey ltk = (CacheKey)key;
      // A view application id of 0 selects FND_LOOKUPS
      String sql;
      if (ltk.m_viewApplID == 0) {
        sql = LOOKUP_SQL;
      } else {
        // The key's security group id is never bound: this query derives it in SQL from the lookup
        // type and view application id.
        sql = LOOKUP_LANG_SQL;
      }
      return sql;
    }

    public void setLoadBinds(Object key,
                             OraclePreparedStatement stmt) throws SQLException, FrameworkException {
      if (!(key instanceof CacheKey)) {
        throw new FrameworkException("Bad key: " + key);
      }
      CacheKey ltk = (CacheKey)key;
      stmt.defineColumnType(1, Types.VARCHAR, 30);
      stmt.defineColumnType(2, Types.VARCHAR, 80);
      stmt.defineColumnType(3, Types.VARCHAR, 240);
      stmt.setString(1, ltk.m_lookupType);
      // Binding follows getLoadSql's choice. With view id 0, :2 is the "Y" flag; otherwise :2 is
      // the view id, :3 the flag and :4 the language or SQL NULL. E.g. ("T", 5, 0, null) binds
      // "T", 5, "Y", NULL.
      if (ltk.m_viewApplID == 0) {
        stmt.setString(2, "Y");
      } else {
        stmt.setInt(2, ltk.m_viewApplID);
        stmt.setString(3, "Y");
        if (ltk.m_langCode == null) {
          stmt.setNull(4, Types.VARCHAR);
        } else {
          stmt.setString(4, ltk.m_langCode);
        }
      }
    }

    public int getResultSetSize(ResultSet rs) {
      int size = -1;
      try {
        // Jumps to the last row and reads its number as the count, then rewinds before the first
        // row. An empty set gives 0; a set that cannot scroll throws, leaving -1.
        rs.last();
        size = rs.getRow();
        rs.beforeFirst();
      } catch (SQLException e) {
      }
      return size;
    }
}
