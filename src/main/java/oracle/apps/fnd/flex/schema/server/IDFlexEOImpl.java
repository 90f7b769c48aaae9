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
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

public class IDFlexEOImpl extends OAEntityImpl
{
  public static final String RCS_ID=
    "$Header: IDFlexEOImpl.java 120.0.12020000.2 2017/04/06 13:07:53 devuser noship $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.schema.server");

  /**
   * These indexes must match the attribute order in the IDFlexEO definition; both accessor
   * switches below rely on them.
   */
  public static final int APPLICATIONID=0;
  public static final int IDFLEXCODE=1;
  public static final int IDFLEXNAME=2;
  public static final int LASTUPDATEDATE=3;
  public static final int LASTUPDATEDBY=4;
  public static final int CREATIONDATE=5;
  public static final int CREATEDBY=6;
  public static final int LASTUPDATELOGIN=7;
  public static final int TABLEAPPLICATIONID=8;
  public static final int APPLICATIONTABLENAME=9;
  public static final int ALLOWIDVALUESETS=10;
  public static final int DYNAMICINSERTSFEASIBLEFLAG=11;
  public static final int INDEXFLAG=12;
  public static final int UNIQUEIDCOLUMNNAME=13;
  public static final int CONCATENATEDSEGSVIEWNAME=14;
  public static final int SETDEFININGCOLUMNNAME=15;
  public static final int DESCRIPTION=16;

  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public IDFlexEOImpl()
  {
  }

  /**@return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached; the method is synchronized so concurrent first
    // callers share a single lookup result.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.flex.schema.server.IDFlexEO");
    }
    return mDefinitionObject;
  }

  /**Add attribute defaulting logic in this method. 
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /**Add entity remove logic in this method. 
   */
  public void remove()
  {
    super.remove();
  }

  /**Add entity-level validation logic in this method. 
   */
  protected void validateEntity()
  {
    super.validateEntity();
  }

  /**Add locking logic here.
   */
  public void lock()
  {
    super.lock();
  }

  /**Performs the entity DML and, on insert, also writes the flexfield structure rows.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // The entity row is written first, so the structure inserts below run on the same transaction
    // connection after it and roll back with it if the commit fails.
    super.doDML(operation, e);

    switch(operation)
    {
      case DML_INSERT:
      {
        // The base structure row must exist before its translated rows; both use the same fixed
        // ID_FLEX_NUM of 101, so each flexfield gets exactly one structure from this path.
        createNewIDFlexNum();
        createNewIDFlexNumTL();
      }
      break; 
      case DML_UPDATE:
      {
        updateCurrentIDFlexNum();
      }
      break; 
      case DML_DELETE:
      {
        removeCurrentIDFlexNum();
      }
      break; 
    }
  }
  
  /**Inserts the structure row (ID_FLEX_NUM 101) for this flexfield.
   */
  private void createNewIDFlexNum()
  {
    oracle.jbo.domain.Number applicationId = getApplicationId();
    String idFlexCode = getIdFlexCode();
    String idFlexName = getIdFlexName();
    
    // The structure code is taken from the flexfield name, the audit columns use user 0 and the
    // database session id, and the structure is created enabled with '.' as delimiter and every
    // freeze, dynamic insert, cross-validation and shorthand flag off.
    String insertSql = " INSERT INTO FND_ID_FLEX_STRUCTURES ( APPLICATION_ID , ID_FLEX_CODE , ID_FLEX_NUM ,  "
            + "ID_FLEX_STRUCTURE_CODE , LAST_UPDATE_DATE , LAST_UPDATED_BY , LAST_UPDATE_LOGIN ,  CREATION_DATE "
            + ", CREATED_BY , ENABLED_FLAG , CONCATENATED_SEGMENT_DELIMITER , "
            + "FREEZE_FLEX_DEFINITION_FLAG ,  FREEZE_STRUCTURED_HIER_FLAG , "
            + "DYNAMIC_INSERTS_ALLOWED_FLAG , CROSS_SEGMENT_VALIDATION_FLAG , SHORTHAND_ENABLED_FLAG ) "
            + "SELECT :1 , :2 , 101 ,  "
            + ":3 ,  SYSDATE , 0 , USERENV('SESSIONID') , SYSDATE  , "
            + "0  ,  'Y' , '.' , 'N' , 'N' , 'N' , 'N' , 'N' from dual ";            
      
      try 
      {
          PreparedStatement stmt = this.getOADBTransaction().getJdbcConnection().prepareStatement(insertSql);  
          // intValue() throws if ApplicationId is null, and that failure is reported through the
          // generic catch below as the same FND_UPDATE_TABLE_FAILED message.
          stmt.setInt(1,applicationId.intValue());
          stmt.setString(2,idFlexCode);
          stmt.setString(3,idFlexName);
          stmt.execute();                   
          // The statement is closed only on success; when execute throws, the exception is wrapped
          // and the close is skipped.
          stmt.close();
      } catch (SQLException e)
      {
        // Both catch blocks raise the same message, so callers cannot tell a SQL failure from any
        // other failure by the message alone.
        throw new OAException("FND","FND_UPDATE_TABLE_FAILED",e);
      } catch (Exception e)
      {
        throw new OAException("FND","FND_UPDATE_TABLE_FAILED",e);
      }  
  }
  
  /**Inserts the translated structure rows for every installed language that has none yet.
   */
  private void createNewIDFlexNumTL()
  {
    oracle.jbo.domain.Number applicationId = getApplicationId();
    String idFlexCode = getIdFlexCode();
    String idFlexName = getIdFlexName();
    
    // One row is produced per language whose INSTALLED_FLAG is 'I' or 'B', each carrying the
    // flexfield name as the structure name and the session language as SOURCE_LANG; with two such
    // languages, two rows are inserted.
    String insertTLSql = "INSERT INTO FND_ID_FLEX_STRUCTURES_TL ( APPLICATION_ID , ID_FLEX_CODE , ID_FLEX_NUM ,  "
            + "LANGUAGE , ID_FLEX_STRUCTURE_NAME ,  CREATION_DATE , CREATED_BY , "
            + "LAST_UPDATE_DATE , LAST_UPDATED_BY , LAST_UPDATE_LOGIN ,  SOURCE_LANG ) SELECT :1 , :2 , 101 ,  "
            + "L.LANGUAGE_CODE , :3 ,  SYSDATE , 0 , SYSDATE  , "
            + "0 , USERENV('SESSIONID') ,  "
            + "userenv('LANG') FROM FND_LANGUAGES L   WHERE L.INSTALLED_FLAG IN "
            + "( 'I' , 'B' )  AND NOT  EXISTS  (SELECT  NULL  FROM FND_ID_FLEX_STRUCTURES_TL T   WHERE T.APPLICATION_ID "
            + "= :4 AND  T.ID_FLEX_CODE =  :5  AND T.ID_FLEX_NUM =  101 AND T.LANGUAGE =  L.LANGUAGE_CODE  )";
    
    try 
      {
          PreparedStatement stmt = this.getOADBTransaction().getJdbcConnection().prepareStatement(insertTLSql);  
          // Parameters 4 and 5 repeat the application id and flexfield code for the NOT EXISTS
          // subquery; they must stay equal to parameters 1 and 2, or the existence check would
          // look at a different flexfield.
          stmt.setInt(1,applicationId.intValue());
          stmt.setString(2,idFlexCode);
          stmt.setString(3,idFlexName);
          stmt.setInt(4,applicationId.intValue());          
          stmt.setString(5,idFlexCode);
          stmt.execute();
          stmt.close();
      } catch (SQLException e)
      {
        throw new OAException("FND","FND_UPDATE_TABLE_FAILED",e);
      } catch (Exception e)
      {
        throw new OAException("FND","FND_UPDATE_TABLE_FAILED",e);
      }  
  }
  
  /**
   * Deletes of the entity leave any FND_ID_FLEX_STRUCTURES and FND_ID_FLEX_STRUCTURES_TL rows for
   * structure 101 in place, since this method does nothing.
   */
  private void removeCurrentIDFlexNum()
  {
    
  }
  
  /**
   * Updates of the entity, including a changed name, are not carried into the structure rows,
   * since this method does nothing.
   */
  private void updateCurrentIDFlexNum()
  {
    
  }

  /**Gets the attribute value for the attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the attribute IdFlexCode
   */
  public String getIdFlexCode()
  {
    return (String)getAttributeInternal(IDFLEXCODE);
  }

  /**Sets <code>value</code> as attribute value for attribute IdFlexCode
   */
  public void setIdFlexCode(String value)
  {
    setAttributeInternal(IDFLEXCODE, value);
  }

  /**Gets the attribute value for the attribute IdFlexName
   */
  public String getIdFlexName()
  {
    return (String)getAttributeInternal(IDFLEXNAME);
  }

  /**Sets <code>value</code> as attribute value for attribute IdFlexName
   */
  public void setIdFlexName(String value)
  {
    setAttributeInternal(IDFLEXNAME, value);
  }

  /**Gets the attribute value for the attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for the attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for the attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for the attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for the attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for the attribute TableApplicationId
   */
  public oracle.jbo.domain.Number getTableApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEAPPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for attribute TableApplicationId
   */
  public void setTableApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TABLEAPPLICATIONID, value);
  }

  /**Gets the attribute value for the attribute ApplicationTableName
   */
  public String getApplicationTableName()
  {
    return (String)getAttributeInternal(APPLICATIONTABLENAME);
  }

  /**Sets <code>value</code> as attribute value for attribute ApplicationTableName
   */
  public void setApplicationTableName(String value)
  {
    setAttributeInternal(APPLICATIONTABLENAME, value);
  }

  /**Gets the attribute value for the attribute AllowIdValuesets
   */
  public String getAllowIdValuesets()
  {
    return (String)getAttributeInternal(ALLOWIDVALUESETS);
  }

  /**Sets <code>value</code> as attribute value for attribute AllowIdValuesets
   */
  public void setAllowIdValuesets(String value)
  {
    setAttributeInternal(ALLOWIDVALUESETS, value);
  }

  /**Gets the attribute value for the attribute DynamicInsertsFeasibleFlag
   */
  public String getDynamicInsertsFeasibleFlag()
  {
    return (String)getAttributeInternal(DYNAMICINSERTSFEASIBLEFLAG);
  }

  /**Sets <code>value</code> as attribute value for attribute DynamicInsertsFeasibleFlag
   */
  public void setDynamicInsertsFeasibleFlag(String value)
  {
    setAttributeInternal(DYNAMICINSERTSFEASIBLEFLAG, value);
  }

  /**Gets the attribute value for the attribute IndexFlag
   */
  public String getIndexFlag()
  {
    return (String)getAttributeInternal(INDEXFLAG);
  }

  /**Sets <code>value</code> as attribute value for attribute IndexFlag
   */
  public void setIndexFlag(String value)
  {
    setAttributeInternal(INDEXFLAG, value);
  }

  /**Gets the attribute value for the attribute UniqueIdColumnName
   */
  public String getUniqueIdColumnName()
  {
    return (String)getAttributeInternal(UNIQUEIDCOLUMNNAME);
  }

  /**Sets <code>value</code> as attribute value for attribute UniqueIdColumnName
   */
  public void setUniqueIdColumnName(String value)
  {
    setAttributeInternal(UNIQUEIDCOLUMNNAME, value);
  }

  /**Gets the attribute value for the attribute ConcatenatedSegsViewName
   */
  public String getConcatenatedSegsViewName()
  {
    return (String)getAttributeInternal(CONCATENATEDSEGSVIEWNAME);
  }

  /**Sets <code>value</code> as attribute value for attribute ConcatenatedSegsViewName
   */
  public void setConcatenatedSegsViewName(String value)
  {
    setAttributeInternal(CONCATENATEDSEGSVIEWNAME, value);
  }

  /**Gets the attribute value for the attribute SetDefiningColumnName
   */
  public String getSetDefiningColumnName()
  {
    return (String)getAttributeInternal(SETDEFININGCOLUMNNAME);
  }

  /**Sets <code>value</code> as attribute value for attribute SetDefiningColumnName
   */
  public void setSetDefiningColumnName(String value)
  {
    setAttributeInternal(SETDEFININGCOLUMNNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case IDFLEXCODE:
        return getIdFlexCode();
      case IDFLEXNAME:
        return getIdFlexName();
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
      case TABLEAPPLICATIONID:
        return getTableApplicationId();
      case APPLICATIONTABLENAME:
        return getApplicationTableName();
      case ALLOWIDVALUESETS:
        return getAllowIdValuesets();
      case DYNAMICINSERTSFEASIBLEFLAG:
        return getDynamicInsertsFeasibleFlag();
      case INDEXFLAG:
        return getIndexFlag();
      case UNIQUEIDCOLUMNNAME:
        return getUniqueIdColumnName();
      case CONCATENATEDSEGSVIEWNAME:
        return getConcatenatedSegsViewName();
      case SETDEFININGCOLUMNNAME:
        return getSetDefiningColumnName();
      case DESCRIPTION:
        return getDescription();
      default:
        // Indexes outside 0 to 16 are handed to the superclass, for example attributes it defines
        // itself.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case IDFLEXCODE:
        setIdFlexCode((String)value);
        return;
      case IDFLEXNAME:
        setIdFlexName((String)value);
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
      case TABLEAPPLICATIONID:
        setTableApplicationId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONTABLENAME:
        setApplicationTableName((String)value);
        return;
      case ALLOWIDVALUESETS:
        setAllowIdValuesets((String)value);
        return;
      case DYNAMICINSERTSFEASIBLEFLAG:
        setDynamicInsertsFeasibleFlag((String)value);
        return;
      case INDEXFLAG:
        setIndexFlag((String)value);
        return;
      case UNIQUEIDCOLUMNNAME:
        setUniqueIdColumnName((String)value);
        return;
      case CONCATENATEDSEGSVIEWNAME:
        setConcatenatedSegsViewName((String)value);
        return;
      case SETDEFININGCOLUMNNAME:
        setSetDefiningColumnName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
* @return Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
* @param value value to set the  Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  /**createPrimaryKey: primary key constructor. Do not modify.
   */
  public static Key createPrimaryKey(String idFlexCode)
  {
    return new Key(new Object[]{idFlexCode});
  }

}
