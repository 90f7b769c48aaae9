package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;

/**
 * A form window with a bean item whose implementation is ComponentAdapter, and the form's part
 * of the item: its handler keeps the properties the bean sets (COUNT, P1..Pn), hears the bean's
 * custom events, records each with its parameters, and answers through the "%" property what
 * the given function makes of them (nothing for null).
 */
public class FormItem implements IHandler, CustomListener
{
  public final List<List<String>> mEvents = new ArrayList<>();
  public final ComponentAdapter mBean = new ComponentAdapter();
  private final Map<String, Object> mProps = new HashMap<>();
  private final AppletHost mPage;
  private final Function<List<String>, String> mAnswer;
  private final Frame mFrame = new Frame();

  /** Hosts the class named by "+", with the applet parameters given as name/value pairs. */
  public FormItem(String className, Function<List<String>, String> answer, String... params)
  {
    mPage = new AppletHost(params);
    mAnswer = answer;
    mFrame.add(mBean);
    mBean.setSize(200, 100);
    mBean.init(this);
    mBean.addCustomListener(this);
    mBean.setProperty(ID.registerProperty("+"), className);
  }

  public void close()
  {
    mBean.destroy();
    mFrame.dispose();
  }

  public void customActionPerformed(CustomEvent event)
  {
    List<String> sent = new ArrayList<>();
    sent.add(event.getEventName().toString());
    int count = Integer.parseInt((String)mProps.get("COUNT"));
    for (int i = 1; i <= count; i++)
      sent.add((String)mProps.get("P" + i));
    mEvents.add(sent);
    String answer = mAnswer.apply(sent);
    if (answer != null)
      mBean.setProperty(ID.registerProperty("%"), answer);
  }

  public void setProperty(ID id, Object value) { mProps.put(id.toString(), value); }
  public Object getProperty(ID id) { return mProps.get(id.toString()); }
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return mPage.getDocumentBase(); }
  public URL getCodeBase() { return mPage.getCodeBase(); }
  public String getParameter(String name) { return mPage.getParameter(name); }
  public AppletContext getAppletContext() { return mPage; }
  public void appletResize(int width, int height) { }
}
