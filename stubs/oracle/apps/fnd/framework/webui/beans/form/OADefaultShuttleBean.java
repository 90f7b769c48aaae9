// Stand-in for the page framework's shuttle bean (host framework): a leading and a trailing
// list; the values posted in each come as request parameter "<shuttle id>:leading" or
// ":trailing", comma separated.
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OADefaultShuttleBean extends OAWebBean
{
  private final OADefaultListBean mLeading;
  private final OADefaultListBean mTrailing;

  public OADefaultShuttleBean(String id)
  {
    super(id);
    mLeading = new OADefaultListBean(id + ":leading");
    mTrailing = new OADefaultListBean(id + ":trailing");
  }

  public OAWebBean getLeading()
  {
    return mLeading;
  }

  public OAWebBean getTrailing()
  {
    return mTrailing;
  }

  public void prepareForRendering(OAPageContext pageContext)
  {
  }

  private static String[] values(OAPageContext pageContext, OAWebBean list)
  {
    String posted = pageContext.getParameter(list.getID());
    return posted == null || posted.isEmpty() ? null : posted.split(",");
  }

  public String[] getLeadingListOptionValues(OAPageContext pageContext, OAWebBean bean)
  {
    return values(pageContext, mLeading);
  }

  public String[] getTrailingListOptionValues(OAPageContext pageContext, OAWebBean bean)
  {
    return values(pageContext, mTrailing);
  }
}
