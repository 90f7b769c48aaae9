/* Stand-in for the form runtime's form actions (outside code, not available here): the named
 * actions that keys are bound to, compared by identity. */
package oracle.forms.properties;

public final class FormAction {
  public static final FormAction FA_NEXT_FIELD = new FormAction("NEXT_FIELD");
  public static final FormAction FA_PREVIOUS_FIELD = new FormAction("PREVIOUS_FIELD");
  public static final FormAction FA_LIST_OF_VALUES = new FormAction("LIST_OF_VALUES");
  public static final FormAction FA_RETURN = new FormAction("RETURN");
  public static final FormAction FA_EDIT = new FormAction("EDIT");
  public static final FormAction FA_EXIT = new FormAction("EXIT");
  public static final FormAction FA_UP = new FormAction("UP");
  public static final FormAction FA_DOWN = new FormAction("DOWN");
  public static final FormAction FA_HELP = new FormAction("HELP");
  public static final FormAction FA_SHOW_KEYS = new FormAction("SHOW_KEYS");
  public static final FormAction FA_CLEAR_FIELD = new FormAction("CLEAR_FIELD");
  public static final FormAction FA_SCROLL_UP = new FormAction("SCROLL_UP");
  public static final FormAction FA_SCROLL_DOWN = new FormAction("SCROLL_DOWN");
  public static final FormAction FA_CLEAR_RECORD = new FormAction("CLEAR_RECORD");

  private static final FormAction[] sAll = { FA_NEXT_FIELD, FA_PREVIOUS_FIELD, FA_LIST_OF_VALUES,
    FA_RETURN, FA_EDIT, FA_EXIT, FA_UP, FA_DOWN, FA_HELP, FA_SHOW_KEYS, FA_CLEAR_FIELD,
    FA_SCROLL_UP, FA_SCROLL_DOWN, FA_CLEAR_RECORD };

  private final String mName;

  private FormAction(String name) {
    mName = name;
  }

  /** The action of the given name, or null. */
  public static FormAction forName(String name) {
    for (int i = 0; i < sAll.length; i++)
      if (sAll[i].mName.equalsIgnoreCase(name))
        return sAll[i];
    return null;
  }

  public String toString() {
    return mName;
  }
}
