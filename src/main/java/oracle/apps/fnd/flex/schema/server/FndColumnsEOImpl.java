/*
 * Holds one entity row of 25 typed attributes and stores each in the framework's indexed attribute
 * store under a slot number given by an int constant. The typed getters and setters read and write
 * those slots with getAttributeInternal and setAttributeInternal. The two InvokeAccessor overrides
 * map generic index-based calls onto the typed methods, so both routes share any logic placed in
 * an accessor. The definition object is found once by name and kept in a static field for all
 * instances. createPrimaryKey assembles a three-part key of application, column and table ids, in
 * that order.
 */
package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    FndColumnsEOImpl.java
// ---
// ---    Description:
// ---    Entity Object Implementation
// ------------------------------------------------------------------------------
public class FndColumnsEOImpl extends OAEntityImpl {
    /**
     * Version text passed with a package label to VersionInfo.recordClassVersion when the class is
     * initialised.
     */
    public static final String RCS_ID = "$Header: FndColumnsEOImpl.java 120.0.12020000.1 2016/02/04 12:45:57 devuser2 noship $";
    /**
     * The recording call runs once, as part of initialising this static field at class load, and
     * the boolean kept is only its return value.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Slot numbers follow this entity definition's attribute order, which differs from the
     * numbering in FlexSelColEOImpl. Code that addresses attributes by index must use this class's
     * constants: for example, 1 is COLUMNID here but TABLEID there. Renumbering without matching
     * the definition would make every accessor hit the wrong slot.
     */
    public static final int APPLICATIONID = 0;
    public static final int COLUMNID = 1;
    public static final int COLUMNNAME = 2;
    public static final int COLUMNSEQUENCE = 3;
    public static final int COLUMNTYPE = 4;
    public static final int CREATEDBY = 5;
    public static final int CREATIONDATE = 6;
    public static final int DEFAULTVALUE = 7;
    public static final int DESCRIPTION = 8;
    public static final int FLEXFIELDAPPLICATIONID = 9;
    public static final int FLEXFIELDNAME = 10;
    public static final int FLEXFIELDUSAGECODE = 11;
    public static final int FLEXVALUESETAPPLICATIONID = 12;
    public static final int FLEXVALUESETID = 13;
    public static final int IREPCOMMENTS = 14;
    public static final int LASTUPDATEDBY = 15;
    public static final int LASTUPDATEDATE = 16;
    public static final int LASTUPDATELOGIN = 17;
    public static final int NULLALLOWEDFLAG = 18;
    public static final int PRECISION = 19;
    public static final int SCALE = 20;
    public static final int TABLEID = 21;
    public static final int TRANSLATEFLAG = 22;
    public static final int USERCOLUMNNAME = 23;
    public static final int WIDTH = 24;
    /**
     * Null until the first getDefinitionObject call, then shared by all instances for the life of
     * the class.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * The lock makes the null check and the assignment a single step, so concurrent first callers
     * perform only one lookup. The result is cast to OAEntityDefImpl, which throws
     * ClassCastException if the named definition is of a different class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.flex.schema.server.FndColumnsEO");
        }
        return mDefinitionObject;
    }

    /**
     * getAttributeInternal reads the slot without going back through getAttrInvokeAccessor, which
     * matters because that method calls this getter. The cast fails with ClassCastException if the
     * slot holds another type.
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * setAttributeInternal stores the value directly; calling setAttribute here instead would
     * re-enter setAttrInvokeAccessor and recurse.
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    public oracle.jbo.domain.Number getColumnId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNID);
    }

    public void setColumnId(oracle.jbo.domain.Number value) {
        setAttributeInternal(COLUMNID, value);
    }

    public String getColumnName() {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    public oracle.jbo.domain.Number getColumnSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(COLUMNSEQUENCE);
    }

    public void setColumnSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(COLUMNSEQUENCE, value);
    }

    public String getColumnType() {
        return (String)getAttributeInternal(COLUMNTYPE);
    }

    public void setColumnType(String value) {
        setAttributeInternal(COLUMNTYPE, value);
    }

    /**
     * CreatedBy and the related creation and update attributes are plain Number and Date slots,
     * and nothing in this class fills them in.
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Dates use oracle.jbo.domain.Date from the import, not java.util.Date or java.sql.Date.
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * DefaultValue is held as a String whatever the column type, and no conversion to the type
     * named in ColumnType happens here.
     */
    public String getDefaultValue() {
        return (String)getAttributeInternal(DEFAULTVALUE);
    }

    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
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

    public String getFlexfieldUsageCode() {
        return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
    }

    public void setFlexfieldUsageCode(String value) {
        setAttributeInternal(FLEXFIELDUSAGECODE, value);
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

    public String getIrepComments() {
        return (String)getAttributeInternal(IREPCOMMENTS);
    }

    public void setIrepComments(String value) {
        setAttributeInternal(IREPCOMMENTS, value);
    }

    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * The flag is a String; this class neither restricts its value nor converts it to a boolean.
     */
    public String getNullAllowedFlag() {
        return (String)getAttributeInternal(NULLALLOWEDFLAG);
    }

    public void setNullAllowedFlag(String value) {
        setAttributeInternal(NULLALLOWEDFLAG, value);
    }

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

    /**
     * TableId is slot 21 but the third key part in createPrimaryKey, so slot numbers and key order
     * are independent of each other.
     */
    public oracle.jbo.domain.Number getTableId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
    }

