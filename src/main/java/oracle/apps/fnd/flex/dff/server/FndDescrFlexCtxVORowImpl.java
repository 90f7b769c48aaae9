/*
 * Holds one descriptive flexfield context record as a view row with twelve attributes, and reads
 * its backing data from the row's first entity object. Each typed getter and setter reaches the
 * row's attribute storage by a fixed position constant. The two overridden dispatch methods map
 * those same positions back onto the typed accessors when the framework reads or writes attributes
 * generically. Any position this class does not define goes to the superclass. The constants, the
 * accessors and the switches therefore have to stay in step for both access paths to hit the same
 * slot.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.FndDescrCtxFlexEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FndDescrFlexCtxVORowImpl extends OAViewRowImpl {
    /**
     * Version header string, handed to VersionInfo in the initializer of the next field.
     */
    public static final String RCS_ID = "$Header: FndDescrFlexCtxVORowImpl.java 120.0.12020000.1 2016/02/04 09:10:51 devuser noship $";
    /**
     * Runs once during class initialization, so the header is recorded as soon as the class loads;
     * the boolean result is kept only as a constant.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Attribute positions 0 through 11. Each typed getter and setter below, and both dispatch
     * switches, use the same constant, so renumbering one changes which stored slot every path
     * reads and writes.
     */
    public static final int APPLICATIONID = 0;
    public static final int DESCRIPTIVEFLEXFIELDNAME = 1;
    public static final int DESCRIPTIVEFLEXCONTEXTCODE = 2;
    public static final int DESCRIPTIVEFLEXCONTEXTNAME = 3;
    public static final int DESCRIPTION = 4;
    public static final int ENABLEDFLAG = 5;
    public static final int GLOBALFLAG = 6;
    public static final int CREATEDBY = 7;
    public static final int CREATIONDATE = 8;
    public static final int LASTUPDATEDBY = 9;
    public static final int LASTUPDATEDATE = 10;
    public static final int LASTUPDATELOGIN = 11;

    /**
     * This is the default constructor.
     */
    public FndDescrFlexCtxVORowImpl() {
    }

    /**
     * Gets the entity object of type FndDescrCtxFlexEO.
     */
    public FndDescrCtxFlexEOImpl getFndDescrCtxFlexEO() {
        // Returns entity usage 0 of this row, cast to the context entity class. If that entity has
        // another class the cast throws ClassCastException; a null entity comes back as null.
        return (FndDescrCtxFlexEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute ApplicationId.
     */
    public Number getApplicationId() {
        // The cast passes a null attribute through unchanged and throws ClassCastException if the
        // stored value is not an oracle.jbo.domain.Number; the other getters cast to their own
        // types the same way.
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute ApplicationId.
     */
    public void setApplicationId(Number value) {
        // Writes by position through setAttributeInternal into the same slot that getApplicationId
        // reads. Every other setter in this class follows this pattern with its own constant.
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute DescriptiveFlexfieldName.
     */
    public String getDescriptiveFlexfieldName() {
        return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
    }

    /**
     * Sets <code>value</code> as the attribute DescriptiveFlexfieldName.
     */
    public void setDescriptiveFlexfieldName(String value) {
        setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
    }

    /**
     * Gets the attribute DescriptiveFlexContextCode.
     */
    public String getDescriptiveFlexContextCode() {
        return (String)getAttributeInternal(DESCRIPTIVEFLEXCONTEXTCODE);
    }

    /**
     * Sets <code>value</code> as the attribute DescriptiveFlexContextCode.
     */
    public void setDescriptiveFlexContextCode(String value) {
        setAttributeInternal(DESCRIPTIVEFLEXCONTEXTCODE, value);
    }

    /**
     * Gets the attribute DescriptiveFlexContextName.
     */
    public String getDescriptiveFlexContextName() {
        return (String)getAttributeInternal(DESCRIPTIVEFLEXCONTEXTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute DescriptiveFlexContextName.
     */
    public void setDescriptiveFlexContextName(String value) {
        setAttributeInternal(DESCRIPTIVEFLEXCONTEXTNAME, value);
    }

    /**
     * Gets the attribute Description.
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute EnabledFlag.
     */
    public String getEnabledFlag() {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute EnabledFlag.
     */
    public void setEnabledFlag(String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    /**
     * Gets the attribute GlobalFlag.
     */
    public String getGlobalFlag() {
        return (String)getAttributeInternal(GLOBALFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute GlobalFlag.
     */
    public void setGlobalFlag(String value) {
        setAttributeInternal(GLOBALFLAG, value);
    }

    /**
     * Gets the attribute CreatedBy.
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute CreatedBy.
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute CreationDate.
     */
    public Date getCreationDate() {
        // Date here is oracle.jbo.domain.Date from the imports, not java.util.Date, so callers
        // must pass and expect that domain type for both date attributes.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute LastUpdatedBy.
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute LastUpdatedBy.
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute LastUpdateLogin.
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute LastUpdateLogin.
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }


    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.*/
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Generic attribute reads arrive here with a position. For example, index 5 (ENABLEDFLAG)
        // is routed to getEnabledFlag, which reads slot 5 through getAttributeInternal, so the
        // generic path and the typed path return the same value.
        switch (index) {
        case APPLICATIONID:
            return getApplicationId();
        case DESCRIPTIVEFLEXFIELDNAME:
            return getDescriptiveFlexfieldName();
        case DESCRIPTIVEFLEXCONTEXTCODE:
            return getDescriptiveFlexContextCode();
        case DESCRIPTIVEFLEXCONTEXTNAME:
            return getDescriptiveFlexContextName();
        case DESCRIPTION:
            return getDescription();
        case ENABLEDFLAG:
            return getEnabledFlag();
        case GLOBALFLAG:
            return getGlobalFlag();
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
        default:
            // Any position outside 0 to 11 is handed unchanged to the superclass handling,
            // together with its attribute definition.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.*/
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts value to the attribute's declared type before calling the typed setter.
        // A value of the wrong type, such as a String for CREATEDBY at position 7, throws
        // ClassCastException before anything is stored, while null passes the cast.
        switch (index) {
        case APPLICATIONID:
            setApplicationId((Number)value);
            return;
        case DESCRIPTIVEFLEXFIELDNAME:
            setDescriptiveFlexfieldName((String)value);
            return;
        case DESCRIPTIVEFLEXCONTEXTCODE:
            setDescriptiveFlexContextCode((String)value);
            return;
        case DESCRIPTIVEFLEXCONTEXTNAME:
            setDescriptiveFlexContextName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case ENABLEDFLAG:
            setEnabledFlag((String)value);
            return;
        case GLOBALFLAG:
            setGlobalFlag((String)value);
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
        default:
            // Positions this row does not define go to the superclass with the original value and
            // attribute definition; the explicit return keeps control from falling past the
            // switch.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Sample method.
     */
    public void sampleFndDescrFlexCtxVORowImplExportable() {
        return;
    }

    /**
     * Sample method.
     */
    public void sampleFndDescrFlexCtxVORowImplExportable2(String value) {
        return;
    }
}
