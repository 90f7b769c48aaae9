// Stand-in for the page framework's styled text bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAMessageStyledTextBean extends OAWebBean
{
  public OAMessageStyledTextBean(String id)
  {
    super(id);
  }
}
