/*
 * Holds one row of the FndValueSetsVO view object with three attributes: a Number set id, a set
 * name and a description. Typed getters and setters work on slots chosen by the index constants at
 * the end of the class; getAttrInvokeAccessor maps indices 0 to 2 onto the getters, while
 * setAttrInvokeAccessor forwards every index to the superclass.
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
  * FndValueSetsVORowImpl
  * -------------------
  * Row implementation for the FndValueSetsVO view object.
  ***************************************************************************
*/
public class FndValueSetsVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: FndValueSetsVORowImpl.java 120.0.12020000.1 2016/02/03 12:29:37 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "%packagename%");



    /**
     * This is the default constructor.
     */
    public FndValueSetsVORowImpl() {
    }


    /**
     * Gets the attribute value for FlexValueSetId
     * @return the FlexValueSetId
     */
    public oracle.jbo.domain.Number getFlexValueSetId() {
        // Casts the stored object to Number; an empty slot yields null and a value of another type
        // raises ClassCastException.
        return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETID);
    }

    public void setFlexValueSetId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FLEXVALUESETID, value);
    }

    /**
     * Gets the attribute value for FlexValueSetName
     * @return the FlexValueSetName
     */
    public String getFlexValueSetName() {
        return (String)getAttributeInternal(FLEXVALUESETNAME);
    }

    public void setFlexValueSetName(String value) {
        setAttributeInternal(FLEXVALUESETNAME, value);
    }

    /**
     * Gets the attribute value for Description
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }
    
    @Override
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        // Labels 0, 1 and 2 equal FLEXVALUESETID, FLEXVALUESETNAME and DESCRIPTION, so index 1
        // returns getFlexValueSetName(); other indices go to the superclass.
        switch (attrIndex) {
        case 0:
            return getFlexValueSetId();
        case 1:
            return getFlexValueSetName();
        case 2:
            return getDescription();
        default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }
    
    @Override
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // With only a default branch, the typed setters are not reached from here; every index,
        // including 0 to 2, is handled by the superclass.
        switch (attrIndex) {
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
        }
    }

  public void sampleFndValueSetsVORowImplExportable()
  {
  }

  public void sampleFndValueSetsVORowImplExportable2(String sampleParam)
  {
  }

/**
 * Slot positions read by each accessor and matched by the literal case labels in
 * getAttrInvokeAccessor.
 */
public static final int FLEXVALUESETID=0;
public static final int FLEXVALUESETNAME=1;
public static final int DESCRIPTION=2;
}
