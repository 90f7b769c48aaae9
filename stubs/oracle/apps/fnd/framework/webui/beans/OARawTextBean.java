// Stand-in for the page framework's raw text bean (host framework): a web bean; the members called
// on it are the base bean's.
package oracle.apps.fnd.framework.webui.beans;

public class OARawTextBean extends OAWebBean
{
  public OARawTextBean(String id)
  {
    super(id);
  }
}
