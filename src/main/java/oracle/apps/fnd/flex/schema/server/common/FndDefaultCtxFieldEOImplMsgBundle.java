/*
 * Supplies the message text for two validation rules through the JboResourceBundle lookup, with
 * each message looked up by its key string.
 */
package oracle.apps.fnd.flex.schema.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.JboResourceBundle;

public class FndDefaultCtxFieldEOImplMsgBundle extends JboResourceBundle 
{ 
  public static final String RCS_ID ="$Header: FndDefaultCtxFieldEOImplMsgBundle.java 120.0.12020000.2 2016/12/01 10:06:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  /**
   * Each inner array is one key and text pair, with the key first and the message second.
   */
  static final Object[][] sMessageStrings =
  {
    {
      "DefaultContextFieldName_Rule_0",
      "The length of the Field name should be less than 200"
    },

    {
      "FndDefaultCtxFieldEO_Rule_0",
      "This field is already a reference field. Please enter some other value for the reference field."
    }
  };

  /**
   * Joins this class's pairs with the pairs the superclass returns, using getMergedArray, so one
   * bundle serves both sets.
   */
  public Object[][] getContents(){
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
