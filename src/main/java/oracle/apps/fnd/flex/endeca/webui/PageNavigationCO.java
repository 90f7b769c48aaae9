/*
 * Handles the Cancel and Apply buttons that end the data domain editing flow shared by the other
 * controllers. Cancel clears the domain transaction values, rolls back the application module
 * transaction and returns to the data domain function. Apply clears the same values plus
 * ConChanges, commits the pending work, and forwards to the data store search page. It passes the
 * domain name and a message key chosen from ConChanges.
 */
package oracle.apps.fnd.flex.endeca.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/***********************************************************************
 * This class implements the Controller for PageNavigationPG page.
 **********************************************************************/
public class PageNavigationCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PageNavigationCO.java 120.0.12020000.4 2015/10/20 10:06:55 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.flex.endeca.webui%" );

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (pageContext.getParameter("Cancel") != null) 
    {
      pageContext.removeTransactionValue("DataDomainId");
      pageContext.removeTransactionValue("DataDomainName");
      //Discard the pending changes before leaving the page.
      pageContext.getApplicationModule(webBean).getTransaction().rollback();
      //Return to the data domain page.
      pageContext.setForwardURL
                 ("FND_EID_DATA_DOMAIN",
                  (byte)0,
                  null,
                  null,
                  false,
                  "RS",
                  (byte)99);
    }

    if(pageContext.getParameter("Apply") != null)
    {
      String strDataStoreName = (String)pageContext.getTransactionValue("DataDomainName");
      // Both values are read before the removals below, because they would be gone afterwards.
      String conChanges = (String)pageContext.getTransactionValue("ConChanges");
      pageContext.removeTransactionValue("ConChanges");
      pageContext.removeTransactionValue("DataDomainId");
      pageContext.removeTransactionValue("DataDomainName");
      //Persist the transaction information collected from all the pages for the 
      //AM in the database. 
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      // The map carries the domain name, a show-message flag and a message key to the search page.
      HashMap formParams = new HashMap();
      formParams.put("dataStoreName",strDataStoreName);
      formParams.put("showMessage","true");
      //Pick the confirmation message depending on whether anything changed.
      if("YES".equals(conChanges))
      {
        // ConChanges is YES only after an Apply on the usage page or a save or delete on the flex
        // table page. For example, with none of these actions it is null and the no-changes key is
        // chosen.
        formParams.put("confirmMessage","FND_CONFIRM_UPDATE");
      }
      else
      {
        formParams.put("confirmMessage","FS_NO_CHANGES_TO_APPLY");
      }
      pageContext.forwardImmediately
                 ("OA.jsp?page=/oracle/apps/fnd/endeca/webui/DataStoreSearchPG",
                  null,
                  (byte)0,
                  null,
                  formParams,
                  false,
                  "N");

    }
  }
}
