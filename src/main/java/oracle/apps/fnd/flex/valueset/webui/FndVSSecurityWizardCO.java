/*
 * Controller for an OA Framework wizard page that creates, views and updates a value-set security
 * grant for one grantee role. processRequest reads the pageMode parameter, caches the grantee key
 * and display name as transaction transient values, and asks the application module to load or
 * start the grant. In VIEW mode it fills the parameter fields, makes them read-only and relabels
 * Apply to Update. processFormRequest handles Apply, Cancel and partial events, and uses the
 * cached grantee to navigate back to TARGET_FUNCTION_NAME. The three helper methods clear, fill or
 * lock the LOV fields that each instance set name uses.
 */
package oracle.apps.fnd.flex.valueset.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;

public class FndVSSecurityWizardCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: FndVSSecurityWizardCO.java 120.0.12020000.6 2016/05/18 05:16:38 devuser noship $";
    /**
     * Registers RCS_ID with VersionInfo when the class loads; the flag holds the result so the
     * call runs as a static initializer.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  private final String gClassName= "fnd.flex.valueset.FndVSSecurityWizardCO"; 
  /**
   * Function that both Apply and Cancel navigate to, each time with GRANTEE_NAME and GRANTEE_KEY
   * as URL parameters.
   */
  private static final String TARGET_FUNCTION_NAME = "VSET_DELEGATED_ADMIN_SETU";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Selects the branch below: CREATE, VIEW or UPDATE. Any other value, including a missing
    // parameter, sets up nothing beyond the grantee caching.
    String pageMode = pageContext.getParameter("pageMode");

    // A GRANTEE_KEY on the request wins and is cached; without it the cached value is read back.
    // Later requests that lack the URL parameter, such as a reload into UPDATE mode or a form
    // post, still find the grantee this way.
    String roleCode = pageContext.getParameter("GRANTEE_KEY");
    if(roleCode != null) pageContext.putTransactionTransientValue("_UMXRoleName",roleCode);
    else roleCode = (String)pageContext.getTransactionTransientValue("_UMXRoleName");
    // Display name follows the same rule as the key above, cached under its own transient key.
    String roleName = pageContext.getParameter("GRANTEE_NAME");
    if(roleName != null) pageContext.putTransactionTransientValue("_UMXRoleDisplayName",roleName);
    else roleName = (String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName");
    
    OAApplicationModule appMod = (OAApplicationModule)pageContext.getApplicationModule(webBean);
                                                          
      
    if("CREATE".equals(pageMode)){  
        // Starts a new grant for the cached or passed grantee key.
        appMod.invokeMethod("initViewObjectForCreate", 
                            new Serializable[] {roleCode});
        
    }  else if("VIEW".equals(pageMode))
    {
        // Unlike the UPDATE branch, the grant name is passed to the application module exactly as
        // received, without URL decoding.
        String gName = pageContext.getParameter("grantName");
        String gGUID = pageContext.getParameter("grantGuid");
        // The string returned by initGrantsVO is used as the instance set name for setPageParams,
        // setParamsReadOnly and handleRenderEvent.
        String warnMsg= (String)appMod.invokeMethod("initGrantsVO", 
                                              new Serializable[] {gName,
                                                                  gGUID});
        // Parameter ids come from the application module's state after initGrantsVO. That is why
        // this call must follow initGrantsVO.
        String[] parIds  = (String[])appMod.invokeMethod("setParameterIds");
        // Fills the flexfield or program LOV fields before setParamsReadOnly locks them.
        this.setPageParams(pageContext, webBean, parIds, warnMsg);
        ((OAMessageTextInputBean)webBean.findChildRecursive("GrantName")).setReadOnly(Boolean.TRUE);
        ((OAMessageTextInputBean)webBean.findChildRecursive("GrantDesc")).setReadOnly(Boolean.TRUE);
        ((OAMessageDateFieldBean)webBean.findChildRecursive("DateFrom")).setReadOnly(Boolean.TRUE);
        ((OAMessageDateFieldBean)webBean.findChildRecursive("DateTo")).setReadOnly(Boolean.TRUE);
        ((OAMessageLovInputBean)webBean.findChildRecursive("OperatingUnit")).setReadOnly(Boolean.TRUE);
        ((OAMessageLovInputBean)webBean.findChildRecursive("Responsibility")).setReadOnly(Boolean.TRUE);
        ((OAMessageChoiceBean)webBean.findChildRecursive("PermissionSet")).setReadOnly(Boolean.TRUE);
        ((OAMessageChoiceBean)webBean.findChildRecursive("InstanceSetName")).setReadOnly(Boolean.TRUE);
        // The label set here is the signal processFormRequest reads to switch to UPDATE mode.
        // Changing this text breaks that check unless the "Update" comparison there is changed to
        // match.
        OASubmitButtonBean applyButton = (OASubmitButtonBean)webBean.findChildRecursive("Apply");
        applyButton.setText("Update");
        applyButton.setLabel("Update");
        // Locks only the fields that the loaded instance set fixes. For example, BY_KSTR locks
        // application, flexfield and structure but leaves KSegmentNm editable.
        setParamsReadOnly(webBean, warnMsg);
        appMod.invokeMethod("handleRenderEvent", 
                                             new Serializable[] {warnMsg});           
    }

    
    else if("UPDATE".equals(pageMode))
    {
        // The grant name is URL-decoded here before lookup, whereas VIEW passes it raw.
        String gName = OAUrl.decode(pageContext, pageContext.getParameter("grantName"));
        String gGUID = pageContext.getParameter("grantGuid");
        String warnMsg= (String)appMod.invokeMethod("initGrantsVO",
                                                    new Serializable[] {gName,gGUID});
        
        String[] parIds  = (String[])appMod.invokeMethod("setParameterIds");
        
        // UPDATE fills the same fields as VIEW but skips the read-only and relabel steps, so every
        // field stays editable.
        this.setPageParams(pageContext, webBean, parIds, warnMsg);
    }
     
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // processFormRequest never reads the grantee from the request. It depends on processRequest
    // having cached both values earlier in the same transaction.
    String roleCode = (String)pageContext.getTransactionTransientValue("_UMXRoleName");
    String roleName = (String)pageContext.getTransactionTransientValue("_UMXRoleDisplayName");
    
    OAApplicationModule appMod = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    // Set only in the addRows branch. It stays null everywhere else.
    Integer vsRowCount = null;
    // Set only when the instance set is BY_VSET. The condition at the validation step reads it
    // only after that same check, so it is never unboxed while null.
    Boolean assert_valueset_ids = null;
    if(pageContext.getParameter("Apply")!= null)
    { 
      // The current row of the grant view object must have non-null Name, InstanceSetName and
      // MenuName, since toString is called on each.
      OAViewObject oaViewObject =(OAViewObject)appMod.findViewObject("FndVSSecurityGrantVO1");
      Object  gName = oaViewObject.getCurrentRow().getAttribute("Name");
      String grantName = gName.toString();
      String instanceSetName = 
             oaViewObject.getCurrentRow().getAttribute("InstanceSetName").toString();  
      String menuName = oaViewObject.getCurrentRow().getAttribute("MenuName").toString();
      
      // In VIEW mode the button reads Update (see processRequest). Pressing it reloads this page
      // in UPDATE mode with the application module retained, instead of saving.
      if("Update".equals(webBean.findChildRecursive("Apply").getLabel()))
      { 
          // The parameter map replaces the page mode for the reload, so processRequest runs its
          // UPDATE branch next.
          HashMap map = new HashMap(); 
         map.put("pageMode", "UPDATE");          
          pageContext.forwardImmediatelyToCurrentPage(map, true, "RP");

      }
      
      // Runs before the header attributes are written. It receives the chosen instance set name so
      // parameters that do not belong to that set can be dropped first.
      appMod.invokeMethod("removeExtraParams",                                        
                          new Serializable[] {instanceSetName});
                        
      // The mode comes from the request parameter, not from the button label. An UPDATE call
      // passes no grantee, while any other mode writes the header with the cached role code.
      if("UPDATE".equals(pageContext.getParameter("pageMode")))
      {
         appMod.invokeMethod("updateHeaderAttributes", 
                             new Serializable[] {instanceSetName,
                                                 menuName});        
      }else 
      {
          appMod.invokeMethod("setHeaderAttributes", 
                              new Serializable[] {roleCode,
                                                  instanceSetName,
                                                  menuName}); 
      }                                                
        
      // Only the by-value-set instance set needs value set ids. If setValueSetIds returns false, a
      // warning is queued and the save below is skipped, so the page shows again with the message.
      if("FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName))
      {
        assert_valueset_ids =(Boolean)appMod.invokeMethod("setValueSetIds");
        if(!assert_valueset_ids)
           pageContext.putDialogMessage(new OAException("FND", 
                                                       "FND_FLEX_VSSEC_PARM_MISNG_WARN"));
      }
      
      // Saves when the set is BY_VSET and the ids were set, or when it is any other set. Example:
      // BY_VSET with false skips; BY_KFF always proceeds.
      if(("FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName) && assert_valueset_ids) ||
          ("FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName) == false))
      {                              
          String errCode= null;                                                   
          // The message name stays null unless pageMode is CREATE or UPDATE (see below).
          appMod.invokeMethod("apply");
          
          // The grantee is passed back by value, as read from the transaction values above.
          HashMap paramDelegateMap = new HashMap();
          paramDelegateMap.put("GRANTEE_NAME",roleName);
          paramDelegateMap.put("GRANTEE_KEY",roleCode);
          
          // The forward URL must be set before the dialog is built, because the dialog reads it
          // back through getForwardURL as its OK target. The false argument does not retain the
          // application module.
          pageContext.setForwardURL(TARGET_FUNCTION_NAME,  (byte) 0 ,null,paramDelegateMap,false,"RP",(byte)99);
               
          // Picks the confirmation message from the page mode. CREATE gives the create
          // confirmation and UPDATE gives the update confirmation.
          if("CREATE".equals(pageContext.getParameter("pageMode")))
            { 
              errCode = "FND_GRANTS_GNT_CREATE_CONFIRM";                       
            }
            else if("UPDATE".equals(pageContext.getParameter("pageMode")))
            {
              errCode = "FND_GRANTS_GNT_UPDATE_CONFIRM";
            }
                              
           // GRANT_NAME is filled from the Name attribute read before any of the application
           // module calls above.
           MessageToken[] tokens ={ new MessageToken("GRANT_NAME", grantName)};
           OAException ohhh = new OAException("FND", errCode, tokens);  
           // The fourth argument is the OK-button URL. Pressing OK therefore returns to the
           // grantee's delegated setup function.
           OADialogPage dialogPage = new OADialogPage((byte) 3, 
                                                   ohhh, 
                                                   null,
                                                   pageContext.getForwardURL(), 
                                                   null);                                                                                                                                     
           pageContext.redirectToDialogPage(dialogPage);    
        }
     }
    else if(pageContext.getParameter("Cancel")!= null)
    {
        // Pending changes are rolled back before leaving, and the application module is not
        // retained on the forward below.
        appMod.invokeMethod("rollback");
        
      HashMap paramDelegateMap = new HashMap();
      paramDelegateMap.put("GRANTEE_NAME",roleName);
      paramDelegateMap.put("GRANTEE_KEY",roleCode);
        
      // Returns to the same target function as Apply, with the cached grantee key and name as
      // parameters.
      pageContext.forwardImmediately(TARGET_FUNCTION_NAME,(byte)0,null,paramDelegateMap,false,"RP");
        
    }
   
    else  if("postInstSet".equals(pageContext.getParameter("event")))
   {
     // The newly chosen instance set comes from the posted field value, not from the view object
     // row.
     String instanceSetName= pageContext.getParameter("InstanceSetName");     
     // Clears stale field values before the application module re-renders, so values from the
     // previous instance set do not carry over.
     this.resetParameters(pageContext, webBean, instanceSetName);
     appMod.invokeMethod("handleRenderEvent", 
                         new Serializable[] {instanceSetName});
   
     // Moves focus to the first field the new instance set needs. ALL and BY_VSET keep focus on
     // the instance set poplist; the key, descriptive and program groups focus their application
     // LOV.
     OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean(); 
     
      if ("FND_FLEX_VSET_OBJSET_ALL".equals(instanceSetName))
      {
        bodyBean.setRequestedFocusId("InstanceSetName");
             
      }else if ("FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName))
      {
        bodyBean.setRequestedFocusId("InstanceSetName");         
      }
      else if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(instanceSetName) ||
                     "FND_FLEX_VSET_OBJSET_BY_KFF".equals(instanceSetName) ||
                     "FND_FLEX_VSET_OBJSET_BY_KSTR".equals(instanceSetName) ||
                     "FND_FLEX_VSET_OBJSET_BY_KSEG".equals(instanceSetName))
              {
                bodyBean.setRequestedFocusId("KFFApplicationName");
              }else if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(instanceSetName) ||
                    "FND_FLEX_VSET_OBJSET_BY_DFF".equals(instanceSetName) ||
                    "FND_FLEX_VSET_OBJSET_BY_DCTX".equals(instanceSetName) ||
                    "FND_FLEX_VSET_OBJSET_BY_DSEG".equals(instanceSetName))
              {
                 bodyBean.setRequestedFocusId("DFFApplicationName");
              }
              else if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(instanceSetName) ||
                    "FND_FLEX_VSET_OBJSET_BY_CP".equals(instanceSetName) ||
                    "FND_FLEX_VSET_OBJSET_BY_CPRM".equals(instanceSetName))
              {
                 bodyBean.setRequestedFocusId("CPApplicationName");
              }           
   }
   else if("addRows".equals(pageContext.getParameter("event")))
   {
         // The returned count is unboxed, so initVSetRow must return a non-null Integer. A count
         // of 10 or more queues FND_FLEX_VSETSEC_WARNING; for example, 9 shows nothing and 10
         // shows the warning.
         vsRowCount = (Integer)appMod.invokeMethod("initVSetRow");
         if(vsRowCount >= 10)
         pageContext.putDialogMessage(new OAException("FND", 
                                                         "FND_FLEX_VSETSEC_WARNING",                                                      
                                                         null,
                                                         (byte) 1,
                                                         null));
   }
   else if("removeRow".equals(pageContext.getParameter("event")))
    {
      // The event source row reference comes from the table row that raised removeRow. That row is
      // removed from its view object directly.
      OARow oaRow = (OARow)appMod.findRowByRef(pageContext.getParameter("evtSrcRowRef"));
      oaRow.remove();
      
    }
    
    // Focus requested on the previous postInstSet request is cleared on every other request, so it
    // applies only to the render right after the instance set changes.
    if(!"postInstSet".equals(pageContext.getParameter("event")))
    {
      OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();  
      bodyBean.setRequestedFocusId(null);     
    }
    
  }
  
  /**
   * Clears the LOV fields left over from other instance sets, and the deeper fields of the chosen
   * group, when the instance set changes. A name outside the listed sets, including null, enters
   * the first branch but matches no inner case, so nothing is cleared.
   */
  public void resetParameters(OAPageContext pageContext, OAWebBean webBean, String instanceSetName)
  {
    OAMessageLovInputBean sourceInstBean = null;
    OAApplicationModule appMod = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    
    // The else branch runs only for ALL and BY_VSET. Every other value goes through the grouped
    // branches below.
    if(!("FND_FLEX_VSET_OBJSET_ALL".equals(instanceSetName) || 
          "FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName)))
    {
          // Key flexfield group: all descriptive and program fields are cleared first. Then only
          // the key fields below the chosen level are cleared.
          if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(instanceSetName) || 
             "FND_FLEX_VSET_OBJSET_BY_KFF".equals(instanceSetName)  ||
             "FND_FLEX_VSET_OBJSET_BY_KSTR".equals(instanceSetName) ||
             "FND_FLEX_VSET_OBJSET_BY_KSEG".equals(instanceSetName))
          {
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
            sourceInstBean.setValue(pageContext,null);
            sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
            sourceInstBean.setValue(pageContext,null);
            
            
            // Example: BY_APPK clears flexfield, structure and segment; BY_KFF clears structure
            // and segment; BY_KSTR clears segment. BY_KSEG keeps all four key fields.
            if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(instanceSetName))
            {
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
              sourceInstBean.setValue(pageContext,null);
            }else if("FND_FLEX_VSET_OBJSET_BY_KFF".equals(instanceSetName))
            {     
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
              sourceInstBean.setValue(pageContext,null);
            }else if("FND_FLEX_VSET_OBJSET_BY_KSTR".equals(instanceSetName))
            {
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
              sourceInstBean.setValue(pageContext,null);
            }
          }
          else if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(instanceSetName) || 
                     "FND_FLEX_VSET_OBJSET_BY_DFF".equals(instanceSetName) ||
                     "FND_FLEX_VSET_OBJSET_BY_DCTX".equals(instanceSetName) ||
                     "FND_FLEX_VSET_OBJSET_BY_DSEG".equals(instanceSetName))
            { 
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
              sourceInstBean.setValue(pageContext,null);
              
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
              sourceInstBean.setValue(pageContext,null);
              sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
              sourceInstBean.setValue(pageContext,null);
              
              // BY_APPD clears flexfield, context and segment; BY_DFF clears context and segment;
              // BY_DCTX clears segment. BY_DSEG keeps all descriptive fields.
              if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(instanceSetName))
              {
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
                sourceInstBean.setValue(pageContext,null);
              }else if("FND_FLEX_VSET_OBJSET_BY_DFF".equals(instanceSetName))
              {
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
                sourceInstBean.setValue(pageContext,null);
                  
              }else if("FND_FLEX_VSET_OBJSET_BY_DCTX".equals(instanceSetName))
              {
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
                sourceInstBean.setValue(pageContext,null);
              }
            }
            else if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(instanceSetName) || 
                   "FND_FLEX_VSET_OBJSET_BY_CP".equals(instanceSetName) ||
                   "FND_FLEX_VSET_OBJSET_BY_CPRM".equals(instanceSetName))                  
              {
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
                sourceInstBean.setValue(pageContext,null);
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
                sourceInstBean.setValue(pageContext,null);
                
                // BY_APPC clears program and parameter, BY_CP clears parameter, and BY_CPRM keeps
                // both.
                if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(instanceSetName))
                {
                  sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
                  sourceInstBean.setValue(pageContext,null);
                  sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
                  sourceInstBean.setValue(pageContext,null);
                }else if("FND_FLEX_VSET_OBJSET_BY_CP".equals(instanceSetName))
                {
                sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
                sourceInstBean.setValue(pageContext,null);
                }
                
              }
   }
    else
    {
      //delete all rows from vset grant VO
      appMod.invokeMethod("removeVSRows");
      // Neither ALL nor BY_VSET uses any flexfield or program field, so every LOV field is cleared
      // after the value-set rows are removed.
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
      sourceInstBean.setValue(pageContext,null);
      
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
      sourceInstBean.setValue(pageContext,null);
      sourceInstBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
      sourceInstBean.setValue(pageContext,null);
    }

    
  }
  
  /**
   * Fills the LOV fields of one instance set group from values looked up by the application
   * module. Despite its name, the last argument is used as the instance set name that picks the
   * group.
   */
  public void setPageParams(OAPageContext pageContext, OAWebBean webBean, String[] parameterIds, String instanceSetName)
  {
    String[] parameterValues = null ;
    OAApplicationModule appMod = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    OAMessageLovInputBean parameterBean = null; 
    // The explicit Class array lets the application module method be matched by its declared
    // String[] and String parameter types during the reflective call.
    parameterValues = (String[])(appMod.invokeMethod("findParamValues", 
                                                      new Serializable[] {parameterIds, instanceSetName},
                                                      new Class[] {String[].class,String.class}));
    
    
     // The values are positional: 0 is the application, 1 the flexfield, 2 the structure and 3 the
     // segment. The returned array must hold at least four entries here.
     if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(instanceSetName) || 
         "FND_FLEX_VSET_OBJSET_BY_KFF".equals(instanceSetName)  ||
         "FND_FLEX_VSET_OBJSET_BY_KSTR".equals(instanceSetName) ||
         "FND_FLEX_VSET_OBJSET_BY_KSEG".equals(instanceSetName))
        {
          parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");         
          parameterBean.setValue(pageContext,parameterValues[0]);
          parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");
          parameterBean.setValue(pageContext,parameterValues[1]);
          parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");
          parameterBean.setValue(pageContext,parameterValues[2]);
          parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");
          parameterBean.setValue(pageContext,parameterValues[3]);
        }
    else if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(instanceSetName) || 
              "FND_FLEX_VSET_OBJSET_BY_DFF".equals(instanceSetName) ||
              "FND_FLEX_VSET_OBJSET_BY_DCTX".equals(instanceSetName) ||
              "FND_FLEX_VSET_OBJSET_BY_DSEG".equals(instanceSetName))
     { 
       // Same positions as the key group, with 2 as the context. Four entries are read.
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
       
       parameterBean.setValue(pageContext,parameterValues[0]);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
       parameterBean.setValue(pageContext,parameterValues[1]);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
       parameterBean.setValue(pageContext,parameterValues[2]);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
       parameterBean.setValue(pageContext,parameterValues[3]);
     }
     else if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(instanceSetName) ||
            "FND_FLEX_VSET_OBJSET_BY_CP".equals(instanceSetName) ||
            "FND_FLEX_VSET_OBJSET_BY_CPRM".equals(instanceSetName))
     {
        // Program group reads only three entries: application, program and parameter. ALL, BY_VSET
        // and unknown names set no field.
        parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
        parameterBean.setValue(pageContext,parameterValues[0]);
        parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
        parameterBean.setValue(pageContext,parameterValues[1]);
        parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
       parameterBean.setValue(pageContext,parameterValues[2]);
     } 
   
  }
  
  /**
   * Locks the fields from the application level down to the level that the instance set names.
   * Example: BY_DCTX locks application, flexfield and context but leaves DSegmentNm editable.
   * Unlisted names change nothing.
   */
  public void setParamsReadOnly(OAWebBean webBean, String instanceSetName)
  {
    OAMessageLovInputBean parameterBean = null ;
   
     if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(instanceSetName)){
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");         
       parameterBean.setReadOnly(Boolean.TRUE);
     }else if("FND_FLEX_VSET_OBJSET_BY_KFF".equals(instanceSetName)){
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");         
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");         
       parameterBean.setReadOnly(Boolean.TRUE);
     }else if("FND_FLEX_VSET_OBJSET_BY_KSTR".equals(instanceSetName)){
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");         
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");         
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");         
       parameterBean.setReadOnly(Boolean.TRUE);
     }else if("FND_FLEX_VSET_OBJSET_BY_KSEG".equals(instanceSetName))
     {
      parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFApplicationName");         
      parameterBean.setReadOnly(Boolean.TRUE);
      parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KFFName");         
      parameterBean.setReadOnly(Boolean.TRUE);
      parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("StructureNm");         
      parameterBean.setReadOnly(Boolean.TRUE);
      parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("KSegmentNm");         
      parameterBean.setReadOnly(Boolean.TRUE);
     }else if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(instanceSetName))
     { 
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_DFF".equals(instanceSetName))
      { 
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");         
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_DCTX".equals(instanceSetName))
      {
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_DSEG".equals(instanceSetName))
      {
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DFFName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ContextNm");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("DSegmentNm");
       parameterBean.setReadOnly(Boolean.TRUE);
      }
      else if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(instanceSetName))
      {
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_CP".equals(instanceSetName))
      {
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_CPRM".equals(instanceSetName))
      {
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPApplicationName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("CPName");
       parameterBean.setReadOnly(Boolean.TRUE);
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ParamNm");
       parameterBean.setReadOnly(Boolean.TRUE);
      }else if("FND_FLEX_VSET_OBJSET_BY_VSET".equals(instanceSetName))
      { 
       // For value-set grants, the value set LOV is locked, and the table swaps its remove column
       // for the disabled variant.
       parameterBean = (OAMessageLovInputBean)webBean.findChildRecursive("ValSetNm");
       parameterBean.setReadOnly(Boolean.TRUE);
       OAAdvancedTableBean vSetTable = (OAAdvancedTableBean)webBean.findChildRecursive("VsetTable");
       OAColumnBean columnBean = (OAColumnBean)webBean.findChildRecursive("RemoveCol");
       columnBean.setRendered(Boolean.FALSE);
       columnBean = (OAColumnBean)webBean.findChildRecursive("RemoveDisableCol");
       columnBean.setRendered(Boolean.TRUE);
       
       
          // hide the add-row button in the table footer
      OATableFooterBean footer = (OATableFooterBean)vSetTable.getFooter();
      // The footer may be absent, so the add-row button is looked up only when one exists. The
      // add-row child must then be present under the name addTableRow1.
      if (footer != null)
      {
         OAAddTableRowBean addTableRow = (OAAddTableRowBean) footer.findIndexedChild("addTableRow1");
         addTableRow.setRendered(Boolean.FALSE);
      } 
        
      }
  }
  
  
}
