// Stand-in for the page framework's web bean (host framework). The page XML that builds the
// bean tree is not in the tree, so the host adds the children; a bean's value is the one set
// on it, else the request parameter of its id.
package oracle.apps.fnd.framework.webui.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.webui.OAPageContext;

public class OAWebBean
{
  private final String mId;
  private final List<OAWebBean> mChildren = new ArrayList<>();
  private String mLabel;
  private String mText;
  private Object mValue;

  public OAWebBean(String id)
  {
    mId = id;
  }

  public String getID()
  {
    return mId;
  }

  public void addIndexedChild(OAWebBean child)
  {
    mChildren.add(child);
  }

  public OAWebBean findIndexedChild(String id)
  {
    for (OAWebBean child : mChildren)
      if (id.equals(child.mId))
        return child;
    return null;
  }

  public OAWebBean findChildRecursive(String id)
  {
    for (OAWebBean child : mChildren)
    {
      OAWebBean found = id.equals(child.mId) ? child : child.findChildRecursive(id);
      if (found != null)
        return found;
    }
    return null;
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return findChildRecursive(id);
  }

  public String getLabel()
  {
    return mLabel;
  }

  public void setLabel(String label)
  {
    mLabel = label;
  }

  public String getText()
  {
    return mText;
  }

  public void setText(String text)
  {
    mText = text;
  }

  public Object getValue(OAPageContext pageContext)
  {
    return mValue != null ? mValue : pageContext.getParameter(mId);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    mValue = value;
  }

  /**
   * Both overloads ignore the flag here; in the framework, false keeps the bean from rendering.
   */
  public void setRendered(Boolean rendered)
  {
  }

  public void setRendered(boolean rendered)
  {
  }

  public void setReadOnly(Boolean readOnly)
  {
  }
}
