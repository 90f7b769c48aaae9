// Stand-in for the page framework's list bean (host framework): its option values and whether
// the list is cached between requests.
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OADefaultListBean extends OAWebBean
{
  private boolean mCacheEnabled = true;

  public OADefaultListBean(String id)
  {
    super(id);
  }

  public void setListCacheEnabled(boolean enabled)
  {
    mCacheEnabled = enabled;
  }

  public boolean isListCacheEnabled()
  {
    return mCacheEnabled;
  }

  public void clearIndexedChildren()
  {
  }
}
