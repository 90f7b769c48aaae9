package oracle.apps.fnd.flex.endeca.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;

/***********************************************************************
 * This class implements the Controller for MFlexTablePG page.
 * This page can be used to enter all the MFlex attributes for
 * a data domain.
 **********************************************************************/
public class MFlexTableCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MFlexTableCO.java 120.0.12020000.5 2015/10/20 09:58:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.flex.endeca.webui%" );


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The id is read from the request here, but the reload after save or delete reads DataDomainId
    // from the transaction instead.
    String strDataDomainId=pageContext.getParameter("DataStoreId");

    //Load the attributes based on the selected Data Domain.
    if(strDataDomainId!=null 
        && pageContext.getParameter("DeleteYesButton") == null 
        && pageContext.getParameter("DeleteNoButton") == null )
    {
      pageContext.getApplicationModule(webBean).invokeMethod("loadFlexFields",new Serializable[] 
        { strDataDomainId });
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The Save button stays hidden until rows are added, and it is hidden again after a save.
    if("addRows".equals(pageContext.getParameter("event")))
    {
      ((OASubmitButtonBean)webBean.findChildRecursive("SaveButton")).setRendered(true);
    }
    if (pageContext.getParameter("RemoveButton") != null) 
    {
      // The dialog message names the domain from the transaction, while the form parameters carry
      // the request values so the posted-back page still has them.
      String dataStoreName=(String)pageContext.getTransactionValue("DataDomainName");
      String dataStoreId=(String)pageContext.getParameter("DataStoreId");
      String dataStoreName1=(String)pageContext.getParameter("DataStoreName");
      // Use the standard dialog page, so construct the exception 
      MessageToken[] tokens = { new MessageToken("OBJECT",dataStoreName)};
      OAException ex = new OAException("FND", "FND_EID_DELETE_FLEX_WARN",tokens); 
      // Create the DialogPage and set its standard parameters 
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING,ex,null,"","") ; 
      // set the processin mode for Ok and cancel
      dialogPage.setOkButtonItemName("DeleteYesButton"); 
      dialogPage.setNoButtonItemName("DeleteNoButton"); 
      // set the  button level posting
      dialogPage.setOkButtonToPost(true); 
      dialogPage.setNoButtonToPost(true); 
      // set the dialog posting
      dialogPage.setPostToCallingPage(true);
      // set the button labels
      dialogPage.setOkButtonLabel("Yes"); 
      dialogPage.setNoButtonLabel("No"); 
      // set dataStoreId and dataStoreName of the dialogue page.
      Hashtable formParams = new Hashtable(1);
      formParams.put("DataStoreId",dataStoreId);
      formParams.put("DataStoreName",dataStoreName1);
      dialogPage.setFormParameters(formParams);
      // This redirect leaves the request, so the delete and save handling below does not run on
      // the same post.
      pageContext.redirectToDialogPage(dialogPage);
    }
    // The delete uses the domain name from the transaction, not the id or any request value.
    if (pageContext.getParameter("DeleteYesButton") != null) 
    {
      String tDataStoreName = (String)pageContext.getTransactionValue("DataDomainName");
      pageContext.getApplicationModule(webBean).invokeMethod("deleteFlexFields",new Serializable[] 
        { tDataStoreName });
    }
    if (pageContext.getParameter("SaveButton") != null) 
    {
      OAApplicationModule am =  pageContext.getApplicationModule(webBean);
      String strDataDomainName=(String)pageContext.getTransactionValue("DataDomainName");
      am.invokeMethod("addFlexField",new Serializable[] 
        { strDataDomainName });
      //Hide the Save button again once the save is done.
      ((OASubmitButtonBean)webBean.findChildRecursive("SaveButton")).setRendered(false);
    }
    //After a save or delete, reload the flex fields for the page.
    if (pageContext.getParameter("SaveButton") != null 
        || pageContext.getParameter("DeleteYesButton") != null ) 
    {
      String strDataDomainId = (String)pageContext.getTransactionValue("DataDomainId");
      //Load only if the data domain id is set.
      if(strDataDomainId != null && !"".equals(strDataDomainId))
      {
        pageContext.getApplicationModule(webBean).invokeMethod("loadFlexFields" ,new Serializable[]  
          { strDataDomainId });
      }
      //Store conChange value as YES in the transactionValues.
      //putting con-change just to indicate that update took place and 
      //valid for apply changes to take place
      pageContext.removeTransactionValue("ConChanges");
      // A delete also counts as a change, so Apply later reports an update.
      pageContext.putTransactionValue("ConChanges","YES");
      if (pageContext.getParameter("SaveButton")!= null)
      {
        // Report the save as an informational message.
        throw new OAException("FND","FND_EID_COMPILE_FLEX_INFO",null,OAException.INFORMATION,null);
      }
    }
  }
}
