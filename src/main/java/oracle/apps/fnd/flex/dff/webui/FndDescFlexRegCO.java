/*
 * Drives the page that registers, views and updates a descriptive flexfield by passing each user
 * action to methods on the application module by name. processRequest reads the "pageMode" request
 * parameter, defaulting to CREATE. It then loads or creates the flexfield rows, fills the column
 * shuttle, and makes fields read-only or hidden to suit the mode. processFormRequest handles
 * Apply, Cancel, the context-column LOV, and adding or removing reference-field rows. On a save it
 * calls setColumnDetails, which marks each table column as the context column, an unused column or
 * a flexfield column, before the module's apply runs. The state shared across requests lives in
 * the module's view objects FndDescrFlexVO1 and FndColumnsVO1, plus the transaction value
 * "dffName".
 */
package oracle.apps.fnd.flex.dff.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.dff.server.FndColumnsVOImpl;
import oracle.apps.fnd.flex.dff.server.FndDescrFlexVORowImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.jbo.Row;

/**
 * This is the controller class for Register DFF page
 */

public class FndDescFlexRegCO extends OAControllerImpl
{
    
    /**
     * RCS info
     */
    
    public static final String RCS_ID= "$Header: FndDescFlexRegCO.java 120.0.12020000.5 2016/05/12 09:41:04 devuser noship $";
    /**
     * The static initializer calls recordClassVersion with RCS_ID when the class loads, and keeps
     * its boolean result here.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
    /**
     * This constructor is default.
     */
     public FndDescFlexRegCO()
      {
      }

    
    /**
         * Initializing the context
         */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
      {
         super.processRequest(pageContext, webBean);
         
         // A single array is rebuilt before each invokeMethod call, so its length and order must
         // match the signature of the module method being called.
         Serializable[] parms = null;
         String pageMode = null;
         String colname  = null;
         
         // Any missing parameter, or any exception thrown while reading it, falls back to CREATE,
         // so an unknown but non-null mode matches no branch below and the page renders without
         // set-up.
         try
         {
           pageMode = pageContext.getParameter("pageMode");
           if ( pageMode ==null )
           {
             pageMode = "CREATE";
           }
         }
         catch (NullPointerException NullGE)
         {
           pageMode = "CREATE";
         }
         catch (Exception e)
         {
           pageMode = "CREATE";       
         }
    
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        
        // The root bean is needed only in REFRESH_SHUTTLE mode, to move focus back to the context
        // column field.
        OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();
        
        // REFRESH_SHUTTLE is the mode that processFormRequest forwards to after a LOV event on
        // ContextColumnName. It reloads the shuttle for the table and context column the user
        // picked.
        if ( pageMode.equals( "REFRESH_SHUTTLE" ) ) 
        {
           bodyBean.setRequestedFocusId("ContextColumnName");   
           String tableName = pageContext.getParameter("ApplicationTableName");
           String context = pageContext.getParameter("ContextColumnName");
           
           OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
           // The shuttle must be prepared for rendering before getLeading and getTrailing are
           // used. List caching is turned off so both lists are rebuilt from the module's data on
           // this request, not served from a cache.
           columnList.prepareForRendering(pageContext);                   
           ((OADefaultListBean)columnList.getLeading()).setListCacheEnabled(Boolean.FALSE);
           ((OADefaultListBean)columnList.getTrailing()).setListCacheEnabled(Boolean.FALSE);
           
           // The arguments to getColumnList are always table name, page mode, then context column.
           // Here the context column comes from the request so the module can take it into
           // account.
           parms=new Serializable[]{tableName,pageMode,context};
           am.invokeMethod("getColumnList", parms); 

        } else if ( pageMode.equals("CREATE") )
           {
              // The new flexfield row is created before its context row. Both exist before the
              // shuttle and the default context fields are set up below.
              am.invokeMethod("createDff");            
              am.invokeMethod("createDffCtx");
              
              OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
              columnList.prepareForRendering(pageContext);                   
              ((OADefaultListBean)columnList.getLeading()).setListCacheEnabled(Boolean.FALSE);
              ((OADefaultListBean)columnList.getTrailing()).setListCacheEnabled(Boolean.FALSE);
              // colname is still null at this point, so in CREATE mode getColumnList receives no
              // table name and no context column.
              parms=new Serializable[]{colname,pageMode,null};
              am.invokeMethod("getColumnList", parms);            
              // Null name and application id tell initDefCtxtFldsInfo there is no existing
              // flexfield to read context fields from. VIEW and UPDATE pass real values instead.
              parms=new Serializable[]{null, null};
              am.invokeMethod("initDefCtxtFldsInfo", parms);                            
           }    
        else if ( "VIEW".equals( pageMode) )
           {                    
              String dffName= pageContext.getParameter("dffName");
              // The name is kept as a transaction value so it remains available for the rest of
              // the transaction, beyond this request's parameters.
              pageContext.putTransactionValue("dffName",dffName);
             
              parms = new Serializable[]{dffName};
              am.invokeMethod("initDetails", parms);   
              
              // initDetails must leave at least one row in FndDescrFlexVO1, because the table name
              // and application id are read from its first row without a null check.
              OAViewObject dffVO = (OAViewObject)am.findViewObject("FndDescrFlexVO1");                           
              String tableName = dffVO.first().getAttribute("ApplicationTableName").toString();
              String appId = dffVO.first().getAttribute("ApplicationId").toString();
                          
              // In VIEW the editable shuttle is hidden and a second shuttle, ColumnShuttleRN1, is
              // shown instead. Only the leading list of that second shuttle has its cache turned
              // off.
              OADefaultShuttleBean columnList1 = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
              columnList1.setRendered(Boolean.FALSE);
              OADefaultShuttleBean columnList2 = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN1"));
              columnList2.prepareForRendering(pageContext);
              ((OADefaultListBean)columnList2.getLeading()).setListCacheEnabled(Boolean.FALSE); 
              columnList2.setRendered(Boolean.TRUE);
              parms=new Serializable[]{tableName,pageMode,null};
              am.invokeMethod("getColumnList", parms);    
              
              parms=new Serializable[]{dffName, appId};
              am.invokeMethod("initDefCtxtFldsInfo", parms);   

              // Every header field, context field and reference field is made read-only, so this
              // mode only displays the registration.
              OAMessageLovInputBean appLov   = (OAMessageLovInputBean)webBean.findChildRecursive("ApplicationName");              
              appLov.setReadOnly(Boolean.TRUE);              
              OAMessageTextInputBean dffNamebox = (OAMessageTextInputBean)webBean.findChildRecursive("DescriptiveFlexfieldName");
              dffNamebox.setReadOnly(Boolean.TRUE);                                            
             
              OAMessageTextInputBean dffTitlebox = (OAMessageTextInputBean)webBean.findChildRecursive("Title");
              dffTitlebox.setReadOnly(Boolean.TRUE);
              OAMessageTextInputBean dffDecriptionbox = (OAMessageTextInputBean)webBean.findChildRecursive("Description");
              dffDecriptionbox.setReadOnly(Boolean.TRUE);

              OAMessageLovInputBean ctxtColumnbox = (OAMessageLovInputBean)webBean.findChildRecursive("ContextColumnName");
              ctxtColumnbox.setReadOnly(Boolean.TRUE);
              
              OAMessageTextInputBean ctxtFormPromptbox = (OAMessageTextInputBean)webBean.findChildRecursive("FormContextPrompt");
              ctxtFormPromptbox.setReadOnly(Boolean.TRUE);

              OAMessageCheckBoxBean prtpluginbox = (OAMessageCheckBoxBean)webBean.findChildRecursive("ProtectedFlag");
              prtpluginbox.setReadOnly(Boolean.TRUE);

              OAMessageLovInputBean tblappnbox = (OAMessageLovInputBean)webBean.findChildRecursive("TabAppName");
              tblappnbox.setReadOnly(Boolean.TRUE);

              OAMessageLovInputBean tblbox = (OAMessageLovInputBean)webBean.findChildRecursive("ApplicationTableName");
              tblbox.setReadOnly(Boolean.TRUE);

              OAMessageTextInputBean contextViewbox = (OAMessageTextInputBean)webBean.findChildRecursive("ConcatenatedSegsViewName");
              contextViewbox.setReadOnly(Boolean.TRUE);

              OAMessageTextInputBean refFieldibox = (OAMessageTextInputBean)webBean.findChildRecursive("FieldName");
              refFieldibox.setReadOnly(Boolean.TRUE);

              OAMessageTextInputBean refFielddescbox = (OAMessageTextInputBean)webBean.findChildRecursive("FieldDescr");
              refFielddescbox.setReadOnly(Boolean.TRUE);
              
              // The add-row control and the active remove image are hidden, and the disabled
              // remove image is shown, so reference-field rows can't be changed.
              OAAddTableRowBean addRefFldRow = (OAAddTableRowBean)webBean.findChildRecursive("addRefFldRow");
              addRefFldRow.setRendered(Boolean.FALSE);
              
              OAImageBean hiddenremoveImg = (OAImageBean)webBean.findChildRecursive("RemoveImage");
              hiddenremoveImg.setRendered(Boolean.FALSE);
              OAImageBean removeImg = (OAImageBean)webBean.findChildRecursive("RemoveItemDisabled");
              removeImg.setRendered(Boolean.TRUE);
              
              // The "Update" label is a signal. processFormRequest checks for it on Apply and
              // forwards to UPDATE mode instead of saving.
              OASubmitButtonBean apply = (OASubmitButtonBean)webBean.findChildRecursive("Apply");
              apply.setText("Update");
              apply.setLabel("Update");
              
              // The renamed button still submits as "Cancel", so pressing Close rolls back and
              // returns to the search page.
              OAButtonBean cancel = (OAButtonBean)webBean.findChildRecursive("Cancel");
              cancel.setText("Close");
              cancel.setLabel("Close");                             
            }
        else if ( "UPDATE".equals( pageMode) )
          {
              // UPDATE locks only the key fields: application, name, table, context column and
              // view name. Title, description, form prompt, protected flag and reference fields
              // stay editable, unlike in VIEW.
              OAViewObject dffVO = null;
              String tableName   = null;
              String appId       = null;
              
              String dffName= pageContext.getParameter("dffName");
              pageContext.putTransactionValue("dffName",dffName);
             
              parms = new Serializable[]{dffName};
              am.invokeMethod("initDetails", parms);   
              
              dffVO = (OAViewObject)am.findViewObject("FndDescrFlexVO1");                           
              // After initDetails, the table name from the loaded row drives the column list. The
              // context column is passed as null.
              tableName = (String)dffVO.first().getAttribute("ApplicationTableName");
              appId = dffVO.first().getAttribute("ApplicationId").toString();
              
              parms=new Serializable[]{tableName,pageMode,null};
              am.invokeMethod("getColumnList", parms);    
              
              parms=new Serializable[]{dffName, appId};
              am.invokeMethod("initDefCtxtFldsInfo", parms);   
        
              OAMessageLovInputBean appLov   = (OAMessageLovInputBean)webBean.findChildRecursive("ApplicationName");              
              appLov.setReadOnly(Boolean.TRUE);              
              OAMessageTextInputBean dffNamebox = (OAMessageTextInputBean)webBean.findChildRecursive("DescriptiveFlexfieldName");
              dffNamebox.setReadOnly(Boolean.TRUE);                                            

              OAMessageLovInputBean tblappnbox = (OAMessageLovInputBean)webBean.findChildRecursive("TabAppName");
              tblappnbox.setReadOnly(Boolean.TRUE);
              
              OAMessageLovInputBean tblbox = (OAMessageLovInputBean)webBean.findChildRecursive("ApplicationTableName");
              tblbox.setReadOnly(Boolean.TRUE);
              
              OAMessageLovInputBean ctxtColumnbox = (OAMessageLovInputBean)webBean.findChildRecursive("ContextColumnName");
              ctxtColumnbox.setReadOnly(Boolean.TRUE);
              
              OAMessageTextInputBean contextViewbox = (OAMessageTextInputBean)webBean.findChildRecursive("ConcatenatedSegsViewName");
              contextViewbox.setReadOnly(Boolean.TRUE);

             // Here the shuttle is prepared after getColumnList has run, with caching off on both
             // lists.
             OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
             columnList.prepareForRendering(pageContext);
             ((OADefaultListBean)columnList.getLeading()).setListCacheEnabled(Boolean.FALSE);
             ((OADefaultListBean)columnList.getTrailing()).setListCacheEnabled(Boolean.FALSE);
          }
    }

