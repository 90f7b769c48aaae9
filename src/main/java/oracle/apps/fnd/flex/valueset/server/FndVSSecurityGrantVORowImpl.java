package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/*******************************************************************************
    View Of Grants
 ******************************************************************************/
public class FndVSSecurityGrantVORowImpl extends OAViewRowImpl
{
    public static final String RCS_ID = "$Header: FndVSSecurityGrantVORowImpl.java 120.0.12020000.3 2016/04/27 04:37:51 devuser noship $";

    /**
     * This is evaluated once when the class is initialised, so the version string is recorded as a
     * side effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Attribute indices for identifying attributes and accessors.
     */
    public static final int GRANTGUID=0;
    /**
     * The indices run from 0 to 34 without gaps and are used as positions in the row's attribute
     * list. Reordering, skipping or reusing a number sends reads and writes to the wrong
     * attribute.
     */
    public static final int NAME=1;
    public static final int DESCRIPTION=2;
    public static final int GRANTEETYPE=3;
    public static final int GRANTEEKEY=4;
    public static final int MENUID=5;
    public static final int STARTDATE=6;
    public static final int ENDDATE=7;
    public static final int OBJECTID=8;
    public static final int INSTANCETYPE=9;
    public static final int INSTANCESETID=10;
    public static final int PROGRAMNAME=11;
    public static final int PROGRAMTAG=12;
    public static final int CTXRESPID=13;
    public static final int CTXORGID=14;
    public static final int PARAMETER1=15;
    public static final int PARAMETER2=16;
    public static final int PARAMETER3=17;
    public static final int PARAMETER4=18;
    public static final int PARAMETER5=19;
    public static final int PARAMETER6=20;
    public static final int PARAMETER7=21;
    public static final int PARAMETER8=22;
    public static final int PARAMETER9=23;
    public static final int PARAMETER10=24;
    public static final int CTXRESPAPPLID=25;
    public static final int CREATEDBY=26;
    public static final int CREATIONDATE=27;
    public static final int LASTUPDATEDBY=28;
    public static final int LASTUPDATEDATE=29;
    public static final int LASTUPDATELOGIN=30;
    public static final int OPERATINGUNIT=31;
    public static final int RESPONSIBILITY=32;
    public static final int INSTANCESETNAME=33;
    public static final int MENUNAME=34;




    /**This is the default constructor (do not remove)
     */
    public FndVSSecurityGrantVORowImpl()
    {
    }

    /**Gets GrantEO entity object.
     */
    public GrantEOImpl getGrantEO()
    {
        // Index 0 is the first entity usage of this view row, and the cast assumes that usage is
        // backed by GrantEOImpl.
        return (GrantEOImpl)getEntity(0);
    }

    /**Gets the attribute value for GRANT_GUID, using the alias name GrantGuid
     */
    public Raw getGrantGuid()
    {
        // GrantGuid is held as a Raw, which is why the accessor switch casts to Raw rather than
        // String or Number.
        return (Raw)getAttributeInternal(GRANTGUID);
    }


    public void setGrantGuid(Raw value)
    {
         setAttributeInternal(GRANTGUID, value);
    }

