/*
 * Drives the qualifier page of the key flexfield registration flow. It loads flexfield qualifiers
 * for the application and flexfield code passed in the request, and routes button and table events
 * to application module methods. It reads the keys Gappid, GIDFCode and GTName that the
 * registration controllers store in the transaction. It keeps the chosen segment attribute type
 * under LsegAttType between the segqualifier event and a later addRows on the segment qualifier
 * table. Save applies the changes and returns to the search page with a confirmation; Cancel rolls
 * back and returns to the registration page for the same flexfield.
 */
package oracle.apps.fnd.flex.kff.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * This class is the controller class for the Qualifiers Pages in Key
 * Flexfield Regisration Flow.
 *
 */
public class KFFQualifierCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: KFFQualifierCO.java 120.0.12020000.3 2016/03/16 11:37:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED =	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String appId =  pageContext.getParameter("ApplicationId");
    String idFlexCode = pageContext.getParameter("IdFlexCode");


    OAApplicationModule am = pageContext.getApplicationModule(webBean);

  // Both keys must be present; the registration page passes them as request parameters when it
  // forwards here, otherwise nothing is loaded.
  if(appId != null && idFlexCode != null)
   {
     am.invokeMethod("loadKeyFlexQualfiers" , new Serializable[]{appId,idFlexCode});

   }

  }

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    if ("Save".equals(pageContext.getParameter("event")))
     {
       am.invokeMethod("apply");
       HashMap params = new HashMap();       
       String confirmMessage = "FND_CONFIRM_UPDATE"; 
       // The Title value becomes the OBJECT token of the confirmation that the search page shows;
       // this page always sends the update message name.
       String KFFTitle =(String)((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Title")).getValue(pageContext);
       params.put("showMessage","true");
       params.put("confirmMessage",confirmMessage );
       params.put("confirmObject",KFFTitle);
       params.put("ApplicationId", null );
       pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFSearchPG",
                                       null, 
                                       (byte) 0,
                                       null, params,
                                       false,"N");


     }
    if("Cancel".equals(pageContext.getParameter("event")))
    {
      am.invokeMethod("cancel");
      String sAppId = (String)pageContext.getTransactionValue("Gappid");
      String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");
      String sAppTabName = (String)pageContext.getTransactionValue("GTName");       

      HashMap params = new HashMap();
      // The three stored keys are passed back so the registration controller's processRequest
      // takes its load branch and shows the same flexfield instead of starting create mode.
      params.put("ApplicationId",sAppId);
      params.put("IdFlexCode",sIDFCode);
      params.put("ApplicationTableName",sAppTabName);
     pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFRegistrationPG",
                                null,(byte) 0,null,
                                (params),
                                false,"RS", (byte) 99);
    }

   if("addRows".equals(pageContext.getParameter("event")) && "FlexQual".equals(pageContext.getParameter("source")))
    {
       String sAppId = (String)pageContext.getTransactionValue("Gappid");
       String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");

       // New flexfield qualifier rows get their application and flexfield code from the
       // transaction values, not from the request.
       am.invokeMethod("setGlobalValuesFlexQualifiers", new Serializable[] {sAppId,sIDFCode});

     }
   if("segqualifier".equals(pageContext.getParameter("event")))
   {
     am.invokeMethod("handlePPRAction", new Serializable[]{"ShowSegQual"});
     String sAppId = pageContext.getParameter("AppId");
     String sIDFCode = pageContext.getParameter("flexCode");
     String sSegQual = pageContext.getParameter("segAttType");
     // Stored even when null, so a later addRows on the segment qualifier table uses the same type
     // the user last picked.
     pageContext.putTransactionValue("LsegAttType",sSegQual);
     // Segment qualifiers load only when all three parameters are given.
     if(sAppId != null && sIDFCode != null & sSegQual != null)
     {
       am.invokeMethod("loadSegQual", new Serializable[]{sAppId,sIDFCode,sSegQual});
     }
   }
    if("addRows".equals(pageContext.getParameter("event")) && "SegQual".equals(pageContext.getParameter("source")))
    {
       String sAppId = (String)pageContext.getTransactionValue("Gappid");
       String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");
       String sSegQual = (String)pageContext.getTransactionValue("LsegAttType");

       am.invokeMethod("setGlobalValuesSegQualifiers", new Serializable[]{sAppId,sIDFCode,sSegQual});

       // After the new rows are seeded, the derived column LOV is scoped to the application and to
       // the table name stored as GTName.
       String sTableName = (String)pageContext.getTransactionValue("GTName");
        am.invokeMethod("setDerivedColLov",new Serializable[]{sAppId,sTableName});
     }
  }
}