    /**
     * Forwarding based on the parameter
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
    // Get the application module
           OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);        
           Serializable paramValues[] = null;
           // The LOV source id is read once, up front, and used only in the LOV branch below.
           String lovParentSrcId = pageContext.getLovInputSourceId();
           String contextViewName =null;
           String pageMode = null;
           // On a page reached without pageMode=UPDATE this is null, so the checks of the form
           // !"UPDATE".equals treat the submit as a new registration.
           pageMode = pageContext.getParameter("pageMode");         
           StringBuffer url = new StringBuffer(1000);
           // The branches are tested in order (Apply, Cancel, LOV event, addRows, removeRow), and
           // only the first that matches runs.
           if (pageContext.getParameter("Apply") != null)
           {
               OAViewObject dffVO = (OAViewObject)am.findViewObject("FndDescrFlexVO1"); 
               OAWebBean apply = webBean.findChildRecursive("Apply");
               // A label of "Update" means the page was rendered in VIEW mode. In that case
               // nothing is saved, and the page is re-entered in UPDATE mode for the same
               // flexfield.
               if(apply.getLabel().equals("Update"))
               {
                   String dffName = dffVO.first().getAttribute("DescriptiveFlexfieldName").toString();    
                   //Forward to DFF page
                   url.append("OA.jsp?page="+                                               
                               "/oracle/apps/fnd/flex/dff/webui/FndDescFlexRegPG"+
                               "&"+
                               "pageMode"+
                               "="+
                               "UPDATE");
                   // The name is URL-encoded because it goes into the query string as dffName.
                   // processRequest reads it back in UPDATE mode.
                   url.append("&"+"dffName"+"="+OAUrl.encode(pageContext, dffName));    
                   pageContext.forwardImmediately(url.toString(), null, (byte) 0, null, null, true, "N");
               }
               else           
                 {                   
                   // Saving reads the current row, not the first one. The table name, context
                   // column, name and application id must all be set, because toString is called
                   // on each of them directly.
                   OARow dffRow = (OARow)dffVO.getCurrentRow();
                   String tableName = dffRow.getAttribute("ApplicationTableName").toString();
                   String contextColName = dffRow.getAttribute("ContextColumnName").toString();
                   String dffName = dffRow.getAttribute("DescriptiveFlexfieldName").toString();
                   String appId =  dffRow.getAttribute("ApplicationId").toString();
                   // The view name is optional, so contextViewName stays null when it is blank.
                   if(dffRow.getAttribute("ConcatenatedSegsViewName") != null)
                   {
                       contextViewName = dffRow.getAttribute("ConcatenatedSegsViewName").toString();
                   }
                   // The view name is checked only for a new registration that supplies one. On
                   // update it was already read-only.
                   if ( (contextViewName !=null)&& (!"UPDATE".equals(pageMode)))
                   {
                         paramValues = new Serializable[]{contextViewName};
                         // When validateViewName returns false, the shuttle caching is turned back
                         // on and an error with the VIEW_NAME token is shown. The method then
                         // returns before initDffCtx, setColumnDetails or apply can run.
                         Boolean isValidViewName = (Boolean) am.invokeMethod("validateViewName",paramValues);
                         if(isValidViewName.booleanValue() == false)
                         {
                            OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
                            columnList.prepareForRendering(pageContext);                   
                            ((OADefaultListBean)columnList.getLeading()).setListCacheEnabled(Boolean.TRUE);
                            ((OADefaultListBean)columnList.getTrailing()).setListCacheEnabled(Boolean.TRUE);

                            MessageToken[] errTokens = {new MessageToken("VIEW_NAME", contextViewName)};
                            OAException mesg = new OAException("FND", 
                                                           "FND_FLEX_VIEW_EXIST_ERROR",
                                                           errTokens,
                                                           (byte) 0,
                                                           null); 
                            pageContext.putDialogMessage(mesg);
                            return ;
                         }
                    }
                   
                   // Only a new registration gets its context initialized from the name and
                   // application id. An update keeps the existing context.
                   if(!"UPDATE".equals(pageMode))
                   {
                     paramValues = new Serializable[]{dffName, appId};
                     am.invokeMethod("initDffCtx",paramValues);
                   }
                   
                   //Set the flexfield usage of the table columns
                   setColumnDetails(pageContext, webBean, tableName, contextColName); 
                                      
                   am.invokeMethod("apply");
                   String key = null;              
                   
                   // The confirmation key follows the mode. For example, pageMode "UPDATE" uses
                   // FND_FLEX_DFF_UPDATE_CONFIRM, while null or CREATE uses
                   // FND_FLEX_DFF_CREATE_CONFIRM, with the flexfield name as the DFF_NAME token.
                   if ( "UPDATE".equals(pageMode))
                   {
                       key      = "FND_FLEX_DFF_UPDATE_CONFIRM";
                   }
                   else
                   {
                       key      = "FND_FLEX_DFF_CREATE_CONFIRM";
                   }
                   MessageToken[] errTokens = {new MessageToken("DFF_NAME", dffName)};
                   OAException mesg = new OAException("FND", 
                                                        key, 
                                                        errTokens,
                                                        (byte) 3,
                                                        null);
                    // The confirmation is queued as a dialog message before the forward, so the
                    // search page can show it.
                    pageContext.putDialogMessage(mesg);                   
      
                    pageContext.forwardImmediately("OA.jsp?page="+
                                                   "/oracle/apps/fnd/flex/dff/webui/FndDFFSearchPG", 
                                                   null, 
                                                   (byte) 0, 
                                                   null, 
                                                   null, 
                                                   true, 
                                                   "Y");
                 }
           }
           else if (pageContext.getParameter("Cancel") != null)
           {
               // Cancel discards everything pending in the module's transaction, then returns to
               // the search page.
               am.invokeMethod("rollback");
               pageContext.forwardImmediately("OA.jsp?page="+
                                               "/oracle/apps/fnd/flex/dff/webui/FndDFFSearchPG",
                                                null, 
                                                (byte) 0, 
                                                null, 
                                                null, 
                                                true, 
                                                "N");
           }
           else if (pageContext.isLovEvent())
           {
               // Only the LOV on ContextColumnName triggers a reload. It forwards back to this
               // page in REFRESH_SHUTTLE mode, and processRequest then reads ApplicationTableName
               // and ContextColumnName from the request. Other LOV events do nothing here.
               if("ContextColumnName".equals(lovParentSrcId))
                {
                    pageContext.forwardImmediately("OA.jsp?page="+ 
                                                    "/oracle/apps/fnd/flex/dff/webui/FndDescFlexRegPG"+
                                                   "&"+
                                                   "pageMode"+
                                                   "="+
                                                   "REFRESH_SHUTTLE", 
                                                    null, 
                                                    (byte) 0, 
                                                    null, 
                                                    null, 
                                                    true, 
                                                    "N");                     
                }
          }
          else if ("addRows".equals(pageContext.getParameter("event")))
          {
              // A new reference-field row is tied to the current flexfield's name and to the
              // ApplicationId sent with the request.
              OAViewObject dffvo = (OAViewObject)am.findViewObject("FndDescrFlexVO1");
              Row dffRw=dffvo.getCurrentRow();
              Object obj = dffRw.getAttribute("DescriptiveFlexfieldName");
              String dffName = (String)obj;  
              String applId        = pageContext.getParameter("ApplicationId");
              paramValues = new Serializable[]{applId, dffName};
              am.invokeMethod("addRow",paramValues);
          }
          else if ("removeRow".equals(pageContext.getParameter("event")))
          {
              // The row to delete is found from the evtSrcRowRef reference sent with the event.
              // Shuttle caching is turned on before the row is removed.
              OARow fndRow = (OARow)am.findRowByRef(pageContext.getParameter("evtSrcRowRef"));       
              OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
              columnList.prepareForRendering(pageContext);                   
              ((OADefaultListBean)columnList.getLeading()).setListCacheEnabled(Boolean.TRUE);
              ((OADefaultListBean)columnList.getTrailing()).setListCacheEnabled(Boolean.TRUE);
              fndRow.remove();  
          }
    }
        
    /**
     * sets the flex field usage code as 'C' for the context field.
     */
    public void setColumnDetails(OAPageContext pageContext,
                                  OAWebBean webBean,
                                  String treeBnkAcctTblName,
                                  String contextColName) 
   {
       OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);  
       // Table and flexfield keys come from the first FndDescrFlexVO1 row. The treeBnkAcctTblName
       // argument isn't read, because the table is identified by TableId instead.
       OAViewObject dffVO = (OAViewObject)am.findViewObject("FndDescrFlexVO1"); 
       FndDescrFlexVORowImpl dffRowimpl = (FndDescrFlexVORowImpl)dffVO.first();
       String tblId = dffRowimpl.getTableId().toString();
       String tblAppid = dffRowimpl.getTableApplicationId().toString();             
       String applId = dffRowimpl.getApplicationId().toString();   
       String prtcdPluginTbl =(String)dffRowimpl.getProtectedFlag();
       String diffname = dffRowimpl.getDescriptiveFlexfieldName().toString();
       FndColumnsVOImpl fndColumnsVO = (FndColumnsVOImpl)am.findViewObject("FndColumnsVO1"); 
       // If FndColumnsVO1 can't be found, an OAException is thrown before any column is changed,
       // so apply is never reached.
       if (fndColumnsVO == null)
           throw new OAException("FWK_DFF_OBJECT_NOT_FOUND");
       // The query fetches the table's columns for this flexfield using the table id, table
       // application id, flexfield name, application id and protected flag.
       fndColumnsVO.initQuery(tblId, tblAppid, diffname, applId,prtcdPluginTbl);
       // Every fetched column is visited in turn, and setAttribute changes the current row on each
       // pass.
       while (fndColumnsVO.hasNext())
       {
            fndColumnsVO.next();
            String colName = fndColumnsVO.getCurrentRow().getAttribute("ColumnName").toString();                   
            // The chosen context column gets usage "C" and is linked to this flexfield. Shuttle
            // lists aren't checked for it.
            if (contextColName.equals(colName))
            {                
                fndColumnsVO.getCurrentRow().setAttribute("FlexfieldUsageCode", "C");    
                fndColumnsVO.getCurrentRow().setAttribute("FlexfieldApplicationId", applId);
                fndColumnsVO.getCurrentRow().setAttribute("FlexfieldName", diffname);
            }
            else 
            {
                // Shuttle values are read again for every column that isn't the context column.
                // Either list may come back null, which is treated as empty.
                OADefaultShuttleBean columnList = (OADefaultShuttleBean)(webBean.findChildRecursive("ColumnShuttleRN"));
                String leadingOptionValues[] = columnList.getLeadingListOptionValues(pageContext, columnList);
                String trailingOptionValues[] = columnList.getTrailingListOptionValues(pageContext, columnList);                               
                // A column still in the leading list gets usage "N" and has its flexfield links
                // cleared. For example, if the leading list is {COL_A}, then COL_A becomes N.
                if ( leadingOptionValues !=null ) 
                { 
                  for(int i=0; i< leadingOptionValues.length; i++)
                  {
                    if (colName.equals( leadingOptionValues[i]))
                    {
                      fndColumnsVO.getCurrentRow().setAttribute("FlexfieldUsageCode", "N");
                      fndColumnsVO.getCurrentRow().setAttribute("FlexfieldApplicationId", null);
                      fndColumnsVO.getCurrentRow().setAttribute("FlexfieldName", null);
                      break;
                    }
                  }
                }
                // The trailing list is checked after the leading one, so a column in both lists
                // ends up as "D". Columns in neither list keep their current values. For example,
                // if the context column is CTX, the trailing list is {COL_B} and the leading list
                // is {COL_A}, then CTX becomes C, COL_B becomes D and COL_A becomes N.
                if ( trailingOptionValues != null ) 
                {
                  for (int i=0; i < trailingOptionValues.length; i++)
                  {
                    if ( colName.equals(trailingOptionValues[i]))
                    {
                       fndColumnsVO.getCurrentRow().setAttribute("FlexfieldUsageCode", "D");
                       fndColumnsVO.getCurrentRow().setAttribute("FlexfieldApplicationId", applId);
                       fndColumnsVO.getCurrentRow().setAttribute("FlexfieldName", diffname);
                       break;
                    }
                  }
                }
            }
        }
    
    }
}
