/*
 * A Cache bound to an AppsContext whose load reports false for every key without doing any work.
 */
package oracle.apps.fnd.common;

public class  DBCFileCache  extends Cache	
{

  public static final String RCS_ID="$Header: DBCFileCache.java 120.0 2005/05/07 09:27:56 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


	
  DBCFileCache(AppsContext ctx){
    super(ctx);
  }

  
  @Override
  public boolean load(Object key)
  {
    return false;
  }


}
