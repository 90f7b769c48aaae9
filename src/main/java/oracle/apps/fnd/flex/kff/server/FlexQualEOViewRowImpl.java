package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.schema.server.FlexQualEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * A view row over the FlexQualEO entity whose RowRO and RowGRO values are computed from other
 * attributes each time they are read.
 */
public class FlexQualEOViewRowImpl extends OAViewRowImpl 
{
	/**
	 * These indexes must match the attribute order of the view definition, since all access goes
	 * through them.
	 */
	public static final int SELEDIT = 0;
	public static final String RCS_ID="$Header: FlexQualEOViewRowImpl.java 120.0.12020000.4 2016/06/20 11:09:21 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
					VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");
	public static final int ROWRO = 1;
	public static final int ROWGRO = 2;
	public static final int APPLICATIONID = 3;
	public static final int IDFLEXCODE = 4;
	public static final int SEGMENTATTRIBUTETYPE = 5;
	public static final int LASTUPDATEDATE = 6;
	public static final int LASTUPDATEDBY = 7;
	public static final int CREATIONDATE = 8;
	public static final int CREATEDBY = 9;
	public static final int LASTUPDATELOGIN = 10;
	public static final int GLOBALFLAG = 11;
	public static final int REQUIREDFLAG = 12;
	public static final int UNIQUEFLAG = 13;
	public static final int SEGMENTPROMPT = 14;
	public static final int DESCRIPTION = 15;
	/**Gets the attribute value for SelEdit.
	 */

	public String getSelEdit()
	{
		return (String)getAttributeInternal(SELEDIT);
	}
	
	/**Sets the attribute value for SelEdit.
	 */

	public void setSelEdit(String value)
	{
		setAttributeInternal(SELEDIT,value);
	}
	
	
	/**Returns whether the row is read only, which is the case when a
	 * segment attribute type is set. The computed value is also stored
	 * in the RowRO attribute.
	 */
	public Boolean getRowRO()
	{
		// Null and empty both count as no type, so the row is editable only then.
		if("".equals(getSegmentAttributeType()) || getSegmentAttributeType() == null)
		{
			// Reading the flag also writes it, so every get changes the row's attribute value.
			setRowRO(Boolean.FALSE);
			return Boolean.FALSE;
		}
		else
		{
			setRowRO(Boolean.TRUE);
			return Boolean.TRUE;
		}	
	}
	
	/**Sets the attribute value for RowRO.
	 */
	public void setRowRO(Boolean value)
	{
		setAttributeInternal(ROWRO,value);
	}
	
	/**
	 * Gets an attribute value by its index.
	 */
	protected Object getAttrInvokeAccessor(int index,
			AttributeDefImpl attrDef) throws Exception
	{
		// Each index goes through its getter, so reading RowRO or RowGRO by index also runs their
		// side effects.
		switch (index)
		{
		case SELEDIT:
			return getSelEdit();
		case ROWRO:
			// Reading this index recomputes and stores the flag each time.
			return getRowRO();
		case ROWGRO:
			// Reading this index can overwrite the unique flag, prompt and required flag of a
			// global row.
			return getRowGRO();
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
		default:
			// Indexes outside 0 to 15 fall back to the framework default.
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}
	
	/**
	 * Sets an attribute value by its index.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
	{
		switch (index)
		{
		case SELEDIT:
			setSelEdit((String)value);
			return;
		case ROWRO:
			// A value set here holds only until the next read, which recomputes it from the
			// segment attribute type.
			setRowRO((Boolean)value);
			return;
		case ROWGRO:
			// A value set here holds only until the next read, which recomputes it from the global
			// flag.
			setRowGRO((Boolean)value);
			return;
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
			setLastUpdateDate((oracle.jbo.domain.Date)value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((oracle.jbo.domain.Number)value);
			return;
		case CREATIONDATE:
			setCreationDate((oracle.jbo.domain.Date)value);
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
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}
	
	/**Returns whether the row is a global qualifier. For global rows the
	 * unique, prompt and required values are forced as well. The computed
	 * value is also stored in the RowGRO attribute.
	 */
	public Boolean getRowGRO()
	{
		// Only exactly Y counts as global; null, lower case y and any other value give FALSE
		// without changing other attributes.
		if ("Y".equals(getGlobalFlag()))
		{
			setUniqueFlag("N");
			// For a global row the prompt is copied from the segment attribute type, so any
			// entered prompt is lost on each read.
			setSegmentPrompt(getSegmentAttributeType());
			// Global rows are always required and never unique after this getter runs.
			setRequiredFlag("Y");
			setRowGRO(Boolean.TRUE);
			return Boolean.TRUE;
		}
		else
		{
			setRowGRO(Boolean.FALSE);
			return Boolean.FALSE;
		}
	}
	
	/**Sets the attribute value for RowGRO.
	 */
	public void setRowGRO(Boolean value)
	{
		setAttributeInternal(ROWGRO,value);
	}
	
	/**Gets the associated entity FlexQualEO.
	*/
	public FlexQualEOImpl getFlexQualEO()
	{
		// Index 0 is the single entity usage behind this view row.
		return (FlexQualEOImpl)getEntity(0);
	}

	/**Gets the attribute value for APPLICATION_ID, using the alias name ApplicationId
	*/
	public oracle.jbo.domain.Number getApplicationId()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
	}

