/*
 * View object whose only logic is initQuery, binding two strings to where-clause positions 0 and 1
 * and rerunning the query.
 */
package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class fndMessagesVOImpl extends OAViewObjectImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public fndMessagesVOImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: fndMessagesVOImpl.java 120.0 2005/05/07 09:31:27 builduser noship $";

    public void initQuery(String value1, String value2)
    {
        // Both values are bound before executeQuery, so the query runs with this call's values
        // rather than any left from an earlier call.
        setWhereClauseParam(0,value1);
        setWhereClauseParam(1,value2);
        executeQuery();
    }

    public void samplefndMessagesVOImplExportable()
    {
    }

    public void samplefndMessagesVOImplExportable2(String txt)
    {
    }
}
