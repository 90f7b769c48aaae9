/*
 * Holds one row of the FndStrColumnVO view object with three attributes: a user column name string
 * and two Number identifiers. Typed getters and setters address slots by the index constants at
 * the end of the class, and both invoke-accessor overrides map indices 0 to 2 onto those
 * accessors, leaving any other index to OAViewRowImpl.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
  ***************************************************************************
  * Description:
  * ------------
  * ---------------------
  * FndStrColumnVORowImpl
  * ---------------------
  * Row implementation for the FndStrColumnVO view object.
  ***************************************************************************
*/
public class FndStrColumnVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: FndStrColumnVORowImpl.java 120.0.12020000.1 2016/02/04 10:35:04 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");



    /**
     * This is the default constructor.
     */
    public FndStrColumnVORowImpl() {
    }


    /**
     * Gets the attribute value for UserColumnName
     * @return the UserColumnName
     */
    public String getUserColumnName() {
        // Returns null when the slot is empty; a stored value that is not a String fails the cast
        // with ClassCastException.
        return (String)getAttributeInternal(USERCOLUMNNAME);
    }

    public void setUserColumnName(String value) {
        setAttributeInternal(USERCOLUMNNAME, value);
    }

    /**
     * Gets the attribute value for TableId
     * @return the TableId
     */
    public oracle.jbo.domain.Number getTableId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
    }

    public void setTableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Gets the attribute value for ApplicationId
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }
    
    @Override
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        // Case labels mirror USERCOLUMNNAME = 0, TABLEID = 1 and APPLICATIONID = 2; index 1, for
        // example, returns getTableId(), and index 5 falls through to the superclass.
        switch (attrIndex) {
        case 0:
            return getUserColumnName();
        case 1:
            return getTableId();
        case 2:
            return getApplicationId();
        default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }
    
    @Override
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The cast happens before the setter runs, so passing a String for index 1 throws
        // ClassCastException and nothing is stored; each case returns so the superclass call is
        // skipped for indices 0 to 2.
        switch (attrIndex) {
        case 0:
            setUserColumnName((String)value);
            return;
        case 1:
            setTableId((oracle.jbo.domain.Number)value);
            return;
        case 2:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        }
    }

  /**
   * Empty bodies: this method and the three that follow do nothing when called.
   */
  public void sampleStrColumnVORowImplExportable()
  {
  }

  public void sampleStrColumnVORowImplExportable2(String sampleParam)
  {
  }

  public void sampleFndStrColumnVORowImplExportable()
  {
  }

  public void sampleFndStrColumnVORowImplExportable2(String sampleParam)
  {
  }

/**
 * Slot positions used by every accessor here and by both switch statements, whose literals depend
 * on these exact values.
 */
public static final int USERCOLUMNNAME=0;
public static final int TABLEID=1;
public static final int APPLICATIONID=2;
}
