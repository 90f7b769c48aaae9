/*
 * Controls the key flexfield registration page in both create and update mode, and hands off to
 * the qualifier and search pages. processRequest sets the page up in one of three ways: it reloads
 * the column shuttle after a unique or structure column is chosen, loads an existing flexfield
 * when ApplicationId and IdFlexCode are passed, or starts a new one. It keeps the flexfield keys
 * (Gappid, GIDFCode, GTName), the mode (IsCreate) and the chosen table and columns (GtableID,
 * GuniqueId, GstructCol) as transaction values. Later events and the qualifier page read them from
 * there. Apply, Save and AddQualifier each write the shuttle's column lists back through the
 * application module before forwarding.
 */
package oracle.apps.fnd.flex.kff.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.kff.server.KFFRegAMImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * This class is the controller class for the Registration Pages in
 * Key Flexfield Flow.
 *
 */
public class KFFRegCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: KFFRegCO.java 120.0.12020000.7 2016/06/20 10:20:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED =	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Runs on every render, including after the forwards this class issues to its own page, so the
   * request parameters decide which setup branch is taken.
   */
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String appId =  pageContext.getParameter("ApplicationId");
    String idFlexCode = pageContext.getParameter("IdFlexCode");
    String kffTabName  = pageContext.getParameter("ApplicationTableName");
    String jSrefreshShuttle = pageContext.getParameter("refreshShuttle");
  // refreshShuttle YES comes only from the column LOV handler below, which forwards with ColTable,
  // uniqueId and structCol; Save sends NO, so its forward falls through to the load branch.
  if("YES".equals(jSrefreshShuttle))
    {
      String ColTable = pageContext.getParameter("ColTable");
      String uniqueId = pageContext.getParameter("uniqueId");
      String sstrucColm = pageContext.getParameter("structCol");
      OADefaultShuttleBean shuttle =  (OADefaultShuttleBean)webBean.findChildRecursive("Colshuttle");
      shuttle.prepareForRendering(pageContext);
      OADefaultListBean tListBean = (OADefaultListBean)shuttle.getLeading();
      // List caching is turned off on both sides of the shuttle before the default columns are
      // reloaded for the chosen table and column pair.
      tListBean.setListCacheEnabled(false);
      tListBean = (OADefaultListBean)shuttle.getTrailing();
      tListBean.setListCacheEnabled(false);
      am.invokeMethod("loadKeyFlexDefColumns" , new Serializable[]{appId,ColTable,uniqueId,sstrucColm});
    }
  else if(appId != null && idFlexCode != null)
   {
     // Update mode. Besides loading the flexfield, the keys go into the transaction because Apply,
     // Save, AddQualifier and the qualifier page read them from there, not from the request.
     am.invokeMethod("loadKeyFlexFields" , new Serializable[]{appId,idFlexCode,kffTabName});
     pageContext.putTransactionValue("IsCreate", "false");
     pageContext.putTransactionValue("Gappid", appId);
     pageContext.putTransactionValue("GIDFCode", idFlexCode);
     pageContext.putTransactionValue("GTName", kffTabName);
  
           
     // Flexfield qualifiers are loaded here as well, as the qualifier page does, since the
     // qualifier events at the end of processFormRequest are also handled on this page.
     am.invokeMethod("loadKeyFlexQualfiers" , new Serializable[]{appId,idFlexCode});
   }
   else
    {
      // Reached when there is neither a shuttle refresh nor both keys. This is create mode: a new
      // flexfield is initialised and both shuttle lists are emptied.
      pageContext.putTransactionValue("IsCreate", "true");
      am.invokeMethod("initKeyFlexfield");
      OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("Colshuttle");
      shuttle.prepareForRendering(pageContext);
      OADefaultListBean tListBean = (OADefaultListBean)shuttle.getLeading();
      tListBean.setListCacheEnabled(false);
      tListBean.clearIndexedChildren();
     tListBean = (OADefaultListBean)shuttle.getTrailing();
     tListBean.clearIndexedChildren();
    }

    String showMessage = pageContext.getParameter("showMessage");
    String confirmMessageName = pageContext.getParameter("confirmMessage");
    // Shows the confirmation carried by Save's forward back to this page. Only the create and
    // update message names are accepted, and the confirmObject parameter fills the OBJECT token.
    if (showMessage != null && "true".equals(showMessage) &&
        ("FND_CONFIRM_CREATE".equals(confirmMessageName) ||
         "FND_CONFIRM_UPDATE".equals(confirmMessageName)))
     {
      MessageToken[] tokens = { new MessageToken("OBJECT",pageContext.getParameter("confirmObject")) };
      OAException confirmMessage = new OAException("FND", confirmMessageName,tokens,(byte) 3,null);
      pageContext.putDialogMessage(confirmMessage);

     }
  }
  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Apply rejects identical unique and structure columns, writes the column choices, and goes to
    // the search page with a confirmation.
    if ("Apply".equals(pageContext.getParameter("event")))
     {
        String StrUniqCol = (String)pageContext.getTransactionValue("GuniqueId");
        String StrStrutCol = (String)pageContext.getTransactionValue("GstructCol");
        // Checked only when a unique column was chosen. For example, SEG_ID for both columns
        // raises the error, while SEG_ID with a null structure column passes.
        if(!"".equals(StrUniqCol) && StrUniqCol != null)
        {
          if(StrUniqCol.equals(StrStrutCol))
           throw new OAException("FND","FLEX-ENTER UNIQUE COLUMN NAME",null,(byte) 0,null);
        }

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
            OADefaultShuttleBean shuttle =(OADefaultShuttleBean) webBean.findChildRecursive("Colshuttle");
      shuttle.prepareForRendering(pageContext);

      // The option values on each side of the shuttle are column names, and both arrays are passed
      // to updateKFFColumns.
      String[] leadingItems=shuttle.getLeadingListOptionValues(pageContext, webBean);
      String[] trailingItems=shuttle.getTrailingListOptionValues(pageContext, webBean);

      // These transaction values are written by the Uniqueidcol/Structcol LOV handler below, so
      // they are null if neither LOV was used in this transaction.
      am.invokeMethod("updateUniStructColumns",
                      new Serializable[] {(String)pageContext.getTransactionValue("GtableID"),
                                          (String)pageContext.getTransactionValue("GuniqueId"),
                                          (String)pageContext.getTransactionValue("GstructCol")});

      // The Class array gives the exact parameter types, because two of the arguments are String
      // arrays.
      am.invokeMethod("updateKFFColumns",
                      new Serializable[] {(String)pageContext.getTransactionValue("Gappid"),
                                          (String)pageContext.getTransactionValue("GTName"),
                                          leadingItems, trailingItems},
                      new Class[] {String.class, String.class,String[].class,String[].class});
      HashMap params = new HashMap();
      params.put("ApplicationId", null );              
      String confirmMessage ;
      // IsCreate is compared with the string "true"; any other value, including null, selects the
      // update message.
      if("true".equals(pageContext.getTransactionValue("IsCreate")))
         confirmMessage = "FND_CONFIRM_CREATE";
      else
         confirmMessage = "FND_CONFIRM_UPDATE";
      String KFFTitle =(String)((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Title")).getValue(pageContext);
      params.put("showMessage","true");
      params.put("confirmMessage",confirmMessage );
      params.put("confirmObject",KFFTitle);      
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFSearchPG",
                                      null, 
                                      (byte) 0,
                                      null, params,
                                      false,"N");


     }
    // Save writes only the shuttle columns, not the unique and structure columns, and then reloads
    // this page.
    if ("Save".equals(pageContext.getParameter("event")))
     {
       OAApplicationModule am = pageContext.getApplicationModule(webBean);
       OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("Colshuttle");
       shuttle.prepareForRendering(pageContext);
       OADefaultListBean tListBean = (OADefaultListBean)shuttle.getLeading();

       String[] leadingItems=shuttle.getLeadingListOptionValues(pageContext, webBean);
       String[] trailingItems=shuttle.getTrailingListOptionValues(pageContext, webBean);

       am.invokeMethod("updateKFFColumns",
                       new Serializable[] {(String)pageContext.getTransactionValue("Gappid"),
                       (String)pageContext.getTransactionValue("GTName"),
                       leadingItems, trailingItems},
                       new Class[] {String.class, String.class,String[].class,String[].class});

       // refreshShuttle NO plus the three keys make processRequest take its load branch. A
       // flexfield just created therefore reopens in update mode, while the message name is still
       // chosen from the old IsCreate value.
       HashMap params = new HashMap();
       params.put("refreshShuttle", "NO" );
       params.put("ApplicationId",(String)pageContext.getTransactionValue("Gappid"));
       params.put("IdFlexCode",(String)pageContext.getTransactionValue("GIDFCode"));
       params.put("ApplicationTableName",(String)pageContext.getTransactionValue("GTName"));
       
       String confirmMessage ;
       if("true".equals(pageContext.getTransactionValue("IsCreate")))
         confirmMessage = "FND_CONFIRM_CREATE";
       else
         confirmMessage = "FND_CONFIRM_UPDATE";
       String KFFTitle =(String)((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Title")).getValue(pageContext);
       params.put("showMessage","true");
       params.put("confirmMessage",confirmMessage );
       params.put("confirmObject",KFFTitle);
   
       
       
       pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFRegistrationPG",
                                       null, 
                                       (byte) 0,
                                       null, params,
                                       false,"N");


     }
    if("Cancel".equals(pageContext.getParameter("event")))
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("cancel");
      HashMap params = new HashMap();
      params.put("ApplicationId", null );
      // retainAM=N in the URL releases this application module on the way back to search.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFSearchPG&retainAM=N",
                                null,(byte) 0,null,
                                (params),
                                false,"RS", (byte) 99);
    }

    if (pageContext.isLovEvent())
    {
      String lovName = pageContext.getLovInputSourceId();
      // For the table LOV, the view name is the table name plus _KFV (for example XX_CODES gives
      // XX_CODES_KFV), and the three keys are refreshed from the flexfield view.
      if("Tname".equals(lovName))
      {
        String sAppCol = (String)((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Tname")).getValue(pageContext);
        ((OAMessageTextInputBean)webBean.findIndexedChildRecursive("KFFVName")).setValue(pageContext,sAppCol+"_KFV");
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        KFFRegAMImpl kffAm = (KFFRegAMImpl)am;

        OAViewObject v;
        OARow row ;

         // The first row of IDFlexEOView1 is taken as the flexfield being edited; each of the
         // three attributes must be set, since toString is called on it.
         v =(OAViewObject)kffAm.getIDFlexEOView1();
         row = (OARow)v.first();
         pageContext.putTransactionValue("Gappid",row.getAttribute("ApplicationId").toString());
         pageContext.putTransactionValue("GIDFCode",row.getAttribute("IdFlexCode").toString());
         pageContext.putTransactionValue("GTName",row.getAttribute("ApplicationTableName").toString());




        }

      // Fires when either column LOV changes. Both current values and the hidden table id are
      // stored each time, so Apply and AddQualifier see the latest pair.
      if("Uniqueidcol".equals(lovName) || "Structcol".equals(lovName))
      {
        String sUniqColName = (String)((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Uniqueidcol")).getValue(pageContext);
        String sStructColName = (String)((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Structcol")).getValue(pageContext);
        String sTableId = (String)((OAFormValueBean)webBean.findChildRecursive("TId")).getValue(pageContext);

        pageContext.putTransactionValue("GtableID", sTableId);
        pageContext.putTransactionValue("GuniqueId", sUniqColName);
        pageContext.putTransactionValue("GstructCol", sStructColName);
          // The shuttle is refreshed only when both columns are non-empty; if they match, the
          // error ends the event before any forward is set.
          if(!"".equals(sUniqColName) && !"".equals(sStructColName) && sStructColName != null &&
                       sUniqColName != null)
          {
              if(sUniqColName.equals(sStructColName))
                 throw new OAException("FND","FLEX-ENTER UNIQUE COLUMN NAME",null,(byte) 0,null);
              
              // Forwards back to this page with refreshShuttle YES, so processRequest reloads the
              // shuttle columns for this table and column pair, keeping the application module.
              HashMap params = new HashMap();
                 
              params.put("refreshShuttle", "YES" );
              params.put("ColTable",sTableId);
              params.put("uniqueId",sUniqColName);
              params.put("structCol",sStructColName);

              pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFRegistrationPG",
                                         null,
                                         (byte) 0,
                                         null,
                                         params,
                                         true,
                                         "RS",
                                         (byte) 99);

          }
      }
    }



    // The same module, cast to its implementation class; the calls below still go through
    // invokeMethod.
    KFFRegAMImpl am = (KFFRegAMImpl)pageContext.getApplicationModule(webBean);
    if("AddQualifier".equals(pageContext.getParameter("event")))
    {

        // The same duplicate-column rule as Apply, read from the transaction; a null GuniqueId
        // skips it.
        if(pageContext.getTransactionValue("GuniqueId") != null &&
           pageContext.getTransactionValue("GuniqueId").equals(
                     pageContext.getTransactionValue("GstructCol")))
           throw new OAException("FND","FLEX-ENTER UNIQUE COLUMN NAME",null,(byte) 0,null);


      String sAppId = (String)pageContext.getTransactionValue("Gappid");
      String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");
      HashMap params = new HashMap();
      params.put("ApplicationId",sAppId);
      params.put("IdFlexCode",sIDFCode);
      // Without both stored keys, nothing is written and no forward is set, so the page stays as
      // it is.
      if(sAppId != null && sIDFCode != null)
      {
            OADefaultShuttleBean shuttle = (OADefaultShuttleBean)webBean.findChildRecursive("Colshuttle");
            shuttle.prepareForRendering(pageContext);
            String[] leadingItems=shuttle.getLeadingListOptionValues(pageContext, webBean);
            String[] trailingItems=shuttle.getTrailingListOptionValues(pageContext, webBean);

            am.invokeMethod("updateUniStructColumns",
                                                           new Serializable[] {(String)pageContext.getTransactionValue("GtableID"),
                                                                               (String)pageContext.getTransactionValue("GuniqueId"),
                                                                               (String)pageContext.getTransactionValue("GstructCol")});

            am.invokeMethod("updateKFFColumns",
                                           new Serializable[] {(String)pageContext.getTransactionValue("Gappid"),
                                                               (String)pageContext.getTransactionValue("GTName"),
                                                               leadingItems,
                                                               trailingItems},
                                                  new Class[] {String.class,String.class,String[].class,String[].class});

            // The qualifier page receives ApplicationId and IdFlexCode so its processRequest loads
            // the qualifiers; the module is retained, so the column changes written above carry
            // over.
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFQualifierPG",
                                      null,(byte) 0,null,
                                      params,
                                      true,"RS", (byte) 99);
      }


    }
    // These qualifier events match the ones on the qualifier page; here they form one else-if
    // chain, so at most one of them runs per request.
    if("addRows".equals(pageContext.getParameter("event")) && "FlexQual".equals(pageContext.getParameter("source")))
    {
       String sAppId = (String)pageContext.getTransactionValue("Gappid");
       String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");

       am.invokeMethod("setGlobalValuesFlexQualifiers", new Serializable[]{sAppId,sIDFCode});

     }
     else if("segqualifier".equals(pageContext.getParameter("event")))
     {
       am.invokeMethod("handlePPRAction", new Serializable[]{"ShowSegQual"});
       String sAppId = pageContext.getParameter("AppId");
       String sIDFCode = pageContext.getParameter("flexCode");
       String sSegQual = pageContext.getParameter("segAttType");
       // Kept for a later addRows on the segment qualifier table, which reads the type from the
       // transaction.
       pageContext.putTransactionValue("LsegAttType",sSegQual);
       if(sAppId != null && sIDFCode != null & sSegQual != null)
       {
         am.invokeMethod("loadSegQual", new Serializable[]{sAppId,sIDFCode,sSegQual});
       }
     }
     else if("addRows".equals(pageContext.getParameter("event")) && "SegQual".equals(pageContext.getParameter("source")))
     {
       String sAppId = (String)pageContext.getTransactionValue("Gappid");
       String sIDFCode = (String)pageContext.getTransactionValue("GIDFCode");
       String sSegQual = (String)pageContext.getTransactionValue("LsegAttType");

       // New segment qualifier rows are seeded with the stored keys and type, and then the derived
       // column LOV is set for the stored table.
       am.invokeMethod("setGlobalValuesSegQualifiers", new Serializable[]{sAppId,sIDFCode,sSegQual});

       String sTableName = (String)pageContext.getTransactionValue("GTName");
        am.invokeMethod("setDerivedColLov",new Serializable[]{sAppId,sTableName});
     }
 

  }
}
