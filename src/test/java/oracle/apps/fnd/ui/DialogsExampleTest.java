package oracle.apps.fnd.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** C12: the dialogs through their messengers, as DialogsExample runs them (needs a display). */
class DialogsExampleTest
{
  @Test
  void eachDialogHandsBackWhatWasEntered() throws Exception
  {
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
}
