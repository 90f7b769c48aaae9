/*
 * Runs a query on this view object filtered by an application id and a default context field name.
 * initQuery parses the id text, binds both values by position and executes; the name string is
 * bound unchanged.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDefCtxFldsVOImpl extends OAViewObjectImpl {

  /**
   * This is the default constructor (do not remove)
   */
  public FndDefCtxFldsVOImpl() {
  }

  public static final String RCS_ID =
    "$Header: FndDefCtxFldsVOImpl.java 120.0.12020000.1 2016/02/04 07:08:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Parses the application id, binds the where clause parameters and runs the query.
   */
  public void initQuery(String defaultContextFieldName, String applicationIdText) {
    oracle.jbo.domain.Number applicationId = null;

    // Null or blank id text leaves the bind null instead of failing; text such as "abc" raises the
    // generic OAException.
    if (applicationIdText != null &&
        !"".equals(applicationIdText.trim())) {
      try {
        applicationId = new oracle.jbo.domain.Number(applicationIdText);
      } catch (Exception e) {
        throw new OAException("Invalid Number");
      }
    }

    // Clears earlier binds before setting index 0 to the application id and index 1 to the name.
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0, applicationId);
    this.setWhereClauseParam(1, defaultContextFieldName);
    this.executeQuery();
  }
  
  public void sampleFndDefCtxFldsVOImplExportable() {
  }

  
  public void sampleFndDefCtxFldsVOImplExportable2(String ArgPlaceHolder) {
  }
}
