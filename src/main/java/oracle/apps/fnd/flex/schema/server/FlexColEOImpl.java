package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one registered table column, keyed by application id, table id and column id. It adds
 * no logic of its own, and all reads and writes go through the indexed attribute storage.
 */
public class FlexColEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: FlexColEOImpl.java 120.0.12020000.1 2016/02/03 17:15:00 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.schema.server");

  /**
   * These indexes must match the attribute order in the FlexColEO definition, because
   * getAttributeInternal and setAttributeInternal look attributes up by position. If an attribute
   * is added or reordered in the definition, these numbers and both switch statements must be
   * updated together.
   */
  public static final int APPLICATIONID = 0;
  public static final int TABLEID = 1;
  public static final int COLUMNID = 2;
  public static final int COLUMNNAME = 3;
  public static final int USERCOLUMNNAME = 4;
  public static final int COLUMNSEQUENCE = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int LASTUPDATEDBY = 7;
  public static final int CREATIONDATE = 8;
  public static final int CREATEDBY = 9;
  public static final int LASTUPDATELOGIN = 10;
  public static final int COLUMNTYPE = 11;
  public static final int WIDTH = 12;
  public static final int NULLALLOWEDFLAG = 13;
  public static final int TRANSLATEFLAG = 14;
  public static final int FLEXFIELDUSAGECODE = 15;
  public static final int DESCRIPTION = 16;
  public static final int FLEXFIELDAPPLICATIONID = 17;
  public static final int FLEXFIELDNAME = 18;
  public static final int FLEXVALUESETAPPLICATIONID = 19;
  public static final int FLEXVALUESETID = 20;
  public static final int DEFAULTVALUE = 21;
  public static final int PRECISION = 22;
  public static final int SCALE = 23;
  public static final int IREPCOMMENTS = 24;
  public static final int ZDEDITIONNAME = 25;
  /**
   * Shared by all instances and filled in lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public FlexColEOImpl()
  {
  }


  /**
   * Gets the Entity Object's Definition object
   * @return mDefinitionObject
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is resolved by name only on first use and then reused. The method is
    // synchronized so two threads starting together cannot race the lookup.
    if(mDefinitionObject == null)
    {
      // The cast requires the named definition to be an OAEntityDefImpl; any other definition type
      // fails here with a ClassCastException.
      mDefinitionObject = 
         (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.flex.schema.server.FlexColEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    // No defaulting is added; new rows get only the base class defaults.
    super.create(attributeList);
  }

  protected void validateEntity()
  {
    // No extra entity rules are added; validation is entirely the base class behavior.
    super.validateEntity();
  }


  /**
   * Gets the attribute value for APPLICATIONID using the alias name ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATIONID using the alias name ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for TABLEID using the alias name TableId
   * @return the TableId
   */
  public oracle.jbo.domain.Number getTableId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for TABLEID using the alias name TableId
   * @param value value to set the TableId
   */
  public void setTableId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TABLEID, value);
  }

  /**
   * Gets the attribute value for COLUMNID using the alias name ColumnId
   * @return the ColumnId
   */
  public oracle.jbo.domain.Number getColumnId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLUMNID using the alias name ColumnId
   * @param value value to set the ColumnId
   */
  public void setColumnId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COLUMNID, value);
  }

  /**
   * Gets the attribute value for COLUMNNAME using the alias name ColumnName
   * @return the ColumnName
   */
  public String getColumnName()
  {
    return (String)getAttributeInternal(COLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLUMNNAME using the alias name ColumnName
   * @param value value to set the ColumnName
   */
  public void setColumnName(String value)
  {
    setAttributeInternal(COLUMNNAME, value);
  }

  /**
   * Gets the attribute value for USERCOLUMNNAME using the alias name UserColumnName
   * @return the UserColumnName
   */
  public String getUserColumnName()
  {
    return (String)getAttributeInternal(USERCOLUMNNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for USERCOLUMNNAME using the alias name UserColumnName
   * @param value value to set the UserColumnName
   */
  public void setUserColumnName(String value)
  {
    setAttributeInternal(USERCOLUMNNAME, value);
  }

  /**
   * Gets the attribute value for COLUMNSEQUENCE using the alias name ColumnSequence
   * @return the ColumnSequence
   */
  public oracle.jbo.domain.Number getColumnSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLUMNSEQUENCE using the alias name ColumnSequence
   * @param value value to set the ColumnSequence
   */
  public void setColumnSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COLUMNSEQUENCE, value);
  }

  /**
   * Gets the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LASTUPDATEDBY using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LASTUPDATEDBY using the alias name LastUpdatedBy
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATIONDATE using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATIONDATE using the alias name CreationDate
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CREATEDBY using the alias name CreatedBy
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CREATEDBY using the alias name CreatedBy
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LASTUPDATELOGIN using the alias name LastUpdateLogin
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LASTUPDATELOGIN using the alias name LastUpdateLogin
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for COLUMNTYPE using the alias name ColumnType
   * @return the ColumnType
   */
  public String getColumnType()
  {
    return (String)getAttributeInternal(COLUMNTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLUMNTYPE using the alias name ColumnType
   * @param value value to set the ColumnType
   */
  public void setColumnType(String value)
  {
    setAttributeInternal(COLUMNTYPE, value);
  }

  /**
   * Gets the attribute value for WIDTH using the alias name Width
   * @return the Width
   */
  public oracle.jbo.domain.Number getWidth()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(WIDTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for WIDTH using the alias name Width
   * @param value value to set the Width
   */
  public void setWidth(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(WIDTH, value);
  }

  /**
   * Gets the attribute value for NULLALLOWEDFLAG using the alias name NullAllowedFlag
   * @return the NullAllowedFlag
   */
  public String getNullAllowedFlag()
  {
    return (String)getAttributeInternal(NULLALLOWEDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for NULLALLOWEDFLAG using the alias name NullAllowedFlag
   * @param value value to set the NullAllowedFlag
   */
  public void setNullAllowedFlag(String value)
  {
    setAttributeInternal(NULLALLOWEDFLAG, value);
  }

  /**
   * Gets the attribute value for TRANSLATEFLAG using the alias name TranslateFlag
   * @return the TranslateFlag
   */
  public String getTranslateFlag()
  {
    return (String)getAttributeInternal(TRANSLATEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for TRANSLATEFLAG using the alias name TranslateFlag
   * @param value value to set the TranslateFlag
   */
  public void setTranslateFlag(String value)
  {
    setAttributeInternal(TRANSLATEFLAG, value);
  }

  /**
   * Gets the attribute value for FLEXFIELDUSAGECODE using the alias name FlexfieldUsageCode
   * @return the FlexfieldUsageCode
   */
  public String getFlexfieldUsageCode()
  {
    return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for FLEXFIELDUSAGECODE using the alias name FlexfieldUsageCode
   * @param value value to set the FlexfieldUsageCode
   */
  public void setFlexfieldUsageCode(String value)
  {
    setAttributeInternal(FLEXFIELDUSAGECODE, value);
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for FLEXFIELDAPPLICATIONID using the alias name FlexfieldApplicationId
   * @return the FlexfieldApplicationId
   */
  public oracle.jbo.domain.Number getFlexfieldApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FLEXFIELDAPPLICATIONID using the alias name FlexfieldApplicationId
   * @param value value to set the FlexfieldApplicationId
   */
  public void setFlexfieldApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for FLEXFIELDNAME using the alias name FlexfieldName
   * @return the FlexfieldName
   */
  public String getFlexfieldName()
  {
    return (String)getAttributeInternal(FLEXFIELDNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for FLEXFIELDNAME using the alias name FlexfieldName
   * @param value value to set the FlexfieldName
   */
  public void setFlexfieldName(String value)
  {
    setAttributeInternal(FLEXFIELDNAME, value);
  }

  /**
   * Gets the attribute value for FLEXVALUESETAPPLICATIONID using the alias name FlexValueSetApplicationId
   * @return the FlexValueSetApplicationId
   */
  public oracle.jbo.domain.Number getFlexValueSetApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FLEXVALUESETAPPLICATIONID using the alias name FlexValueSetApplicationId
   * @param value value to set the FlexValueSetApplicationId
   */
  public void setFlexValueSetApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FLEXVALUESETAPPLICATIONID, value);
  }
  /**
   * Gets the attribute value for FLEXVALUESETID using the alias name FlexValueSetId
   * @return the FlexValueSetId
   */
  public oracle.jbo.domain.Number getFlexValueSetId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for FLEXVALUESETID using the alias name FlexValueSetId
   * @param value value to set the FlexValueSetId
   */
  public void setFlexValueSetId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FLEXVALUESETID, value);
  }

  /**
   * Gets the attribute value for DEFAULTVALUE using the alias name DefaultValue
   * @return the DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for DEFAULTVALUE using the alias name DefaultValue
   * @param value value to set the DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**
   * Gets the attribute value for PRECISION using the alias name Precision
   * @return the Precision
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**
   * Sets <code>value</code> as the attribute value for PRECISION using the alias name Precision
   * @param value value to set the Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**
   * Gets the attribute value for SCALE using the alias name Scale
   * @return the Scale
   */
  public oracle.jbo.domain.Number getScale()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SCALE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SCALE using the alias name Scale
   * @param value value to set the Scale
   */
  public void setScale(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SCALE, value);
  }

  /**
   * Gets the attribute value for IREPCOMMENTS using the alias name IrepComments
   * @return the IrepComments
   */
  public String getIrepComments()
  {
    return (String)getAttributeInternal(IREPCOMMENTS);
  }

  /**
   * Sets <code>value</code> as the attribute value for IREPCOMMENTS using the alias name IrepComments
   * @param value value to set the IrepComments
   */
  public void setIrepComments(String value)
  {
    setAttributeInternal(IREPCOMMENTS, value);
  }

  /**
   * Gets the attribute value for ZDEDITIONNAME using the alias name ZdEditionName
   * @return the ZdEditionName
   */
  public String getZdEditionName()
  {
    return (String)getAttributeInternal(ZDEDITIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ZDEDITIONNAME using the alias name ZdEditionName
   * @param value value to set the ZdEditionName
   */
  public void setZdEditionName(String value)
  {
    setAttributeInternal(ZDEDITIONNAME, value);
  }

  /**
   * @param index the index identifying the attribute
   * @param attrDef the AttributeDefImpl object
   * @return the attribute entity or attribute control value.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                                    throws Exception
  {
    // The framework calls this to read an attribute by index. Each case goes through the typed
    // getter, so any logic added to a getter also applies to indexed reads.
    switch (index)
    {
    case APPLICATIONID:
      return getApplicationId();
    case TABLEID:
      return getTableId();
    case COLUMNID:
      return getColumnId();
    case COLUMNNAME:
      return getColumnName();
    case USERCOLUMNNAME:
      return getUserColumnName();
    case COLUMNSEQUENCE:
      return getColumnSequence();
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
    case COLUMNTYPE:
      return getColumnType();
    case WIDTH:
      return getWidth();
    case NULLALLOWEDFLAG:
      return getNullAllowedFlag();
    case TRANSLATEFLAG:
      return getTranslateFlag();
    case FLEXFIELDUSAGECODE:
      return getFlexfieldUsageCode();
    case DESCRIPTION:
      return getDescription();
    case FLEXFIELDAPPLICATIONID:
      return getFlexfieldApplicationId();
    case FLEXFIELDNAME:
      return getFlexfieldName();
    case FLEXVALUESETAPPLICATIONID:
      return getFlexValueSetApplicationId();
    case FLEXVALUESETID:
      return getFlexValueSetId();
    case DEFAULTVALUE:
      return getDefaultValue();
    case PRECISION:
      return getPrecision();
    case SCALE:
      return getScale();
    case IREPCOMMENTS:
      return getIrepComments();
    case ZDEDITIONNAME:
      return getZdEditionName();
    // Indexes outside 0 to 25 are left to the base class, which handles attributes this class does
    // not declare.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * @param index the index identifying the attribute
    * @param value the value to assign to the attribute
    * @param attrDef the AttributeDefImpl object
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) 
                                       
                                            throws Exception
  {
    // Indexed writes are routed through the typed setters. A value of the wrong type fails the
    // cast with a ClassCastException before anything is stored.
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case TABLEID:
      setTableId((oracle.jbo.domain.Number)value);
      return;
    case COLUMNID:
      setColumnId((oracle.jbo.domain.Number)value);
      return;
    case COLUMNNAME:
      setColumnName((String)value);
      return;
    case USERCOLUMNNAME:
      setUserColumnName((String)value);
      return;
    case COLUMNSEQUENCE:
      setColumnSequence((oracle.jbo.domain.Number)value);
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
    case COLUMNTYPE:
      setColumnType((String)value);
      return;
    case WIDTH:
      setWidth((oracle.jbo.domain.Number)value);
      return;
    case NULLALLOWEDFLAG:
      setNullAllowedFlag((String)value);
      return;
    case TRANSLATEFLAG:
      setTranslateFlag((String)value);
      return;
    case FLEXFIELDUSAGECODE:
      setFlexfieldUsageCode((String)value);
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
    case FLEXVALUESETAPPLICATIONID:
      setFlexValueSetApplicationId((oracle.jbo.domain.Number)value);
      return;
    case FLEXVALUESETID:
      setFlexValueSetId((oracle.jbo.domain.Number)value);
      return;
    case DEFAULTVALUE:
      setDefaultValue((String)value);
      return;
    case PRECISION:
      setPrecision((oracle.jbo.domain.Number)value);
      return;
    case SCALE:
      setScale((oracle.jbo.domain.Number)value);
      return;
    case IREPCOMMENTS:
      setIrepComments((String)value);
      return;
    case ZDEDITIONNAME:
      setZdEditionName((String)value);
      return;
    // Indexes outside 0 to 25 are left to the base class.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param applicationId key constituent
    * @param tableId key constituent
    * @param columnId key constituent
   *
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, oracle.jbo.domain.Number tableId, 
   oracle.jbo.domain.Number columnId)
  {
    // The values must be in the order application id, table id, then column id, to match the
    // primary key definition. A key built in another order finds no row.
    return new Key(new Object[]{ applicationId, tableId, columnId });
  }



}
