/*
 * Drives the usage page of a data domain: each render loads the usages, and an Apply post writes
 * them back, both through application module methods called by name. The domain id comes from the
 * DataDomainId transaction value that HeaderLineCO stores, while the application id and flex name
 * come from request parameters. After an update, ConChanges is set to YES so that the Apply step
 * in PageNavigationCO reports a change rather than none.
 */
package oracle.apps.fnd.flex.endeca.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/***********************************************************************
 * This class implements the Controller for DFFUsagePG page.
 **********************************************************************/
public class DFFUsageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DFFUsageCO.java 120.0.12020000.3 2016/06/01 06:09:25 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.endeca.server" );


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The cast needs the stored value to be a String, and a null value skips the load entirely.
    String strDataDomainId=(String)pageContext.getTransactionValue("DataDomainId");
    String strApplicationId=pageContext.getParameter("ApplicationId");
    String strEidDescriptiveFlexName=pageContext.getParameter("EidDescriptiveFlexName");

    //Load the usages based on the selected Data Domain.
    if(strDataDomainId!=null)
    {
      // The three values are passed to loadUsages in this order, and either request parameter may
      // still be null here.
      pageContext.getApplicationModule(webBean).invokeMethod("loadUsages",new Serializable[] 
        { strDataDomainId, strApplicationId, strEidDescriptiveFlexName });
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    //Update the usages and mark that there are changes to apply.
    if (pageContext.getParameter("ApplyButton") != null)
    {
      OAApplicationModule am =  pageContext.getApplicationModule(webBean);
      String strDataDomainId=(String)pageContext.getTransactionValue("DataDomainId");
      String strApplicationId=pageContext.getParameter("ApplicationId");
      String strEidDescriptiveFlexName=pageContext.getParameter("EidDescriptiveFlexName");
      am.invokeMethod("updateUsages",new Serializable[] 
        { strDataDomainId, strApplicationId, strEidDescriptiveFlexName });
      pageContext.removeTransactionValue("ConChanges");
      pageContext.putTransactionValue("ConChanges","YES");
    }
  }
}
