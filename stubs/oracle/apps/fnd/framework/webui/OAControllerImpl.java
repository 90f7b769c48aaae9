// Stand-in for the page framework's controller base (host framework): the two request hooks.
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAControllerImpl
{
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  }
}
