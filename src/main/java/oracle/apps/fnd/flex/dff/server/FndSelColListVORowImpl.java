/*
 * Holds one row of the column-list query as six attributes kept in the framework's internal
 * attribute store, with typed getters and setters over them. The framework reaches these
 * attributes by index through the two dispatch methods at the end. That is why each index constant
 * has to keep naming the same attribute in the getters and in the switch.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class FndSelColListVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndSelColListVORowImpl.java 120.0.12020000.1 2016/02/04 07:45:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * These indexes match the order of the six columns selected by the SQL in
   * FndFlexfieldsAMImpl.getColumnList, from COLUMN_NAME at 0 to FLEXFIELD_NAME at 5.
   * FLEXFIELDUSAGECODE holds 'D', or also 'N' for the extra ATTRIBUTE columns listed in CREATE
   * mode.
   */
  public static final int COLUMNNAME = 0;
  public static final int TABLEID = 1;
  public static final int FLEXFIELDUSAGECODE = 2;
  public static final int DESCRIPTION = 3;
  public static final int FLEXFIELDAPPLICATIONID = 4;
  public static final int FLEXFIELDNAME = 5;
  /**
   * This is the default constructor (do not remove)
   */
  public FndSelColListVORowImpl()
  {
  }

  public String getColumnName()
  {
   
    return (String)getAttributeInternal(COLUMNNAME);
  } 

  public void setColumnName(String value)
  {
           
    setAttributeInternal(COLUMNNAME, value);
      
  } 

  public oracle.jbo.domain.Number getTableId()
  {
   
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEID);
  } 

  public void setTableId(oracle.jbo.domain.Number value)
  {
           
    setAttributeInternal(TABLEID, value);
      
  } 

  public String getFlexfieldUsageCode()
  {
   
    return (String)getAttributeInternal(FLEXFIELDUSAGECODE);
  } 

  public void setFlexfieldUsageCode(String value)
  {
           
    setAttributeInternal(FLEXFIELDUSAGECODE, value);
      
  } 

  public String getDescription()
  {
   
    return (String)getAttributeInternal(DESCRIPTION);
  } 

  public void setDescription(String value)
  {
           
    setAttributeInternal(DESCRIPTION, value);
      
  } 

  public oracle.jbo.domain.Number getFlexfieldApplicationId()
  {
   
    return (oracle.jbo.domain.Number)getAttributeInternal(FLEXFIELDAPPLICATIONID);
  } 

  public void setFlexfieldApplicationId(oracle.jbo.domain.Number value)
  {
           
    setAttributeInternal(FLEXFIELDAPPLICATIONID, value);
      
  } 

  public String getFlexfieldName()
  {
   
    return (String)getAttributeInternal(FLEXFIELDNAME);
  } 

  public void setFlexfieldName(String value)
  {
           
    setAttributeInternal(FLEXFIELDNAME, value);
      
  } 

  /**
   * Maps an index to its typed getter, so index 3 returns getDescription(). Any index outside 0 to
   * 5 goes to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case COLUMNNAME:
        return getColumnName();
      case TABLEID:
        return getTableId();
      case FLEXFIELDUSAGECODE:
        return getFlexfieldUsageCode();
      case DESCRIPTION:
        return getDescription();
      case FLEXFIELDAPPLICATIONID:
        return getFlexfieldApplicationId();
      case FLEXFIELDNAME:
        return getFlexfieldName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * No index has a case here, so every indexed set, including 0 to 5, goes to the superclass. The
   * typed setters above are not called on this path.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

}
