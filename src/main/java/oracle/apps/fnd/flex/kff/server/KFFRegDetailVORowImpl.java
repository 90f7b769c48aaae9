/*
 * Holds one row of a view whose seventeen attributes are stored by position in the attribute slots
 * inherited from OAViewRowImpl. Each typed getter and setter reads or writes one slot through
 * getAttributeInternal or setAttributeInternal, using the index constants declared in the class.
 * getAttrInvokeAccessor and setAttrInvokeAccessor turn an index back into a call to the matching
 * typed accessor, so access by index and access through a typed method end at the same slot.
 * Indexes outside 0 to 16 are left to the superclass.
 */
package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: KF Registration details VO Row impl. class
// -----------------------------------------------------------------------

public class KFFRegDetailVORowImpl extends OAViewRowImpl
{

  /**
   * Version header string; the next field's initializer passes it to VersionInfo together with the
   * package name.
   */
  public static final String RCS_ID = "$Header: KFFRegDetailVORowImpl.java 120.0.12020000.1 2016/02/03 18:08:08 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the version is recorded before any row of
   * this type is built; the boolean result is only kept in this field.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");
  /** 
   * This is the default constructor (do not remove)
   */
  public KFFRegDetailVORowImpl()
  {
  }

  /**
   * Gets the IdFlexCode attribute value. <p>
   * @return the flex code
   */
  public String getIdFlexCode()
  {
    // Reads slot IDFLEXCODE (0) and casts it to String; a value of any other type stored there
    // raises ClassCastException here, while an empty slot returns null.
    return (String)getAttributeInternal(IDFLEXCODE);
  }

  /**
   * Sets <code>value</code> as the IdFlexCode attribute value. <p>
   * @param value the flex code
   */
  public void setIdFlexCode(String value)
  {
    // Writes through setAttributeInternal rather than assigning a field, so the framework's
    // attribute handling applies to the change; setIdFlexName, setDescription and the other
    // setters below work the same way with their own index.
    setAttributeInternal(IDFLEXCODE, value);
  }

  public String getIdFlexName()
  {
    return (String)getAttributeInternal(IDFLEXNAME);
  }

  public void setIdFlexName(String value)
  {
    setAttributeInternal(IDFLEXNAME, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getApplicationTableName()
  {
    return (String)getAttributeInternal(APPLICATIONTABLENAME);
  }

  public void setApplicationTableName(String value)
  {
    setAttributeInternal(APPLICATIONTABLENAME, value);
  }

  public String getUniqueIdColumnName()
  {
    return (String)getAttributeInternal(UNIQUEIDCOLUMNNAME);
  }

  public void setUniqueIdColumnName(String value)
  {
    setAttributeInternal(UNIQUEIDCOLUMNNAME, value);
  }

  public String getSetDefiningColumnName()
  {
    return (String)getAttributeInternal(SETDEFININGCOLUMNNAME);
  }

  public void setSetDefiningColumnName(String value)
  {
    setAttributeInternal(SETDEFININGCOLUMNNAME, value);
  }

  public String getConcatenatedSegsViewName()
  {
    return (String)getAttributeInternal(CONCATENATEDSEGSVIEWNAME);
  }

  public void setConcatenatedSegsViewName(String value)
  {
    setAttributeInternal(CONCATENATEDSEGSVIEWNAME, value);
  }

  public String getDynamicInsertsFeasibleFlag()
  {
    return (String)getAttributeInternal(DYNAMICINSERTSFEASIBLEFLAG);
  }

  public void setDynamicInsertsFeasibleFlag(String value)
  {
    setAttributeInternal(DYNAMICINSERTSFEASIBLEFLAG, value);
  }

  public String getAllowIdValuesets()
  {
    return (String)getAttributeInternal(ALLOWIDVALUESETS);
  }

  public void setAllowIdValuesets(String value)
  {
    setAttributeInternal(ALLOWIDVALUESETS, value);
  }

  public oracle.jbo.domain.Number getMaximumConcatenationLen()
  {
    // Numeric attributes such as this one, APPLICATIONID, TABLEAPPLICATIONID and TID are held as
    // oracle.jbo.domain.Number, so their setters and the cases in setAttrInvokeAccessor expect
    // that exact type.
    return (oracle.jbo.domain.Number)getAttributeInternal(MAXIMUMCONCATENATIONLEN);
  }

  public void setMaximumConcatenationLen(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MAXIMUMCONCATENATIONLEN, value);
  }

  public String getConcatenationLenWarning()
  {
    return (String)getAttributeInternal(CONCATENATIONLENWARNING);
  }

  public void setConcatenationLenWarning(String value)
  {
    setAttributeInternal(CONCATENATIONLENWARNING, value);
  }

  public String getIndexFlag()
  {
    return (String)getAttributeInternal(INDEXFLAG);
  }

  public void setIndexFlag(String value)
  {
    setAttributeInternal(INDEXFLAG, value);
  }

  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public oracle.jbo.domain.Number getTableApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TABLEAPPLICATIONID);
  }

  public void setTableApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TABLEAPPLICATIONID, value);
  }

  /**
   * Slot positions used by every accessor in this class: each getter and setter pair and both
   * switches name the same constant, so changing a value here moves all paths for that attribute
   * to a different slot together.
   */
  public static final int IDFLEXCODE = 0;
  public static final int IDFLEXNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int APPLICATIONTABLENAME = 3;
  public static final int UNIQUEIDCOLUMNNAME = 4;
  public static final int SETDEFININGCOLUMNNAME = 5;
  public static final int CONCATENATEDSEGSVIEWNAME = 6;
  public static final int DYNAMICINSERTSFEASIBLEFLAG = 7;
  public static final int ALLOWIDVALUESETS = 8;
  public static final int MAXIMUMCONCATENATIONLEN = 9;
  public static final int CONCATENATIONLENWARNING = 10;
  public static final int INDEXFLAG = 11;
  public static final int APPLICATIONID = 12;
  public static final int TABLEAPPLICATIONID = 13;
  /**
   * TID, APPLNAME and TABAPPLNAME (14 to 16) have their accessors at the end of the class, but
   * both switches dispatch them like the others.
   */
  public static final int TID = 14;
  public static final int APPLNAME = 15;
  public static final int TABAPPLNAME = 16;