    /**Gets the attribute value for GRANT_NAME, using the alias name Name
     */
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }


    public void setName(String value)
    {
         setAttributeInternal(NAME, value);
    }

    /**Gets the attribute value for DESCRIPTION, using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }


    public void setDescription(String value)
    {
         setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for GRANTEE_TYPE, using the alias name GranteeType
     */
    public String getGranteeType()
    {
        return (String)getAttributeInternal(GRANTEETYPE);
    }


    public void setGranteeType(String value)
    {
         setAttributeInternal(GRANTEETYPE, value);
    }

    /**Gets the attribute value for GRANTEE_KEY, using the alias name GranteeKey
     */
    public String getGranteeKey()
    {
        return (String)getAttributeInternal(GRANTEEKEY);
    }


    public void setGranteeKey(String value)
    {
         setAttributeInternal(GRANTEEKEY, value);
    }

    /**Gets the attribute value for the alias name MenuId
     */
    public Number getMenuId()
    {
        return (Number)getAttributeInternal(MENUID);
    }


    public void setMenuId(Number value)
    {
         setAttributeInternal(MENUID, value);
    }

    /**Gets the attribute value for START_DATE, using the alias name startDate
     */
    public Date getStartDate()
    {
        // Start and end dates use the framework Date domain, not java.util.Date. Callers must pass
        // that type or the cast in the switch fails.
        return (Date)getAttributeInternal(STARTDATE);
    }


    public void setStartDate(Date value)
    {
         setAttributeInternal(STARTDATE, value);
    }


    /**Gets the attribute value for END_DATE, using the alias name EndDate
     */
    public Date getEndDate()
    {
        return (Date)getAttributeInternal(ENDDATE);
    }


    public void setEndDate(Date value)
    {
         setAttributeInternal(ENDDATE, value);
    }

    /**Gets the attribute value for OBJECT_ID, using the alias name objectId
     */
    public Number getObjectId()
    {
        return (Number)getAttributeInternal(OBJECTID);
    }


    public void setObjectId(Number value)
    {
         setAttributeInternal(OBJECTID, value);
    }


    /**Gets the attribute value for the alias name InstanceType
     */

    public String getInstanceType()
    {
        return (String)getAttributeInternal(INSTANCETYPE);
    }


    public void setInstanceType(String value)
    {
         setAttributeInternal(INSTANCETYPE, value);
    }

    /**
     * InstanceSetId is normally filled in by setInstanceSetName. Setting it here leaves
     * InstanceSetName unchanged.
     */
    public Number getInstanceSetId()
    {
        return (Number)getAttributeInternal(INSTANCESETID);
    }


    /**
     * This writes only the id. It does not look up or change InstanceSetName.
     */
    public void setInstanceSetId(Number value)
    {
         setAttributeInternal(INSTANCESETID, value);
    }


    public String getProgramName()
    {
        return (String)getAttributeInternal(PROGRAMNAME);
    }


    public void setProgramName(String value)
    {
         setAttributeInternal(PROGRAMNAME, value);
    }

    /**Gets the attribute value for PROGRAM_TAG, using the alias name ProgramTag
     */
    public String getProgramTag()
    {
        return (String)getAttributeInternal(PROGRAMTAG);
    }


    public void setProgramTag(String value)
    {
         setAttributeInternal(PROGRAMTAG, value);
    }

    /**Gets the attribute value for CTX_RESP_ID, using the alias name CtxRespId
     */
    public Number getCtxRespId()
    {
        return (Number)getAttributeInternal(CTXRESPID);
    }


    public void setCtxRespId(Number value)
    {
         setAttributeInternal(CTXRESPID, value);
    }

    /**Gets the attribute value for CTX_ORG_ID, using the alias name CtxOrgId
     */
    public Number getCtxOrgId()
    {
        return (Number)getAttributeInternal(CTXORGID);
    }


    public void setCtxOrgId(Number value)
    {
         setAttributeInternal(CTXORGID, value);
    }

    /**Gets the attribute value for PARAMETER1, using the alias name Parameter1
     */
    public String getParameter1()
    {
        return (String)getAttributeInternal(PARAMETER1);
    }


    public void setParameter1(String value)
    {
         setAttributeInternal(PARAMETER1, value);
    }

    /**Gets the attribute value for PARAMETER2, using the alias name Parameter2
     */
    public String getParameter2()
    {
        return (String)getAttributeInternal(PARAMETER2);
    }


    public void setParameter2(String value)
    {
         setAttributeInternal(PARAMETER2, value);
    }

    /**Gets the attribute value for PARAMETER3, using the alias name Parameter3
     */
    public String getParameter3()
    {
        return (String)getAttributeInternal(PARAMETER3);
    }


    public void setParameter3(String value)
    {
         setAttributeInternal(PARAMETER3, value);
    }

    /**Gets the attribute value for PARAMETER4, using the alias name Parameter4
     */
    public String getParameter4()
    {
        return (String)getAttributeInternal(PARAMETER4);
    }


    public void setParameter4(String value)
    {
         setAttributeInternal(PARAMETER4, value);
    }

    /**Gets the attribute value for PARAMETER5, using the alias name Parameter5
     */
    public String getParameter5()
    {
        return (String)getAttributeInternal(PARAMETER5);
    }


    public void setParameter5(String value)
    {
         setAttributeInternal(PARAMETER5, value);
    }

    /**Gets the attribute value for PARAMETER6, using the alias name Parameter6
     */
    public String getParameter6()
    {
        return (String)getAttributeInternal(PARAMETER6);
    }


    public void setParameter6(String value)
    {
         setAttributeInternal(PARAMETER6, value);
    }

    /**Gets the attribute value for PARAMETER7, using the alias name Parameter7
     */
    public String getParameter7()
    {
        return (String)getAttributeInternal(PARAMETER7);
    }


    public void setParameter7(String value)
    {
         setAttributeInternal(PARAMETER7, value);
    }

    /**Gets the attribute value for PARAMETER8, using the alias name Parameter8
     */
    public String getParameter8()
    {
        return (String)getAttributeInternal(PARAMETER8);
    }


    public void setParameter8(String value)
    {
         setAttributeInternal(PARAMETER8, value);
    }

    /**Gets the attribute value for PARAMETER9, using the alias name Parameter9
     */
    public String getParameter9()
    {
        return (String)getAttributeInternal(PARAMETER9);
    }


    public void setParameter9(String value)
    {
         setAttributeInternal(PARAMETER9, value);
    }

    /**Gets the attribute value for PARAMETER10, using the alias name Parameter10
     */
    public String getParameter10()
    {
        return (String)getAttributeInternal(PARAMETER10);
    }


    public void setParameter10(String value)
    {
         setAttributeInternal(PARAMETER10, value);
    }


    /**getAttrInvokeAccessor: generated method. Do not modify.
     *@param index the index identifying the attribute
    @param attrDef the AttributeDefImpl for the attribute identified by index
    @return the attribute value
    @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Each index constant maps to its typed getter. Indices 0 to 34 are handled here, and any
        // other index goes to the superclass, so a new attribute needs a case here and in
        // setAttrInvokeAccessor.
        switch (index)
        {
        case GRANTGUID:
            return getGrantGuid();
        case NAME:
            return getName();
        case DESCRIPTION:
            return getDescription();
        case GRANTEETYPE:
            return getGranteeType();
        case GRANTEEKEY:
            return getGranteeKey();
        case MENUID:
            return getMenuId();
        case STARTDATE:
            return getStartDate();
        case ENDDATE:
            return getEndDate();
        case OBJECTID:
            return getObjectId();
        case INSTANCETYPE:
            return getInstanceType();
        case INSTANCESETID:
            return getInstanceSetId();
        case PROGRAMNAME:
            return getProgramName();
        case PROGRAMTAG:
            return getProgramTag();
        case CTXRESPID:
            return getCtxRespId();
        case CTXORGID:
            return getCtxOrgId();
        case PARAMETER1:
            return getParameter1();
        case PARAMETER2:
            return getParameter2();
        case PARAMETER3:
            return getParameter3();
        case PARAMETER4:
            return getParameter4();
        case PARAMETER5:
            return getParameter5();
        case PARAMETER6:
            return getParameter6();
        case PARAMETER7:
            return getParameter7();
        case PARAMETER8:
            return getParameter8();
        case PARAMETER9:
            return getParameter9();
        case PARAMETER10:
            return getParameter10();
        case CTXRESPAPPLID:
            return getCtxRespApplId();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case OPERATINGUNIT:
            return getOperatingUnit();
        case RESPONSIBILITY:
            return getResponsibility();
        case INSTANCESETNAME:
            return getInstanceSetName();
        case MENUNAME:
            return getMenuName();
       // Indices not listed above, for example those of attributes defined by the superclass, are
       // resolved by the parent implementation.
       default:  return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     *@param index the index identifying the attribute
      @param value the value to assign to the attribute
     *@param attrDef the AttributeDefImpl for the attribute identified by index
    @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // This mirrors getAttrInvokeAccessor. Each value is cast to its attribute's type, so a
        // value of the wrong type throws ClassCastException, while null passes the cast and is
        // stored as null.
        switch (index)
        {
        case GRANTGUID:
            setGrantGuid((Raw)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case GRANTEETYPE:
            setGranteeType((String)value);
            return;
        case GRANTEEKEY:
            setGranteeKey((String)value);
            return;
        case MENUID:
            setMenuId((Number)value);
            return;
        case STARTDATE:
            setStartDate((Date)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case INSTANCETYPE:
            setInstanceType((String)value);
            return;
        case INSTANCESETID:
            setInstanceSetId((Number)value);
            return;
        case PROGRAMNAME:
            setProgramName((String)value);
            return;
        case PROGRAMTAG:
            setProgramTag((String)value);
            return;
        case CTXRESPID:
            setCtxRespId((Number)value);
            return;
        case CTXORGID:
            setCtxOrgId((Number)value);
            return;
        case PARAMETER1:
            setParameter1((String)value);
            return;
        case PARAMETER2:
            setParameter2((String)value);
            return;
        case PARAMETER3:
            setParameter3((String)value);
            return;
        case PARAMETER4:
            setParameter4((String)value);
            return;
        case PARAMETER5:
            setParameter5((String)value);
            return;
        case PARAMETER6:
            setParameter6((String)value);
            return;
        case PARAMETER7:
            setParameter7((String)value);
            return;
        case PARAMETER8:
            setParameter8((String)value);
            return;
        case PARAMETER9:
            setParameter9((String)value);
            return;
        case PARAMETER10:
            setParameter10((String)value);
            return;
        case CTXRESPAPPLID:
            setCtxRespApplId((Number)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case OPERATINGUNIT:
            setOperatingUnit((String)value);
            return;
        case RESPONSIBILITY:
            setResponsibility((String)value);
            return;
        case INSTANCESETNAME:
           // Going through setInstanceSetName here means a generic set of InstanceSetName also
           // refreshes InstanceSetId through the application module.
           setInstanceSetName((String)value);
            return;
        case MENUNAME:
            setMenuName((String)value);
            return;
        // As in the getter, unmatched indices are passed to the superclass, and the explicit
        // return ends the method after delegating.
        default:   super.setAttrInvokeAccessor(index, value, attrDef);
                   return;
        }
    }

    /**Gets the attribute value for CTX_RESP_APPL_ID, using the alias name CtxRespApplId
     */
    public Number getCtxRespApplId()
    {
        return (Number)getAttributeInternal(CTXRESPAPPLID);
    }


    public void setCtxRespApplId(Number value)
    {
         setAttributeInternal(CTXRESPAPPLID, value);
    }

    /**Gets the attribute value for CREATED_BY, using the alias name CreatedBy
     */
    public Number getCreatedBy()
    {
        // The creation and update audit columns, indices 26 to 30, are ordinary attributes here.
        // Nothing in this class fills them in automatically.
        return (Number)getAttributeInternal(CREATEDBY);
    }


    public void setCreatedBy(Number value)
    {
         setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CREATION_DATE, using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }


    public void setCreationDate(Date value)
    {
         setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }


    public void setLastUpdatedBy(Number value)
    {
         setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }


    public void setLastUpdateDate(Date value)
    {
         setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }


    public void setLastUpdateLogin(Number value)
    {
         setAttributeInternal(LASTUPDATELOGIN, value);
    }



    public void sampleFndVSSecurityGrantVORowImplExportable()
    {
    }

    public void sampleFndVSSecurityGrantVORowImplExportable2(String whereClause)
    {
    }

    /**Gets the attribute value for the calculated attribute OperatingUnit
     */
    public String getOperatingUnit()
    {
         // OperatingUnit is a calculated attribute, so the value read here is whatever was last
         // set on the row.
         return (String)getAttributeInternal(OPERATINGUNIT);
    }

    /**Sets <code>value</code> as attribute value for calculated attribute OperatingUnit
     */
    public void setOperatingUnit(String value)
    {
         // Setting a calculated attribute only changes this row's cached value.
         setAttributeInternal(OPERATINGUNIT, value);
    }

    /**Gets the attribute value for the calculated attribute Responsibility
     */
    public String getResponsibility()
    {
         return (String)getAttributeInternal(RESPONSIBILITY);
    }

    /**Sets <code>value</code> as attribute value for calculated attribute Responsibility
     */
    public void setResponsibility(String value)
    {
         // Like OperatingUnit, this only sets the row's cached calculated value.
         setAttributeInternal(RESPONSIBILITY, value);
    }

    public String getInstanceSetName()
    {
        return (String)getAttributeInternal(INSTANCESETNAME);
    }


    public void setInstanceSetName(String value)
    {
         // The name is stored first, then InstanceSetId is looked up from it and overwritten with
         // whatever the lookup returns. Name and id therefore stay paired, and assigning
         // InstanceSetId directly afterwards can break that pairing.
         setAttributeInternal(INSTANCESETNAME, value);
         // The application module is cast to FndValueSetSecWizardAMImpl, so this setter only works
         // while the row belongs to that module; under any other module the cast throws
         // ClassCastException before the id is touched.
         Number instanceSetId=((FndValueSetSecWizardAMImpl)getApplicationModule()).getInstanceSetId(value);
         // setInstanceSetId also runs when the lookup yields null, so an unknown name clears any
         // earlier id instead of keeping it.
         setInstanceSetId(instanceSetId);
    }
    public String getMenuName()
    {
        return (String)getAttributeInternal(MENUNAME);
    }

    public void setMenuName(String value)
    {
        // Unlike setInstanceSetName, this sets only MenuName and does not derive or update MenuId.
        setAttributeInternal(MENUNAME, value);
    }
}
