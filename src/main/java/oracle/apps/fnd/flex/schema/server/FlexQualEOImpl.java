package oracle.apps.fnd.flex.schema.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for a flexfield qualifier, keyed by application id, flex code and segment attribute type.
 * Inserting a qualifier also seeds one attribute value row for each segment already defined for
 * that flexfield.
 */
public class FlexQualEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes must match the attribute order in the FlexQualEO definition, because
   * getAttributeInternal and the accessor switches look attributes up by these positions.
   */
  public static final int APPLICATIONID = 0;
  
  public static final String RCS_ID="$Header: FlexQualEOImpl.java 120.0.12020000.2 2016/06/20 11:14:32 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.schema.server");

  public static final int IDFLEXCODE = 1;
  public static final int SEGMENTATTRIBUTETYPE = 2;
  public static final int LASTUPDATEDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int CREATEDBY = 6;
  public static final int LASTUPDATELOGIN = 7;
  public static final int GLOBALFLAG = 8;
  public static final int REQUIREDFLAG = 9;
  public static final int UNIQUEFLAG = 10;
  public static final int SEGMENTPROMPT = 11;
  public static final int DESCRIPTION = 12;
  /**
   * ROWID has a getter but no setter, so a write to it goes through the default branch to the base
   * class.
   */
  public static final int ROWID = 13;
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove)
   */
  public FlexQualEOImpl()
  {
  }

  /**
   * Gets the Entity Object's Definition object
   * @return mDefinitionObject
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on first use and then cached for the life of the class. The method is synchronized
    // so concurrent first calls do not race the lookup.
    if(mDefinitionObject == null)
    {
      mDefinitionObject = 
         (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.flex.schema.server.FlexQualEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }
  
  public void remove() {
    super.remove();
  }

  protected void validateEntity()
  {
    super.validateEntity();
  }
  
  public void lock() {
    super.lock();
  }



  /**
   * Perform database operations associated with this Entity Object.  Each row has a state
   * associated with it: 'NEW', 'MODIFIED', 'DELETED', and so on. This state is accessible in 
   * the getPersistentState() method. Subclasses can override this method to perform their own
   * database activity, but should remember to call super.doDML() to delegate work back 
   * to the base class.
   * @param operation description of the type of DML operation to be performed
   * @param e transaction event
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // The base class writes this entity's own row first, so the rows written below go into the
    // same transaction after the qualifier row exists.
    super.doDML(operation, e);
    switch (operation)
    {
      case DML_INSERT:
        // Only inserts do extra work here. The update and delete helpers are empty, so those
        // operations only change the qualifier row itself.
        createNewFlexQual();

        break;

      case DML_UPDATE:
        updateCurrentFlexQual();
        break;

      case DML_DELETE:
        removeCurrentFlexQual();

        break;

      default:
        break;
    }
  }

  /**
   * Inserts an 'N' attribute value of this qualifier's segment attribute type
   * for every segment of the flexfield identified by application id and flex code.
   */
  private void createNewFlexQual() 
  {
    oracle.jbo.domain.Number lAppId = getApplicationId();

    StringBuffer sb = new StringBuffer(3000);
          sb.append("INSERT INTO FND_SEGMENT_ATTRIBUTE_VALUES ( ID_FLEX_CODE , ID_FLEX_NUM ");
    sb.append(", APPLICATION_COLUMN_NAME ");
    sb.append(", ");
    sb.append(" SEGMENT_ATTRIBUTE_TYPE , ");
    sb.append(" ATTRIBUTE_VALUE ");
    sb.append(", ");
    sb.append(" CREATION_DATE , ");
    sb.append(" CREATED_BY , ");
    sb.append(" LAST_UPDATE_DATE , ");
    sb.append(" LAST_UPDATED_BY , ");
    sb.append(" LAST_UPDATE_LOGIN , ");
    sb.append(" APPLICATION_ID) SELECT ");
    sb.append(" ID_FLEX_CODE , ");
    sb.append(" ID_FLEX_NUM ");
    sb.append(", APPLICATION_COLUMN_NAME ");
    sb.append(", ");
    // Bind 1 is the segment attribute type for every inserted row.
    sb.append(" ? , ");
    sb.append(" 'N' ");
    // The WHO columns are filled by the database: SYSDATE for both dates, a fixed 0 for both user
    // columns, and the session id as the login. The entity's own WHO attributes are not used here.
    sb.append(" , SYSDATE , 0 , SYSDATE  , 0 , ");
    sb.append("USERENV('SESSIONID')");
    // Bind 2 is the application id written into the new rows. It is the same value as bind 3,
    // which filters the source segments.
    sb.append(" , ?  ");
    sb.append("  FROM FND_ID_FLEX_SEGMENTS ");
    sb.append("  WHERE APPLICATION_ID =  ");
    sb.append("?");
    sb.append(" "); 
    sb.append(" AND ID_FLEX_CODE =  ?  ");

    PreparedStatement st = null;
    try
    {
       st = 
        this.getOADBTransaction().getJdbcConnection().prepareStatement(sb.toString());
      // The bind indexes follow the order of the ? marks: type, application id for the insert,
      // application id for the filter, then flex code. If the SQL text is reordered, these calls
      // must change with it.
      st.setString(1, getSegmentAttributeType());
      // A null application id binds SQL NULL. The WHERE test with = then matches no rows, so
      // nothing is inserted.
      st.setBigDecimal(2, lAppId == null ? null : lAppId.bigDecimalValue());
      st.setBigDecimal(3, lAppId == null ? null : lAppId.bigDecimalValue());
      st.setString(4, getIdFlexCode());
      st.executeUpdate();
      st.close();
    }
    catch (SQLException sqle)
    {
      // Every failure is rethrown as the same FND message with the cause attached, so the whole
      // commit fails.
      throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", sqle);
    }
    catch (Exception sqle)
    {
      throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", sqle);
    }    
  }

  private void removeCurrentFlexQual()
  {
  }

  private void updateCurrentFlexQual()
  {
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
   * Gets the attribute value for IDFLEXCODE using the alias name IdFlexCode
   * @return the IdFlexCode
   */
  public String getIdFlexCode()
  {
    return (String)getAttributeInternal(IDFLEXCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for IDFLEXCODE using the alias name IdFlexCode
   * @param value value to set the IdFlexCode
   */
  public void setIdFlexCode(String value)
  {
    setAttributeInternal(IDFLEXCODE, value);
  }

  /**
   * Gets the attribute value for SEGMENTATTRIBUTETYPE using the alias name SegmentAttributeType
   * @return the SegmentAttributeType
   */
  public String getSegmentAttributeType()
  {
    return (String)getAttributeInternal(SEGMENTATTRIBUTETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SEGMENTATTRIBUTETYPE using the alias name SegmentAttributeType
   * @param value value to set the SegmentAttributeType
   */
  public void setSegmentAttributeType(String value)
  {
    setAttributeInternal(SEGMENTATTRIBUTETYPE, value);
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
   * Gets the attribute value for GLOBALFLAG using the alias name GlobalFlag
   * @return the GlobalFlag
   */
  public String getGlobalFlag()
  {
    return (String)getAttributeInternal(GLOBALFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for GLOBALFLAG using the alias name GlobalFlag
   * @param value value to set the GlobalFlag
   */
  public void setGlobalFlag(String value)
  {
    setAttributeInternal(GLOBALFLAG, value);
  }

  /**
   * Gets the attribute value for REQUIREDFLAG using the alias name RequiredFlag
   * @return the RequiredFlag
   */
  public String getRequiredFlag()
  {
    return (String)getAttributeInternal(REQUIREDFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for REQUIREDFLAG using the alias name RequiredFlag
   * @param value value to set the RequiredFlag
   */
  public void setRequiredFlag(String value)
  {
    setAttributeInternal(REQUIREDFLAG, value);
  }

  /**
   * Gets the attribute value for UNIQUEFLAG using the alias name UniqueFlag
   * @return the UniqueFlag
   */
  public String getUniqueFlag()
  {
    return (String)getAttributeInternal(UNIQUEFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for UNIQUEFLAG using the alias name UniqueFlag
   * @param value value to set the UniqueFlag
   */
  public void setUniqueFlag(String value)
  {
    setAttributeInternal(UNIQUEFLAG, value);
  }

  /**
   * Gets the attribute value for SEGMENTPROMPT using the alias name SegmentPrompt
   * @return the SegmentPrompt
   */
  public String getSegmentPrompt()
  {
    return (String)getAttributeInternal(SEGMENTPROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SEGMENTPROMPT using the alias name SegmentPrompt
   * @param value value to set the SegmentPrompt
   */
  public void setSegmentPrompt(String value)
  {
    setAttributeInternal(SEGMENTPROMPT, value);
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
   * Gets the attribute value for ROW_ID using the alias name RowID
   * @return the RowID
   */
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
  }


  /**
   * @param index the index identifying the attribute
   * @param attrDef the AttributeDefImpl object
   * @return the attribute entity or attribute control value.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                                    throws Exception
  {
    switch (index)
    {
    case APPLICATIONID:
      return getApplicationId();
    case IDFLEXCODE:
      return getIdFlexCode();
    case SEGMENTATTRIBUTETYPE:
      return getSegmentAttributeType();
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
    case GLOBALFLAG:
      return getGlobalFlag();
    case REQUIREDFLAG:
      return getRequiredFlag();
    case UNIQUEFLAG:
      return getUniqueFlag();
    case SEGMENTPROMPT:
      return getSegmentPrompt();
    case DESCRIPTION:
      return getDescription();
    // ROWID is readable by index, but the setter switch below has no case for it.
    case ROWID:
      return getRowID();
    // Indexes not listed here are delegated to the base class.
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
    case GLOBALFLAG:
      setGlobalFlag((String)value);
      return;
    case REQUIREDFLAG:
      setRequiredFlag((String)value);
      return;
    case UNIQUEFLAG:
      setUniqueFlag((String)value);
      return;
    case SEGMENTPROMPT:
      setSegmentPrompt((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    // Indexes with no case here, ROWID among them, go to the base class handling.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * @param applicationId key constituent
    * @param idFlexCode key constituent
    * @param segmentAttributeType key constituent
   *
   * @return a key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, 
                                     String idFlexCode, 
                                     String segmentAttributeType)
  {
    // The key values must be in this order, application id, flex code, then attribute type, to
    // match the entity's primary key definition.
    return new Key(new Object[]{ applicationId, idFlexCode, segmentAttributeType });
  }

}
