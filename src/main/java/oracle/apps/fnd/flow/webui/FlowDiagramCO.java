/*
 * Builds the text of the FlowDiagramData raw text bean from a flow definition read from the
 * database, and re-posts the page with base and parent swapped when a parent is submitted.
 * processRequest takes the parent from either the x-prefixed or the plain parameters. getData runs
 * the wf_taskflow.get_flow_definition function, and getClobData copies its CLOB result into a
 * buffer. processFormRequest only forwards to FND_GET_FLOW_DATA, and the x-prefixed parameters it
 * sets are the ones processRequest reads when xparam is Y.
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
 * This is the Controller for the FlowDiagramData Raw Text Bean
 ***************************************************************************
 */
public class FlowDiagramCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FlowDiagramCO.java 120.1 2007/11/19 08:12:12 devuser noship $";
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
    // The root application module's transaction supplies the connection that getData uses; when it
    // is null, getData returns its default text.
    OADBTransaction tx = (OADBTransaction)pageContext.getRootApplicationModule().getOADBTransaction();
    StringBuffer result;   

    String baseType = pageContext.getParameter("baseType");
    String baseName = pageContext.getParameter("baseName");
    String parentType = null, parentName = null;

    // processFormRequest sets xparam to Y and puts the parent under xparentName and xparentType;
    // any other value, or no xparam at all, uses the plain names.
    if("Y".equals(pageContext.getParameter("xparam")))
    {
      parentName = pageContext.getParameter("xparentName");
      parentType = pageContext.getParameter("xparentType");
    }
    else
    {
      parentName = pageContext.getParameter("parentName");
      parentType = pageContext.getParameter("parentType");
    }
     
    // A missing parent is bound as empty strings, but baseType and baseName get no such default
    // and may reach getData as null.
    if(parentName == null) parentName = "";
    if(parentType == null) parentType = "";
       

    // getData always returns a buffer, either read data, an empty buffer or its default text, so
    // toString here cannot fail on null.
    result = getData(tx, baseType, baseName, parentType, parentName);       
    OARawTextBean rawTextBean = (OARawTextBean) pageContext.getRootWebBean().findIndexedChildRecursive("FlowDiagramData");
    rawTextBean.setText(result.toString());
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Forwards only when the post carries parentName; otherwise the request just follows the
    // superclass handling.
    if(pageContext.getParameter("parentName") != null)
    {
      String baseType = pageContext.getParameter("baseType");
      String baseName = pageContext.getParameter("baseName");
      String parentName = pageContext.getParameter("parentName");
      String parentType = pageContext.getParameter("parentType");
      
      /** All passed the parameters are swapped here. So while decoding, take into account this swapping logic **/

      HashMap params = new HashMap(5);
      params.clear();
      // Example: a post of baseType T1, baseName A, parentType T2 and parentName B forwards
      // baseType T2, baseName B, xparentType T1 and xparentName A, so the old parent becomes the
      // new base and the old base its parent.
      params.put("baseType", parentType);
      params.put("baseName", parentName);
      params.put("xparentName", baseName);
      params.put("xparentType", baseType);
      params.put("xparam", "Y");

      pageContext.setForwardURL("FND_GET_FLOW_DATA",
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

    // Returns the same two names that processFormRequest checks and swaps; the base parameters are
    // not listed.
    String str[] = {"parentName", "parentType"};

    return str;
  }


  private StringBuffer getData(OADBTransaction tx, final String baseType, final String baseName, final String parentType, final String parentName)
  {
      oracle.sql.CLOB cbuffer = null;
      oracle.jdbc.OracleCallableStatement stmt = null;
      int entity = 1;
      // This default is kept when tx is null or when a failure happens before getClobData returns.
      // A SQLException appends its message to it, giving NO DATA FOUND! followed by the driver's
      // text.
      StringBuffer buff = new StringBuffer("NO DATA FOUND!");
      try
      {
        if(tx != null)
          {
        // The function result binds to :1, and :2 to :5 take baseType, baseName, parentType and
        // parentName in that order.
        stmt = (OracleCallableStatement)tx.createCallableStatement("begin :1 := wf_taskflow.get_flow_definition(:2,:3,:4,:5); end; ",entity);
        
        /**
         * create parameter list for the sql statement
         */
        try
        {
          stmt.registerOutParameter(1,java.sql.Types.CLOB);
          stmt.setString(2,baseType);
          stmt.setString(3,baseName);
          stmt.setString(4,parentType);
          stmt.setString(5,parentName);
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
            // Runs after the statement is closed, whether or not the read succeeded, to release
            // the temporary LOB; errors here are ignored and leave buff as it was.
            if(cbuffer != null) cbuffer.freeTemporary();

          } catch (SQLException e1) { }
        }
      }

    } catch (Exception e) {/* ignore, needs better handling*/ }
    // Other exceptions, such as an IOException while reading the CLOB, skip the SQLException
    // handler and end in the outer catch, so the default text comes back unappended.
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
    // Sized to the LOB's buffer size so that each read moves one chunk of that length at most.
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
        // Only charsRead characters are appended because the last chunk may fill buf only partly.
        // With a buffer size of 8 and a 20-character CLOB, the reads return 8, 8, 4 and then -1.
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
