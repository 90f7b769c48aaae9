/*
 * Maps one entity row onto 25 typed attributes and reads and writes each of them through the
 * framework's index-based attribute store. The int constants give each attribute's slot, and the
 * typed getters and setters pass those slots to getAttributeInternal and setAttributeInternal. The
 * two InvokeAccessor overrides route generic by-index access back through the typed methods, so
 * logic added to a getter or setter applies on both paths. The entity definition is looked up once
 * by name and cached in a static field shared by every instance. createPrimaryKey builds a lookup
 * key from its argument.
 */
package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    FlexSelColEOImpl.java
// ---
// ---    Description:
// ---    Entity Object Implementation
// ------------------------------------------------------------------------------
public class FlexSelColEOImpl extends OAEntityImpl {
    /**
     * Version text passed to VersionInfo.recordClassVersion, together with the package name, when
     * the class initialises.
     */
    public static final String RCS_ID = "$Header: FlexSelColEOImpl.java 120.0.12020000.1 2016/02/03 14:21:40 devuser1 noship $";
    /**
     * Initialising this static final field is what makes the recording call run once, at class
     * load; the stored boolean is only that call's return value.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.schema.server");

    /**
     * Slot indexes 0 to 24 must match the position of the same attribute in the entity definition,
     * because the internal attribute calls address storage by this number and both switch methods
     * below dispatch on it. Reordering attributes in the definition without renumbering here would
     * make every accessor read and write the wrong slot.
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
    /**
     * Null until the first getDefinitionObject call, then shared by every instance for the life of
     * the class.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that two threads making the first call do not both perform the lookup; later
     * calls return the cached reference. findDefObject resolves the definition by its fully
     * qualified name, and the cast assumes an OAEntityDefImpl, so a definition of another class
     * fails here with ClassCastException.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.flex.schema.server.FlexSelColEO");
        }
        return mDefinitionObject;
    }

    //Create operation.
    @Override
    public void create(AttributeList attrList) {
        // Only delegates to the base class, so any defaults a new row receives come from the
        // framework and the entity definition, not from this class.
        super.create(attrList);
    } //end create()

    //Validates the entity.
    @Override
    protected void validateEntity() {
        // Entity-level validation is left entirely to the base class; no cross-attribute rule is
        // checked in this class.
        super.validateEntity();
    }

    /**
     * Reads slot 0 straight from the attribute store, and the cast fails with ClassCastException
     * if that slot holds another type. Number is written fully qualified because the unqualified
     * name would resolve to java.lang.Number.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Writes through setAttributeInternal rather than setAttribute, because setAttribute by index
     * dispatches to setAttrInvokeAccessor, which calls this setter, and would recurse.
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    public oracle.jbo.domain.Number getTableId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
    }

    public void setTableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TABLEID, value);
    }

    public oracle.jbo.domain.Number getColumnId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
    }

    public void setColumnId(oracle.jbo.domain.Number value) {
        setAttributeInternal(COLUMNID, value);
    }

    /**
     * Returns the stored String as it is, so a caller sees null when the attribute has no value.
     */
    public String getColumnName() {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    public String getUserColumnName() {
        return (String)getAttributeInternal(USERCOLUMNNAME);
    }

    public void setUserColumnName(String value) {
        setAttributeInternal(USERCOLUMNNAME, value);
    }

    public oracle.jbo.domain.Number getColumnSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNSEQUENCE);
    }

    public void setColumnSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(COLUMNSEQUENCE, value);
    }

    /**
     * Uses the framework's oracle.jbo.domain.Date from the import, not java.util.Date, so a caller
     * holding a java.util.Date has to convert it before calling the matching setter.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    public String getColumnType() {
        return (String)getAttributeInternal(COLUMNTYPE);
    }

    public void setColumnType(String value) {
        setAttributeInternal(COLUMNTYPE, value);
    }

    public oracle.jbo.domain.Number getWidth() {
        return (oracle.jbo.domain.Number)getAttributeInternal(WIDTH);
    }

    public void setWidth(oracle.jbo.domain.Number value) {
        setAttributeInternal(WIDTH, value);
    }

    /**
     * Flag values are kept as Strings, not booleans, and this class places no limit on which
     * strings are accepted.
     */
    public String getNullAllowedFlag() {
        return (String)getAttributeInternal(NULLALLOWEDFLAG);
    }

    public void setNullAllowedFlag(String value) {
        setAttributeInternal(NULLALLOWEDFLAG, value);
    }

    public String getTranslateFlag() {
        return (String)getAttributeInternal(TRANSLATEFLAG);
    }

    public void setTranslateFlag(String value) {
        setAttributeInternal(TRANSLATEFLAG, value);
    }

    public String getFlexfieldUsageCode() {
        return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
    }

    public void setFlexfieldUsageCode(String value) {
        setAttributeInternal(FLEXFIELDUSAGECODE, value);
    }

    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    public oracle.jbo.domain.Number getFlexfieldApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
    }

    public void setFlexfieldApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
    }

    public String getFlexfieldName() {
        return (String)getAttributeInternal(FLEXFIELDNAME);
    }

    public void setFlexfieldName(String value) {
        setAttributeInternal(FLEXFIELDNAME, value);
    }

    public oracle.jbo.domain.Number getFlexValueSetApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETAPPLICATIONID);
    }

    public void setFlexValueSetApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FLEXVALUESETAPPLICATIONID, value);
    }

    public oracle.jbo.domain.Number getFlexValueSetId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FLEXVALUESETID);
    }

    public void setFlexValueSetId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FLEXVALUESETID, value);
    }

    public String getDefaultValue() {
        return (String)getAttributeInternal(DEFAULTVALUE);
    }

    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Precision and scale are separate Number slots, and nothing in this class checks one against
     * the other.
     */
    public oracle.jbo.domain.Number getPrecision() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
    }

    public void setPrecision(oracle.jbo.domain.Number value) {
        setAttributeInternal(PRECISION, value);
    }

    public oracle.jbo.domain.Number getScale() {
        return (oracle.jbo.domain.Number)getAttributeInternal(SCALE);
    }

    public void setScale(oracle.jbo.domain.Number value) {
        setAttributeInternal(SCALE, value);
    }

    public String getIrepComments() {
        return (String)getAttributeInternal(IREPCOMMENTS);
    }

    public void setIrepComments(String value) {
        setAttributeInternal(IREPCOMMENTS, value);
    }

    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef)
                                           throws Exception {

        // The framework calls this for access by index. For example, getAttribute(COLUMNNAME)
        // arrives with index 3, matches that case and returns getColumnName(), which reads slot 3
        // through getAttributeInternal. Routing through the typed getters means logic added to a
        // getter also covers generic reads.
        switch (index) {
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
        default:
            // Any index without a case here is passed unchanged to the base implementation.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
                                         throws Exception {
        // Mirrors the getter switch. The value arrives as Object and is cast to the attribute's
        // type before the typed setter runs, so a value of the wrong type, such as a String for
        // WIDTH, throws ClassCastException and nothing is stored. A null value casts without error
        // and is stored as null.
        switch (index) {
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            // Each case returns at once, so control never falls through into the next attribute's
            // setter.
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
        default:
            // Unlisted indexes are handed to the base class along with the original value and
            // attribute definition.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     *
     * @param applicationId key constituent
     *
     * @return Key object based on key constituents
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId) {
        // Builds a one-value key from applicationId alone. The values in the array must follow the
        // order of the key attributes in the entity definition for a primary-key lookup to match.
        // The argument goes into the array unchanged, null included.
        return new Key(new Object [] { applicationId });
    }
}
