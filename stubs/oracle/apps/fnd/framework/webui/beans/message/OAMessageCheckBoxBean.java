// Stand-in for the page framework's check box bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAMessageCheckBoxBean extends OAWebBean
{
  public OAMessageCheckBoxBean(String id)
  {
    super(id);
  }
}
