package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.handler.BeanItem;
import oracle.forms.properties.ID;

/**
 * A form's bean item (the form runtime's handler stand-in, BeanItem) whose implementation is
 * ComponentAdapter, in a window of its own with no form client: the events the bean sends are
 * recorded with their parameters (COUNT, P1..Pn), and the form answers through the "%" property
 * what the given function makes of them (nothing for null).
 */
public class FormItem extends BeanItem
{
  public final List<List<String>> mEvents = new ArrayList<>();
  public final ComponentAdapter mBean;
  private final AppletHost mPage;
  private final Function<List<String>, String> mAnswer;
  private final Frame mFrame = new Frame();

  /** Hosts the class named by "+", with the applet parameters given as name/value pairs. */
  public FormItem(String className, Function<List<String>, String> answer, String... params) throws Exception
  {
    mPage = new AppletHost(params);
    mAnswer = answer;
    // The creation message names ComponentAdapter, then "+" with the class it is to host.
    Message create = new Message((byte)1, 50, 1);
    for (String value : new String[] { ComponentAdapter.class.getName(), "+", className })
      create.add(1, value);
    onCreate(null, create);
    // After onCreate the item's component is the adapter created for the message.
    mBean = (ComponentAdapter)getComponent();
  }

  /**
   * The view goes into this item's own frame instead of a form window.
   */
  protected void show(Runform runform, Component view)
  {
    mFrame.add(view);
    view.setSize(200, 100);
  }

  public void close()
  {
    onDestroy();
    mFrame.dispose();
  }

  /**
   * The event name is value 0 of the message; its parameters are read back as the COUNT property
   * and then P1..Pn, so COUNT must parse as an int.
   */
  protected void send(Message message)
  {
    List<String> sent = new ArrayList<>();
    sent.add((String)message.getValueAt(0));
    int count = Integer.parseInt((String)getProperty(ID.registerProperty("COUNT")));
    for (int i = 1; i <= count; i++)
      sent.add((String)getProperty(ID.registerProperty("P" + i)));
    mEvents.add(sent);
    String answer = mAnswer.apply(sent);
    // For a null answer no "%" property is set, so the bean gets no reply.
    if (answer != null)
      mBean.setProperty(ID.registerProperty("%"), answer);
  }

  /**
   * Applet queries go to the AppletHost built from the constructor's parameters.
   */
  public URL getDocumentBase() { return mPage.getDocumentBase(); }
  public URL getCodeBase() { return mPage.getCodeBase(); }
  public String getParameter(String name) { return mPage.getParameter(name); }
  public AppletContext getAppletContext() { return mPage; }
}
