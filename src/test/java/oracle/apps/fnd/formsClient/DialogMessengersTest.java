/*
 * Drives a running form session through a fixed sequence of dialogs. Each step waits for the next
 * dialog type to appear in the client frame, fills a field where needed, and presses a button on
 * the event dispatch thread. After the last answer it waits for the server's final reply, then
 * looks for each expected reply in the captured output. A second test calls the command-line
 * call-out entry and checks which arguments reached the named method.
 */
package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.List;

import oracle.apps.fnd.ui.ChoiceBox;
import oracle.apps.fnd.ui.EditBox;
import oracle.apps.fnd.ui.FormButton;
import oracle.apps.fnd.ui.FormattedTextArea;
import oracle.apps.fnd.ui.FormattedTextField;
import oracle.apps.fnd.ui.InfoBox;
import oracle.apps.fnd.ui.ResponseBox;
import oracle.apps.fnd.ui.TableBox;
import org.junit.jupiter.api.Test;

/**
 * The stand-in server asks the running form client for each dialog (and a call-out) by
 * the messengers' class ids; the user answers and the server prints what came back (Xvfb).
 */
class DialogMessengersTest
{
  private Frame mFrame;

  /**
   * Polls up to 200 times at 50 ms, about ten seconds in all. find returns the first component of
   * the type in depth-first order, so while that one is hidden the loop keeps waiting rather than
   * searching further.
   */
  private <T extends Component> T await(Class<T> type) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      T found = find(mFrame, type);
      if (found != null && found.isVisible())
        return found;
      Thread.sleep(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  private static <T extends Component> T find(Container c, Class<T> type)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = find((Container)child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static void press(Container dialog, String label) throws Exception
  {
    FormButton button = findButton(dialog, label);
    if (button == null)
      throw new AssertionError("no button " + label + " in " + dialog.getClass().getSimpleName());
    // invokeAndWait returns only after the button's handler has run on the event thread, so the
    // next step sees its effects.
    EventQueue.invokeAndWait(() -> button.activate(0));
  }

  private static FormButton findButton(Container c, String label)
  {
    for (Component child : c.getComponents())
    {
      // Ampersands are dropped from the label before comparing, so a label of "&OK" matches "OK".
      if (child instanceof FormButton && ((FormButton)child).getLabel().replace("&", "").equals(label))
        return (FormButton)child;
      if (child instanceof Container)
      {
        FormButton found = findButton((Container)child, label);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  @Test
  void serverAsksForDialogsAndGetsTheUsersAnswers() throws Exception
  {
    String log;
    try (FormSession session = new FormSession("dialogs.jsonl"))
    {
      mFrame = session.mFrame;
      // Dialogs must be awaited in the order the server asks for them; awaiting a later type first
      // would time out.
      press(await(ChoiceBox.class), "No");
      EditBox edit = await(EditBox.class);
      EventQueue.invokeAndWait(() -> find(edit, FormattedTextArea.class).setText("second line"));
      press(edit, "OK");
      press(await(InfoBox.class), "OK");
      press(await(ResponseBox.class), "OK");
      TableBox table = await(TableBox.class);
      EventQueue.invokeAndWait(() -> find(table, FormattedTextField.class).setText("15"));
      press(table, "OK");
      // Waits up to 100 × 50 ms for the class 202 reply, the last one expected, so the log is read
      // only after all replies are printed.
      for (int i = 0; i < 100 && !session.log().contains("(class 202) action 2"); i++)
        Thread.sleep(50);
      log = session.log();
    }
    // Each reply must appear after ": " and end at a newline, so a reply that is only the start of
    // a printed line does not match.
    for (String reply : new String[] {
           "handler 1001 (class 200) action 2: 1=20002 1=2",
           "handler 1002 (class 201) action 2: 1=20102 1=true 1=second line",
           "handler 1003 (class 203) action 2: 1=20202",
           "handler 1004 (class 204) action 2: 1=20303 1=O 1=0 1=[ab]",
           "handler 1006 (class 205) action 2: 1=20403 1=0 1=[15, 20]",
           "handler 1006 (class 205) action 2: 1=20402 1=true 1=[15, 20] 1=true",
           "handler 1005 (class 202) action 2: 1=21002 1=0 1=[]" })
      assertTrue(log.contains("[stand-in] session ") && log.contains(": " + reply + "\n"), reply + " in\n" + log);
  }

  /** A class and method a form may name for the call-out. */
  public static class CallOut
  {
    static String[] sArgs;

    public static String[] record(String[] args)
    {
      sArgs = args;
      return args;
    }
  }

  @Test
  void callOutFromTheCommandLineInvokesTheNamedMethod()
  {
    // Of the two values after the method name, only "a b" reaches record, as the assertion on
    // sArgs shows.
    GenericClientMessenger.main(new String[] { CallOut.class.getName(), "record", "1", "a b" });
    assertEquals(List.of("a b"), List.of(CallOut.sArgs));
  }
}
