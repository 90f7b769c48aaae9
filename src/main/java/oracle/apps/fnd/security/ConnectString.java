package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Assemble, encapsulate, present and provide access to the fully-qualified
 * JDBC connect string.
 */

public class ConnectString implements Cloneable
{
  public static final String RCS_ID =
    VersionInfo.recordVersion(
      "$Header: ConnectString.java 120.0 2005/05/07 11:00:14 appldev noship $",
      ConnectString.class);

  private String mConnectString;

  /**
   * Constructors look up environment values under these keys, and subclasses may override them.
   * They run inside the constructor, before subclass fields are set, so overrides must not depend
   * on instance state.
   */
  protected String JDBC_DRIVER_TYPE()
  { return Const.JDBC_DRIVER_TYPE; }

  protected String DB_HOST()
  { return Const.DB_HOST; }

  protected String DB_NAME()
  { return Const.DB_NAME; }

  protected String DB_PORT()
  { return Const.DB_PORT; }

  protected String TWO_TASK()
  { return Const.TWO_TASK; }

  protected String JDBC_URL()
  { return Const.JDBC_URL; }

/**
 * Assemble a connect string from the contents of the environment
 * stored in a Hashtable, e.g. props.
 *
 * @param ht A populated Hashtable or Properties instance.
 * @exception NullPointerException The parameter is null.
 */

  public ConnectString(Hashtable ht)
  {
    // A missing key yields null. A non-String value throws ClassCastException.
    initialize((String)ht.get(JDBC_DRIVER_TYPE()),
               (String)ht.get(DB_HOST()), (String)ht.get(DB_NAME()),
               (String)ht.get(DB_PORT()), (String)ht.get(TWO_TASK()),
               (String)ht.get(JDBC_URL()));
  }

  /**
 * Assemble a connect string from the contents of the environment
 * stored in an EnvironmentStore.
 *
 * @param es The EnvironmentStore.
 * @exception NullPointerException The parameter is null.
 */

  public ConnectString(EnvironmentStore es)
  {
    initialize(es.getEnv(JDBC_DRIVER_TYPE()), es.getEnv(DB_HOST()),
	       es.getEnv(DB_NAME()), es.getEnv(DB_PORT()), 
               es.getEnv(TWO_TASK()), es.getEnv(JDBC_URL())); 
  }

  private void initialize(String driver, String host, String name, String port, 
                                 String twoTask, String jdbcUrl)
  {                                          
    // JDBC_URL wins outright. Otherwise the THIN driver builds host:port:name, and any other
    // driver uses TWO_TASK as a TNS alias. If none applies, mConnectString stays null, so toString
    // returns null and equals returns false.
    if (null != jdbcUrl)
    {
      initialize(jdbcUrl);
    }
    else if ("THIN".equalsIgnoreCase(driver))
    {
      // Reformat parameters and initialize this instance
      if (null == name)
      {
        // For THIN with no DB_NAME, TWO_TASK is used as the name.
        name = twoTask;
      }  
      // Throws NullPointerException if the host, the port or the resolved name is missing.
      initialize(host, name, port);
    }  
    else if (twoTask != null) 
      initialize(twoTask); // use TWO_TASK as the TNS alias
  }

/**
 * This constructor takes the database host, database name,
 * and database port arguments, and constructs the thin JDBC
 * driver standard connect string from them.
 *
 * @param host The database host.
 * @param name The TNS name of the database.
 * @param port The TNS listener port on the database host.
 * @exception NullPointerException One or more of the parameters are null.
 */

  public ConnectString(String host, String name, String port)
  {
    initialize(host, name, port);
  }

/**
 * This constructor takes the alternative connect string. If it contains
 * no '@', it is taken as the name of the TNS service alias and the OCI
 * JDBC connect string is constructed from it; otherwise it is used as is.
 * The TNS variety can be used to synthesize the JDBC connect string
 * as follows:
 * <blockquote><pre>
 * cn = new ConnectString("DB391.WORLD");
 * </pre></blockquote>
 * @param ts The TNS name of the database.
 * @exception NullPointerException The alternative connect string is null.
 */

  public ConnectString(String ts)
  {
    initialize(ts);
  }

  private void initialize(String host, String name, String port)
  {
    if (null != host && null != name && null != port)
    {
      // Example: host "db1", port "1521", name "ORCL" gives "jdbc:oracle:thin:@db1:1521:ORCL".
      mConnectString = "jdbc:oracle:thin:@" + host + ':' +
	port + ':' + name;
    }
    else throw new NullPointerException("Host ["+host+"], "+
        "Name ["+name+"]"+" and/or "+
	"Port ["+port+"] is null");
  }

  private void initialize(String ts)
  {
    if (null == ts)
    {
      throw new NullPointerException("The parameter can " +
				     "not be null");
    }

    // Surmise TNS mode if the '@' symbol is omitted
    if (ts.indexOf("@") < 0)
    {
      // Example: "DB391.WORLD" becomes "jdbc:oracle:oci" + S_OCI_LEVEL + ":@DB391.WORLD". Any
      // value containing '@' is kept verbatim.
      mConnectString = "jdbc:oracle:oci" +
        Const.S_OCI_LEVEL + ":@" + ts;
    }
    else mConnectString = ts;
  }

/**
 * Returns the connect string in JDBC form.
 *
 * @return Returns the connect string in JDBC form.
 */

  public String getConnectString()
  {
    return toString();
  }

/**
 * Copying is done using {@link Object#clone} copying strategy.
 * This class is Cloneable.
 *
 * @return Returns a new object with the same field values.
 */

  public Object clone()
  {
    try
    {
      ConnectString cs = (ConnectString)super.clone();
      // Object.clone has already copied this field. The String is immutable, so sharing it is
      // enough.
      cs.mConnectString = mConnectString;
      return cs;
    }
    catch (CloneNotSupportedException e)
    {
      // Cannot happen, because this class implements Cloneable.
      throw new InternalError();
    }
  }

/**
 * Are two connect strings representing two actual strings
 * equivalent?
 *
 * @return Returns boolean true if the two connect strings are
 *         equal.
 */

  public boolean equals(Object cnObj)
  {
    if (cnObj instanceof ConnectString)
    {
      // An instance with no connect string equals nothing, not even itself.
      if (null == mConnectString)
      {
	return false;
      }
      // Case is ignored. A null string on the other side compares as not equal.
      return toString().equalsIgnoreCase(cnObj.toString());
    }
    return false;
  }

/**
 * Returns a hash code consistent with the case-insensitive equals.
 *
 * @return Returns the hash code of the connect string ignoring case.
 */

  public int hashCode()
  {
    if (null == mConnectString)
    {
      return 0;
    }
    int h = 0;
    for (int i = 0; i < mConnectString.length(); i++)
    {
      h = 31 * h + Character.toLowerCase(
        Character.toUpperCase(mConnectString.charAt(i)));
    }
    return h;
  }

/**
 * Returns a string representation of the connection.
 *
 * @return Returns a connect string.
 */

  public String toString()
  {
    return mConnectString;
  }
}
