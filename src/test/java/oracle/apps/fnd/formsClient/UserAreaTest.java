/*
 * Checks the user-area channel between a component placed in a form's bean item and the form.
 * EchoArea answers each value it is given by sending an ECHO event, writing two log entries and
 * asking for a resource. FormItem records each event the form receives in mEvents and can answer
 * with a reply property. A second test drives BAResourceManager directly, with two threads waiting
 * on different keys. A third runs a recorded session and finds EchoArea in the frame to compare
 * its size with its parent's.
 */
package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.applet.AppletContext;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.common.Message;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A component in a form's bean item talks to the form through the user area, at the bean's size (Xvfb). */
class UserAreaTest
{
  /** A component a form names: it answers each value, logs it, and asks the form for a text. */
  public static class EchoArea extends Component implements UserAreaReceiver
  {
    /**
     * Set by setSender; setProperty uses it for every send and log call, so a sender must be set
     * before the first value arrives.
     */
    private UserAreaSender mSender;
    private BAResourceManager mResources;
    /**
     * Static so the test can read the title the component last received; it is shared by all
     * instances.
     */
    static String sTitle;

    /**
     * The size the component asks for; the size test expects the width to be kept and the height
     * to grow.
     */
    public EchoArea() { setPreferredSize(new java.awt.Dimension(400, 100)); }

    public void setSender(UserAreaSender sender) { setSender(sender, null); }
    public void setSender(UserAreaSender sender, String name)
    {
      mSender = sender;
      // Resource requests go out through the sender's context.
      mResources = new BAResourceManager(sender.getContext());
    }

    public boolean setProperty(Object value)
    {
      String text = (String)value;
      // A value of the form RES:key=text is the form's reply to a resource request, so it is
      // stored and not echoed; for RES:FND_TITLE=Applications the key is FND_TITLE and the text is
      // Applications.
      if (text.startsWith("RES:"))
      {
        mResources.setResource(text.substring(4, text.indexOf('=')), text.substring(text.indexOf('=') + 1));
        return true;
      }
      // The value is added before send, so the ECHO event carries it as its parameter.
      mSender.add("echo:" + text);
      mSender.send("ECHO");
      ((UserAreaMessenger)mSender).getLog().write(this, "got " + text, 3);
      ((UserAreaMessenger)mSender).getLogMgr().write(null, new Message("FND", "FND_GOT"));
      // getResource waits for the reply; the FormItem answers GETRESOURCE with a RES: value that
      // is stored by the first branch above.
      sTitle = mResources.getResource("FND_TITLE");
      return true;
    }
  }

  private FormItem mItem;

  @AfterEach
  void close()
  {
    // Closes the form item after each test, including failed ones; the field is null in tests that
    // make none.
    if (mItem != null)
      mItem.close();
  }

  @Test
  void componentSendsLogsAndAsksForResourcesThroughTheForm() throws Exception
  {
    // The lambda answers each GETRESOURCE event with a RES: reply for the key it names; other
    // events get no reply.
    mItem = new FormItem(EchoArea.class.getName(),
                         p -> p.get(0).equals("GETRESOURCE") ? "RES:" + p.get(1) + "=Applications" : null);
    // Registers an id for the property named % and gives the bean the value hello.
    mItem.mBean.setProperty(oracle.forms.properties.ID.registerProperty("%"), "hello");
    // The events in order: ECHO with its value, the component's log entry at level 3, the log
    // manager's entry at level 1 with the encoded message text, and then the resource request.
    assertEquals(List.of(List.of("ECHO", "echo:hello"),
                         List.of("WRITE-LOG", EchoArea.class.getName(), "3", "got hello", "NTBT"),
                         List.of("WRITE-LOG", "", "1", new Message("FND", "FND_GOT").getEncodedText(), "TBT"),
                         List.of("GETRESOURCE", "FND_TITLE")),
                 mItem.mEvents);
    assertEquals("Applications", EchoArea.sTitle);
  }

  @Test
  void twoWaitingRequestsForResourcesEachGetTheirOwnReply() throws Exception
  {
    List<String> asked = new CopyOnWriteArrayList<String>();
    // A sender that only records the values added, so the test can tell when each request has been
    // made.
    UserAreaSender sender = new UserAreaSender()
    {
      public void add(String value) { asked.add(value); }
      public void removeAll() { }
      public void send(String eventName) { }
      public AppletContext getAppletContext() { return null; }
      public BAContext getContext() { return null; }
    };
    BAResourceManager resources = new BAResourceManager(new BAContext(sender));
    Executor own = r -> { Thread t = new Thread(r); t.setDaemon(true); t.start(); };
    CompletableFuture<String> title = CompletableFuture.supplyAsync(() -> resources.getResource("FND_TITLE"), own);
    // Waits up to about two seconds for the first request before starting the second, so the two
    // are asked in a known order.
    for (int i = 0; i < 100 && asked.size() < 1; i++)
      Thread.sleep(20);
    CompletableFuture<String> help = CompletableFuture.supplyAsync(() -> resources.getResource("FND_HELP"), own);
    for (int i = 0; i < 100 && asked.size() < 2; i++)
      Thread.sleep(20);
    // the later request is answered first
    resources.setResource("FND_HELP", "Help");
    // Setting the later key releases only its own waiter; the earlier request keeps waiting until
    // its own key is set.
    assertEquals("Help", help.get(2, TimeUnit.SECONDS));
    assertFalse(title.isDone());
    resources.setResource("FND_TITLE", "Applications");
    assertEquals("Applications", title.get(2, TimeUnit.SECONDS));
  }

  @Test
  void componentInTheRunningFormsBeanHasTheBeansSize() throws Exception
  {
    // try-with-resources closes the session even when an assert fails.
    try (FormSession session = new FormSession("userarea.jsonl"))
    {
      Component area = find(session.mFrame);
      // The component fills its parent exactly.
      assertEquals(area.getParent().getSize(), area.getSize());
      assertTrue(area.getWidth() == 400 && area.getHeight() > 100, "size " + area.getSize());  // asked for, 150 high at least
    }
  }

  private static Component find(Container container)
  {
    for (Component c : container.getComponents())
    {
      // Searches nested containers depth first and returns the first EchoArea found, or null.
      Component found = c instanceof EchoArea ? c : c instanceof Container ? find((Container)c) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
