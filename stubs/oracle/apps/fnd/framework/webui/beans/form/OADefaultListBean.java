// Stand-in for the page framework's list bean (host framework): one list of a shuttle; caching
// and children are the renderer's, not kept here.
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OADefaultListBean extends OAWebBean
{
  public OADefaultListBean(String id)
  {
    super(id);
  }

  public void setListCacheEnabled(boolean enabled)
  {
  }

  public void clearIndexedChildren()
  {
  }
}
