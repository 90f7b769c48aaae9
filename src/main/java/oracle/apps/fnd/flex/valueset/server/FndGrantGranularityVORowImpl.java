package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the grant granularity view. Each attribute is reached by its fixed index below.
 */
public class FndGrantGranularityVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndGrantGranularityVORowImpl.java 120.0.12020000.1 2016/02/03 07:00:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * AttributesEnum: view attribute indices.
   */
  public static final int GRANTGRANULARITY = 0; // 0 based index of this View Attribute
  /**
   * The index constants must stay in the same order as the view's attributes. The switch
   * statements below and every getter and setter depend on these numbers.
   */
  public static final int LOOKUPCODE = 1; // 0 based index of this View Attribute
  public static final int MEANING = 2; // 0 based index of this View Attribute
  public static final int DESCRIPTION = 3; // 0 based index of this View Attribute
  /**
   * The name has a 1 added to keep this attribute apart from the platform's own row id. It holds a
   * RowID, not a String.
   */
  public static final int ROWID1 = 4; // 0 based index of this View Attribute

  /**This is the default constructor (do not remove)
   */
  public FndGrantGranularityVORowImpl() {
  }

  /**Gets the attribute value using the alias name GrantGranularity
   */
  public String getGrantGranularity() {
    return (String)getAttributeInternal(GRANTGRANULARITY);
  }

  /**Sets <code>value</code> as the attribute value using the alias name GrantGranularity
   */
  public void setGrantGranularity(String value) {
    setAttributeInternal(GRANTGRANULARITY, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Any index not listed here falls through to the
    // superclass.
    switch (index)
    {
      case GRANTGRANULARITY:
        return getGrantGranularity();
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case ROWID1:
        return getRowid1();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed setter. The cast must match the attribute type, or a
    // ClassCastException is thrown.
    switch (index)
    {
      case GRANTGRANULARITY:
        setGrantGranularity((String)value);
        return;
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ROWID1:
        // This is the one attribute cast to RowID rather than String.
        setRowid1((RowID)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets FndLookupValues.LOOKUP_CODE using the alias name LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as the attribute value for FndLookupValues.LOOKUP_CODE using the alias name LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets FndLookupValues.MEANING using the alias name Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as the attribute value for FndLookupValues.MEANING using the alias name Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**Gets FndLookupValues.DESCRIPTION using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for FndLookupValues.DESCRIPTION using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  public void sampleGrantGranularityVORowImplExportable () 
  {
  }
  public void sampleGrantGranularityVORowImplExportable2(String val) 
  {
  }

  /**Gets the attribute value for ROWID using the alias name Rowid1
   */
  public RowID getRowid1() {
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**Sets <code>value</code> as the attribute value for ROWID using the alias name Rowid1
   */
  public void setRowid1(RowID value) {
    setAttributeInternal(ROWID1, value);
  }

  public void sampleFndGrantGranularityVORowImplExportable()
  {
  }

  public void sampleFndGrantGranularityVORowImplExportable2(String parValue) 
  {
  }

}
