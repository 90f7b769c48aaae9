// Stand-in for the page framework's page context (host framework): one request's parameters,
// the root application module and web bean the host hands in, the transaction values kept
// between requests, and where the controller forwards or which dialog or message it shows.
package oracle.apps.fnd.framework.webui;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAPageContext
{
  private final Map<String, String> mParameters;
  private final OAApplicationModule mRootModule;
  private final OAWebBean mRootBean;
  private final Map<String, Object> mTransactionValues = new HashMap<>();
  private final Map<String, Object> mTransientValues = new HashMap<>();
  private final List<OAException> mMessages = new ArrayList<>();
  private String mForwardUrl;
  private Map<Object, Object> mForwardParameters;
  private OADialogPage mDialogPage;

  public OAPageContext(Map<String, String> parameters, OAApplicationModule rootModule,
                       OAWebBean rootBean)
  {
    mParameters = parameters;
    mRootModule = rootModule;
    mRootBean = rootBean;
  }

  public String getParameter(String name)
  {
    return mParameters.get(name);
  }

  /**
   * The bean is ignored and every bean gets the root module here, where the framework returns the
   * module the bean is bound to, which can be a nested one.
   */
  public OAApplicationModule getApplicationModule(OAWebBean bean)
  {
    return mRootModule;
  }

  public OAApplicationModule getRootApplicationModule()
  {
    return mRootModule;
  }

  public OAWebBean getRootWebBean()
  {
    return mRootBean;
  }

  private void forward(String target, com.sun.java.util.collections.HashMap parameters)
  {
    mForwardUrl = target;
    mForwardParameters = parameters;
  }

  /**
   * This stub only records the target and returns, so code after the call still runs; the
   * framework's forwardImmediately ends the request's processing by throwing.
   */
  public void forwardImmediately(String url, String menu, byte reset, String function,
                                 com.sun.java.util.collections.HashMap parameters,
                                 boolean retainAM, String breadCrumb)
  {
    forward(url != null ? url : function, parameters);
  }

  public void forwardImmediately(String function, byte reset, String menu,
                                 com.sun.java.util.collections.HashMap parameters,
                                 boolean retainAM, String breadCrumb)
  {
    forward(function, parameters);
  }

  public void forwardImmediatelyToCurrentPage(com.sun.java.util.collections.HashMap parameters,
                                              boolean retainAM, String breadCrumb)
  {
    forward(getParameter("page"), parameters);
  }

  /**
   * Only the URL (or the function when the URL is null) and the parameters are kept; the menu,
   * reset, retain-module, breadcrumb and level choices the framework acts on are dropped here.
   */
  public void setForwardURL(String url, String menu, byte reset, String function,
                            com.sun.java.util.collections.HashMap parameters, boolean retainAM,
                            String breadCrumb, byte level)
  {
    forward(url != null ? url : function, parameters);
  }

  public void setForwardURL(String function, byte reset, String menu,
                            com.sun.java.util.collections.HashMap parameters, boolean retainAM,
                            String breadCrumb, byte level)
  {
    forward(function, parameters);
  }

  public String getForwardURL()
  {
    return mForwardUrl;
  }

  public Map<Object, Object> getForwardParameters()
  {
    return mForwardParameters;
  }

  public String getLovInputSourceId()
  {
    return getParameter("source");
  }

  public boolean isLovEvent()
  {
    return "lovUpdate".equals(getParameter("event")) || "lovValidate".equals(getParameter("event"));
  }

  public Object getTransactionValue(String name)
  {
    return mTransactionValues.get(name);
  }

  public void putTransactionValue(String name, Object value)
  {
    mTransactionValues.put(name, value);
  }

  public void removeTransactionValue(String name)
  {
    mTransactionValues.remove(name);
  }

  public Object getTransactionTransientValue(String name)
  {
    return mTransientValues.get(name);
  }

  public void putTransactionTransientValue(String name, Object value)
  {
    mTransientValues.put(name, value);
  }

  public void putDialogMessage(OAException message)
  {
    mMessages.add(message);
  }

  public List<OAException> getDialogMessages()
  {
    return mMessages;
  }

  public void redirectToDialogPage(OADialogPage page)
  {
    mDialogPage = page;
  }

  public OADialogPage getDialogPage()
  {
    return mDialogPage;
  }
}
