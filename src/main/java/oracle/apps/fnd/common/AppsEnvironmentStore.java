package oracle.apps.fnd.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
  <b>processes and stores DBC file information.
  Users should not access this class directly.
  Instead, access environment through AppsContext extensions.
----------------------------------------------------------------------------
CLASS
  AppsEnvironmentStore
  Processes and stores DBC file information.<br>
   Users should not access this class directly.<br>
   Instead, access environment through AppsContext extensions.

SYNTAX
  public class oracle.apps.fnd.common.AppsEnvironmentStore  extends GenericEnvironmentStore implements EnvironmentStore, AOLCloneable, DatabaseClass

----------------------------------------------------------------------------
TEXT
 oracle.apps.fnd.common.AppsEnvironmentStore processes and stores DBC file information.
 <p> Users should not access this class directly.  <p>Instead,access
 environment through oracle.apps.fnd.common.AppsContext's extensions.
 <p><pre>
 AppsEnvironmentStore reads its settings in the following ways:
     (1)  "loadDbcFile" loads DBC file, prefixing the filename with the value in FND_SECURE if available
          else prefixes with FND_TOP/secure if a pathname is not available.
 </pre>

----------------------------------------------------------------------------
*/

public class
AppsEnvironmentStore
  extends GenericEnvironmentStore
  implements EnvironmentStore, AOLCloneable, DatabaseClass {
    /**
     * Version string recorded at class load under the package name.
     */
    public static final String RCS_ID = "$Header: AppsEnvironmentStore.java 120.0.12020000.4 2013/05/02 14:07:07 vijnagar ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  // DBC file cache for parsed files
  private static Hashtable s_dbcFileCache = new Hashtable ();
  /**
   * Static caches shared by every instance and keyed by canonical path. A cached Properties entry
   * is reused only while its stored lastModified value matches the file's current one.
   */
  private static Hashtable s_dbcFileTimestamps = new Hashtable ();
  private boolean m_dbcLoaded = false;
  private String m_dbcFileName = null;
  private Hashtable m_scDependency = new Hashtable();
  private static String s_secureDirectory = null;
  /**
   * Single shared placeholder value: m_scDependency is used as a set, and only its keys matter.
   */
  private static final Object s_scdValue = new Object();
  static {
        // A security manager may refuse the property read; s_secureDirectory then stays null and
        // the FND_TOP/secure path is used.
        try
        {
                s_secureDirectory = System.getProperty("FND_SECURE");
        }
        catch (Exception e)
        { // Do nothing -- may appear as a security exception in NCA mode
        }
        // init override flag for single user cases
        GenericEnvironmentStore.setOverrideFlag("OVERRIDE_DBC");
    } // static

  /**
   * Context that supplies the error stack used by getES(); getES() fails on null, so it must not
   * be null.
   */
  private AppsContext mCtx; /** %TYPE mCtx oracle.apps.fnd.common.AppsContext */

  public
  AppsEnvironmentStore (AppsContext mCtx /** %TYPE mCtx oracle.apps.fnd.common.AppsContext */
                       ) {
    super(); // generic constructor, but not fnd/toolbar specific
    this.mCtx = mCtx;
  }

  // This constructor loads a DBC file in addition to the parent set of constructors.
  public
  AppsEnvironmentStore (AppsContext mCtx, /** %TYPE mCtx oracle.apps.fnd.common.AppsContext */
                      String dbcFile /** %TYPE dbcFile java.lang.String */
                     ) {
      this(mCtx);

      // The two-argument constructor fails hard: if the DBC file cannot be loaded, it throws
      // instead of leaving a half-set-up store.
      if(!loadDbcFile(dbcFile)){
           // throw an exception
           throw new RuntimeException("DBC Load failure: " + dbcFile);
      }
  }


  // private/protected contructor that supports clone() method.
  protected
  AppsEnvironmentStore (AppsContext mCtx, /** %TYPE mCtx AppsContext */
                        AppsEnvironmentStore  orig /** %TYPE orig AppsEnvironmentStore */
                       ) {
    super (orig);
    // orig values are assumed to be already processed
    this.mCtx           = mCtx;
    // Copies the loaded state from the original. The dependency table is cloned so that clearing
    // it on one store does not clear it on the other.
    this.m_dbcLoaded    = orig.m_dbcLoaded;
    this.m_dbcFileName  = orig.m_dbcFileName;
    this.m_scDependency = (Hashtable)orig.m_scDependency.clone();
  } // end private constructor

  // Any class extending this class should make use of the following methods
  // as opposed to directly using the parent versions.
  public void
  setEnv(String attr_name /** %TYPE attr_name java.lang.String */,
         String new_value /** %TYPE new_value java.lang.String */
        ) {
    // just call the generic method
    super.setEnv(attr_name, new_value);
  }

  public void
  setEnv(String attr_name /** %TYPE attr_name java.lang.String */,
         String new_value /** %TYPE new_value java.lang.String */,
         boolean nlsDependent  /** %TYPE nlsDependent boolean */
        ) {
    // A null name or value is ignored, and no session-cache dependency is recorded for it.
    if ((null == attr_name) || (null == new_value))
      return;
    setEnv(attr_name, new_value);
    if (nlsDependent == true)
      addScDependency(attr_name);
  }

  // this has to be a public method
   public void
   clearScDependencies() {
      // nothing dependent ?
      if(m_scDependency.isEmpty()) {
         return;
    } // end if-block

      // enumerate the names of the dependent env. vars.
        Enumeration names = m_scDependency.keys();
        // Each recorded name is reset before the table is cleared. If the order were reversed,
        // nothing would be left to reset.
        Object dummy = null;

      // get names of depenedent env. vars.
        while(names.hasMoreElements()) {
         // reset the session-cache dependent attrs.
         reset((String)names.nextElement());
      }

      // finally clear the information.
        m_scDependency.clear();
    }



 // reflects if such a dependency is set properly
 private void
 addScDependency(final String scEnvName /** %TYPE scEnvName java.lang.String */) {
      // do we have a valid env name ?
     if(scEnvName != null) {
        // simple put, we are interested only in key.
      m_scDependency.put(scEnvName,s_scdValue);
    } // end if-block
 }


/**
 * getSys - method to retrive the value of system property from the System class.
 * Overrides <code/>super</code> class implementation.
 * User don't have rights to read System properties like
 * system.property access to VM not allowed
 * @param p_name system property name
 * @return    value of the property
 */
  protected String
  getSys(String p_name  /** %TYPE p_name java.lang.String */) {
      String retVal = null;
      try {
        // Under a security manager the read may be refused; that yields null without logging. Any
        // other failure is logged to the error stack and also yields null.
        retVal = super.getSys(p_name);
      } // try
      catch (SecurityException e) {
        // do nothing a security exception
      } // catch security
      catch (Exception e) {
        getES().addMessage("FND", "SYS_PROP_EXCEPTION");
        getES().addToken("PROPERTY",p_name);
        getES().addStackTrace(e);
      } // catch Exception
      return retVal;
  } // getSys


  public String
  getEnv(String attr_name /** %TYPE attr_name java.lang.String */) {
    // just call the generic method
    return super.getEnv(attr_name);
  }

  public int
  getInt(String attr_name /** %TYPE attr_name java.lang.String */) {
    // just call the generic method
    return super.getInt(attr_name);
  }

  public Enumeration
  getEnvNames() {
    // just call the generic method
    return super.getEnvNames();
  }

  public void
  clear() {
    // just call the generic method
    super.clear();
  }

  public boolean
  dbcLoaded() {
    return m_dbcLoaded;
  }

  public String
  dbcFileName() {
    return m_dbcFileName;
  }

  public boolean
  load (String fileString /** %TYPE fileString java.lang.String */
        ) {
    boolean result = false;
    try {
      // Any failure, including an IOException, becomes a FILE_NOT_READABLE message that carries
      // only the file name after the last separator. The store is then marked as not loaded.
      result = super.load(fileString);
    } catch (Exception e) {
      // assemble the error
      Exception e1 = e;
      if (e instanceof IOException) {
        e1 = new IOException ("DBC file not found");
      }

      String fileName = "";
      if ( fileString != null ) {
        int beginIndex = fileString.lastIndexOf(File.separator);
        fileName = fileString.substring(beginIndex + 1);
      }
      getES().addMessage("FND", "FILE_NOT_READABLE");
      getES().addToken("FILE", fileName);
      getES().addStackTrace(e1);

      // mark the dbc file as not loaded
      m_dbcLoaded = false;
      m_dbcFileName = null;
    }
    return result;
  }

  boolean
  loadDbcFile(String dbcFile /** %TYPE dbcFile java.lang.String */
             ) {
   // Returns true when the file was read or a cached copy was used. On a failed read, a cached
   // copy from an earlier load is still used.
   boolean dbcResult = false;

   // variables to detect if we are already caching the DBC file
   long numMilliSeconds = 0;
   long timestampFromCache = -1;

   // add the extension if missing
   if (dbcFile != null) {
     // "prod" becomes "prod.dbc". A name that already ends in ".dbc" is left as it is.
     if (!dbcFile.endsWith(".dbc")) {
       dbcFile  = dbcFile + ".dbc";
     }
   }

   // canonicalize the name
   // the following logic is used to help avoid "file indeterminism"
   // some examples of how indeterminism could occur:
   // A. toupper/tolower, passing in only a filename, a relative path or
   //    an absolute file may all refer to the same file
   // B. mount points may be different per machine so that /u01/dbc
   //    will not always identify the same file
   // C. symbolic links, similar to above
   // D. ~ differentiated home directories
   try {
     // FND_SECURE takes priority and replaces any directory in the given name. FND_TOP/secure is
     // added only to a bare file name.
     if (s_secureDirectory != null) {
             dbcFile = replaceDirectory(dbcFile,s_secureDirectory);
     }
     else if (dbcFile.indexOf(File.separator) == -1) {
     String fnd_top = this.getEnv("FND_TOP");
     if (fnd_top == null) fnd_top="";
     if (fnd_top.endsWith(File.separator))
                dbcFile = fnd_top + "secure" + File.separator + dbcFile;
     else
                dbcFile = fnd_top + File.separator + "secure" + File.separator + dbcFile;
   }
     File dbcRefPath = new File(dbcFile);
     // lastModified returns 0 when the file is missing. The timestamp is read before
     // canonicalizing, and the canonical path is what serves as the cache key.
     numMilliSeconds = dbcRefPath.lastModified();
     dbcFile = dbcRefPath.getCanonicalPath();
   }
   catch (Exception e) {
     // On any failure the path keeps whatever rewriting it had already received, and the timestamp
     // is taken as 0.
     numMilliSeconds = 0;
   }

   // get the time stamp from cache to see if file is cached already
   if (dbcFile != null && s_dbcFileTimestamps.get(dbcFile) != null) {
     timestampFromCache = ((Long) s_dbcFileTimestamps.get(dbcFile)).longValue();
   }

   // The cache is used only when the timestamps match exactly. A file that has been touched is
   // reloaded even if its content is the same.
   if (dbcFile != null && s_dbcFileCache.get(dbcFile) != null
       && numMilliSeconds == timestampFromCache) {

     setEnv((Properties) s_dbcFileCache.get(dbcFile));
     dbcResult = true;
   }
   else if (dbcFile != null) {

     // A fresh load also derives DB_ID from the file name: /x/secure/prod.dbc gives "prod".
     dbcResult = load(dbcFile);
     if (dbcResult) {

       // add dbid to hashtable
       String baseFileName = dbcFile;
       try {
        int dbidBegin = baseFileName.lastIndexOf(File.separator);
       int dbidEnd;
       if (dbidBegin == -1)
               dbidBegin = 0;
            else
               dbidBegin++;
        dbidEnd = baseFileName.length();
        if (baseFileName.endsWith(".dbc"))
               dbidEnd -= 4;
        baseFileName = baseFileName.substring(dbidBegin,dbidEnd);
        setEnv("DB_ID", baseFileName);
       }
       catch (Exception e) {
         getES().addMessage("FND", "AOLJ_JAVA_EXCEPTION");
         getES().addToken("MESSAGE", e.toString());
         getES().addStackTrace(e);
       } //try/catch

       // The file is cached only after DB_ID is set, so a later cache hit restores DB_ID too.
       s_dbcFileCache.put(dbcFile, getEnv());
       s_dbcFileTimestamps.put(dbcFile, new Long(numMilliSeconds));
     }
     // in case the file load failed, we are able to use the previously
     // loaded values from the cache
     else if (s_dbcFileCache.get(dbcFile) != null) {
       setEnv((Properties) s_dbcFileCache.get(dbcFile));
       dbcResult = true;
     }
   }

   // set this attribute in the session cache to be used when the
   // user decides to logout or relogin
   if (dbcResult) {
     setEnv("DBC_FILE_PATH", dbcFile);
   }
   m_dbcLoaded = dbcResult;
   // The file name is stored even when loading fails, but getDBCProperties checks m_dbcLoaded
   // first.
   m_dbcFileName = dbcFile;

   return dbcResult;
  }

  public String
  generateDBCPath(String hostName,
                  String port,
                  String dbcFile)
  {
    // ROUTINE names loadDbcFile, so error messages from this method report that routine.
    final String ROUTINE = "AppsEnvironmentStore.loadDbcFile";
    String dbcFileName = "";
    if ( (hostName != null) && (port != null) && (dbcFile != null) )
     {
      String fnd_top = getEnv("FND_TOP");
      if (fnd_top == null)
      {
          // If FND_TOP is not yet known, it is fetched from the web server's env.txt. Returns null
          // if that fetch fails or if any argument is null.
          if ( !loadEnvFile(hostName, port) )
          {
            getES().addMessage("FND", "FILE_NOT_READABLE");
            getES().addToken("FILE", "http://"+hostName+":"+port+"/OA_HTML/env.txt");
            return null;
          } // if envFile failed
          else
            fnd_top = getEnv("FND_TOP");
      }
      if (fnd_top == null) fnd_top="";
      if (fnd_top.endsWith(File.separator))
                dbcFileName = fnd_top + "secure" + File.separator + dbcFile;
      else
                dbcFileName = fnd_top + File.separator + "secure" + File.separator + dbcFile;
     }
    else
    {
      getES().addMessage("FND", "SYSTEM-INVALID ARGS");
      getES().addToken("ROUTINE", ROUTINE);
      return null;
    }
    return dbcFileName;
  }

  private String
  replaceDirectory(String origPath, String newPath)
  {
    // The idea is to replace the directory path of the original file with the directory path as specified by the
    // FND_SECURE rgument. This allows to move the DBC File to a different location.
    // Note that, while we inject a '/' or a 'File.separator' as appropriate, we ignore this character while parsing
    // the string. Basically, the string is parsed not for '/' but for the last index of the final '/'. This way,
    // it doesnot matter if the user speficies '/' or 'File.separator' at the end of the directory or not

    // Extract the portion between the last '/' in the filename and EOF
    String theFile = null;
    String pathSeparator = File.separator;
    // Only the text after the last separator is kept. "/a/b/x.dbc" with newPath "/s" gives
    // "/s/x.dbc", and newPath "/s/" gives the same result.
    int fileStartPos = origPath.lastIndexOf(pathSeparator);
    if (fileStartPos != -1)
          theFile = origPath.substring(fileStartPos + 1);
    else
          theFile = origPath;
    // Append this part to the new directory path
    if (newPath.endsWith(pathSeparator))
          return newPath + theFile;
    else
          return newPath + pathSeparator + theFile;
  }

  boolean
  loadEnvFile(String hostName,String port)
  {
        final String ROUTINE = "AppsEnvironmentStore.loadDbcFile";
        boolean result=false;
        int portNum=0;
        try
        {
          URL url = null;
          // With no port, hostName must be a full URL base ending in '/', because
          // "OA_HTML/env.txt" is appended to it directly.
          if (port != null)
          {
            portNum = Integer.parseInt(port);
            url = new URL("http",hostName,portNum,"/OA_HTML/env.txt");
          }
          else
          {
            // Make sure hostName string ends with '/' or slash character
            url = new URL(hostName+"OA_HTML/env.txt");
          }
          BufferedReader inFile  = new BufferedReader(new InputStreamReader(url.openStream()));
          String line = "";
          String key = "";
          String value = "";
          line = inFile.readLine();
          while( line != null )
           {
             // Lines starting with '#' and lines with no '=' are skipped. Keys are upper-cased and
             // trimmed, and only the first '=' splits a line.
             if( !line.startsWith("#") )
             {
                  int index = line.indexOf("=");
                  if( index!= -1)
                  {
                    key = (line.substring(0,index)).toUpperCase();
                    value = line.substring(index+1);
                    if ( key != null )
                      key=key.trim();
                    if ( value != null )
                      value=value.trim();
                    setEnv(key,value);
                  }
             } // if startWith "#"
             line=inFile.readLine();
          } // while line != null
          inFile.close();
          result = true;
        // check that we got what we need !
          if (getEnv("FND_TOP") == null)
          {
                result = false;
          } // if FND_TOP
          return result;
        }
        catch (MalformedURLException murle)
        {
          // URL and I/O failures return false without logging anything. Only a non-numeric port is
          // reported to the error stack.
          result = false; //do nothing
        }
        catch (IOException ioe)
        {
          result = false; //do nothing
        }
        catch (NumberFormatException nfe)
        {
          getES().addMessage("FND", "SYSTEM-INVALID ARGS");
          getES().addToken("ROUTINE", ROUTINE);
          getES().addStackTrace(nfe);
          result = false;
        }
        return result;
 }



  public void
  clearNLSSetting() {
    super.clearNLSSetting();
  }

  public void
  reset(String a_name /** %TYPE a_name java.lang.String */) {
    super.reset(a_name);
  }

  // needed to allow cloning code to access dbc properties
  Properties getDBCProperties() {
    // Returns the shared cached Properties for this store's file, or null if no file is loaded.
    if (m_dbcLoaded && m_dbcFileName != null)
          return (Properties) s_dbcFileCache.get(m_dbcFileName);
    else
          return null;
  }

  private ErrorStack
  getES() {
    return mCtx.getErrorStack();
  }

  public Object
  clone (Context ctx /** %TYPE ctx oracle.apps.fnd.common.Context */
  ) {
    // No clone is made for a null context or for this store's own context; only a different
    // context gets a copy. The cast assumes ctx is an AppsContext.
    if (ctx != null && ctx != mCtx) {
      // return a tailored clone
      return new AppsEnvironmentStore((AppsContext) ctx, this);
    }
    else return null;
  }
  /**
   * Return a string describing this AppsEnvironmentStore.<p>
   * - the string start with [oracle.apps.fnd.common.AppsEnvironmentStore@hashCode.<p>
   * - then the string representation of the super class with the word 'extends' before.<p>
   * - then {a space}{m_dbcLoaded,dbcFileName,dbcFileTimestamp Cache Size,m_dbcFileCache Size,m_scDependency Size}.<p>
   * - then ].<p>
   *
   * @return the string value which represents this AppsEnvironmentStore
   */
  public String
  toString() {
    String              me = String.valueOf(m_dbcFileName);
    String              parent = super.toString();
    // 99 is only a starting capacity for the labels and fixed text; the buffer grows as needed.
    int        size = 99 + me.length()+parent.length();
    StringBuffer   result = new StringBuffer(size);
    result.append("[").append(AppsEnvironmentStore.class.getName()).
                            append("@").append(Integer.toHexString(this.hashCode())).
                            append(" extends ").append(parent);
    try {
      result.append(" {").
              append(m_dbcLoaded).append(",").
              append(me).append(",").
              append(s_dbcFileTimestamps.size()).append(",").
              append(s_dbcFileCache.size()).append(",").
              append(null==m_scDependency ? -1 : m_scDependency.size()).
              append("}");
    } catch (Exception ex) {
    } catch (Throwable ex) {
    }finally { // close brace regardless of exception handling
      // The closing bracket is added in finally, so the string ends in ']' even if an append
      // fails.
      result.append("]");
    } // try/finally
    return result.toString();
  } // AppsEnvironmentStore.toString

} // AppsEnvironmentStore
