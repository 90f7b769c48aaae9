// Stand-in for the page framework's table bean (host framework): a web bean with a footer.
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAdvancedTableBean extends OAWebBean
{
  private OAWebBean mFooter;

  public OAAdvancedTableBean(String id, OAWebBean footer)
  {
    super(id);
    mFooter = footer;
  }

  public OAWebBean getFooter()
  {
    return mFooter;
  }
}
