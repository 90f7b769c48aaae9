/*
 * Holds one row of the FndKffStructureVO view object and exposes five attributes through typed
 * accessors. Each getter and setter reads or writes its slot by the index constants at the end of
 * the class, through getAttributeInternal and setAttributeInternal. getAttrInvokeAccessor routes
 * indices 0 to 4 to those getters, while setAttrInvokeAccessor sends every index to the
 * superclass.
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
  * FndKffStructureVORowImpl
  * -------------------
  * Row implementation for the FndKffStructureVO view object.
  ***************************************************************************
*/
public class FndKffStructureVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: FndKffStructureVORowImpl.java 120.0.12020000.1 2016/02/03 12:22:25 devuser noship $";
    /**
     * Set once during class initialization by calling VersionInfo.recordClassVersion with RCS_ID;
     * the field holds the boolean that call returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");



    /**
     * This is the default constructor.
     */
    public FndKffStructureVORowImpl() {
    }





    /**
     * Gets the attribute value for ApplicationId
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Casts the stored object, so a value of another type in this slot raises
        // ClassCastException here; an empty slot returns null.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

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
     * Gets the attribute value for IdFlexStructureCode
     * @return the IdFlexStructureCode
     */
    public String getIdFlexStructureCode() {
        return (String)getAttributeInternal(IDFLEXSTRUCTURECODE);
    }

    public void setIdFlexStructureCode(String value) {
        setAttributeInternal(IDFLEXSTRUCTURECODE, value);
    }

    /**
     * Gets the attribute value for IdFlexStructureName
     * @return the IdFlexStructureName
     */
    public String getIdFlexStructureName() {
        return (String)getAttributeInternal(IDFLEXSTRUCTURENAME);
    }

    public void setIdFlexStructureName(String value) {
        setAttributeInternal(IDFLEXSTRUCTURENAME, value);
    }    
    
    @Override
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        // The literal case labels must stay equal to the index constants below; for example index
        // 3 reaches getIdFlexStructureCode, which reads slot IDFLEXSTRUCTURECODE = 3, and any
        // index above 4 is left to the superclass.
        switch (attrIndex) {
        case 0:
            return getApplicationId();
        case 1:
            return getIdFlexCode();
        case 2:
            return getIdFlexNum();
        case 3:
            return getIdFlexStructureCode();
        case 4:
            return getIdFlexStructureName();
        default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }

@Override
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // No case is listed, so indices 0 to 4 also go straight to the superclass and the typed
        // setters above are not called on this path.
        switch (attrIndex) {
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        }
    }


  /**
   * Empty body; calling this or the one-parameter variant below changes no row state.
   */
  public void sampleFndKffStructureVORowImplExportable()
  {
  }

  public void sampleFndKffStructureVORowImplExportable2(String sampleParam)
  {
  }

/**
 * Slot positions shared by the typed accessors and the switch in getAttrInvokeAccessor; changing
 * one value shifts which attribute the related calls read and write.
 */
public static final int APPLICATIONID=0;
public static final int IDFLEXCODE=1;
public static final int IDFLEXNUM=2;
public static final int IDFLEXSTRUCTURECODE=3;
public static final int IDFLEXSTRUCTURENAME=4;
}
