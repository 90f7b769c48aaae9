/*
 * Fills the FlowDiagramTrans raw text bean with the text that the wf_taskflow.get_translations
 * database function returns for the nameList request parameter. processRequest passes the
 * transaction and nameList to getData and shows its String result; processFormRequest adds nothing
 * to the superclass handling.
 */
package oracle.apps.fnd.flow.webui;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jdbc.OracleCallableStatement;

/***************************************************************************
 * This is the Controller for the FlowDiagramTrans Raw Text Bean
 ***************************************************************************
 */
public class FlowDiagramTransCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FlowDiagramTransCO.java 120.0 2007/08/14 13:10:59 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OADBTransaction tx = (OADBTransaction)pageContext.getRootApplicationModule().getOADBTransaction();
    // nameList is passed on as received, with no default, so a missing parameter is bound as null.
    String nameList = pageContext.getParameter("nameList");

    String result = getData(tx, nameList);       
    OARawTextBean rawTextBean = (OARawTextBean) pageContext.getRootWebBean().findIndexedChildRecursive("FlowDiagramTrans");
    rawTextBean.setText(result);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  private String getData(OADBTransaction tx, final String nameList)
  {
      oracle.jdbc.OracleCallableStatement stmt = null;
      int entity = 1;
      // Returned unchanged when tx is null or when an exception other than SQLException reaches
      // the outer catch. A SQLException appends its message to this text.
      String result = "NO DATA FOUND!";
      try
      {
        if(tx != null)
          {
        stmt = (OracleCallableStatement)tx.createCallableStatement("begin :1 := wf_taskflow.get_translations(:2); end; ",entity);
        /**
         * create parameter list for the sql statement
         */
        try
        {
          stmt.registerOutParameter(1,java.sql.Types.CLOB);
          stmt.setString(2,nameList);
          stmt.execute();
          // The CLOB result is read straight into a String with getString, so there is no reader
          // loop or temporary LOB to free. A null function result gives a null String here, which
          // then goes to setText.
          result = stmt.getString(1);
        }
        catch (SQLException sqle)
        {
          result = result + sqle.getMessage();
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
          } catch (SQLException e1) { }
        }
      }
      } catch (Exception e) {/* ignore, needs better handling*/ }
    return result;       
  }
}
