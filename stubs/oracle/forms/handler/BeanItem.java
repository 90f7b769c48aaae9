/* Stand-in for the form runtime's bean area item handler (outside code, not available here): the
 * server's create message names the item's implementation class (first value), a view (IView)
 * that gets this handler (init), is shown in a window on the form's desktop and hears the custom
 * properties the server sets; the view's custom events go to the server with the properties it
 * set on this handler since the last event. All values go under property 1, as the stand-in
 * server writes them by default: a property is a name followed by its value ("+", class; "%", text). */
package oracle.forms.handler;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.IView;
import oracle.forms.ui.VBean;

public class BeanItem extends UICommon implements IHandler, CustomListener {
  private IView mView;
  private LWWindow mWindow;
  private final Map<String, Object> mProps = new HashMap<>();
  private final List<Object> mSet = new ArrayList<>();

  public Component getComponent() {
    return (Component)mView;
  }

  public void onCreate(Runform runform, Message message) throws Exception {
    mView = (IView)Class.forName((String)message.getValueAt(0)).getDeclaredConstructor().newInstance();
    mView.init(this);
    if (mView instanceof VBean)
      ((VBean)mView).addCustomListener(this);
    show(runform, getComponent());
    super.onCreate(runform, message);
    if (mWindow != null)
      fit((Container)getComponent());
  }

  /** Once the server's properties are set, the window grows to the size the view asks for (300x150
   * at least). A view with no layout of its own shows its components at its size: they ask for it,
   * and get its new size. */
  private void fit(Container view) {
    Dimension size = view.getPreferredSize();
    Component[] shown = view.getLayout() == null ? view.getComponents() : new Component[0];
    for (Component c : shown) {
      size.width = Math.max(size.width, c.getPreferredSize().width);
      size.height = Math.max(size.height, c.getPreferredSize().height);
    }
    mWindow.setSize(Math.max(mWindow.getWidth(), size.width + mWindow.getWidth() - view.getWidth()),
                    Math.max(mWindow.getHeight(), size.height + mWindow.getHeight() - view.getHeight()));
    mWindow.validate();
    for (Component c : shown)
      c.setSize(view.getSize());
  }

  /** Puts the view in a window on the form's desktop, laid out, so the view has its size. */
  protected void show(Runform runform, Component view) {
    LWWindow window = mWindow = new LWWindow();
    window.add(view);
    window.setSize(300, 150);
    runform.getApplet().getDesktop().addWindow(window, true);
    window.validate();
  }

  public void onUpdate(Message message) {
    for (int i = message.getActionCode() == 1 ? 1 : 0; i + 1 < message.size(); i += 2)
      mView.setProperty(ID.registerProperty((String)message.getValueAt(i)), message.getValueAt(i + 1));
  }

  public void onDestroy() {
    mView.destroy();
  }

  public void customActionPerformed(CustomEvent event) {
    Message message = new Message(this);
    message.add(1, event.getEventName().toString());
    synchronized (mSet) {
      for (Object value : mSet)
        message.add(1, value);
      mSet.clear();
    }
    send(message);
  }

  protected void send(Message message) {
    getDispatcher().onMessage(message, 2);
  }

  public void setProperty(ID id, Object value) {
    mProps.put(id.toString(), value);
    synchronized (mSet) {
      mSet.add(id.toString());
      mSet.add(value);
    }
  }

  public Object getProperty(ID id) {
    return mProps.get(id.toString());
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return getDispatcher().getApplet().getDocumentBase();
  }

  public URL getCodeBase() {
    return getDispatcher().getApplet().getCodeBase();
  }

  public String getParameter(String name) {
    return getDispatcher().getApplet().getParameter(name);
  }

  public AppletContext getAppletContext() {
    return getDispatcher().getApplet().getAppletContext();
  }

  public void appletResize(int width, int height) {
  }
}
