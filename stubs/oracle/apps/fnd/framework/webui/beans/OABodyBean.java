// Stand-in for the page framework's page body bean (host framework): a web bean that keeps the
// id of the field to focus.
package oracle.apps.fnd.framework.webui.beans;

public class OABodyBean extends OAWebBean
{
  private String mFocusId;

  public OABodyBean(String id)
  {
    super(id);
  }

  public void setRequestedFocusId(String id)
  {
    mFocusId = id;
  }

  public String getRequestedFocusId()
  {
    return mFocusId;
  }
}
