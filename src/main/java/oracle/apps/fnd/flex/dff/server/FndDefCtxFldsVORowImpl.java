package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.FndDefaultCtxFieldEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for FndDefCtxFldsVOImpl, based on one entity. The four index constants must match the
 * attribute order of the view definition.
 */
public class FndDefCtxFldsVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID =
    "$Header: FndDefCtxFldsVORowImpl.java 120.0.12020000.1 2016/02/04 07:11:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * The indexes 0 to 3 are used by the typed accessors and by both switch statements below, so the
   * three places must change together.
   */
  public static final int APPLICATIONID = 0;
  public static final int DEFAULTCONTEXTFIELDNAME = 1;
  public static final int DESCRIPTIVEFLEXFIELDNAME = 2;
  public static final int DESCRIPTION = 3;


  /**
   * This is the default constructor (do not remove)
   */
  public FndDefCtxFldsVORowImpl() {
  }

  /**
   * Gets Entity object FndDefaultCtxFieldEO.
   */
  public FndDefaultCtxFieldEOImpl getFndDefaultCtxFieldEO() {
    // Entity 0 is cast to FndDefaultCtxFieldEOImpl, so the first entity usage of the view has to
    // be of that type.
    return (FndDefaultCtxFieldEOImpl)getEntity(0);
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
   * Gets the attribute value for the attribute DefaultContextFieldName
   * @return the DefaultContextFieldName
   */
  public String getDefaultContextFieldName() {
    return (String)getAttributeInternal(DEFAULTCONTEXTFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DefaultContextFieldName
   * @param value value to set the DefaultContextFieldName
   */
  public void setDefaultContextFieldName(String value) {
    setAttributeInternal(DEFAULTCONTEXTFIELDNAME, value);
  }

  /**
   * Gets the attribute value for the attribute DescriptiveFlexfieldName
   * @return the DescriptiveFlexfieldName
   */
  public String getDescriptiveFlexfieldName() {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DescriptiveFlexfieldName
   * @param value value to set the DescriptiveFlexfieldName
   */
  public void setDescriptiveFlexfieldName(String value) {
    setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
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
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws
    Exception {
    switch (index) {
    case APPLICATIONID:
      return getApplicationId();
    case DEFAULTCONTEXTFIELDNAME:
      return getDefaultContextFieldName();
    case DESCRIPTIVEFLEXFIELDNAME:
      return getDescriptiveFlexfieldName();
    case DESCRIPTION:
      return getDescription();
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
    // Every value is cast to its attribute's type before it is set, so a value of the wrong type
    // throws ClassCastException. Indexes outside 0 to 3 go to the superclass.
    switch (index) {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case DEFAULTCONTEXTFIELDNAME:
      setDefaultContextFieldName((String)value);
      return;
    case DESCRIPTIVEFLEXFIELDNAME:
      setDescriptiveFlexfieldName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }
  
  public void sampleFndDefCtxFldsVORowImplExportable() {
  }

  
  public void sampleFndDefCtxFldsVORowImplExportable2(String ArgPlaceHolder) {
  }
}
