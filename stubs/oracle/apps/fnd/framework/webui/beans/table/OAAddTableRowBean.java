// Stand-in for the page framework's add-row button bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAddTableRowBean extends OAWebBean
{
  public OAAddTableRowBean(String id)
  {
    super(id);
  }
}
