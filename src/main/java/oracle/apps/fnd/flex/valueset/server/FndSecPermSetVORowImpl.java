package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the permission set view, with three lookup attributes at indices 0 to 2.
 */
public class FndSecPermSetVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndSecPermSetVORowImpl.java 120.0.12020000.1 2016/02/03 07:44:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * AttributesEnum: view attribute indices.
   */
  public static final int LOOKUPCODE = 0; // 0 based index of this View Attribute
  public static final int MEANING = 1; // 0 based index of this View Attribute
  public static final int DESCRIPTION = 2; // 0 based index of this View Attribute

  /**This is the default constructor (do not remove)
   */
  public FndSecPermSetVORowImpl() {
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
    // Maps an index to its getter. Any index above 2 goes to the superclass.
    switch (index)
    {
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
    // Maps an index to its String setter. Unknown indices go to the superclass.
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

  public void sampleFndSecPermSetVORowImplExportable () 
  {
  }
  public void sampleFndSecPermSetVORowImplExportable2(String val) 
  {
  }

}
