// Stand-in for the page framework's button bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAButtonBean extends OAWebBean
{
  public OAButtonBean(String id)
  {
    super(id);
  }
}
