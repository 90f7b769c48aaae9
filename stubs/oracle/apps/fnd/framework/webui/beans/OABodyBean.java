// Stand-in for the page framework's page body bean (host framework): a web bean; the focus
// it is asked for is the renderer's, not kept here.
package oracle.apps.fnd.framework.webui.beans;

public class OABodyBean extends OAWebBean
{
  public OABodyBean(String id)
  {
    super(id);
  }

  public void setRequestedFocusId(String id)
  {
  }

}
