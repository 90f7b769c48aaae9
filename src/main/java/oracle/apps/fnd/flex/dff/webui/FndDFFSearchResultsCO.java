package oracle.apps.fnd.flex.dff.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class is the controller for viewing DFF search results
 */

public class FndDFFSearchResultsCO extends OAControllerImpl
{
  public static final String RCS_ID= "$Header: FndDFFSearchResultsCO.java 120.0.12020000.3 2016/04/06 05:40:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * This constructor is default.
   */
  public FndDFFSearchResultsCO(){}

  /**
   * This procedure rolls back the DFF registration transaction unit
   * if one is still in progress.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processRequest(pageContext,webBean);
  
    // Get the application module
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // Do cleanup the transaction unit which is in progress.
    if ( TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "dffRegisterTxn", false) )
    {
       // Leaving the search results discards any uncommitted DFF registration changes, so a
       // half-finished create or update started on the registration page never survives into the
       // next visit.
       am.invokeMethod("rollback");
       // The unit is ended only after the rollback, so the check above is true at most once per
       // abandoned edit.
       TransactionUnitHelper.endTransactionUnit(pageContext, "dffRegisterTxn");
    }
  }

  /**
   * Event handler for the create and update events in the results table.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processFormRequest(pageContext,webBean);
    
    String pageMode;
  
    // The Create button is checked before the update event; if both were present, Create wins.
    if (pageContext.getParameter("Create") != null)
    {
      //Create the DFF definition registration Page
      pageMode = "CREATE";
      StringBuffer url = new StringBuffer(1000);
      url.append("OA.jsp?page="+
           "/oracle/apps/fnd/flex/dff/webui/FndDescFlexRegPG"+
           "&"+
           "pageMode"+
           "="+
           pageMode);
      // Create forwards at once and carries no dffName, so the registration page falls into its
      // CREATE branch and starts a new record.
      pageContext.forwardImmediately(url.toString(), null, (byte) 0, null, null, true, "Y");
    }
    else if ("update".equals(pageContext.getParameter("event")))
    {
      // The name is URL-encoded because it is appended to the query string; a name containing "&"
      // or "=" would otherwise split into extra parameters.
      String dffname = OAUrl.encode(pageContext, pageContext.getParameter("dffName")); 
      //Update the DFF definition registration Page
      pageMode = "UPDATE";
      StringBuffer url = new StringBuffer(1000);
      url.append("OA.jsp?page="+
           "/oracle/apps/fnd/flex/dff/webui/FndDescFlexRegPG"+
           "&"+
           "pageMode"+
           "="+
           pageMode);
      url.append("&"+"dffName"+"="+dffname);      
      // Unlike Create, update sets the forward URL and lets the current request finish before
      // navigating.
      pageContext.setForwardURL(url.toString(),
                                null,
                                (byte) 0,
                                null,
                                null,
                                true, 
                                "Y",
                                (byte) 99);
    }   
  }
    
}
