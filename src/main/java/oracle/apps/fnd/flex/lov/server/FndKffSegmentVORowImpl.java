package oracle.apps.fnd.flex.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
  ***************************************************************************
  * Description:
  * ------------
  * ---------------------
  * FndKffSegmentVORowImpl
  * ---------------------
  * Row implementation for the FndKffSegmentVO view object.
  ***************************************************************************
*/
public class FndKffSegmentVORowImpl extends OAViewRowImpl {
    /**
     * The header string is handed to VersionInfo.recordClassVersion when the class loads, so its
     * text is what gets recorded for this class.
     */
    public static final String RCS_ID =
        "$Header: FndKffSegmentVORowImpl.java 120.0.12020000.1 2016/02/03 11:58:34 devuser noship $";
    /**
     * Initialised once at class load; the package argument is passed literally as written.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");


    /**
     * This is the default constructor.
     */
    public FndKffSegmentVORowImpl() {
    }


    /**
     * Gets the attribute value for ApplicationId
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // The cast holds only while attribute index 0 is defined as a Number in the view object; a
        // type change there surfaces here as a ClassCastException.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId
     * @param value value to set the  ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for IdFlexCode
     * @return the IdFlexCode
     */
    public String getIdFlexCode() {
        return (String)getAttributeInternal(IDFLEXCODE);
    }

    public void setIdFlexCode(String value) {
        setAttributeInternal(IDFLEXCODE, value);
    }

    /**
     * Gets the attribute value for IdFlexNum
     * @return the IdFlexNum
     */
    public oracle.jbo.domain.Number getIdFlexNum() {
        return (oracle.jbo.domain.Number)getAttributeInternal(IDFLEXNUM);
    }

    public void setIdFlexNum(oracle.jbo.domain.Number value) {
        setAttributeInternal(IDFLEXNUM, value);
    }

    /**
     * Gets the attribute value for SegmentName
     * @return the SegmentName
     */
    public String getSegmentName() {
        return (String)getAttributeInternal(SEGMENTNAME);
    }

    public void setSegmentName(String value) {
        setAttributeInternal(SEGMENTNAME, value);
    }

    /**
     * Gets the attribute value for ApplicationColumnName
     * @return the ApplicationColumnName
     */
    public String getApplicationColumnName() {
        return (String)getAttributeInternal(APPLICATIONCOLUMNNAME);
    }

    public void setApplicationColumnName(String value) {
        setAttributeInternal(APPLICATIONCOLUMNNAME, value);
    }
    
    /**
     * Indexes must stay in step with the constants at the bottom of the class; a reordered
     * attribute would return the wrong column with no error.
     */
    @Override
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (attrIndex) {
        case 0:
            return getApplicationId();
        case 1:
            return getIdFlexCode();
        case 2:
            return getIdFlexNum();
        case 3:
            return getSegmentName();
        case 4:
            return getApplicationColumnName();
        default:
            // Indexes past 4 fall through to the framework's default lookup.
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }
    
    /**
     * No case is listed, so every set by index goes to the framework default and the typed setters
     * above are never reached from here.
     */
    @Override
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (attrIndex) {
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        }
    }

  public void sampleFndKffSegmentVORowImplExportable()
  {
  }

  public void sampleFndKffSegmentVORowImplExportable2(String sampleParam)
  {
  }

/**
 * Attribute positions 0 to 4, used by the accessors and by the switch in getAttrInvokeAccessor.
 */
public static final int APPLICATIONID=0;
public static final int IDFLEXCODE=1;
public static final int IDFLEXNUM=2;
public static final int SEGMENTNAME=3;
public static final int APPLICATIONCOLUMNNAME=4;
}
