package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the value set security search. Most attributes come from the grant entity, and Meaning
 * has no entity column.
 */
public class FndVSSecSearchVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndVSSecSearchVORowImpl.java 120.0.12020000.2 2016/05/13 14:29:04 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * AttributesEnum: view attribute indices.
   */
  public static final int GRANTGUID = 0; // 0 based index of this View Attribute
  public static final int NAME = 1; // 0 based index of this View Attribute
  public static final int GRANTEETYPE = 2; // 0 based index of this View Attribute
  public static final int STARTDATE = 3; // 0 based index of this View Attribute
  public static final int GRANTEENAME = 4; // 0 based index of this View Attribute
  public static final int INSTANCESET = 5; // 0 based index of this View Attribute
  public static final int GRANTEEKEY = 6; // 0 based index of this View Attribute
  /**
   * Meaning is the last index, 7. A new attribute must take index 8 and be added to both switches.
   */
  public static final int MEANING = 7; // 0 based index of this View Attribute

  /**This is the default constructor (do not remove)
   */
  public FndVSSecSearchVORowImpl() {
  }

  /**Gets GrantEO.GRANT_GUID using the alias name GrantGuid
   */
  public Raw getGrantGuid() {
    // The grant GUID is held as Raw, the binary type, not as a String.
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.GRANT_GUID using the alias name GrantGuid
   */
  public void setGrantGuid(Raw value) {
    setAttributeInternal(GRANTGUID, value);
  }

  /**Gets GrantEO.NAME using the alias name Name
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.NAME using the alias name Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }

  /**Gets GrantEO.GRANTEE_TYPE using the alias name GranteeType
   */
  public String getGranteeType() {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.GRANTEE_TYPE using the alias name GranteeType
   */
  public void setGranteeType(String value) {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an index to its typed getter. Unknown indices go to the superclass.
    switch (index)
    {
      case GRANTGUID:
        return getGrantGuid();
      case NAME:
        return getName();
      case GRANTEETYPE:
        return getGranteeType();
      case STARTDATE:
        return getStartDate();
      case GRANTEENAME:
        return getGranteeName();
      case INSTANCESET:
        return getInstanceSet();
      case GRANTEEKEY:
        return getGranteeKey();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the attribute type: Raw for the GUID, Date for the start date, and
    // String for the rest. A wrong type throws a ClassCastException.
    switch (index)
    {
      case GRANTGUID:
        setGrantGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case GRANTEETYPE:
        setGranteeType((String)value);
        return;
      case STARTDATE:
        // This Date is the framework's oracle.jbo.domain.Date, not java.util.Date.
        setStartDate((Date)value);
        return;
      case GRANTEENAME:
        setGranteeName((String)value);
        return;
      case INSTANCESET:
        setInstanceSet((String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the entity object with key GrantEO
   */
  public GrantEOImpl getGrantEO() {
    // The grant entity is the first entity usage of this view, at index 0. Reordering the view's
    // entity usages would change what this returns.
    return (GrantEOImpl)getEntity(0);
  }

  /**Gets GrantEO.START_DATE using the alias name StartDate
   */
  public Date getStartDate() {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.START_DATE using the alias name StartDate
   */
  public void setStartDate(Date value) {
    setAttributeInternal(STARTDATE, value);
  }

  /**Gets GrantEO.GRANTEE_NAME using the alias name GranteeName
   */
  public String getGranteeName() {
    return (String)getAttributeInternal(GRANTEENAME);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.GRANTEE_NAME using the alias name GranteeName
   */
  public void setGranteeName(String value) {
    setAttributeInternal(GRANTEENAME, value);
  }

  /**Gets GrantEO.INSTANCE_SET using the alias name InstanceSet
   */
  public String getInstanceSet() {
    return (String)getAttributeInternal(INSTANCESET);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.INSTANCE_SET using the alias name InstanceSet
   */
  public void setInstanceSet(String value) {
    setAttributeInternal(INSTANCESET, value);
  }

  /**Gets GrantEO.GRANTEE_KEY using the alias name GranteeKey
   */
  public String getGranteeKey() {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**Sets <code>value</code> as the attribute value for GrantEO.GRANTEE_KEY using the alias name GranteeKey
   */
  public void setGranteeKey(String value) {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**Gets the attribute value using the alias name Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as the attribute value using the alias name Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }
}
