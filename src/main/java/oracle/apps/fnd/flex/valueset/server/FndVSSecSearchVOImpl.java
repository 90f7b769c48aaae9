/*
 * Runs a view object query filtered by the value set name that initQuery receives. Each call
 * replaces the earlier bind value and executes the query again.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndVSSecSearchVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndVSSecSearchVOImpl.java 120.0.12020000.1 2016/04/27 04:39:27 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndVSSecSearchVOImpl() {
  }

  /**Executes the viewobject query
   */
  public void initQuery(String vsName){
    // Clears the earlier bind values before binding vsName at the first position and executing.
    setWhereClauseParams(null);
    setWhereClauseParam(0, vsName);
    executeQuery();
  }
}
