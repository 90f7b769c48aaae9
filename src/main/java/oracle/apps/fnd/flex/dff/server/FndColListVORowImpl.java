package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for FndColListVOImpl; each index constant is an attribute position and must agree with
 * the attribute order in the view definition.
 */
public class FndColListVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: FndColListVORowImpl.java 120.0.12020000.1 2016/02/04 06:53:46 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes are passed to getAttributeInternal and also used as switch labels in
   * getAttrInvokeAccessor, so renumbering one means changing both places.
   */
  public static final int COLUMNNAME = 0;
  public static final int TABLEID = 1;
  public static final int FLEXFIELDUSAGECODE = 2;
  public static final int DESCRIPTION = 3;
  public static final int FLEXFIELDAPPLICATIONID = 4;
  public static final int FLEXFIELDNAME = 5;
  /**
   * DUMMY_ATTRIBUTE is read and written the same way as the other attributes, through its own
   * index 6.
   */
  public static final int DUMMY_ATTRIBUTE = 6;


  /**
   * This is the default constructor (do not remove)
   */
  public FndColListVORowImpl() {
  }

  /**
   * Gets the attribute value for the calculated attribute ColumnName
   * @return the ColumnName
   */
  public String getColumnName() {
    return (String)getAttributeInternal(COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ColumnName
   * @param value value to set the ColumnName
   */
  public void setColumnName(String value) {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TableId
   * @return the TableId
   */
  public oracle.jbo.domain.Number getTableId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TableId
   * @param value value to set the TableId
   */
  public void setTableId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FlexfieldUsageCode
   * @return the FlexfieldUsageCode
   */
  public String getFlexfieldUsageCode() {
    return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FlexfieldUsageCode
   * @param value value to set the FlexfieldUsageCode
   */
  public void setFlexfieldUsageCode(String value) {
    setAttributeInternal(FLEXFIELDUSAGECODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FlexfieldApplicationId
   * @return the FlexfieldApplicationId
   */
  public oracle.jbo.domain.Number getFlexfieldApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FlexfieldApplicationId
   * @param value value to set the FlexfieldApplicationId
   */
  public void setFlexfieldApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FlexfieldName
   * @return the FlexfieldName
   */
  public String getFlexfieldName() {
    return (String)getAttributeInternal(FLEXFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FlexfieldName
   * @param value value to set the FlexfieldName
   */
  public void setFlexfieldName(String value) {
    setAttributeInternal(FLEXFIELDNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DUMMY_ATTRIBUTE
   * @return the DUMMY_ATTRIBUTE
   */
  public String getDUMMY_ATTRIBUTE() {
    return (String)getAttributeInternal(DUMMY_ATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DUMMY_ATTRIBUTE
   * @param value value to set the DUMMY_ATTRIBUTE
   */
  public void setDUMMY_ATTRIBUTE(String value) {
    setAttributeInternal(DUMMY_ATTRIBUTE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception {
    // An index outside 0 to 6 is passed on to the superclass rather than failing here.
    switch (index) {
    case COLUMNNAME:
      return getColumnName();
    case TABLEID:
      return getTableId();
    case FLEXFIELDUSAGECODE:
      return getFlexfieldUsageCode();
    case DESCRIPTION:
      return getDescription();
    case FLEXFIELDAPPLICATIONID:
      return getFlexfieldApplicationId();
    case FLEXFIELDNAME:
      return getFlexfieldName();
    case DUMMY_ATTRIBUTE:
      return getDUMMY_ATTRIBUTE();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws
    Exception {
    // Only the default branch is present, so every attribute set by index, including the seven
    // declared here, is handled by the superclass and never by the typed setters above.
    switch (index) {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
}
