package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for FndDescSummaryVOImpl; the index constants from 0 to 7 must match the attribute
 * order of the view definition.
 */
public class FndDescSummaryVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: FndDescSummaryVORowImpl.java 120.0.12020000.1 2016/02/04 09:53:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Both ApplicationId and TableApplicationId are kept as separate Number attributes, at indexes 0
   * and 7.
   */
  public static final int APPLICATIONID = 0;
  public static final int DESCRIPTIVEFLEXFIELDNAME = 1;
  public static final int TITLE = 2;
  public static final int APPLICATIONTABLENAME = 3;
  public static final int APPLICATIONNAME = 4;
  public static final int TABLEID = 5;
  /**
   * ProtectedFlag is held as a String, and no check on its value is made here.
   */
  public static final int PROTECTEDFLAG = 6;
  public static final int TABLEAPPLICATIONID = 7;


  /**
   * This is the default constructor (do not remove)
   */
  public FndDescSummaryVORowImpl() {
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DescriptiveFlexfieldName
   * @return the DescriptiveFlexfieldName
   */
  public String getDescriptiveFlexfieldName() {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DescriptiveFlexfieldName
   * @param value value to set the DescriptiveFlexfieldName
   */
  public void setDescriptiveFlexfieldName(String value) {
    setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Title
   * @return the Title
   */
  public String getTitle() {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Title
   * @param value value to set the Title
   */
  public void setTitle(String value) {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationTableName
   * @return the ApplicationTableName
   */
  public String getApplicationTableName() {
    return (String)getAttributeInternal(APPLICATIONTABLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationTableName
   * @param value value to set the ApplicationTableName
   */
  public void setApplicationTableName(String value) {
    setAttributeInternal(APPLICATIONTABLENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApplicationName
   * @return the ApplicationName
   */
  public String getApplicationName() {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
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
   * Gets the attribute value for the calculated attribute ProtectedFlag
   * @return the ProtectedFlag
   */
  public String getProtectedFlag() {
    return (String)getAttributeInternal(PROTECTEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ProtectedFlag
   * @param value value to set the ProtectedFlag
   */
  public void setProtectedFlag(String value) {
    setAttributeInternal(PROTECTEDFLAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TableApplicationId
   * @return the TableApplicationId
   */
  public oracle.jbo.domain.Number getTableApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TableApplicationId
   * @param value value to set the TableApplicationId
   */
  public void setTableApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(TABLEAPPLICATIONID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception {
    // Each index from 0 to 7 maps to its typed getter, and any other index is delegated to the
    // superclass.
    switch (index) {
    case APPLICATIONID:
      return getApplicationId();
    case DESCRIPTIVEFLEXFIELDNAME:
      return getDescriptiveFlexfieldName();
    case TITLE:
      return getTitle();
    case APPLICATIONTABLENAME:
      return getApplicationTableName();
    case APPLICATIONNAME:
      return getApplicationName();
    case TABLEID:
      return getTableId();
    case PROTECTEDFLAG:
      return getProtectedFlag();
    case TABLEAPPLICATIONID:
      return getTableApplicationId();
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
    // There are no cases here, so setting any attribute by index, the eight declared ones
    // included, goes to the superclass, and the typed setters are never reached through this
    // method.
    switch (index) {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
  
  public void sampleFndDescSummaryVORowImplExportable() {
  }

  
  public void sampleFndDescSummaryVORowImplExportable2(String ArgPlaceHolder) {
  }
}
