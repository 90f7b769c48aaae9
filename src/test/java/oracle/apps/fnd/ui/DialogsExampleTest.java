package oracle.apps.fnd.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The dialogs through their messengers, as DialogsExample runs them (needs a display). */
class DialogsExampleTest
{
  @Test
  void eachDialogHandsBackWhatWasEntered() throws Exception
  {
    // A fixed directory rather than a temporary one, so the screenshots remain after the test.
    File shots = new File("target/dialogs-example");
    List<String> answers = DialogsExample.runAll(shots);
    assertEquals(List.of(
      "EditBoxMessenger sends [20102, true, Edited text]",
      "InfoBoxMessenger sends [20202]",
      // leaving the changed field asks for its validation, then OK asks for the box's
      "ResponseBoxMessenger sends [20303, F, 1, [Smith, secret]]",
      "ResponseBoxMessenger sends [20303, O, 1, [Smith, secret]]",
      "ChoiceBoxMessenger sends [20002, 2]",
      // only the changed row is validated; then values, changed flags and the sub-action
      "TableBoxMessenger sends [20403, 1, [Date, 15, Right]]",
      "TableBoxMessenger sends [20402, false, [Name, 20, Left], [Date, 15, Right], false, true]"),
      answers);
    for (String box : new String[] {"EditBox", "InfoBox", "ResponseBox", "ChoiceBox", "TableBox"})
      assertTrue(new File(shots, box + ".png").length() > 0, box);
  }

  @Test
  void lovAsksForItsListOnceAlsoAfterTheChangedFieldIsValidated(@TempDir File dir) throws Exception
  {
    DialogsExample example = new DialogsExample(dir);
    AtomicReference<CommonDialog> box = new AtomicReference<>();
    AtomicReference<Exception> failed = new AtomicReference<>();
    // run() blocks until the dialog closes, so it runs on its own thread while this one drives the
    // dialog.
    Thread run = new Thread(() ->
      {
        try
        {
          // box::set only stores the dialog and presses nothing, so the dialog stays open for the
          // steps below.
          example.run(new ResponseBoxMessenger(), DialogsExample.responseBoxCreate(),
                      ResponseBox.class, box::set);
        }
        catch (Exception e)
        {
          failed.set(e);
        }
      });
    run.start();
    // Stops also when run() failed or its thread ended, so a missing dialog cannot hang the test.
    while (box.get() == null && failed.get() == null && run.isAlive())
      Thread.sleep(20);
    CommonDialog d = box.get();
    // Only the Name row has an LOV, so the first IconButton is its button.
    IconButton lov = DialogsExample.find(d, IconButton.class, 0);
    FormattedTextField password = DialogsExample.find(d, FormattedTextField.class, 1);
    step(() -> lov.activate(0));              // from its own row
    step(() ->                                // from the changed Password row
      {
        d.setValidationFocus(password);
        password.setText("secret");
        lov.activate(0);
      });
    step(() -> DialogsExample.button(d, "OK").activate());
    run.join();
    example.close();
    // An exception in the run thread surfaces here, after join.
    assertNull(failed.get());
    assertEquals(List.of(
      "ResponseBoxMessenger sends [20303, L, 0, [Smith, ]]",
      "ResponseBoxMessenger sends [20303, F, 1, [Smith, secret]]",
      "ResponseBoxMessenger sends [20303, L, 0, [Smith, secret]]",
      "ResponseBoxMessenger sends [20303, O, 0, [Smith, secret]]"),
      example.answers());
  }

  /** Runs r on the event thread, then lets the example's replies (and what they send) come in. */
  private static void step(Runnable r) throws Exception
  {
    EventQueue.invokeAndWait(r);
    // Each empty event runs after everything queued before it. Four rounds let a reply posted with
    // invokeLater, and whatever it sends in turn, come in before the next step.
    for (int i = 0; i < 4; i++)
      EventQueue.invokeAndWait(() -> { });
  }
}
