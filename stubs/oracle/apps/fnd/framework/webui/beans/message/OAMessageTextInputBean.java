// Stand-in for the page framework's text input bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAMessageTextInputBean extends OAWebBean
{
  public OAMessageTextInputBean(String id)
  {
    super(id);
  }
}
