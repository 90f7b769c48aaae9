package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OraclePreparedStatement;

/**<PRE>

   Description:  Implementation of the PreferenceStore using:

                 user_name,module_name,preference_name and 
                 preference_value matching those in the database table 
                 fnd_user_preferences.

================================== ABSTRACT ===================================

 DBPreferenceStore implements a records-based PreferenceStore using a database
 table called FND_USER_PREFERENCES.  Records in this table hold preferences
 of a user (whose name is specified in the user_name column). Module_name 
 specifies the context in the application in which that preference is 
 relevant.  The preference_name is the identifier for the preference.
 Preference_value is the value for the preference.

------ USAGE:

 Changes made through setPreference() and removePreference() are recorded
 locally and written to the database by save(). load() reads the preferences
 of the current user and module from the database.

 setUser(), setModule() methods should be called prior to usage of other 
 methods in order to load the right preferences from database. In case 
 user or module names are changed setUser() and setModule() methods should be
 called again.

* </PRE> */

public class DBPreferenceStore implements PreferenceStore, AOLCloneable,
                                          DatabaseClass
{

/*
 * Member Variables
 */

  // the Token delimiter
  private static final String KEY_TOKENS_DELIMITER = "#!#";
  
 // user name  
  String mUser;

 // module name
  String mModule;

 // The AppsContext to be utilized
  AppsContext mCtx;
  
 // Internal Table, which stores all preferences
  Properties mPrefs;

 // Registry which saves a list of changes made to this preference table
  Properties mChanges;

 // Flag indicating whether the store is loaded
  boolean mLoaded;

 // Flag indicating whether the store is saved
  boolean mSaved;

  /**
   * Version string handed to VersionInfo below; RCS_ID_RECORDED forces that registration to run
   * when the class is initialized.
   */
  public static final String RCS_ID = "$Header: DBPreferenceStore.java 120.0.12020000.7 2017/05/04 14:31:12 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

/*===========================================================================*
 |                                PUBLIC 
 *===========================================================================*/

  // Function: Default Constructor
  // Purpose : Initializes the store
  public DBPreferenceStore(AppsContext ctx)
  {
    // User and module stay null until setUser/setModule are called; getKey maps null to an empty
    // segment.
    mCtx=ctx;
    mPrefs  = new Properties();
    mChanges= new Properties();
    mLoaded = false;
    mSaved = false;
  }

  // Function: Constructor Method
  // Purpose : Initializes the store
  public DBPreferenceStore(AppsContext ctx,
                           String user,
                           String module)
  {
    mUser  = user;
    mModule= module;
    mCtx=ctx;
    mPrefs  = new Properties();
    mChanges= new Properties();
    mLoaded = false;
    mSaved = false;
  }

  // Function: Context cloning Method
  // Purpose : Copy Constructor
  protected DBPreferenceStore (AppsContext ctx,
                               DBPreferenceStore origin)
  {
    // Set Context
    mCtx=ctx;

    // Set User
    mUser  = origin.mUser;
    
    // Set Module
    mModule= origin.mModule;
    
    // Copy Registry
    mPrefs  = (Properties)origin.mPrefs.clone();

    // The pending changes are cloned as well, so a clone can save edits that were made on the
    // original before cloning.
    mChanges= (Properties)origin.mChanges.clone();

    // Copy Flags
    mLoaded = origin.mLoaded;
    // Flags are copied as they are, so a clone of a loaded store will not query the database again
    // on a miss.
    mSaved = origin.mSaved;
  }   

  /**
   * Keys take the form user#!#module#!#pref, for example SCOTT#!#GL#!#COLOR. One table can then
   * hold entries for several user/module pairs.
   */
  private String getKey(String pref)
  {
    return (mUser==null ? "":mUser) + KEY_TOKENS_DELIMITER +
              (mModule==null ? "":mModule) + KEY_TOKENS_DELIMITER +
              pref;
  }
  
  /**
   * The key is split at the three-character delimiter into at most three tokens. Empty user or
   * module segments are kept, and the preference name keeps any further delimiter characters.
   */
  private List extractTokens(String key)
  {
    String[] parts = key.split(Pattern.quote(KEY_TOKENS_DELIMITER), 3);
    List lst = new ArrayList();
    
    for(int i = 0; i < parts.length; i++)
    {
      lst.add(parts[i]);      
    }
    return lst;  
  }

  // Function: load Preferences
  // Input   : None
  // Output  : None
  // Action  : Loads Preferences from table fnd_user_preferences
  //           into internal Hashtable
  public void load ()
  {
    // Only preference names and values are fetched. getKey rebuilds each key with the current user
    // and module.
    String sqlstmt = "SELECT preference_name,preference_value\n" +
                     "FROM FND_USER_PREFERENCES WHERE user_name=:1 AND module_name=:2";

    OraclePreparedStatement cmd = null; 
    ResultSet rst = null;
    int index = 0;

    Connection conn = mCtx.getLocalJDBCConnection();
    if (conn != null)
    {
      try
      {
        cmd = (OraclePreparedStatement) conn.prepareStatement(sqlstmt);
        // Oracle column definitions. Values longer than the defined 30/240 characters are not
        // expected from this table.
        cmd.defineColumnType(1, java.sql.Types.VARCHAR, 30);
        cmd.defineColumnType(2, java.sql.Types.VARCHAR, 240);

        cmd.setString(1, mUser);
        cmd.setString(2, mModule);
        rst = cmd.executeQuery();
        
        while(rst.next())
        {
          String name = getKey(rst.getString(1));
          // Pending local changes keep their value until they are saved.
          if (mChanges.containsKey(name)) continue;
          String value = rst.getString(2);
          
          // Null database values are stored as "" because Properties cannot hold null.
          if (value==null) value="";
          
          mPrefs.setProperty(name,value); 
        }
        // mLoaded is set only after every row has been read. A SQL failure leaves it false, so the
        // next get miss retries the load.
        mLoaded = true;
      }
      catch (SQLException err)
      {
        mLoaded = false;
        // Reporting SQL error as a priority
        getES().addMessage("FND", "SQL-ERROR SELECTING");
        getES().addToken("TABLENAME", "FND_USER_PREFERENCES");
        getES().addStackTrace(err);
        getLog().write(this,"SQLException in load.",5);
      }
      finally
      {
        try
        {
          if (rst != null) rst.close();
        } catch (SQLException err){}
        try
        {
          if (cmd != null) cmd.close();
        } catch (SQLException err){}
        // The connection is released even when the query fails. If getLocalJDBCConnection returns
        // null, load does nothing and mLoaded stays false.
        mCtx.releaseLocalJDBCConnection(conn);
      }
    }
  }

  // Function: setModule
  // Input  1: module, String, Name of the Module for store
  // Output  : None
  // Action  : Sets the current module
  // Comments: None
  public void setModule(String module)
  {
    // Blank or null module names are normalized to "", which matches the empty key segment.
    if (module==null || "".equals(module.trim()))
        module = "";
    if (mModule==null || !mModule.equalsIgnoreCase(module))
        mLoaded = false;
    mModule = module;
  }
  
  // Function: setUser
  // Input  1: user, String, Name of the User for store
  // Output  : None
  // Action  : Sets the current user and resets the store if the user changes
  // Comments: None
  public void setUser(String user)
  {
    if (user==null || "".equals(user.trim()))
        user = "";

    // Changing user drops cached values and unsaved changes, so nothing from another user can be
    // written under the new one. The comparison ignores case, so "scott" and "SCOTT" keep the
    // cache.
    if ( mUser!=null && !mUser.equalsIgnoreCase(user) )
    {
        clear();
    }        
    
    mUser   = user;
  }  
  
  // Function: setPreference
  // Input  1: Name,String, Preference name.
  //        2: Value,String, Preference value.
  // Output  : None
  // Action  : Stores the preference with given value in the internal backing
  //           store and records the change for the next save().
  // Comments: If another preference was already defined under same name that
  //           preference will be overwritten.
  public void setPreference(String name, String value)
  {
    String action = "";

    // Names are upper-cased, so lookups are case-insensitive. put returns null for a new key,
    // which marks the change as an insert (I:); otherwise it is an update (U:).
    if (mPrefs.put(getKey(name.toUpperCase()),value)==null)
      action="I:";
    else
      action="U:";

    // Each change is stored as a one-letter action, a colon, then the value. save() splits it at
    // index 1 and index 2. A null value gives "I:null".
    mChanges.put(getKey(name.toUpperCase()),action+value);

    // This will be set by the next save()
    mSaved = false;
  }


  // Function: getPreference
  // Input  1: Name, String, Preference name to be retrieved
  // Output  : Preference Value, String, Preference value registered under that
  //                                     preference name
  // Action  : Retrieves a preference from internal backing store, loading
  //           the store from the database if it is not loaded yet.
  // Comments: If the preference does not exist or was deleted then the return
  //           value will be null.
  public String getPreference(String name)
  {
    // A miss only triggers a load while the store is unloaded. After one load, absent names return
    // null with no further query.
    String key = getKey(name.toUpperCase());
    String preference = mPrefs.getProperty(key);
    
    // Auto loading
    if (preference==null&&!mLoaded)
    {
      load();
      preference = mPrefs.getProperty(key);        
    }
    return (preference);
  }

  // Function: getPreference
  // Input  1: Name, String, Preference name
  //        2: Default Value, String, Default preference value 
  // Output  : Preference Value, String, Preference value registered under that
  //                                     preference name
  // Action  : Retrieves a preference from internal backing store.
  // Comments: See previous method description. If preference is not found it
  //           will return the Default Value you specify.
  public String getPreference(String name, String defaultValue)
  {
    // Same auto-load rule as the one-argument form. The default is applied only after a load has
    // been attempted.
    String key = getKey(name.toUpperCase());
    String preference = mPrefs.getProperty(key);
    
    // Auto loading
    if (preference==null&&!mLoaded)
    {
      load();
      preference = mPrefs.getProperty(key);        
    }

    // Return default value
    if (preference==null)
      preference = defaultValue;
    
    return (preference);
      
  }

  // Function: removePreference
  // Input  1: Name, String, Preference name.
  // Output  : None
  // Action  : Removes a stored preference from internal backing store
  // Comments: If the indicated preference does not currently exist in the
  //           internal PreferenceStore, nothing will be done; no exception is
  //           thrown.
  public void removePreference(String name)
  {
      // Records a delete (D:) even when no such preference exists, so save() still sends a delete
      // row for it.
      String key = getKey(name.toUpperCase());
      mPrefs.remove(key);
      mChanges.put(key,"D:");
  }

  // Function: getPreferenceNames
  // Input   : None
  // Output  : Enumeration, Enumeration contains the preference names of the
  //                        current user and module
  // Action  : Returns a list of defined keys.
  // Comments: Internal backing store provides a list of keys.
  public Enumeration getPreferenceNames()
  {
      // Only keys of the current user and module are returned, with the prefix removed. mUser and
      // mModule must be non-null here, or equalsIgnoreCase throws.
      Enumeration names = mPrefs.keys();
      Properties tempOutput= new Properties();
      
      while (names.hasMoreElements())
      {
        String key = (String)names.nextElement();
        List tokens = extractTokens(key);
        String user = (String)tokens.get(0);
        String module = (String)tokens.get(1);
        String pref = (String)tokens.get(2);
        if (mUser.equalsIgnoreCase(user) && mModule.equalsIgnoreCase(module))
          tempOutput.put(pref,key);
      }
      // tempOutput is used as a set of names. Duplicates collapse, and the enumeration order is
      // not defined.
      return tempOutput.keys();
  }

  // Function: size
  // Input   : None
  // Output  : Count, int, Number of preferences in store
  // Action  : Returns the number of entries in the internal backing store
  public int size()
  {
      // Counts every cached entry, including entries cached under earlier module names, not only
      // those of the current user/module.
      return (mPrefs.size());
  }

  // Function: save
  // Input   : None
  // Output  : None
  // Action  : Writes the recorded changes of the current user and module to
  //           the database through fnd_preference.save_changes.
  // Comments: SQL errors are put on the error stack.
  public void save()
  {
      CallableStatement cmd = null;

      String sqlStmt = "";

      Connection conn = mCtx.getLocalJDBCConnection();
      AppsLog log = mCtx.getAppsLog();
      String method = AppsLog.getCaller();
      // Levels 2, 1 and 6 are treated here as procedure, statement and unexpected logging.
      boolean isENTER = log.isEnabled(method,2);
      boolean isSTMT = log.isEnabled(method,1);
      boolean isUNEXP = log.isEnabled(method,6);

      int count  = 0;
      if (isENTER)  {log.procedure(method,"BEGIN");}
      
      if (conn != null)
      {
        StringBuilder mText = new StringBuilder();
        Vector mBinds = new Vector();
        String input;
        String output;
        int brow = 0;
        // Builds one anonymous PL/SQL block. It fills x_tab row by row through binds and then
        // calls save_changes once with all of them.
        mText.append("DECLARE x_tab fnd_preference.prefs_tab_type;i NUMBER;");
          
        try
        {
          mText.append(" BEGIN \n");
          
          // Build one table row per recorded change
          Enumeration keys = mChanges.keys();

          if(isSTMT) {log.statement(method,"iterating over changes");}

          while(keys.hasMoreElements())
          {
            String ckey = (String)keys.nextElement();
            
            if(isSTMT) {log.statement(method,"currentKey=",ckey);}

            // The changes of other users/modules kept in mChanges are skipped, not sent. mUser and
            // mModule must be non-null.
            List tokens = extractTokens(ckey);
            String user = (String)tokens.get(0);
            String module = (String)tokens.get(1);

            if(isSTMT) {log.statement(method,"user=",user,"module=",module);}

            // Filter out preferences for other users
            if(mUser.equalsIgnoreCase(user) && 
                mModule.equalsIgnoreCase(module))
            {
              if(isSTMT) {log.statement(method,"username and module match");}
              
              String pref = (String)tokens.get(2);
              
              input = mChanges.getProperty(ckey);
              // Character 0 is the action letter and the value starts at index 2, after the colon.
              // For "U:blue" this gives action "U" and value "blue".
              output = input.substring(2);
              String action= input.substring(0,1);
              
              // PL/SQL table rows are numbered from 1, matching brow.
              brow++;
              
              if(isSTMT) {log.statement(method,"row=",brow,"name=",pref,"value=",output,"action=",action);}
              
              // Bind name, value and action of this row
              mText.append("x_tab(").append(brow).append(").name   :=  :").append(++count).append(";\n");
              // Each row takes three consecutive bind positions. Row 1 uses :1,:2,:3, row 2 uses
              // :4,:5,:6, and so on.
              mText.append("x_tab(").append(brow).append(").value  :=  :").append(++count).append(";\n");
              mText.append("x_tab(").append(brow).append(").action :=  :").append(++count).append(";\n");

              mBinds.add(pref);
              mBinds.add(output); 
              mBinds.add(action);
            
            }
            else
            {
              if (isUNEXP)
              {
                log.unexpected(method,"username mismatcch, mUser=",mUser,"user=",user, 
                               "mModule=",mModule, "module=", module);
              }
            }
          }
          
          // The last two binds are user and module, so positions count-1 and count must line up
          // with the two adds below.
          mText.append("fnd_preference.save_changes(:").append(++count).append(",:").append(++count).append(",x_tab);\n END;");        

          mBinds.add(mUser);
          mBinds.add(mModule);  

          // The array length equals count, the total number of bind placeholders, so every
          // placeholder receives a value.
          String[] binds = (String[])mBinds.toArray(new String[count]);
          
          cmd = conn.prepareCall(mText.toString());
        
          // Add the varibles to the statement
          for (int i = 0; binds != null && i < binds.length; i++)
            cmd.setString(i+1,binds[i]);
          
          if(isSTMT) 
          { 
            StringBuffer el = new StringBuffer();            
            el.append("EXECUTE\n").append(mText.toString()).append("\nWITH\n");
          
            for (int i = 0; binds != null && i < binds.length; i++)
            {
              el.append("\t[").append(i+1).append("]=").append(binds[i]).append("\n");
              cmd.setString(i+1,binds[i]);
            }            
            
            log.statement(method,el.toString());
          }
          
          // An empty change set still runs save_changes with an empty table. mChanges is not
          // cleared after success, so a later save sends the same rows again.
          cmd.execute();
          
          mSaved = true;

          if(isSTMT) {log.statement(method,"store SAVED");}
          
        } 
        catch (SQLException err)
        {
          if (isUNEXP)
          {
            log.unexpected(method,"SQLException, BUT WILL continue and put it at the stack");
            log.unexpected(method, err);
          }
          // On failure the error goes on the error stack and is not thrown. Callers should check
          // isSaved().
          mSaved = false;
          getES().addMessage("FND", "SQL_PLSQL_ERROR");
          getES().addToken("ERRNO", err.getErrorCode());
          getES().addToken("REASON", err.getMessage());
          getES().addToken("ROUTINE", "FND_PREFERENCE.SAVE_CHANGES");
          getES().addStackTrace(err);
        }
        finally
        {
          try
          {
            if (cmd != null) cmd.close();
          } catch (SQLException err){}
        }
      }
      else
      {
        if (isUNEXP)
        {
          log.unexpected(method,"localConn was null, can't do anything");
        }        
      }
        
      // Released in both branches, including when the connection is null.
      mCtx.releaseLocalJDBCConnection(conn);

      if(isENTER)  {log.procedure(method,"END");}
  }

  // Function: Clear
  // Input   : None
  // Output  : none
  // Action  : removes all preferences and recorded changes and resets
  //           the loaded and saved flags.
  public void clear()
  {
    mPrefs.clear();
    mChanges.clear();
    mLoaded=false;    
    mSaved =false;    
  }

  // Function: isLoaded
  // Input   : None
  // Output  : boolean, a flag that tells if store is loaded
    public boolean isLoaded()
  {
    return mLoaded;
  }
      
  // Function: isSaved
  // Input   : None
  // Output  : boolean, a flag that tells if store is saved
  public boolean isSaved()
  {
    return mSaved;
  }
    
/*===========================================================================*
 |                            PRIVATE 
 *===========================================================================*/

  // access to es
  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }
  
  // access to log
  private Log getLog()
  {
    return mCtx.getLog();
  }


    // Function: clone
    // Input   : c, AppsContext, local context for the clone
    // Output  : clone of this store bound to the given context, or null if
    //           the context is null or the same as this store's
    public Object clone(Context c)
    {
      // Returns null when no new context is given, so callers keep using this store.
      if ((c==null)||(c==mCtx))
        return null;
      else
          return 
              (Object) new DBPreferenceStore((AppsContext)c,this);
    }

} // end class
