package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.SegQualEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: This is the view row object for the KFF/DFF
// ---        segment qualifier page
// -----------------------------------------------------------------------

public class SegQualEOViewRowImpl extends OAViewRowImpl
{
  /**
   * The header string is recorded with VersionInfo once, when the class loads.
   */
  public static final String RCS_ID = "$Header: SegQualEOViewRowImpl.java 120.0.12020000.1 2016/02/03 14:03:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");
  /**
   * This is the default constructor (do not remove)
   */
  public SegQualEOViewRowImpl()
  {
  }

  public SegQualEOImpl getSegQualEO()
  {
    // Index 0 is the first entity in this view row; the cast assumes that entity is a
    // SegQualEOImpl and throws ClassCastException if it is not.
    return (SegQualEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Like the other plain accessors in this class, this reads and writes through its index
    // constant, so that constant must match the attribute's place in the view definition.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute IdFlexCode
   */
  public String getIdFlexCode()
  {
    return (String)getAttributeInternal(IDFLEXCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute IdFlexCode
   */
  public void setIdFlexCode(String value)
  {
    setAttributeInternal(IDFLEXCODE, value);
  }

  /**
   * Gets the attribute value for the attribute SegmentAttributeType
   */
  public String getSegmentAttributeType()
  {
    return (String)getAttributeInternal(SEGMENTATTRIBUTETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SegmentAttributeType
   */
  public void setSegmentAttributeType(String value)
  {
    setAttributeInternal(SEGMENTATTRIBUTETYPE, value);
  }

  /**
   * Gets the attribute value for the attribute ValueAttributeType
   */
  public String getValueAttributeType()
  {
    return (String)getAttributeInternal(VALUEATTRIBUTETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ValueAttributeType
   */
  public void setValueAttributeType(String value)
  {
    setAttributeInternal(VALUEATTRIBUTETYPE, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    // The dates here are oracle.jbo.domain.Date, not java.util.Date, and the cast fails if the
    // attribute holds any other type.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    // Who-column numbers are oracle.jbo.domain.Number and come back as null when the row has no
    // value.
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for the attribute RequiredFlag
   */
  public String getRequiredFlag()
  {
    return (String)getAttributeInternal(REQUIREDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute RequiredFlag
   */
  public void setRequiredFlag(String value)
  {
    setAttributeInternal(REQUIREDFLAG, value);
  }

  /**
   * Gets the attribute value for the attribute ApplicationColumnName
   */
  public String getApplicationColumnName()
  {
    return (String)getAttributeInternal(APPLICATIONCOLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ApplicationColumnName
   */
  public void setApplicationColumnName(String value)
  {
    setAttributeInternal(APPLICATIONCOLUMNNAME, value);
  }

  /**
   * Gets the attribute value for the attribute DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**
   * Gets the attribute value for the attribute LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute DerivationRuleCode
   */
  public String getDerivationRuleCode()
  {
    return (String)getAttributeInternal(DERIVATIONRULECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DerivationRuleCode
   */
  public void setDerivationRuleCode(String value)
  {
    setAttributeInternal(DERIVATIONRULECODE, value);
  }

  /**
   * Gets the attribute value for the attribute DerivationRuleValue1
   */
  public String getDerivationRuleValue1()
  {
    return (String)getAttributeInternal(DERIVATIONRULEVALUE1);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DerivationRuleValue1
   */
  public void setDerivationRuleValue1(String value)
  {
    setAttributeInternal(DERIVATIONRULEVALUE1, value);
  }

  /**
   * Gets the attribute value for the attribute DerivationRuleValue2
   */
  public String getDerivationRuleValue2()
  {
    return (String)getAttributeInternal(DERIVATIONRULEVALUE2);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DerivationRuleValue2
   */
  public void setDerivationRuleValue2(String value)
  {
    setAttributeInternal(DERIVATIONRULEVALUE2, value);
  }

  /**
   * Gets the attribute value for the attribute Prompt
   */
  public String getPrompt()
  {
    return (String)getAttributeInternal(PROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Prompt
   */
  public void setPrompt(String value)
  {
    setAttributeInternal(PROMPT, value);
  }

  /**
   * Gets the attribute value for the attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute SelToEdit
   */
  public String getSelToEdit()
  {
    // SelToEdit drives getRowRO below; changing its values changes whether a row is reported
    // read-only.
    return (String)getAttributeInternal(SELTOEDIT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SelToEdit
   */
  public void setSelToEdit(String value)
  {
    setAttributeInternal(SELTOEDIT, value);
  }

  /**
   * Derives RowRO from SelToEdit, stores it and returns it
   */
  public Boolean getRowRO()
  {
    //get the SelToEdit value
    if ("N".equals(getSelToEdit()))
    {
      // The getter writes the derived value back through setRowRO before returning it, so each
      // read also stores RowRO on the row.
      setRowRO(Boolean.FALSE);
      return Boolean.FALSE;
    }
    else
    {
      setRowRO(Boolean.TRUE);
      return Boolean.TRUE;
    }
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute RowRO
   */
  public void setRowRO(Boolean value)
  {
    // A value set here is not kept across reads, because getRowRO recomputes RowRO from SelToEdit
    // and overwrites it every time.
    setAttributeInternal(ROWRO, value);
  }

  /**
   * Gets the value of the attribute at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each index constant below needs a matching case that calls its typed getter; an index with
    // no case falls to the superclass.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case IDFLEXCODE:
        return getIdFlexCode();
      case SEGMENTATTRIBUTETYPE:
        return getSegmentAttributeType();
      case VALUEATTRIBUTETYPE:
        return getValueAttributeType();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case REQUIREDFLAG:
        return getRequiredFlag();
      case APPLICATIONCOLUMNNAME:
        return getApplicationColumnName();
      case DEFAULTVALUE:
        return getDefaultValue();
      case LOOKUPTYPE:
        return getLookupType();
      case DERIVATIONRULECODE:
        return getDerivationRuleCode();
      case DERIVATIONRULEVALUE1:
        return getDerivationRuleValue1();
      case DERIVATIONRULEVALUE2:
        return getDerivationRuleValue2();
      case PROMPT:
        return getPrompt();
      case DESCRIPTION:
        return getDescription();
      case SELTOEDIT:
        return getSelToEdit();
      // Reading ROWRO by index goes through getRowRO, so it recomputes and stores the value
      // instead of returning what was last set.
      case ROWRO:
        return getRowRO();
      // Indexes outside 0 to 19 are left to the superclass.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets <code>value</code> as the value of the attribute at the given index through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Each case casts the untyped value to the attribute's type before calling the setter, so a
    // value of the wrong type raises ClassCastException; null passes every cast.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case IDFLEXCODE:
        setIdFlexCode((String)value);
        return;
      case SEGMENTATTRIBUTETYPE:
        setSegmentAttributeType((String)value);
        return;
      case VALUEATTRIBUTETYPE:
        setValueAttributeType((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case REQUIREDFLAG:
        setRequiredFlag((String)value);
        return;
      case APPLICATIONCOLUMNNAME:
        setApplicationColumnName((String)value);
        return;
      case DEFAULTVALUE:
        setDefaultValue((String)value);
        return;
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;
      case DERIVATIONRULECODE:
        setDerivationRuleCode((String)value);
        return;
      case DERIVATIONRULEVALUE1:
        setDerivationRuleValue1((String)value);
        return;
      case DERIVATIONRULEVALUE2:
        setDerivationRuleValue2((String)value);
        return;
      case PROMPT:
        setPrompt((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case SELTOEDIT:
        setSelToEdit((String)value);
        return;
      case ROWRO:
        // ROWRO takes a Boolean here, and a later read through getRowRO replaces it with the value
        // derived from SelToEdit.
        setRowRO((Boolean)value);
        return;
      // Indexes this class does not define are set by the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * These indexes must follow the attribute order of the view definition from 0 up; ROWRO at 19 is
   * last, and any shift sends the switches above to the wrong attribute.
   */
  public static final int APPLICATIONID = 0;
  public static final int IDFLEXCODE = 1;
  public static final int SEGMENTATTRIBUTETYPE = 2;
  public static final int VALUEATTRIBUTETYPE = 3;
  public static final int LASTUPDATEDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int CREATIONDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int REQUIREDFLAG = 9;
  public static final int APPLICATIONCOLUMNNAME = 10;
  public static final int DEFAULTVALUE = 11;
  public static final int LOOKUPTYPE = 12;
  public static final int DERIVATIONRULECODE = 13;
  public static final int DERIVATIONRULEVALUE1 = 14;
  public static final int DERIVATIONRULEVALUE2 = 15;
  public static final int PROMPT = 16;
  public static final int DESCRIPTION = 17;
  public static final int SELTOEDIT = 18;
  public static final int ROWRO = 19;
}
