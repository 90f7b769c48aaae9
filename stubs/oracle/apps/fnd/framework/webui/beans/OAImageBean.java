// Stand-in for the page framework's image bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans;

public class OAImageBean extends OAWebBean
{
  public OAImageBean(String id)
  {
    super(id);
  }
}
