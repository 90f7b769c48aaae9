/*
 * Holds the process-wide DBC file name, read at class load from system properties or later fixed
 * by the first setFileName call. Whenever a name is stored, the system properties are updated so
 * the two DBC property keys agree.
 */
package oracle.apps.fnd.common;

import java.util.Properties;

import oracle.apps.fnd.metadata.DatabaseClass;

public final class DBC implements DatabaseClass
{
  public static final String RCS_ID="$Header: DBC.java 120.2.12020000.2 2012/08/14 09:37:33 devuser2 ship $";
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, DBC.class);

  private static String dbcfile;

  static {
    String otnDbc = null;
    String jtfDbc = null;
    Properties props = System.getProperties();

    try
    {
      otnDbc = (props.getProperty(Const.JTFDBCFILE));
      jtfDbc = (props.getProperty(Const.DBCFILE));
    }
    catch(Exception e){}

    // otnDbc, read from Const.JTFDBCFILE, wins when both properties are set, and its value is
    // copied into Const.DBCFILE.
    if (null != otnDbc)
    {
      otnDbc = verify(otnDbc);
      props.put(Const.DBCFILE, otnDbc);
      dbcfile = otnDbc;
    }
    else
      if (null!=jtfDbc)
      {
        jtfDbc = verify(jtfDbc);
        props.put(Const.JTFDBCFILE, jtfDbc);
	dbcfile = jtfDbc;
      }
  }

  static String setFileName(String name)
  {
    return initialize(name);
  }

  static boolean isSet()
  {
    return false;
  }


  public static String getFileName()
  {
    return dbcfile;
  }

  /**
   * Synchronized so only one call can fix dbcfile. Once it is set, a null name returns it and a
   * non-null name is only verified, not stored. With nothing set, a null name throws
   * IllegalStateException.
   */
  private static synchronized String initialize(String name)
  {
    if (null== dbcfile && null==name)
      throw new IllegalStateException("No DBC file specified");
    else if (null!=dbcfile)
    {
      if (null == name)
        return dbcfile;
      else
        return verify(name);
    }
    else
    {
      DBC.dbcfile = verify(name);
      Properties props = System.getProperties();
      props.put(Const.DBCFILE, dbcfile);
      props.put(Const.JTFDBCFILE, dbcfile);
      return dbcfile;

    }
  }

  /**
   * Returns its argument unchanged.
   */
  public final static String verify(String name)
  {
    return name;
  }

}