/**
* Gets the value of the attribute at the given index through its getter.
*/
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter; for example, index 9 calls
        // getMaximumConcatenationLen, which reads slot 9, and index 15 calls getApplName, which
        // reads slot 15.
        switch (index)
      {
            case IDFLEXCODE: 
                return getIdFlexCode();
            case IDFLEXNAME: 
                return getIdFlexName();
            case DESCRIPTION: 
                return getDescription();
            case APPLICATIONTABLENAME: 
                return getApplicationTableName();
            case UNIQUEIDCOLUMNNAME: 
                return getUniqueIdColumnName();
            case SETDEFININGCOLUMNNAME: 
                return getSetDefiningColumnName();
            case CONCATENATEDSEGSVIEWNAME: 
                return getConcatenatedSegsViewName();
            case DYNAMICINSERTSFEASIBLEFLAG: 
                return getDynamicInsertsFeasibleFlag();
            case ALLOWIDVALUESETS: 
                return getAllowIdValuesets();
            case MAXIMUMCONCATENATIONLEN: 
                return getMaximumConcatenationLen();
            case CONCATENATIONLENWARNING: 
                return getConcatenationLenWarning();
            case INDEXFLAG: 
                return getIndexFlag();
            case APPLICATIONID: 
                return getApplicationId();
            case TABLEAPPLICATIONID: 
              return getTableApplicationId();
                    case TID:
                return getTid();
               case APPLNAME:
                 return getApplName();
                    case TABAPPLNAME:
                return getTabApplName();
        default:
                    // Any index without a case here, such as 17, is handled by the OAViewRowImpl
                    // implementation.
                    return super.getAttrInvokeAccessor(index, attrDef);
      }
    }

/**
* Sets <code>value</code> as the value of the attribute at the given index through its setter.
*/
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed setter, casting the untyped value first; for
        // example, index 13 casts to oracle.jbo.domain.Number and calls setTableApplicationId, and
        // a String passed for that index throws ClassCastException before anything is stored.
        switch (index)
      {
            case IDFLEXCODE: 
                setIdFlexCode((String)value);
                return;
            case IDFLEXNAME: 
                setIdFlexName((String)value);
                return;
            case DESCRIPTION: 
                setDescription((String)value);
                return;
            case APPLICATIONTABLENAME: 
                setApplicationTableName((String)value);
                return;
            case UNIQUEIDCOLUMNNAME: 
                setUniqueIdColumnName((String)value);
                return;
            case SETDEFININGCOLUMNNAME: 
                setSetDefiningColumnName((String)value);
                return;
            case CONCATENATEDSEGSVIEWNAME: 
                setConcatenatedSegsViewName((String)value);
                return;
            case DYNAMICINSERTSFEASIBLEFLAG: 
                setDynamicInsertsFeasibleFlag((String)value);
                return;
            case ALLOWIDVALUESETS: 
                setAllowIdValuesets((String)value);
                return;
            case MAXIMUMCONCATENATIONLEN: 
                setMaximumConcatenationLen((oracle.jbo.domain.Number)value);
                return;
            case CONCATENATIONLENWARNING: 
                setConcatenationLenWarning((String)value);
                return;
            case INDEXFLAG: 
                setIndexFlag((String)value);
                return;
            case APPLICATIONID: 
                setApplicationId((oracle.jbo.domain.Number)value);
                return;
            case TABLEAPPLICATIONID: 
                setTableApplicationId((oracle.jbo.domain.Number)value);
                return;
                    // The three later attributes keep the same cast-then-set pattern: TID takes a
                    // Number, while APPLNAME and TABAPPLNAME take Strings.
                    case TID:
                setTid((oracle.jbo.domain.Number)value);
                return;
               case APPLNAME:
                 setApplName((String)value);
                 return;
                    case TABAPPLNAME:
                setTabApplName((String)value);
                return;
        default:
            // Unhandled indexes are passed on with the original value and attribute definition
            // unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
      }
    }

  public void sampleKFFRegDetailVORowImplExportable()
  {
  }

  public void sampleKFFRegDetailVORowImplExportable2(String arg0)
  {
  }


  // setter / getter methods

public oracle.jbo.domain.Number getTid()
  
{
  // Reads slot 14; it is reached either directly or through getAttrInvokeAccessor with index TID.
  return (oracle.jbo.domain.Number)getAttributeInternal(TID);
}

public void setTid(oracle.jbo.domain.Number value)
{
  setAttributeInternal(TID, value);
}

public String getApplName()
{
  // Reads slot 15 as a String, in the same way as the other name getters.
  return (String)getAttributeInternal(APPLNAME);
}

public void setApplName(String value)
{
  setAttributeInternal(APPLNAME, value);
}
public String getTabApplName()
{
  return (String)getAttributeInternal(TABAPPLNAME);
}

public void setTabApplName(String value)
{
  // Writes slot 16, the highest index this class handles itself.
  setAttributeInternal(TABAPPLNAME, value);
}

}
