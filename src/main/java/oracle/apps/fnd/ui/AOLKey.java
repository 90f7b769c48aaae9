package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.KeyBinder;
import oracle.forms.properties.FormAction;

public class AOLKey
{
public static final String RCS_ID=
  "$Header: AOLKey.java 120.0 2005/05/07 11:13:20 appldev ship $";
public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );

  public static final char
    WIDEST_CHAR = 'W';

  public static final String
    NUMERIC_CHARS = "0123456789+-,.";

  public static final int
    NO_MODIFIERS = 0;

  public static final char
    NULL_CHAR     = (char) 0,
    BACKSPACE_CHAR= (char) 8,
    NEWLINE_CHAR  = (char) 10,
    RETURN_CHAR   = (char) 13,
    TAB_CHAR      = (char) 9,
    COPY_CHAR     = (char) 3,
    PASTE_CHAR    = (char) 22,
    CUT_CHAR      = (char) 24,
    DELETE_CHAR   = (char) 127;

  private static KeyEvent
    m_fnavKey     = null,
    m_bnavKey     = null,
    m_lovKey      = null,
    m_enterKey    = null,
    m_editKey     = null,
    m_exitKey     = null,
    m_upArrowKey  = null,
    m_downArrowKey= null;

private static boolean m_initializedKeylist = false;

  private static boolean hasKeyBindings()
  {
    // Bindings are read once; if they are not available yet, each call retries until they are, and
    // only then is the list fixed for the life of the class.
    if(!m_initializedKeylist && KeyBinder.isKeyBindingsAvailable())
    {
      m_fnavKey      = KeyBinder.getKeySequence(FormAction.FA_NEXT_FIELD);
      m_bnavKey      = KeyBinder.getKeySequence(FormAction.FA_PREVIOUS_FIELD);
      m_lovKey       = KeyBinder.getKeySequence(FormAction.FA_LIST_OF_VALUES);
      m_enterKey     = KeyBinder.getKeySequence(FormAction.FA_RETURN);
      m_editKey      = KeyBinder.getKeySequence(FormAction.FA_EDIT);
      m_exitKey      = KeyBinder.getKeySequence(FormAction.FA_EXIT);
      m_upArrowKey   = KeyBinder.getKeySequence(FormAction.FA_UP);
      m_downArrowKey = KeyBinder.getKeySequence(FormAction.FA_DOWN);
      // Set last, so a partly filled list is never reported as ready.
      m_initializedKeylist = true;
    }

    return m_initializedKeylist;
  }

  /*================================================================
  *  public static boolean isDelete(char)
  *
  *  Returns whether or not the given character is one of the 'delete'
  *  characters.  At the current time, this returns 'TRUE' when the 
  *  passed value equals DELETE_CHAR or BACKSPACE_CHAR.
  */
  public static boolean isDelete(char p_char)
  {
    // Only these two characters count; a Cut character is not treated as a delete here.
    return  (p_char == DELETE_CHAR  ||
            (p_char == BACKSPACE_CHAR));
  }


  /*================================================================
  *  public static boolean mightUpdateText(KeyEvent)
  *
  *  Returns whether or not the given key-event might update the
  *  text of a field.  While testing for every possibility is a 
  *  hopeless cause, this method returns false for several common 
  *  keys which do not change the text (copy, navigation and
  *  modifier keys).
  */
  public static boolean mightUpdateText(KeyEvent p_event)
  {
  int
    l_code = p_event.getKeyCode();
  char
    l_char = p_event.getKeyChar();

    // True for keys known not to change text; the result is negated, so any key not listed,
    // including Cut and Paste, counts as possibly updating.
    boolean l_result = 
      (l_char == COPY_CHAR      ||
      l_code  == KeyEvent.VK_TAB    ||
      l_code  == KeyEvent.VK_ESCAPE ||
      l_code  == KeyEvent.VK_ALT    ||
      l_code  == KeyEvent.VK_META   ||
      l_code  == KeyEvent.VK_CONTROL||
      l_code  == KeyEvent.VK_SHIFT  ||
      l_code  == KeyEvent.VK_CAPS_LOCK ||
      l_code  == KeyEvent.VK_NUM_LOCK ||
      l_code  == KeyEvent.VK_LEFT   ||
      l_code  == KeyEvent.VK_RIGHT  ||
      l_code  == KeyEvent.VK_HOME   ||
      l_code  == KeyEvent.VK_END    ||
      l_code  == KeyEvent.VK_PAGE_DOWN||
      l_code  == KeyEvent.VK_PAGE_UP||
      l_code  == KeyEvent.VK_UP     ||
      l_code  == KeyEvent.VK_DOWN   
       );
    return(!l_result);
  }

  /*================================================================
  *  public static boolean isNumeric(char)
  *
  *  Returns whether or not the given character is numeric.
  */
  public static boolean isNumeric(char p_char)
  {
    // Sign, comma and period count as numeric, so "1,234.5" and "-3" pass character by character;
    // a character outside the string returns false.
    return(NUMERIC_CHARS.indexOf(p_char) >= 0);
  }

  /*================================================================
  *  public static boolean isOkForNumeric(char)
  *
  *  Returns whether or not the given character is permissable
  *  for a numerical field.
  */
  public static boolean isOkForNumeric(char p_char)
  {
    return(   isNumeric(p_char) ||
          isDelete(p_char)
        );

  }

  /*================================================================
  *  public static String getSpecialKeyName(KeyEvent)
  *
  *  This returns a simple name for certain special keys (arrows,
  *  tab, cut/copy/paste, BACKSPACE/DEL).
  */
  public static String getSpecialKeyName(KeyEvent p_event)
  {
  int
    l_code = p_event.getKeyCode();
  char
    l_char = p_event.getKeyChar();
  String
    l_result = null;
  char 
    l_key = NULL_CHAR;

    // Key codes are tested before characters, so an event with VK_TAB wins over any character it
    // carries; null is returned for all other keys.
    if (l_code == KeyEvent.VK_LEFT)
    {
      l_result = "Back";
    }
    else if (l_code == KeyEvent.VK_RIGHT)
    {
      l_result = "Forward";
    }
    else if (l_code == KeyEvent.VK_TAB)
    {
      l_result = "Tab";
    }
    else if (l_char == BACKSPACE_CHAR)
    {
      l_result = "Backspace";
    }
    else if (l_char == DELETE_CHAR)
    {
      l_result = "Delete";
    }
    else if (l_char == CUT_CHAR)
    {
      l_result = "Cut";
    }
    else if (l_char == COPY_CHAR)
    {
      l_result = "Copy";
    }
    else if (l_char == PASTE_CHAR)
    {
      l_result = "Paste";
    }

    return(l_result);
  }

  /*================================================================
  *  public static boolean isCtrlOrAltKey()
  *
  *  Returns whether the Ctrl or Alt modifier is down, or the
  *  key-character is a control character.
  */
  public static boolean isCtrlOrAltKey(KeyEvent p_event)
  {
  boolean
    l_result = false;

    // Any Ctrl or Alt bit makes this true, whatever other modifiers are also down.
    if ((p_event.getModifiers() & (InputEvent.CTRL_MASK |
                InputEvent.ALT_MASK)) != NO_MODIFIERS)
    {
      l_result = true;
    }
    // control characters are treated 
    // here as though they're ctrl/alt keys..
    else if (Character.isISOControl(p_event.getKeyChar())) {
      l_result = true;
    }

    return(l_result);
  }




  /*================================================================
  *  public static boolean keysMatch(KeyEvent, String, KeyEvent, String)
  *
  *  Returns whether or not the two key-events have the "same"
  *  action -- either the key codes are the same, or the characters.
  */
  public static boolean keysMatch(KeyEvent p_event1, KeyEvent p_event2)
  {
    return (keysMatch(p_event1, null, p_event2, null));
  }

  public static boolean keysMatch(
    KeyEvent p_event1, 
    String p_eventName1, 
    KeyEvent p_event2, 
    String p_eventName2)
  {
    boolean
      l_result = false;

    // A null event on either side never matches, which lets callers pass unbound key sequences.
    if (p_event1 != null &&
        p_event2 != null) 
    {
    int
      l_code1 = p_event1.getKeyCode();
    char
      l_char1 = p_event1.getKeyChar();
    int
      l_mods1 = p_event1.getModifiers();

    int
      l_code2 = p_event2.getKeyCode();
    char
      l_char2 = p_event2.getKeyChar();
    int
      l_mods2 = p_event2.getModifiers();
      
      if (AOLDebug.showFor("KEYS"))
      {
        if (p_eventName1 == null) 
          p_eventName1 = "Key1";
        if (p_eventName2 == null) 
          p_eventName2 = "Key2";

        AOLDebug.tracePrint(p_eventName1 + ":"                                +
          " Code("  + l_code1 + "),"  + " Char("  + l_char1 + "),"            +
          " Mods("  + l_mods1 + ")");
        AOLDebug.tracePrint(p_eventName2 + ":"                                +
          " Code("  + l_code2 + "),"  + " Char("  + l_char2 + "),"            +
          " Mods("  + l_mods2 + ")");
      }
          
      // Equal characters match even with different modifiers; codes only match when the modifiers
      // are equal too.
      if (  (l_char1 == l_char2 && l_char1 != KeyEvent.CHAR_UNDEFINED) || (
            (l_code1 == l_code2 && l_mods1 == l_mods2)
          ))
      {
        l_result = true;
        AOLDebug.tracePrint("KEYS", "Match found...");
      }
    }

    return l_result;
  }

  /**
  *  Returns whether or not this key-event would actually move the
  *  focus from one object to another object.  This pretty much
  *  includes all keys which aren't actually <b>inserted</b> into
  *  the field.
  */
  public static boolean canGenerallyMoveFocus(KeyEvent p_event)
  {
    boolean
      l_result = false;

  int
    l_code = p_event.getKeyCode();
  char 
    l_char = p_event.getKeyChar();

  int 
    l_mods = p_event.getModifiers();

    // With bindings, the forms navigation keys decide, plus Escape and Enter checked directly
    // since they may not appear among the bindings.
    if(hasKeyBindings())
    {

      // Match the key against the forms key-bindings.
      l_result =
        keysMatch(p_event, "Input key", m_fnavKey,      "Next-Field Key")     ||
        keysMatch(p_event, "Input key", m_bnavKey,      "Previous-Field Key") ||
        keysMatch(p_event, "Input key", m_lovKey,       "List-Values Key")    ||
        keysMatch(p_event, "Input key", m_enterKey,     "Return Key")         ||
        keysMatch(p_event, "Input key", m_editKey,      "Edit Key")           ||
        keysMatch(p_event, "Input key", m_exitKey,      "Exit Key")           ||
        keysMatch(p_event, "Input key", m_upArrowKey,   "Up Arrow Key")       ||
        keysMatch(p_event, "Input key", m_downArrowKey, "Down Arrow Key")     ||
        // Force it to check <ESCAPE>/ENTER key from AWT
        l_code  == KeyEvent.VK_ESCAPE   ||  
        l_char == '\u001b'              ||
        l_char == AOLKey.NEWLINE_CHAR     ||
        l_char == AOLKey.RETURN_CHAR;
    }
    else {

      // Without key-bindings, check for certain keys hardcoded manually.
      l_result = (
        // tabs/enter/escape
        l_char == AOLKey.TAB_CHAR       ||
        l_code == KeyEvent.VK_TAB       ||
        l_code == KeyEvent.VK_ESCAPE    ||
        l_char == '\u001b'              ||
        l_char == AOLKey.NEWLINE_CHAR   ||
        l_code == KeyEvent.VK_ENTER);
    }

    return l_result;
  }

  /**
  *  This methods basically tries to decide whether this key-event
  *  can possibly be an "application shortcut" -- a combination
  *  of keys pressed on the keyboard which the user intends as
  *  some sort of command.  Typical examples include Alt-E, Ctrl-3,
  *  select-all, copy, paste, etc.
  */
  public static boolean isPossibleShortcut(KeyEvent p_event)
  {
    boolean
      l_result = false;

  int
    l_code = p_event.getKeyCode();
  char 
    l_char = p_event.getKeyChar();

  char 
    l_key = NULL_CHAR;

  boolean
    l_ctrlAlt = isCtrlOrAltKey(p_event);

  String
    l_special = getSpecialKeyName(p_event);


    AOLDebug.tracePrint("KEYS",
      "KeyCode(" + l_code + "), KeyChar(" + l_char
      + "): "
      + (l_ctrlAlt ? "is " : "not ")        + "CtrlOrAlt, "
      + ((l_special != null) ? " Special["
      + l_special + "]": ""));

    // Ctrl/Alt combinations that have a special name, such as Copy or Paste, are left out, as is
    // any plain key.
    if (l_ctrlAlt && l_special == null)
    {
      l_result = true;
    }
    
    return(l_result);
  }


  /*================================================================
  *  public static void traceKeyEvent(KeyEvent)
  *
  *  Traces the given key-event if the AOLDebug mode
  *  is set to "KEYS".
  */
  public static void traceKeyEvent(
    KeyEvent p_event,
    boolean  p_updatable)
  {
    AOLDebug.tracePrint("KEYS", "EVENTS", "Event is: " + p_event);

    // Assumes the event has a source component; a null component would fail on isEnabled.
    if (AOLDebug.showFor("KEYS"))
    {
    Component
      l_target = (Component) p_event.getComponent();
    
      AOLDebug.tracePrint("Target component: " + l_target);
      AOLDebug.tracePrint(
        "Target says it is "
        + (p_updatable ? "" : "not ") + "currently updatable.");

      AOLDebug.tracePrint(
        "Target is "
        + (l_target.isEnabled() ? "" : "not ") + "currently enabled.");
    }
  }
}
