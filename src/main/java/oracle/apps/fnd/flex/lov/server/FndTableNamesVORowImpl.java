/*
 * Holds one row of the FndTableNamesVO view object with four attributes: a table name, a table id,
 * an application id and an application name. Typed accessors read and write slots through the
 * index constants at the end of the class, and both invoke-accessor overrides translate indices 0
 * to 3 into those accessors, so index-based and typed access reach the same slots.
 */
package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
  ***************************************************************************
  * Description:
  * ------------
  * -------------------
  * FndTableNamesVORowImpl
  * -------------------
  * Row implementation for the FndTableNamesVO view object.
  ***************************************************************************
*/
public class FndTableNamesVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: FndTableNamesVORowImpl.java 120.0.12020000.1 2016/02/04 11:36:53 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");



    /**
     * This is the default constructor.
     */
    public FndTableNamesVORowImpl() {
    }


    /**
     * Gets the attribute value for TableName
     * @return the TableName
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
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

    @Override
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices 2 and 3 call accessors declared further down; for example index 3 returns
        // getApplicationName(), which reads slot APPLICATIONNAME = 3. Indices outside 0 to 3 are
        // handled by the superclass.
        switch (attrIndex) {
        case 0:
            return getTableName();
        case 1:
            return getTableId();
        case 2:
            return getApplicationId();
        case 3:
            return getApplicationName();
        default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to its attribute's type before storing, so a mismatched type throws
        // ClassCastException with no write; the return in each case keeps the superclass call from
        // also running for indices 0 to 3.
        switch (attrIndex) {
        case 0:
            setTableName((String)value);
            return;
        case 1:
            setTableId((oracle.jbo.domain.Number)value);
            return;
        case 2:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case 3:
            setApplicationName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        }
    }

  /**
   * Empty body; calling this or its one-parameter companion has no effect on the row.
   */
  public void sampleFndTableNamesVORowImplExportable()
  {
  }

  public void sampleFndTableNamesVORowImplExportable2(String sampleParam)
  {
  }

    /**
     * Reads slot APPLICATIONID = 2 and casts it to Number; an empty slot comes back as null.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for ApplicationName
     * @return the ApplicationName
     */
    public String getApplicationName() {
        return (String)getAttributeInternal(APPLICATIONNAME);
    }

    public void setApplicationName(String value) {
        setAttributeInternal(APPLICATIONNAME, value);
    }

    /**
     * These four positions must keep matching the case labels in both switch statements;
     * renumbering one without the other sends index access to a different attribute.
     */
    public static final int TABLENAME=0;
public static final int TABLEID=1;
    public static final int APPLICATIONID=2;
    public static final int APPLICATIONNAME=3;

   
}
