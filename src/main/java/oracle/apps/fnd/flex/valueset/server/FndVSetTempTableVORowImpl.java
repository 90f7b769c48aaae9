package oracle.apps.fnd.flex.valueset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*******************************************************************************
    View row of the temporary value set table
 ******************************************************************************/
public class FndVSetTempTableVORowImpl extends OAViewRowImpl
{
    public static final String RCS_ID = "$Header: FndVSetTempTableVORowImpl.java 120.0.12020000.1 2016/02/03 09:43:14 devuser noship $";

    /**
     * The version is recorded once as a side effect of class initialisation.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Attribute indices for identifying attributes and accessors.
     */
    public static final int ROWKEY=0;
    /**
     * The indices 0 to 3 must match the attribute order of the view definition. The accessor
     * switches depend on these exact values.
     */
    public static final int VALUESETID=1;
    public static final int VALUESETNAME=2;
    /**
     * DESCRIPTION has index 3. The switches refer to it by its qualified name, which is the same
     * constant.
     */
    public static final int DESCRIPTION=3;



    /**This is the default constructor (do not remove)
     */
    public FndVSetTempTableVORowImpl()
    {
    }

    /**Gets the attribute value for ROWKEY, using the alias name RowKey
     */
    public Number getRowKey()
    {
        // RowKey is a Number and the accessor switch casts to Number, so a value of another type
        // fails there.
        return (Number)getAttributeInternal(ROWKEY);
    }


    public void setRowKey(Number value)
    {
         setAttributeInternal(ROWKEY, value);
    }

    /**Gets the attribute value for VALUESETID, using the alias name ValueSetId
     */
    public Number getValueSetId()
    {
        return (Number)getAttributeInternal(VALUESETID);
    }


    public void setValueSetId(Number value)
    {
         setAttributeInternal(VALUESETID, value);
    }

    /**Gets the attribute value for the alias name ValueSetName
     */
    public String getValueSetName()
    {
        return (String)getAttributeInternal(VALUESETNAME);
    }


    public void setValueSetName(String value)
    {
         setAttributeInternal(VALUESETNAME, value);
    }


    /**getAttrInvokeAccessor: generated method. Do not modify.
     *@param index the index identifying the attribute
    @param attrDef the AttributeDefImpl for the attribute identified by index
    @return the attribute value
    @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Indices 0 to 3 go to their typed getters, and any other index is resolved by the
        // superclass.
        switch (index)
        {
        case ROWKEY:
            return getRowKey();
        case VALUESETID:
            return getValueSetId();
        case VALUESETNAME:
            return getValueSetName();
        // The qualified name resolves to this class's own DESCRIPTION constant, with value 3.
        case FndVSetTempTableVORowImpl.DESCRIPTION:
            return getDescription();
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
        // Each value is cast to its attribute's type before the setter runs. A wrong type throws
        // ClassCastException, and null is passed through.
        switch (index)
        {
        case ROWKEY:
            setRowKey((Number)value);
            return;
        case VALUESETID:
            setValueSetId((Number)value);
            return;
        case VALUESETNAME:
            setValueSetName((String)value);
            return;
        // The qualified constant has the same value as DESCRIPTION above, so this case handles
        // index 3.
        case FndVSetTempTableVORowImpl.DESCRIPTION:
            setDescription((String)value);
            return;
        // Indices outside 0 to 3 are delegated to the superclass.
        default:   super.setAttrInvokeAccessor(index, value, attrDef);
                   return;
        }
    }


    /**Gets the attribute value for DESCRIPTION, using the alias name Description
     */
    public String getDescription()
    {
        // Description is index 3, the last attribute of this row.
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for DESCRIPTION
     */
    public void setDescription(String value)
    {
         setAttributeInternal(DESCRIPTION, value);
    }



    public void sampleFndVSetTempTableVORowImplExportable()
    {
    }

    public void sampleFndVSetTempTableVORowImplExportable2(String whereClause)
    {
    }
}
