package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.FndColumnsEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for FndColumnsVOImpl, based on one entity. The thirteen index constants give the
 * attribute positions, and both accessor switches depend on them.
 */
public class FndColumnsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FndColumnsVORowImpl.java 120.0.12020000.1 2016/02/04 07:02:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * The indexes run from 0 to 12 without gaps. Adding an attribute means adding a constant here
   * and a case in both getAttrInvokeAccessor and setAttrInvokeAccessor.
   */
  public static final int APPLICATIONID = 0;
  public static final int COLUMNID = 1;
  public static final int TABLEID = 2;
  public static final int COLUMNNAME = 3;
  public static final int COLUMNSEQUENCE = 4;
  public static final int COLUMNTYPE = 5;
  public static final int DESCRIPTION = 6;
  public static final int FLEXFIELDAPPLICATIONID = 7;
  public static final int FLEXFIELDNAME = 8;
  public static final int FLEXFIELDUSAGECODE = 9;
  public static final int FLEXVALUESETAPPLICATIONID = 10;
  public static final int FLEXVALUESETID = 11;
  public static final int USERCOLUMNNAME = 12;


  /**
   * This is the default constructor (do not remove)
   */
  public FndColumnsVORowImpl() {
  }

  /**
   * Gets Entity object FndColumnsEO.
   */
  public FndColumnsEOImpl getFndColumnsEO() {
    // Entity 0 is the only entity usage this row reads, and it is cast to FndColumnsEOImpl, so a
    // view whose first entity is of another type would fail here with ClassCastException.
    return (FndColumnsEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the attribute ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute ColumnId
   * @return the ColumnId
   */
  public oracle.jbo.domain.Number getColumnId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ColumnId
   * @param value value to set the ColumnId
   */
  public void setColumnId(oracle.jbo.domain.Number value) {
    setAttributeInternal(COLUMNID, value);
  }

  /**
   * Gets the attribute value for the attribute TableId
   * @return the TableId
   */
  public oracle.jbo.domain.Number getTableId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute TableId
   * @param value value to set the TableId
   */
  public void setTableId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEID, value);
  }

  /**
   * Gets the attribute value for the attribute ColumnName
   * @return the ColumnName
   */
  public String getColumnName() {
    return (String)getAttributeInternal(COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ColumnName
   * @param value value to set the ColumnName
   */
  public void setColumnName(String value) {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ColumnSequence
   * @return the ColumnSequence
   */
  public oracle.jbo.domain.Number getColumnSequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ColumnSequence
   * @param value value to set the ColumnSequence
   */
  public void setColumnSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(COLUMNSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the attribute ColumnType
   * @return the ColumnType
   */
  public String getColumnType() {
    return (String)getAttributeInternal(COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ColumnType
   * @param value value to set the ColumnType
   */
  public void setColumnType(String value) {
    setAttributeInternal(COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute Description
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Description
   * @param value value to set the Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute FlexfieldApplicationId
   * @return the FlexfieldApplicationId
   */
  public oracle.jbo.domain.Number getFlexfieldApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FlexfieldApplicationId
   * @param value value to set the FlexfieldApplicationId
   */
  public void setFlexfieldApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute FlexfieldName
   * @return the FlexfieldName
   */
  public String getFlexfieldName() {
    return (String)getAttributeInternal(FLEXFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FlexfieldName
   * @param value value to set the FlexfieldName
   */
  public void setFlexfieldName(String value) {
    setAttributeInternal(FLEXFIELDNAME, value);
  }

  /**
   * Gets the attribute value for the attribute FlexfieldUsageCode
   * @return the FlexfieldUsageCode
   */
  public String getFlexfieldUsageCode() {
    return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FlexfieldUsageCode
   * @param value value to set the FlexfieldUsageCode
   */
  public void setFlexfieldUsageCode(String value) {
    setAttributeInternal(FLEXFIELDUSAGECODE, value);
  }

  /**
   * Gets the attribute value for the attribute FlexValueSetApplicationId
   * @return the FlexValueSetApplicationId
   */
  public oracle.jbo.domain.Number getFlexValueSetApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FlexValueSetApplicationId
   * @param value value to set the FlexValueSetApplicationId
   */
  public void setFlexValueSetApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FLEXVALUESETAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute FlexValueSetId
   * @return the FlexValueSetId
   */
  public oracle.jbo.domain.Number getFlexValueSetId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FlexValueSetId
   * @param value value to set the FlexValueSetId
   */
  public void setFlexValueSetId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FLEXVALUESETID, value);
  }

  /**
   * Gets the attribute value for the attribute UserColumnName
   * @return the UserColumnName
   */
  public String getUserColumnName() {
    return (String)getAttributeInternal(USERCOLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute UserColumnName
   * @param value value to set the UserColumnName
   */
  public void setUserColumnName(String value) {
    setAttributeInternal(USERCOLUMNNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception {
    // Each case maps an index to its typed getter, and any unknown index is handed on to the
    // superclass.
    switch (index) {
    case APPLICATIONID:
      return getApplicationId();
    case COLUMNID:
      return getColumnId();
    case TABLEID:
      return getTableId();
    case COLUMNNAME:
      return getColumnName();
    case COLUMNSEQUENCE:
      return getColumnSequence();
    case COLUMNTYPE:
      return getColumnType();
    case DESCRIPTION:
      return getDescription();
    case FLEXFIELDAPPLICATIONID:
      return getFlexfieldApplicationId();
    case FLEXFIELDNAME:
      return getFlexfieldName();
    case FLEXFIELDUSAGECODE:
      return getFlexfieldUsageCode();
    case FLEXVALUESETAPPLICATIONID:
      return getFlexValueSetApplicationId();
    case FLEXVALUESETID:
      return getFlexValueSetId();
    case USERCOLUMNNAME:
      return getUserColumnName();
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
    // Each case casts value to the attribute's declared type before calling the setter, so a value
    // of the wrong type fails with ClassCastException. After each case the method returns, so it
    // never falls through to the superclass.
    switch (index) {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case COLUMNID:
      setColumnId((oracle.jbo.domain.Number)value);
      return;
    case TABLEID:
      setTableId((oracle.jbo.domain.Number)value);
      return;
    case COLUMNNAME:
      setColumnName((String)value);
      return;
    case COLUMNSEQUENCE:
      setColumnSequence((oracle.jbo.domain.Number)value);
      return;
    case COLUMNTYPE:
      setColumnType((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case FLEXFIELDAPPLICATIONID:
      setFlexfieldApplicationId((oracle.jbo.domain.Number)value);
      return;
    case FLEXFIELDNAME:
      setFlexfieldName((String)value);
      return;
    case FLEXFIELDUSAGECODE:
      setFlexfieldUsageCode((String)value);
      return;
    case FLEXVALUESETAPPLICATIONID:
      setFlexValueSetApplicationId((oracle.jbo.domain.Number)value);
      return;
    case FLEXVALUESETID:
      setFlexValueSetId((oracle.jbo.domain.Number)value);
      return;
    case USERCOLUMNNAME:
      setUserColumnName((String)value);
      return;
    // Any index outside 0 to 12 is delegated to the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
  
  public void sampleFndColumnsVORowImplExportable() {
  }

  
  public void sampleFndColumnsVORowImplExportable2(String ArgPlaceHolder) {
  }
}
