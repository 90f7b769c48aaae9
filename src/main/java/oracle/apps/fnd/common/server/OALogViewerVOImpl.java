package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OALogViewerVOImpl extends OAViewObjectImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public OALogViewerVOImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: OALogViewerVOImpl.java 120.0 2005/05/07 09:31:11 builduser noship $";
    static final public boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    /**
     * Sets the where clause in the VO and executes the query.
     * The order by clause is set only when the where clause
     * is not empty.
     */
    public void initQuery(String whereClauseParam)
    {
      setMaxFetchSize(-1); //fetching all the rows of the query at once
      OADBTransactionImpl txn =(OADBTransactionImpl)getRootApplicationModule().getDBTransaction();
      // Level 1 is used for both the check and the write, so the where clause is logged only at
      // that level.
      if (txn.isLoggingEnabled(1))
      {
          txn.writeDiagnostics(this, whereClauseParam, 1);
      }
      setWhereClause(whereClauseParam);
      // whereClauseParam must not be null, because equals would throw. On an empty string, any
      // order by set by an earlier call is left unchanged.
      if(!whereClauseParam.equals("")){
	setOrderByClause("log_sequence");
      }
      executeQuery();
    }

    public void sampleOALogViewerVOImplExportable()
    {
    }

    public void sampleOALogViewerVOImplExportable2(String txt)
    {
    }
}
