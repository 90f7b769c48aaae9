/*
 * Runs a filtered query on this view object from text inputs. initQuery parses three optional id
 * strings into Number binds, throwing an OAException on text that does not parse, then clears the
 * old binds, sets nine positional where-clause parameters and executes. The static version fields
 * are set once when the class loads.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndColumnsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: FndColumnsVOImpl.java 120.0.12020000.1 2016/02/04 06:51:59 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public FndColumnsVOImpl() {
  }


  /**
   * Parses the numeric ids, binds the where clause parameters and runs the query.
   */
  public void initQuery(String applicationIdText, String columnIdText,
                        String description, String tableIdText,
                        String flexfieldUsageCode) {
    oracle.jbo.domain.Number applicationId = null;
    oracle.jbo.domain.Number columnId = null;
    oracle.jbo.domain.Number tableId = null;

    // Null, empty or all-blank text leaves the id null, so every bind of that id carries null; for
    // example "" is skipped, while "x1" throws.
    if (applicationIdText != null && !"".equals(applicationIdText.trim())) {
      try {
        applicationId = new oracle.jbo.domain.Number(applicationIdText);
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

    if (tableIdText != null && !"".equals(tableIdText.trim())) {
      try {
        tableId = new oracle.jbo.domain.Number(tableIdText);
      } catch (Exception e) {
        throw new OAException("Invalid Number");
      }
    }

    // Clears binds from an earlier call, so no earlier value stays beyond the nine indexes set
    // below.
    this.setWhereClauseParams(null);
    // Application id is bound at 0, 3 and 8, column id at 1, 4 and 7, and table id only at 5; the
    // usage code and description strings go in unchanged.
    this.setWhereClauseParam(0, applicationId);
    this.setWhereClauseParam(1, columnId);
    this.setWhereClauseParam(2, flexfieldUsageCode);
    this.setWhereClauseParam(3, applicationId);
    this.setWhereClauseParam(4, columnId);
    this.setWhereClauseParam(5, tableId);
    this.setWhereClauseParam(6, description);
    this.setWhereClauseParam(7, columnId);
    this.setWhereClauseParam(8, applicationId);
    this.executeQuery();

  }
  
  public void sampleFndColumnsVOImplExportable() {
  }

  
  public void sampleFndColumnsVOImplExportable2(String ArgPlaceHolder) {
  }
}