    public void setTableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TABLEID, value);
    }

    public String getTranslateFlag() {
        return (String)getAttributeInternal(TRANSLATEFLAG);
    }

    public void setTranslateFlag(String value) {
        setAttributeInternal(TRANSLATEFLAG, value);
    }

    public String getUserColumnName() {
        return (String)getAttributeInternal(USERCOLUMNNAME);
    }

    public void setUserColumnName(String value) {
        setAttributeInternal(USERCOLUMNNAME, value);
    }

    public oracle.jbo.domain.Number getWidth() {
        return (oracle.jbo.domain.Number)getAttributeInternal(WIDTH);
    }

    public void setWidth(oracle.jbo.domain.Number value) {
        setAttributeInternal(WIDTH, value);
    }

    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // This is the framework's entry point for reads by index. For example, getAttribute(WIDTH)
        // arrives with index 24, matches the last case and returns getWidth(), which reads slot
        // 24. Going through the typed getter lets any logic added there also cover generic reads.
        switch (index) {
        case APPLICATIONID:
            return getApplicationId();
        case COLUMNID:
            return getColumnId();
        case COLUMNNAME:
            return getColumnName();
        case COLUMNSEQUENCE:
            return getColumnSequence();
        case COLUMNTYPE:
            return getColumnType();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case DEFAULTVALUE:
            return getDefaultValue();
        case DESCRIPTION:
            return getDescription();
        case FLEXFIELDAPPLICATIONID:
            return getFlexfieldApplicationId();
        case FLEXFIELDNAME:
            return getFlexfieldName();
        case FLEXFIELDUSAGECODE:
            return getFlexfieldUsageCode();
        case FLEXVALUESETAPPLICATIONID:
            return getFlexValueSetApplicationId();
        case FLEXVALUESETID:
            return getFlexValueSetId();
        case IREPCOMMENTS:
            return getIrepComments();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case NULLALLOWEDFLAG:
            return getNullAllowedFlag();
        case PRECISION:
            return getPrecision();
        case SCALE:
            return getScale();
        case TABLEID:
            return getTableId();
        case TRANSLATEFLAG:
            return getTranslateFlag();
        case USERCOLUMNNAME:
            return getUserColumnName();
        case WIDTH:
            return getWidth();
        default:
            // An index not matched above goes to the base implementation unchanged.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The Object value is cast to the slot's declared type before the typed setter is called.
        // A mismatched type, such as a Date for COLUMNNAME, throws ClassCastException and leaves
        // the slot unchanged, while null casts cleanly and is stored.
        switch (index) {
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            // Returning from each case keeps a single call from running several setters by falling
            // through.
            return;
        case COLUMNID:
            setColumnId((oracle.jbo.domain.Number)value);
            return;
        case COLUMNNAME:
            setColumnName((String)value);
            return;
        case COLUMNSEQUENCE:
            setColumnSequence((oracle.jbo.domain.Number)value);
            return;
        case COLUMNTYPE:
            setColumnType((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case DEFAULTVALUE:
            setDefaultValue((String)value);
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
        case FLEXFIELDUSAGECODE:
            setFlexfieldUsageCode((String)value);
            return;
        case FLEXVALUESETAPPLICATIONID:
            setFlexValueSetApplicationId((oracle.jbo.domain.Number)value);
            return;
        case FLEXVALUESETID:
            setFlexValueSetId((oracle.jbo.domain.Number)value);
            return;
        case IREPCOMMENTS:
            setIrepComments((String)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case NULLALLOWEDFLAG:
            setNullAllowedFlag((String)value);
            return;
        case PRECISION:
            setPrecision((oracle.jbo.domain.Number)value);
            return;
        case SCALE:
            setScale((oracle.jbo.domain.Number)value);
            return;
        case TABLEID:
            setTableId((oracle.jbo.domain.Number)value);
            return;
        case TRANSLATEFLAG:
            setTranslateFlag((String)value);
            return;
        case USERCOLUMNNAME:
            setUserColumnName((String)value);
            return;
        case WIDTH:
            setWidth((oracle.jbo.domain.Number)value);
            return;
        default:
            // Indexes with no case here are passed on with the original value and attribute
            // definition.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     *
     * @param applicationId key constituent
     * @param columnId key constituent
     * @param tableId key constituent
     *
     * @return Key object based on key constituents
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId,
                                       oracle.jbo.domain.Number columnId,
                                       oracle.jbo.domain.Number tableId) {
        // Key values go in the order applicationId, columnId, tableId, which must match the key
        // attribute order in the entity definition; swapping two arguments produces a key that
        // matches a different row or none. The arguments are put into the array unchanged, nulls
        // included.
        return new Key(new Object [] { applicationId, columnId, tableId });
    }
}
