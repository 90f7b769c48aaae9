package oracle.apps.fnd.flex.kff.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This class is the controller class for the Search page in Key
 * Flexfield Flow.  
 *
 */


public class KFFSearchCO  extends OAControllerImpl
{
  public static final String RCS_ID="$Header: KFFSearchCO.java 120.0.12020000.2 2016/03/16 11:46:54 devuser noship $";
  public static final boolean RCS_ID_RECORDED =	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    String showMessage = pageContext.getParameter("showMessage");
    String confirmMessageName = pageContext.getParameter("confirmMessage");
    if (showMessage != null && "true".equals(showMessage) &&
        ("FND_CONFIRM_CREATE".equals(confirmMessageName) ||
         "FND_CONFIRM_UPDATE".equals(confirmMessageName)))
     {
      MessageToken[] tokens = { new MessageToken("OBJECT",pageContext.getParameter("confirmObject")) };
      OAException confirmMessage = new OAException("FND", confirmMessageName,tokens,(byte) 3,null);
      pageContext.putDialogMessage(confirmMessage);
      
     }
   }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Create opens the registration page with a null ApplicationId and a fresh application module.
    // This drives processRequest there into create mode.
    if (pageContext.getParameter("Create") != null)
    {
      HashMap params = new HashMap();
      params.put("ApplicationId", null );
      params.put("showMessage","false");
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/flex/kff/webui/KFFRegistrationPG&retainAM=N",
                                null,
                                (byte) 0, null,
                                params,
                                true,"RS", (byte) 99);
    }
  }
}
