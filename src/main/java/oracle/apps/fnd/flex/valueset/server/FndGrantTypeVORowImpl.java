package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the grant type view, read by the fixed indices below.
 */
public class FndGrantTypeVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndGrantTypeVORowImpl.java 120.0.12020000.1 2016/02/03 07:38:39 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * AttributesEnum: view attribute indices.
   */
  public static final int ACCESSGRANTTYPE = 0; // 0 based index of this View Attribute
  /**
   * AccessGrantType at index 0 and LookupCode at index 1 both read the lookup code, under two
   * different alias names.
   */
  public static final int LOOKUPCODE = 1; // 0 based index of this View Attribute
  public static final int MEANING = 2; // 0 based index of this View Attribute
  public static final int DESCRIPTION = 3; // 0 based index of this View Attribute

  /**This is the default constructor (do not remove)
   */
  public FndGrantTypeVORowImpl() {
  }

  /**Gets FndLookupValues.LOOKUP_CODE using the alias name AccessGrantType
   */
  public String getAccessGrantType() {
    return (String)getAttributeInternal(ACCESSGRANTTYPE);
  }

  /**Sets <code>value</code> as the attribute value for FndLookupValues.LOOKUP_CODE using the alias name AccessGrantType
   */
  public void setAccessGrantType(String value) {
    setAttributeInternal(ACCESSGRANTTYPE, value);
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

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its getter. Unknown indices go to the superclass.
    switch (index)
    {
      case ACCESSGRANTTYPE:
        return getAccessGrantType();
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only the indices listed here have their own setter case. Every other index, including index
    // 0, is handled by the superclass.
    switch (index)
    {
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleFndGrantTypeVORowImplExportable () 
  {
  }
  public void sampleFndGrantTypeVORowImplExportable2(String val) 
  {
  }

}
