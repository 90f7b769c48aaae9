/*
 * Runs a filtered query on this view object from text inputs. initQuery parses three optional id
 * strings into Number binds, turns any parse failure into an OAException, clears the old binds,
 * sets ten positional where-clause parameters and executes. The static version fields are set once
 * when the class loads.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndColListVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor (do not remove)
   */
  public FndColListVOImpl() {
  }

  public static final String RCS_ID = "$Header: FndColListVOImpl.java 120.0.12020000.1 2016/02/04 06:40:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Parses the numeric ids, binds the where clause parameters and runs the query.
   */
  public void initQuery(String applicationIdText, String tableIdText,
                        String description, String columnIdText,
                        String flexfieldUsageCode, String columnName) {
    oracle.jbo.domain.Number applicationId = null;
    oracle.jbo.domain.Number tableId = null;
    oracle.jbo.domain.Number columnId = null;
    // Null, empty or all-blank text leaves the id null; for example "  " trims to "" and is
    // skipped, so every bind of that id carries null instead of failing.
    if (applicationIdText != null && !"".equals(applicationIdText.trim())) {
      try {
        applicationId = new oracle.jbo.domain.Number(applicationIdText);
      } catch (Exception e) {
        // Any parse failure, such as "12a", surfaces only as this generic message; the table and
        // column id checks below work the same way.
        throw new OAException("Invalid Number");
      }
    }
    if (tableIdText != null && !"".equals(tableIdText.trim())) {
      try {
        tableId = new oracle.jbo.domain.Number(tableIdText);
      } catch (Exception e) {
        throw new OAException("Invalid Number");
      }
    }
    if (columnIdText != null && !"".equals(columnIdText.trim())) {
      try {
        columnId = new oracle.jbo.domain.Number(columnIdText);
      } catch (Exception e) {
        throw new OAException("Invalid Number");
      }
    }
    // Clears binds from an earlier call before rebinding, so no earlier value stays beyond the ten
    // indexes set below.
    this.setWhereClauseParams(null);

    // Indexes follow the query's placeholder order: application id goes to 0, 3 and 8, table id to
    // 1, 4 and 7, and column id only to 5.
    this.setWhereClauseParam(0, applicationId);
    this.setWhereClauseParam(1, tableId);
    this.setWhereClauseParam(2, flexfieldUsageCode);
    this.setWhereClauseParam(3, applicationId);
    this.setWhereClauseParam(4, tableId);
    this.setWhereClauseParam(5, columnId);
    this.setWhereClauseParam(6, description);
    this.setWhereClauseParam(7, tableId);
    this.setWhereClauseParam(8, applicationId);
    this.setWhereClauseParam(9, columnName);
    this.executeQuery();
  }
  
  public void sampleFndColListVOImplExportable() {
  }

  
  public void sampleFndColListVOImplExportable2(String ArgPlaceHolder) {
  }
}
