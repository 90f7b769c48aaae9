/*
 * Runs a view object query that takes one bind value, the module passed to initQuery. Each call
 * resets the earlier binds, binds the new value and executes the query again.
 */
package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndGrantGranularityVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndGrantGranularityVOImpl.java 120.0.12020000.1 2016/02/03 07:33:45 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndGrantGranularityVOImpl() {
  }

  /**Executes the viewobject query
   */
  public void initQuery(String sModule){
    // Clears all earlier bind values first, so no parameter from a previous call carries into this
    // query.
    setWhereClauseParams(null);
    // Binds the module argument at index 0, the query's first bind variable.
    setWhereClauseParam(0, sModule);
    executeQuery();
  }

  public void sampleGrantGranularityVOImplExportable () 
  {
  }
  public void sampleGrantGranularityVOImplExportable2(String val) 
  {
  }

  public void sampleFndGrantGranularityVOImplExportable()
  {
  }

  public void sampleFndGrantGranularityVOImplExportable2(String parValue) 
  {
  }

}
