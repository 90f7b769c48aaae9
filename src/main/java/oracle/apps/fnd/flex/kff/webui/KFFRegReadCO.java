/*
 * Controls the read-only registration page. It loads an existing flexfield's fields for display
 * and stores the flexfield's keys in the transaction. Save uses those keys to open the editable
 * registration page, Cancel returns to search, and the segqualifier event shows segment qualifiers
 * in place.
 */
package oracle.apps.fnd.flex.kff.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class is the controller class for the read-only Registration
 * Page in Key Flexfield Flow.
 *
 */
public class KFFRegReadCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: KFFRegReadCO.java 120.0.12020000.3 2016/03/16 11:41:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED =	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String appId =  pageContext.getParameter("ApplicationId");
    String idFlexCode = pageContext.getParameter("IdFlexCode");
    String kffTabName  = pageContext.getParameter("ApplicationTableName");

  // Both keys are required. The stored Gappid, GIDFCode and GTName later feed the Save forward.
  if(appId != null && idFlexCode != null)
   {
     am.invokeMethod("loadKeyFlexROFields" , new Serializable[]{appId,idFlexCode,kffTabName});
     pageContext.putTransactionValue("Gappid", appId);
     pageContext.putTransactionValue("GIDFCode", idFlexCode);
     pageContext.putTransactionValue("GTName", kffTabName);
   }


  }

  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Here Save opens the editable page. It sends the stored keys to the registration page with
    // retainAM=N, so that page's controller loads the flexfield afresh in update mode.
    if ("Save".equals(pageContext.getParameter("event")))
    {
      String sAppId = (String)pageContext.getTransactionValue("Gappid");
      String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");
      String sAppTabName = (String)pageContext.getTransactionValue("GTName");

      HashMap params = new HashMap();
      params.put("ApplicationId",sAppId);
      params.put("IdFlexCode",sIDFCode);
      params.put("ApplicationTableName",sAppTabName);

      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFRegistrationPG&retainAM=N",
                                null,
                                (byte) 0,
                                null,
                                params,
                                false,
                                "RS",
                                (byte) 99);
    }

    if("Cancel".equals(pageContext.getParameter("event")))
    {
      am.invokeMethod("cancel");
      HashMap params = new HashMap();
      params.put("ApplicationId", null );
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFSearchPG&retainAM=N",
                                null,(byte) 0,null,
                                (params),
                                false,"RS", (byte) 99);

      }
        // Segment qualifiers are shown through a partial page refresh and loaded only when all
        // three parameters are present. The type is not stored in the transaction, because this
        // controller handles no addRows event.
        if("segqualifier".equals(pageContext.getParameter("event")))
  {
    am.invokeMethod("handlePPRAction", new Serializable[]{"ShowSegQual"});
    String sAppId = pageContext.getParameter("AppId");
    String sIDFCode = pageContext.getParameter("flexCode");

    String sSegQual = pageContext.getParameter("segAttType");
    if(sAppId != null && sIDFCode != null & sSegQual != null)
    {
      am.invokeMethod("loadSegQual", new Serializable[]{sAppId,sIDFCode,sSegQual});
    }
  }


  }
}
