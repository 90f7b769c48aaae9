// Stand-in for the page framework's table footer bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OATableFooterBean extends OAWebBean
{
  public OATableFooterBean(String id)
  {
    super(id);
  }
}
