// Stand-in for the page framework's hidden form value bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAFormValueBean extends OAWebBean
{
  public OAFormValueBean(String id)
  {
    super(id);
  }
}
