package oracle.apps.fnd.flex.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 **************************************************
 * Comments   : The Row Impl for listing Usages of an Endeca Instance w.r.t an Existing DFF.
*************************************************
 */
public class DFFUsageListVORowImpl extends OAViewRowImpl 
{
  
    /**
     * Recorded once when the class loads.
     */
    public static final String RCS_ID="$Header: DFFUsageListVORowImpl.java 120.0.12020000.2 2015/05/07 16:36:42 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");
  /**
   * Positions 0 to 2; they must stay in step with both switch statements below.
   */
  public static final int USAGEEXIST      = 0;
  public static final int SELTODEL        = 1;
  public static final int COLLECTIONKEY   = 2;                                     

  /**This is the default constructor (do not remove)
   */

  public DFFUsageListVORowImpl() {
  }

    /**Gets the attribute value for the calculated attribute usageexist
     */
    public String getUsageexist() {
      return (String)getAttributeInternal(USAGEEXIST);
    }
/**Sets <code>value</code> as the attribute value for the calculated attribute usageexist
     */
    public void setUsageexist(String value) {
      setAttributeInternal(USAGEEXIST, value);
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
          
      /**Gets the attribute value for the calculated attribute collectionKey
       */
      public String getCollectionKey() {
        return (String)getAttributeInternal(COLLECTIONKEY);
      }
    
      /**Sets <code>value</code> as the attribute value for the calculated attribute collectionKey
       */
      public void setCollectionKey(String value) {
        setAttributeInternal(COLLECTIONKEY, value);
      }
    
      /**getAttrInvokeAccessor: generated method. Do not modify.
       */
      protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Any other index is passed to the superclass accessor.
        switch (index) {
          case USAGEEXIST:
            return getUsageexist();
          case SELTODEL:
            return getSelToDel();
          case COLLECTIONKEY:
            return getCollectionKey();
          default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
      }
    
      /**setAttrInvokeAccessor: generated method. Do not modify.
       */
      protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Values are cast to String; a value of another type throws ClassCastException.
        switch (index) {
          case USAGEEXIST:
            setUsageexist((String)value);
            return;
          case SELTODEL:
            setSelToDel((String)value);
            return;
          case COLLECTIONKEY:
            setCollectionKey((String)value);
            return;
          default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
      }
    
    public void sampleDFFUsageListVORowImplExportable()
    {
    }




	public void sampleDFFUsageListVORowImplExportable2(String newValue) {
	}


}
