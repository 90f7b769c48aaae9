package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.FndDescrFlexEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the descriptive flexfield view object, exposing twenty-two attributes through typed
 * accessors indexed by the constants below.
 */
public class FndDescrFlexVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: FndDescrFlexVORowImpl.java 120.0.12020000.1 2016/02/04 09:34:56 devuser noship $";
    /**
     * Evaluated once at class load, so the version string is recorded as soon as the class is
     * first used.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * These indexes must match the attribute order in the view object definition, because
     * getAttributeInternal and setAttributeInternal look attributes up by position. The order is
     * not alphabetical: DESCRIPTION, FORMCONTEXTPROMPT, TITLE, APPLICATIONNAME, TABLEAPPLICATION
     * and TABLEID follow at 16 to 21, so new attributes need the next free index, not an insert by
     * name.
     */
    public static final int APPLICATIONID = 0;
    public static final int APPLICATIONTABLENAME = 1;
    public static final int CONCATENATEDSEGMENTDELIMITER = 2;
    public static final int CONCATENATEDSEGSVIEWNAME = 3;
    public static final int CONTEXTCOLUMNNAME = 4;
    public static final int CONTEXTREQUIREDFLAG = 5;
    public static final int CONTEXTUSEROVERRIDEFLAG = 6;
    public static final int CREATEDBY = 7;
    public static final int CREATIONDATE = 8;
    public static final int DESCRIPTIVEFLEXFIELDNAME = 9;
    public static final int FREEZEFLEXDEFINITIONFLAG = 10;
    public static final int LASTUPDATEDBY = 11;
    public static final int LASTUPDATEDATE = 12;
    public static final int LASTUPDATELOGIN = 13;
    public static final int PROTECTEDFLAG = 14;
    public static final int TABLEAPPLICATIONID = 15;
    public static final int DESCRIPTION = 16;
    public static final int FORMCONTEXTPROMPT = 17;
    public static final int TITLE = 18;
    public static final int APPLICATIONNAME = 19;
    public static final int TABLEAPPLICATION = 20;
    public static final int TABLEID = 21;


    /**

     * This is the default constructor.

     */

    public FndDescrFlexVORowImpl() {

    }


    /**

     * Gets the entity object of type FndDescrFlexEO.

     */

    public FndDescrFlexEOImpl getFndDescrFlexEO() {

        // Index 0 is the first entity usage of this view object; the cast fails at runtime if that
        // usage is not backed by FndDescrFlexEOImpl.
        return (FndDescrFlexEOImpl)getEntity(0);

    }


    /**

     * Gets the attribute value for ApplicationId.

     */

    public Number getApplicationId() {

        // The cast assumes the attribute at index 0 holds a Number; a value of another type fails
        // here with ClassCastException.
        return (Number)getAttributeInternal(APPLICATIONID);

    }


    /**

     * Sets <code>value</code> as the attribute value for ApplicationId.

     */

    public void setApplicationId(Number value) {

        setAttributeInternal(APPLICATIONID, value);

    }


    /**

     * Gets the attribute value for ApplicationTableName.

     */

    public String getApplicationTableName() {

        return (String)getAttributeInternal(APPLICATIONTABLENAME);

    }


    /**

     * Sets <code>value</code> as the attribute value for ApplicationTableName.

     */

    public void setApplicationTableName(String value) {

        setAttributeInternal(APPLICATIONTABLENAME, value);

    }


    /**

     * Gets the attribute value for ConcatenatedSegmentDelimiter.

     */

    public String getConcatenatedSegmentDelimiter() {

        // Returned as stored; this class does not check its length or content.
        return (String)getAttributeInternal(CONCATENATEDSEGMENTDELIMITER);

    }


    /**

     * Sets <code>value</code> as the attribute value for

     * ConcatenatedSegmentDelimiter.

     */

    public void setConcatenatedSegmentDelimiter(String value) {

        setAttributeInternal(CONCATENATEDSEGMENTDELIMITER, value);

    }


    /**

     * Gets the attribute value for ConcatenatedSegsViewName.

     */

    public String getConcatenatedSegsViewName() {

        return (String)getAttributeInternal(CONCATENATEDSEGSVIEWNAME);

    }


    /**

     * Sets <code>value</code> as the attribute value for

     * ConcatenatedSegsViewName.

     */

    public void setConcatenatedSegsViewName(String value) {

        setAttributeInternal(CONCATENATEDSEGSVIEWNAME, value);

    }


    /**

     * Gets the attribute value for ContextColumnName.

     */

    public String getContextColumnName() {

        return (String)getAttributeInternal(CONTEXTCOLUMNNAME);

    }


    /**

     * Sets <code>value</code> as the attribute value for ContextColumnName.

     */

    public void setContextColumnName(String value) {

        setAttributeInternal(CONTEXTCOLUMNNAME, value);

    }


    /**

     * Gets the attribute value for ContextRequiredFlag.

     */

    public String getContextRequiredFlag() {

        // Flags are kept as raw strings; this class applies no check on their values.
        return (String)getAttributeInternal(CONTEXTREQUIREDFLAG);

    }


    /**

     * Sets <code>value</code> as the attribute value for ContextRequiredFlag.

     */

    public void setContextRequiredFlag(String value) {

        setAttributeInternal(CONTEXTREQUIREDFLAG, value);

    }


    /**

     * Gets the attribute value for ContextUserOverrideFlag.

     */

    public String getContextUserOverrideFlag() {

        return (String)getAttributeInternal(CONTEXTUSEROVERRIDEFLAG);

    }


    /**

     * Sets <code>value</code> as the attribute value for

     * ContextUserOverrideFlag.

     */

    public void setContextUserOverrideFlag(String value) {

        setAttributeInternal(CONTEXTUSEROVERRIDEFLAG, value);

    }


    /**

     * Gets the attribute value for CreatedBy.

     */

    public Number getCreatedBy() {

        return (Number)getAttributeInternal(CREATEDBY);

    }


    /**

     * Sets <code>value</code> as the attribute value for CreatedBy.

     */

    public void setCreatedBy(Number value) {

        setAttributeInternal(CREATEDBY, value);

    }


    /**

     * Gets the attribute value for CreationDate.

     */

    public Date getCreationDate() {

        return (Date)getAttributeInternal(CREATIONDATE);

    }


    /**

     * Sets <code>value</code> as the attribute value for CreationDate.

     */

    public void setCreationDate(Date value) {

        setAttributeInternal(CREATIONDATE, value);

    }


    /**

     * Gets the attribute value for DescriptiveFlexfieldName.

     */

    public String getDescriptiveFlexfieldName() {

        return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);

    }


    /**

     * Sets <code>value</code> as the attribute value for

     * DescriptiveFlexfieldName.

     */

    public void setDescriptiveFlexfieldName(String value) {

        setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);

    }


    /**

     * Gets the attribute value for FreezeFlexDefinitionFlag.

     */

    public String getFreezeFlexDefinitionFlag() {

        return (String)getAttributeInternal(FREEZEFLEXDEFINITIONFLAG);

    }


    /**

     * Sets <code>value</code> as the attribute value for

     * FreezeFlexDefinitionFlag.

     */

    public void setFreezeFlexDefinitionFlag(String value) {

        setAttributeInternal(FREEZEFLEXDEFINITIONFLAG, value);

    }


    /**

     * Gets the attribute value for LastUpdatedBy.

     */

    public Number getLastUpdatedBy() {

        return (Number)getAttributeInternal(LASTUPDATEDBY);

    }


    /**

     * Sets <code>value</code> as the attribute value for LastUpdatedBy.

     */

    public void setLastUpdatedBy(Number value) {

        setAttributeInternal(LASTUPDATEDBY, value);

    }


    /**

     * Gets the attribute value for LastUpdateDate.

     */

    public Date getLastUpdateDate() {

        return (Date)getAttributeInternal(LASTUPDATEDATE);

    }


    /**

     * Sets <code>value</code> as the attribute value for LastUpdateDate.

     */

    public void setLastUpdateDate(Date value) {

        setAttributeInternal(LASTUPDATEDATE, value);

    }


    /**

     * Gets the attribute value for LastUpdateLogin.

     */

    public Number getLastUpdateLogin() {

        return (Number)getAttributeInternal(LASTUPDATELOGIN);

    }


    /**

     * Sets <code>value</code> as the attribute value for LastUpdateLogin.

     */

    public void setLastUpdateLogin(Number value) {

        setAttributeInternal(LASTUPDATELOGIN, value);

    }


    /**

     * Gets the attribute value for ProtectedFlag.

     */

    public String getProtectedFlag() {

        return (String)getAttributeInternal(PROTECTEDFLAG);

    }


    /**

     * Sets <code>value</code> as the attribute value for ProtectedFlag.

     */

    public void setProtectedFlag(String value) {

        setAttributeInternal(PROTECTEDFLAG, value);

    }


    /**

     * Gets the attribute value for TableApplicationId.

     */

    public Number getTableApplicationId() {

        // TableApplicationId at index 15 and ApplicationId at index 0 are separate attributes;
        // setting one does not change the other.
        return (Number)getAttributeInternal(TABLEAPPLICATIONID);

    }


    /**

     * Sets <code>value</code> as the attribute value for TableApplicationId.

     */

    public void setTableApplicationId(Number value) {

        setAttributeInternal(TABLEAPPLICATIONID, value);

    }


    /**

     * Gets the attribute value for Description.

     */

    public String getDescription() {

        return (String)getAttributeInternal(DESCRIPTION);

    }


    /**

     * Sets <code>value</code> as the attribute value for Description.

     */

    public void setDescription(String value) {

        setAttributeInternal(DESCRIPTION, value);

    }


    /**

     * Gets the attribute value for FormContextPrompt.

     */

    public String getFormContextPrompt() {

        return (String)getAttributeInternal(FORMCONTEXTPROMPT);

    }


    /**

     * Sets <code>value</code> as the attribute value for FormContextPrompt.

     */

    public void setFormContextPrompt(String value) {

        setAttributeInternal(FORMCONTEXTPROMPT, value);

    }


    /**

     * Gets the attribute value for Title.

     */

    public String getTitle() {

        return (String)getAttributeInternal(TITLE);

    }


    /**

     * Sets <code>value</code> as the attribute value for Title.

     */

    public void setTitle(String value) {

        setAttributeInternal(TITLE, value);

    }


    /**

     * Gets the attribute value for ApplicationName.

     */

    public String getApplicationName() {

        // ApplicationName at 19 and TableApplication at 20 are read and written on their own; no
        // code here keeps them in step with ApplicationId or TableApplicationId.
        return (String)getAttributeInternal(APPLICATIONNAME);

    }


    /**

     * Sets <code>value</code> as the attribute value for ApplicationName.

     */

    public void setApplicationName(String value) {

        setAttributeInternal(APPLICATIONNAME, value);

    }


    /**

     * Gets the attribute value for TableApplication.

     */

    public String getTableApplication() {

        return (String)getAttributeInternal(TABLEAPPLICATION);

    }


    /**

     * Sets <code>value</code> as the attribute value for TableApplication.

     */

    public void setTableApplication(String value) {

        setAttributeInternal(TABLEAPPLICATION, value);

    }


    /**

     * Gets the attribute value for TableId.

     */

    public Number getTableId() {

        // The cast assumes the attribute at index 21 holds a Number.
        return (Number)getAttributeInternal(TABLEID);

    }


    /**

     * Sets <code>value</code> as the attribute value for TableId.

     */

    public void setTableId(Number value) {

        setAttributeInternal(TABLEID, value);

    }

    /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.*/

    @Override
    protected Object getAttrInvokeAccessor(int index,

                                           AttributeDefImpl attrDef) throws Exception {

        // Every case here must name a constant declared above; an index with no case falls to the
        // superclass, so a new attribute added without a case here is still read, but not through
        // its typed getter.
        switch (index)

          {

        case APPLICATIONID:
            return getApplicationId();

        case APPLICATIONTABLENAME:
            return getApplicationTableName();

        case CONCATENATEDSEGMENTDELIMITER:
            return getConcatenatedSegmentDelimiter();

        case CONCATENATEDSEGSVIEWNAME:
            return getConcatenatedSegsViewName();

        case CONTEXTCOLUMNNAME:
            return getContextColumnName();

        case CONTEXTREQUIREDFLAG:
            return getContextRequiredFlag();

        case CONTEXTUSEROVERRIDEFLAG:
            return getContextUserOverrideFlag();

        case CREATEDBY:
            return getCreatedBy();

        case CREATIONDATE:
            return getCreationDate();

        case DESCRIPTIVEFLEXFIELDNAME:
            return getDescriptiveFlexfieldName();

        case FREEZEFLEXDEFINITIONFLAG:
            return getFreezeFlexDefinitionFlag();

        case LASTUPDATEDBY:
            return getLastUpdatedBy();

        case LASTUPDATEDATE:
            return getLastUpdateDate();

        case LASTUPDATELOGIN:
            return getLastUpdateLogin();

        case PROTECTEDFLAG:
            return getProtectedFlag();

        case TABLEAPPLICATIONID:
            return getTableApplicationId();

        case DESCRIPTION:
            return getDescription();

        case FORMCONTEXTPROMPT:
            return getFormContextPrompt();

        case TITLE:
            return getTitle();

        case APPLICATIONNAME:
            return getApplicationName();

        case TABLEAPPLICATION:
            return getTableApplication();

        case TABLEID:
            return getTableId();

        default:
            // Indexes outside 0 to 21 are handled by the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);

          }

    }


    /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.*/

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,

                                         AttributeDefImpl attrDef) throws Exception {

        // A value of the wrong type for an index throws ClassCastException from the cast before
        // any setter runs, so the attribute keeps its old value. For example, passing a String for
        // TABLEID at index 21 fails on the Number cast.
        switch (index)

          {

        case APPLICATIONID:
            setApplicationId((Number)value);
            return;

        case APPLICATIONTABLENAME:
            setApplicationTableName((String)value);
            return;

        case CONCATENATEDSEGMENTDELIMITER:
            setConcatenatedSegmentDelimiter((String)value);
            return;

        case CONCATENATEDSEGSVIEWNAME:
            setConcatenatedSegsViewName((String)value);
            return;

        case CONTEXTCOLUMNNAME:
            setContextColumnName((String)value);
            return;

        case CONTEXTREQUIREDFLAG:
            setContextRequiredFlag((String)value);
            return;

        case CONTEXTUSEROVERRIDEFLAG:
            setContextUserOverrideFlag((String)value);
            return;

        case CREATEDBY:
            setCreatedBy((Number)value);
            return;

        case CREATIONDATE:
            setCreationDate((Date)value);
            return;

        case DESCRIPTIVEFLEXFIELDNAME:
            setDescriptiveFlexfieldName((String)value);
            return;

        case FREEZEFLEXDEFINITIONFLAG:
            setFreezeFlexDefinitionFlag((String)value);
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

        case PROTECTEDFLAG:
            setProtectedFlag((String)value);
            return;

        case TABLEAPPLICATIONID:
            setTableApplicationId((Number)value);
            return;

        case DESCRIPTION:
            setDescription((String)value);
            return;

        case FORMCONTEXTPROMPT:
            setFormContextPrompt((String)value);
            return;

        case TITLE:
            setTitle((String)value);
            return;

        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;

        case TABLEAPPLICATION:
            setTableApplication((String)value);
            return;

        case TABLEID:
            setTableId((Number)value);
            return;

        default:
            // Indexes outside 0 to 21 are handled by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);

            return;

          }

    }


    /**

     * Sample method.

     */

    public void sampleFndDescrFlexVORowImplExportable() {

      // Has no effect; returns at once.
      return;

    }


    /**

     * Sample method.

     */

    public void sampleFndDescrFlexVORowImplExportable2(String value) {

      // Ignores value and returns at once.
      return;

    }
}
