/*
 * Records which data domain the page flow is working on and loads it. On every request the
 * DataStoreId and DataStoreName parameters are copied into the DataDomainId and DataDomainName
 * transaction values, which the usage, flex table and navigation controllers read later.
 * loadDomain runs only when an id is present and the request is not a delete confirmation posted
 * back from the dialog.
 */
package oracle.apps.fnd.flex.endeca.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/***********************************************************************
 * This class implements the Controller for HeaderLinePG page.
 **********************************************************************/
public class HeaderLineCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: HeaderLineCO.java 120.0.12020000.4 2015/10/20 09:03:24 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.flex.endeca.webui%" );


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String strDataStoreId = pageContext.getParameter("DataStoreId");
    String strDataStoreName = pageContext.getParameter("DataStoreName");

    //Load the domain only when this is not the delete flow.
    if(strDataStoreId!=null 
        && pageContext.getParameter("DeleteYesButton") == null 
        && pageContext.getParameter("DeleteNoButton") == null )
    {
      pageContext.getApplicationModule(webBean).invokeMethod("loadDomain" , new Serializable[] 
        { strDataStoreId });
    }
    //Store strDataStoreId and strDataStoreName in the transactionValues.
    pageContext.putTransactionValue("DataDomainId",strDataStoreId);
    pageContext.putTransactionValue("DataDomainName",strDataStoreName);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
