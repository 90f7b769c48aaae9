package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the instance set view, read by the fixed indices below.
 */
public class FndInstSetVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndInstSetVORowImpl.java 120.0.12020000.1 2016/03/17 18:06:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * AttributesEnum: view attribute indices.
   */
  public static final int LOOKUPCODE = 0; // 0 based index of this View Attribute
  public static final int MEANING = 1; // 0 based index of this View Attribute
  public static final int DESCRIPTION = 2; // 0 based index of this View Attribute
  /**
   * Tag is the last index, 3. Any new attribute must take the next number and get a matching case
   * in both switches.
   */
  public static final int TAG = 3; // 0 based index of this View Attribute

  /**This is the default constructor (do not remove)
   */
  public FndInstSetVORowImpl() {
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

  /**Gets FndLookupValues.TAG using the alias name Tag
   */
  public String getTag() {
    return (String)getAttributeInternal(TAG);
  }

  /**Sets <code>value</code> as the attribute value for FndLookupValues.TAG using the alias name Tag
   */
  public void setTag(String value) {
    setAttributeInternal(TAG, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its getter. Unknown indices go to the superclass.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case TAG:
        return getTag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // No index has its own case here, so every set goes through the superclass.
    switch (index)
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
