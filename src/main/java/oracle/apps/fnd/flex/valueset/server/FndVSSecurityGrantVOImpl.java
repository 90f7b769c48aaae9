package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for value set security grants. It has two entry points: an unfiltered query, and a
 * lookup by name, grantee type and GUID.
 */
public class FndVSSecurityGrantVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndVSSecurityGrantVOImpl.java 120.0.12020000.2 2016/04/27 04:36:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndVSSecurityGrantVOImpl() {
  }

  /**Executes the viewobject query
   */
  public void initQuery(){
    // Clears bind values before the query runs. Any where clause set earlier by initGetQuery is
    // reset here as well.
    setWhereClause(null);
    setWhereClauseParams(null);
    executeQuery();
  }

  /**Executes the viewobject query filtered by name, grantee type and grant guid
   */
  public void initGetQuery(String name, String granteeType, String grantGuid){
    // The where clause uses positional binds :1 to :3, and these match bind indices 0 to 2 below.
    // Changing the order of either one means changing the other to match.
    setWhereClause("NAME = :1 and GRANTEE_TYPE = :2 and GRANT_GUID = :3");
    // Drops any earlier bind values so that only the three set below are in use.
    setWhereClauseParams(null);
    setWhereClauseParam(0, name);
    setWhereClauseParam(1, granteeType);
    // The GUID is bound as a String here, while the row stores it as Raw.
    setWhereClauseParam(2, grantGuid);
    // Runs the query only once all three binds are set. A null argument is bound as null.
    executeQuery();
  }

  public void sampleFndVSSecurityGrantVOImplExportable () 
  {
  }

  public void sampleFndVSSecurityGrantVOImplExportable2(String parValue) 
  {
  }

}