	/**Sets <code>value</code> as the attribute value for APPLICATION_ID
	 */
	public void setApplicationId(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(APPLICATIONID, value);
	}

	/**Gets the attribute value for ID_FLEX_CODE, using the alias name IdFlexCode
	*/
	public String getIdFlexCode()
	{
		return (String)getAttributeInternal(IDFLEXCODE);
	}

	/**Sets <code>value</code> as the attribute value for ID_FLEX_CODE
	 */
	public void setIdFlexCode(String value)
	{
		setAttributeInternal(IDFLEXCODE, value);
	}

	/**Gets the attribute value for SEGMENT_ATTRIBUTE_TYPE, using the alias name SegmentAttributeType
	*/
	public String getSegmentAttributeType()
	{
		return (String)getAttributeInternal(SEGMENTATTRIBUTETYPE);
	}

	/**Sets <code>value</code> as the attribute value for SEGMENT_ATTRIBUTE_TYPE
	 */
	public void setSegmentAttributeType(String value)
	{
		setAttributeInternal(SEGMENTATTRIBUTETYPE, value);
	}

	/**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
	*/
	public Date getLastUpdateDate()
	{
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
	 */
	public void setLastUpdateDate(Date value)
	{
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
	*/
	public oracle.jbo.domain.Number getLastUpdatedBy()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
	}

	/**Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
	 */
	public void setLastUpdatedBy(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**Gets the attribute value for CREATION_DATE, using the alias name CreationDate
	*/
	public Date getCreationDate()
	{
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	/**Sets <code>value</code> as the attribute value for CREATION_DATE
	 */
	public void setCreationDate(Date value)
	{
		setAttributeInternal(CREATIONDATE, value);
	}

	/**Gets the attribute value for CREATED_BY, using the alias name CreatedBy
	*/
	public oracle.jbo.domain.Number getCreatedBy()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
	}

	/**Sets <code>value</code> as the attribute value for CREATED_BY
	 */
	public void setCreatedBy(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(CREATEDBY, value);
	}

	/**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
	*/
	public oracle.jbo.domain.Number getLastUpdateLogin()
	{
		return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	/**Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
	 */
	public void setLastUpdateLogin(oracle.jbo.domain.Number value)
	{
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**Gets the attribute value for GLOBAL_FLAG, using the alias name GlobalFlag
	*/
	public String getGlobalFlag()
	{
		return (String)getAttributeInternal(GLOBALFLAG);
	}

	/**Sets <code>value</code> as the attribute value for GLOBAL_FLAG
	 */
	public void setGlobalFlag(String value)
	{
		setAttributeInternal(GLOBALFLAG, value);
	}

	/**Gets the attribute value for REQUIRED_FLAG, using the alias name RequiredFlag
	*/
	public String getRequiredFlag()
	{
		return (String)getAttributeInternal(REQUIREDFLAG);
	}

	/**Sets <code>value</code> as the attribute value for REQUIRED_FLAG
	 */
	public void setRequiredFlag(String value)
	{
		setAttributeInternal(REQUIREDFLAG, value);
	}

	/**Gets the attribute value for UNIQUE_FLAG, using the alias name UniqueFlag
	*/
	public String getUniqueFlag()
	{
		return (String)getAttributeInternal(UNIQUEFLAG);
	}

	/**Sets <code>value</code> as the attribute value for UNIQUE_FLAG
	 */
	public void setUniqueFlag(String value)
	{
		setAttributeInternal(UNIQUEFLAG, value);
	}

	/**Gets the attribute value for SEGMENT_PROMPT, using the alias name SegmentPrompt
	*/
	public String getSegmentPrompt()
	{
		return (String)getAttributeInternal(SEGMENTPROMPT);
	}

	/**Sets <code>value</code> as the attribute value for SEGMENT_PROMPT
	 */
	public void setSegmentPrompt(String value)
	{
		setAttributeInternal(SEGMENTPROMPT, value);
	}

	/**Gets the attribute value for DESCRIPTION, using the alias name Description
	*/
	public String getDescription()
	{
		return (String)getAttributeInternal(DESCRIPTION);
	}

	/**Sets <code>value</code> as the attribute value for DESCRIPTION
	 */
	public void setDescription(String value)
	{
		setAttributeInternal(DESCRIPTION, value);
	}
}
