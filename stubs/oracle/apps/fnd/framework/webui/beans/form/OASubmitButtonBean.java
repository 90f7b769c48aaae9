// Stand-in for the page framework's submit button bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OASubmitButtonBean extends OAWebBean
{
  public OASubmitButtonBean(String id)
  {
    super(id);
  }
}
