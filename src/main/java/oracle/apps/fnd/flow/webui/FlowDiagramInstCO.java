/*
 * Builds the text of the FlowDiagramInstance raw text bean from a flow instance read from the
 * database for an item type and key, narrowed by parent and base values. processRequest reads the
 * parent and base from either the x-prefixed or the plain parameters and defaults each to an empty
 * string. getData runs WF_TASKFLOW.GET_FLOW_INSTANCE, and getClobData copies its CLOB result into
 * a buffer. processFormRequest forwards to FND_GET_FLOW_INST with xparam set to Y and the
 * x-prefixed names that processRequest reads in that case, keeping base as base and parent as
 * parent.
 */
package oracle.apps.fnd.flow.webui;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.ParametersList;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jdbc.OracleCallableStatement;

/***************************************************************************
 * This is the Controller for the FlowDiagramInstance Raw Text Bean
 ***************************************************************************
 */
public class FlowDiagramInstCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FlowDiagramInstCO.java 120.1 2007/11/19 08:16:19 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // This transaction supplies getData's connection; when it is null, the default text is shown.
    OADBTransaction tx    = (OADBTransaction)pageContext.getRootApplicationModule().getOADBTransaction();
    StringBuffer result;   

    // itemType and itemKey are read under their plain names in both branches, matching how
    // processFormRequest forwards them. They get no default and may be bound as null.
    String itemType   = pageContext.getParameter("itemType");
    String itemKey    = pageContext.getParameter("itemKey");
    String baseType   = null, baseName = null;
    String parentType = null, parentName = null;

    // With xparam Y, all four parent and base values come from the x-prefixed names. With any
    // other value, or no xparam, they come from the plain names.
    if("Y".equals(pageContext.getParameter("xparam")))
    {
      parentType  = pageContext.getParameter("xparentType");
      parentName  = pageContext.getParameter("xparentName");
      baseType    = pageContext.getParameter("xbaseType");
      baseName    = pageContext.getParameter("xbaseName");
    }
    else
    {
      parentType = pageContext.getParameter("parentType");
      parentName = pageContext.getParameter("parentName");
      baseType   = pageContext.getParameter("baseType");
      baseName   = pageContext.getParameter("baseName");
    }
     
    // All four filters become empty strings when absent, so getData never binds null for them.
    if(parentName == null) parentName = "";
    if(parentType == null) parentType = "";
    if(baseType   == null) baseType   = "";
    if(baseName   == null) baseName   = "";

    // The argument order matches binds :2 to :7 in getData: item type, item key, parent type,
    // parent name, base type, base name.
    result = getData(tx, itemType, itemKey, parentType, parentName, baseType, baseName);       
    OARawTextBean rawTextBean = (OARawTextBean) pageContext.getRootWebBean().findIndexedChildRecursive("FlowDiagramInstance");
    rawTextBean.setText(result.toString());
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Forwards only when the post carries parentName; otherwise nothing is set up here.
    if(pageContext.getParameter("parentName") != null)
    {
      String itemType   = pageContext.getParameter("itemType");
      String itemKey    = pageContext.getParameter("itemKey");
      String baseType   = pageContext.getParameter("baseType");
      String baseName   = pageContext.getParameter("baseName");
      String parentName = pageContext.getParameter("parentName");
      String parentType = pageContext.getParameter("parentType");
      
      /** Current values are forwarded under the "x" prefixed parameter names **/

      HashMap params = new HashMap(5);
      params.clear();
      // These two stay unprefixed because processRequest reads them under the plain names whatever
      // xparam is.
      params.put("itemType",    itemType);
      params.put("itemKey",     itemKey);
      params.put("xbaseType",   baseType);
      params.put("xbaseName",   baseName);
      // Example: a post with parentType T2 and parentName B forwards xparentType T2 and
      // xparentName B, which processRequest reads back into parentType and parentName unchanged.
      params.put("xparentName", parentName);
      params.put("xparentType", parentType);
      params.put("xparam",      "Y");

      pageContext.setForwardURL("FND_GET_FLOW_INST",
                                (byte)0,
                                null,
                                params,
                                true,
                                "N",
                                (byte)99);
   }
  }

  public String[] validateFormParameters(OAPageContext pageContext,
                                   ParametersList parameters)
  {

    // Lists the four filter parameters that processFormRequest forwards; itemType and itemKey are
    // not included.
    String str[] = {"parentName", "parentType", "baseName", "baseType"};

    return str;
  }

  private StringBuffer getData(OADBTransaction tx, final String itemType, final String itemKey, final String pType, final String pName, final String bType, final String bName)
  {
      oracle.sql.CLOB cbuffer = null;
      oracle.jdbc.OracleCallableStatement stmt = null;
      int entity = 1;
      // This default is kept when tx is null or when a failure happens before getClobData returns;
      // a SQLException appends its message to it.
      StringBuffer buff = new StringBuffer("NO DATA FOUND!");
      try
      {
        if(tx != null)
          {
        // The function result binds to :1, and :2 to :7 take the six values in the order of
        // getData's parameters.
        stmt = (OracleCallableStatement)tx.createCallableStatement("begin :1 := WF_TASKFLOW.GET_FLOW_INSTANCE(:2, :3, :4, :5, :6, :7); end;",entity);
        
        /**
         * create parameter list for the sql statement
         */
        try
        {
          stmt.registerOutParameter(1,java.sql.Types.CLOB);
          stmt.setString(2,itemType);
          stmt.setString(3,itemKey);
          stmt.setString(4,pType);
          stmt.setString(5,pName);
          stmt.setString(6,bType);
          stmt.setString(7,bName);
          stmt.execute();
          // A null CLOB makes getClobData return an empty buffer, so the shown text is then empty
          // rather than the default.
          cbuffer = stmt.getCLOB(1);
          /*
          **-----------------------------
          ** getClobData      
          **-----------------------------
          */
          buff = getClobData(cbuffer); 
        }
        catch (SQLException sqle)
        {
          // The buffer here is still the default one, because buff is only replaced once
          // getClobData has returned.
          buff.append(sqle.getMessage());
        }
        finally
        {
          try
          {
            /*
            ** close statement and free memory       
            **-----------------------------------
            */
            stmt.close();
            // The temporary LOB is released after the statement closes, on success or failure;
            // cleanup errors are ignored.
            if(cbuffer != null) cbuffer.freeTemporary();
          } catch (SQLException e1) { }
        }
      }
      } catch (Exception e) {/* ignore, needs better handling*/ }
        // An IOException from the read skips the SQLException handler and lands in the outer
        // catch, so the default text comes back unappended.
        return buff;       
  }
 
  /**
   * use reader to read data from the LOB into a buffer
   */
  public StringBuffer getClobData(oracle.sql.CLOB clobData)
   throws SQLException, IOException
  {
    /*
    ** declare and initialize variables 
    **---------------------------------
    */
    java.io.Reader reader = null;
    // Holds one chunk of the LOB's buffer size per read.
    char[] buf = null;
    StringBuffer buffer = new StringBuffer("");
    int charsRead = 0;

    /*
    ** validate the lob arg 
    **---------------------
    */
    if (clobData != null)
    {
      /*
      ** get the character stream
      **-----------------------------
      */
      reader = clobData.getCharacterStream();

      //initialize character buffer to appropriate size
      buf = new char[clobData.getBufferSize()];


      /*
      ** now read data using the character reader
      **  and write the extracted data to buffer
      **
      **-----------------------------------------
      */
      while ((charsRead = reader.read(buf)) != -1)
      {
        // Only charsRead characters are appended because the final chunk may be short. With a
        // buffer size of 8 and a 20-character CLOB, the reads return 8, 8, 4 and then -1.
        buffer.append(buf, 0, charsRead);
      }

      /*
      ** close the reader, free memory
      **------------------------------
      */
      reader.close();
    }

    // Empty when clobData is null.
    return buffer;
  }
}
