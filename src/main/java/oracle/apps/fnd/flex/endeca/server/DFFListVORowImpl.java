package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the flexfield list; the index constants below must match the attribute order the
 * accessor switches use.
 */
public class DFFListVORowImpl extends OAViewRowImpl {

  public static final String RCS_ID =
    "$Header: DFFListVORowImpl.java 120.0.12020000.5 2015/05/07 11:56:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.endeca.server");
  /**
   * Positions 0 to 8; each must stay unique and in step with both switch statements.
   */
  public static final int APPLICATIONID      = 0;
  public static final int APPLICATIONNAME    = 1;
  public static final int APPLICATIONSHORTNAME = 2;
  public static final int EIDDESCRIPTIVEFLEXNAME = 3;
  public static final int DFFTITLE           = 4;
  public static final int ROWCON             = 5;
  public static final int SELTODEL           = 6;
  public static final int ROWRO              = 7;
  public static final int POPWIN              = 8;

  /**This is the default constructor (do not remove)
   */

  public DFFListVORowImpl() {
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute ApplicationName
   */
  public String getApplicationName() {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName
   */
  public void setApplicationName(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for the calculated attribute EidDescriptiveFlexName
   */
  public String getEidDescriptiveFlexName() {
    return (String)getAttributeInternal(EIDDESCRIPTIVEFLEXNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute EidDescriptiveFlexName
   */
  public void setEidDescriptiveFlexName(String value) {
    setAttributeInternal(EIDDESCRIPTIVEFLEXNAME, value);
  }
  
    /**Gets the attribute value for the calculated attribute selToDel
     */
    public String getSelToDel() {
      return (String)getAttributeInternal(SELTODEL);
    }
  
    /**Sets <code>value</code> as the attribute value for the calculated attribute selToDel
     */
    public void setSelToDel(String value) {
      setAttributeInternal(SELTODEL, value);
    }


 
  /**Gets the attribute value for the calculated attribute rowRO;
   * the row is read-only when rowcon is "Y"
   */
  public Boolean getRowRO() {

  // Only the exact string "Y" makes the row read-only; null, "N" or any other value yields false.
  if("Y".equals(this.getRowcon()))
  {
   // The computed value is also written back to the attribute on every read, so reading RowRO
   // always overwrites any value set earlier.
   setRowRO(true);
   return true;
  }
  else
  {
   setRowRO(false);
   return false;
  }
   
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute rowRO
   */
  public void setRowRO(Boolean value) {
  
    setAttributeInternal(ROWRO, value);
  }

  
  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes not listed here fall through to the superclass.
    switch (index) {
      case APPLICATIONID:
        return getApplicationId();
      case APPLICATIONNAME:
        return getApplicationName();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
      case EIDDESCRIPTIVEFLEXNAME:
        return getEidDescriptiveFlexName();
      case DFFTITLE:
        return getDffTitle();
      case ROWCON:
          return getRowcon();
      case SELTODEL:
        return getSelToDel();
      case ROWRO:
        // Reading RowRO through the framework also rewrites the stored value from Rowcon.
        return getRowRO();
      case POPWIN:
              return getPopWin();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
        return;
      case EIDDESCRIPTIVEFLEXNAME:
        setEidDescriptiveFlexName((String)value);
        return;
      case DFFTITLE:
        setDffTitle((String)value);
        return;
      case ROWCON:
          setRowcon((String)value);
          return;
      case SELTODEL:
          setSelToDel((String)value);
          return;
      case ROWRO:
          // A non-Boolean value fails the cast with a ClassCastException.
          setRowRO((Boolean) value);
          return;
      case POPWIN:
              // The stored PopWin is never read back, because getPopWin always derives its value
              // from RowRO.
              setPopWin((Boolean) value);
              return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  
    /**Gets the attribute value for the calculated attribute rowcon
     */
    public String getRowcon() {
      return (String)getAttributeInternal(ROWCON);
    }
  
    /**Sets <code>value</code> as the attribute value for the calculated attribute rowcon
     */
    public void setRowcon(String value) {
      setAttributeInternal(ROWCON, value);
    }
  
 
  
    /**Gets the attribute value for the calculated attribute DFFTitle
     */
    public String getDffTitle() {
      return (String)getAttributeInternal(DFFTITLE);
    }
  
    /**Sets <code>value</code> as the attribute value for the calculated attribute DFFTitle
     */
    public void setDffTitle(String value) {
      setAttributeInternal(DFFTITLE, value);
    }
  
  
    /**Gets the attribute value for the calculated attribute ApplicationShortName
     */
    public String getApplicationShortName() {
      return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }
  
    /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationShortName
     */
    public void setApplicationShortName(String value) {
      setAttributeInternal(APPLICATIONSHORTNAME, value);
    }
   
  
public void sampleDFFListVORowImplExportable() {
}




	public void sampleDFFListVORowImplExportable2(String action) {
	}


		/**Gets the attribute value for the calculated attribute popWin;
		 * follows rowRO
		 */
		public Boolean getPopWin() {
			// Unboxing is safe here because getRowRO never returns null; the result is true
			// exactly when Rowcon is "Y".
			if (getRowRO()) {
				return true;
			} else {
				return false;
			}
		}
		public void setPopWin(Boolean value) {
			setAttributeInternal(POPWIN, value);
		}

}
