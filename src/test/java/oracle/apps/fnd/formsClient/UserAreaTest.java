package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import oracle.apps.fnd.common.Message;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A component in a form's bean item talks to the form through the user area, at the bean's size (Xvfb). */
class UserAreaTest
{
  /** A component a form names: it answers each value, logs it, and asks the form for a text. */
  public static class EchoArea extends Component implements UserAreaReceiver
  {
    private UserAreaSender mSender;
    private BAResourceManager mResources;
    static String sTitle;

    /**
     * The bean region is expected to stretch this to its own size, so the height here is only a
     * starting point.
     */
    public EchoArea() { setPreferredSize(new java.awt.Dimension(400, 100)); }

    public void setSender(UserAreaSender sender) { setSender(sender, null); }
    public void setSender(UserAreaSender sender, String name)
    {
      mSender = sender;
      mResources = new BAResourceManager(sender.getContext());
    }

    public boolean setProperty(Object value)
    {
      String text = (String)value;
      // The form answers a GETRESOURCE request by setting a property of the form "RES:name=value".
      // It is stored without an echo. For example, "RES:FND_TITLE=Applications" stores
      // "Applications" under FND_TITLE. The text must contain '='.
      if (text.startsWith("RES:"))
      {
        mResources.setResource(text.substring(4, text.indexOf('=')), text.substring(text.indexOf('=') + 1));
        return true;
      }
      // The added value travels with the event sent next, so the form records one event: ECHO,
      // echo:hello.
      mSender.add("echo:" + text);
      mSender.send("ECHO");
      ((UserAreaMessenger)mSender).getLog().write(this, "got " + text, 3);
      ((UserAreaMessenger)mSender).getLogMgr().write(null, new Message("FND", "FND_GOT"));
      // This lookup produces the GETRESOURCE event, which the test expects after both log writes.
      sTitle = mResources.getResource("FND_TITLE");
      return true;
    }
  }

  private FormItem mItem;

  @AfterEach
  void close()
  {
    if (mItem != null)
      mItem.close();
  }

  @Test
  void componentSendsLogsAndAsksForResourcesThroughTheForm() throws Exception
  {
    // The form answers only GETRESOURCE, with "RES:" plus the asked name, which comes back through
    // setProperty. Every other event gets null.
    mItem = new FormItem(EchoArea.class.getName(),
                         p -> p.get(0).equals("GETRESOURCE") ? "RES:" + p.get(1) + "=Applications" : null);
    mItem.mBean.setProperty(oracle.forms.properties.ID.registerProperty("%"), "hello");
    assertEquals(List.of(List.of("ECHO", "echo:hello"),
                         List.of("WRITE-LOG", EchoArea.class.getName(), "3", "got hello", "NTBT"),
                         List.of("WRITE-LOG", "", "1", new Message("FND", "FND_GOT").getEncodedText(), "TBT"),
                         List.of("GETRESOURCE", "FND_TITLE")),
                 mItem.mEvents);
    assertEquals("Applications", EchoArea.sTitle);
  }

  @Test
  void componentInTheRunningFormsBeanHasTheBeansSize() throws Exception
  {
    try (FormSession session = new FormSession("userarea.jsonl"))
    {
      Component area = find(session.mFrame);
      assertEquals(area.getParent().getSize(), area.getSize());
      assertTrue(area.getWidth() == 400 && area.getHeight() > 100, "size " + area.getSize());  // asked for, 150 high at least
    }
  }

  private static Component find(Container container)
  {
    for (Component c : container.getComponents())
    {
      // This is a depth-first search. The first EchoArea found, in component order, wins.
      Component found = c instanceof EchoArea ? c : c instanceof Container ? find((Container)c) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
