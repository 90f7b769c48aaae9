package oracle.apps.fnd.ui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class AccessKeyMap implements PropertyChangeListener
{
public static final String RCS_ID=
  "$Header: AccessKeyMap.java 120.0 2005/05/07 11:13:24 appldev ship $";
public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );

  private static AccessKeyMap s_map=null;
  /**
   * Start as dummy objects so the first close compares against something that is never a window.
   */
  private static Object m_lastClosed1 = new Object(),
                        m_lastClosed2 = new Object();

  public static AccessKeyMap getAccessKeyMap()
  {
    // Lazy, unsynchronised singleton; all windows share this one map.
    if (s_map==null) s_map = new AccessKeyMap();
    return s_map;
  }

  // Debug flags
  private static final String HOTKEYS="HOTKEYS";
  static {
    AOLDebug.newFlag(HOTKEYS, "Shortcut-Key Support");
  }

  // this hashtable will be a mapping of windows to accesskey mappings
  // when a window closes, its entry should be removed
  private Hashtable m_windows = new Hashtable(10, 5);
  private Vector    m_reservedKeys = new Vector(8, 1);

  // This method may be used for processing all menu labels at once.
  public static String[] menuKeysStub(String[] p_menuLabels)
  {
    AOLDebug.tracePrint("TRACEENTRY", "Arg count: " + p_menuLabels.length);
    // Only the first label string is processed, and the result is always empty.
    AccessKeyMap.getAccessKeyMap().processMenuKeys(p_menuLabels[0]);
    return new String[0];
  }

  public void processMenuKeys(String p_menuLabels)
  {
    AOLDebug.tracePrint("TRACEENTRY", "menuLabels: " + p_menuLabels);

    StringTokenizer tokens = new StringTokenizer(p_menuLabels, " ");
    while (tokens.hasMoreTokens())
    {
      String token = tokens.nextToken();
      // Only the first '&' in each space-separated word counts; a word ending in '&' reserves
      // no key.
      int amp = token.indexOf('&');
      if (amp != -1 && amp + 1 < token.length())
      {
        reserveMenuKey(token.charAt(amp + 1));
      }
    }
  }

  public void reserveMenuKey(char p_key)
  {
    // This key is unavailable in all windows, and must be added to
    // the list for any new windows.
    m_reservedKeys.addElement(new Character(p_key));
    for (Enumeration e=m_windows.elements(); e.hasMoreElements(); )
    {
      WindowAccessKeys l_keys = (WindowAccessKeys) e.nextElement();
      
      // Only set key used if modeless, otherwise menu
      // should be disabled.
      if (!isWindowModal(l_keys.getWindow()))
      {
        l_keys.setKeyUsed(p_key, this );
      }
    }
  }

  public void freeMenuKey(char p_key)
  {
    // Walks backwards so removing elements does not skip any; duplicates are all removed. Windows
    // that already marked the key as used are not updated.
    for(int i=m_reservedKeys.size()-1; i>=0; i--)
    {
      if (((Character)m_reservedKeys.elementAt(i)).charValue() == p_key) 
      {
        m_reservedKeys.removeElementAt(i);
      }
    }  
  }

  public char allocateKey( String p_label, char p_suggestedKey, LWWindow p_window, Object p_obj )
  {
    if ( p_window == null )
    {
      AOLDebug.traceError( "No window ref passed for component.  Label(" + p_label + "), Component(" + p_obj + ")" );
      return '\0';
    }

    WindowAccessKeys l_keys = findWindowKeys( p_window );

    // The suggested key must exist within the label and be free;
    // otherwise it is ignored and a key is taken from the label.
    char l_suggestedUpperCase = Character.toUpperCase( p_suggestedKey );
    // The suggestion is matched against the label without regard to case.
    if ( p_label.toUpperCase().indexOf(l_suggestedUpperCase) != -1 &&
         isKeyAvailable( p_suggestedKey, l_keys, p_obj )
       )
    {
      l_keys.setKeyUsed( p_suggestedKey, p_obj );
      return p_suggestedKey;
    }

    // Time to inspect the label
    for ( int i = 0; i < p_label.length(); i++ )
    {
      char l_ch = p_label.charAt( i );
      // Label characters are tried in order; the first one free for this object wins.
      if ( isKeyAvailable( l_ch, l_keys, p_obj ) )
      {
        l_keys.setKeyUsed( l_ch, p_obj );
        return l_ch;
      }
    }

    // Still no match, take any available key of the window
    return l_keys.getAvailableKey( p_obj );
  }

  public void deallocateKey( char p_key, LWWindow p_window )
  {
    WindowAccessKeys l_keys = findWindowKeys( p_window );
    l_keys.releaseKey( p_key );
  }

  // will return a window accessKeys for the provided window
  private WindowAccessKeys findWindowKeys( LWWindow p_window )
  {
  WindowAccessKeys l_keys = (WindowAccessKeys) m_windows.get( p_window );

    // not found, we need to make a new one and register it in our list
    if ( l_keys==null )
    {
      // create new key mapping for this window
      l_keys = new WindowAccessKeys( p_window );

      // listen for the window closing
      p_window.addPropertyChangeListener( this );

      // Only set reserved keys if modeless, otherwise menu
      // should be disabled.
      if (!isWindowModal(p_window))
      {
        // but, we need to set the reserved keys in the new window
        int l_count = m_reservedKeys.size();
        for ( int i = 0; i < l_count; i++ )
        {
          Character l_char = (Character)m_reservedKeys.elementAt( i );

          // reserving a m_reservedKey should not fail
          l_keys.setKeyUsed( l_char.charValue(), this );
        }
      }

      // and register this is in the hash
      m_windows.put( p_window, l_keys );
    }

    // we have a list, return it
    return l_keys;
  }

  // will check whether or not a key is available for use by a select item
  private boolean isKeyAvailable( char p_key, WindowAccessKeys p_keys, Object p_obj )
  {
    // The key must at least match the valid form.
    if ( !WindowAccessKeys.isValidKey( p_key ) ) return false;

    Object l_obj = p_keys.getKeyUsed( p_key );
    // A key already held by the same object counts as free, so reallocating for it keeps its key.
    if ( l_obj==null || l_obj==p_obj ) return true;

    // the key was used by a different component
    return false;
  }

  /**
  * generates a key, based on the passed label, 
  * if the label already contains the key, 
  * then it is placed preceded by an &
  * else a key is generated, within the label
  * if possible, and a key is generated outside of the label
  * as a last resort.
  * Possible label formats:
  *     Save&
  *     &Save
  *     Save Now (&S)
  *     Now identified as Save, with S as the accelerator key.
  *     Now, accelerators aren't necessarily supposed to come from the label,
  *     but it is generally a good idea. For instance
  * @param	p_label - the label value
  * @return string a label with the key in the label.
  */
  public static String getLabel(String p_label, Component p_comp)
  {
  if (p_label == null)
    return p_label;
    // return immediately when there is no label.

  char
    l_key;

  int
    l_pos;

    l_pos = p_label.indexOf('&');
    // A label without '&' is returned unchanged and gets no key.
    if(l_pos != -1)
    {
      // use key provided by developer; a trailing '&' has no key
      l_key = (l_pos + 1 < p_label.length()) ? p_label.charAt(l_pos + 1) : '\0';

      // Determine which window we will be operating on
      LWWindow l_window = getFormsWindow( p_comp );

      // Allocate a key from the table
      l_key = AccessKeyMap.getAccessKeyMap().allocateKey(p_label, l_key, l_window, p_comp);
      p_label = addAccessKey(p_label, l_key);
    }

    return p_label;
  }



  /**
   * Adds an accelerator key to a label, either as a new key
   * or as the key of an existing character, if any exists.
   * @param label the label string
   * @param key an accelerator key to add; any metatogs are removed
   * @return copy of the label string, including accelerator key
  **/
  public static String addAccessKey( String p_label, char p_key )
  {
  int  l_pos = - 1;

    // Remove any existing metatogs
    p_label = stripChar( p_label, '&');

    // If the key is 0, return the label
    if ( p_key == 0 ) return p_label;

    // Uppercase version of the key, used for the search
    char l_upperKey = Character.toUpperCase( p_key );

    // Look for the key as an exiting character
    l_pos = p_label.toUpperCase().indexOf( l_upperKey );

    // Key was not found as an existing character, add it as a new key
    if ( l_pos == -1 )
    {
      String l_string = "(&"  + p_key + ")";

      // check to see the last character of the
      // string is a accelerator key
      int l_length  = p_label.length();
      // A label ending in a form like "(X)" has that suffix replaced rather than a second one
      // added, e.g. "Save (X)" with key Z gives "Save (&Z)".
      if (( l_length >= 3                                      ) &&
          ( p_label.charAt( l_length - 3 ) == '('                ) &&
          ( p_label.charAt( l_length - 1 ) == ')'                ) &&
          ( WindowAccessKeys.isValidKey( p_label.charAt( l_length - 2 ) ) )
       )
      {
        p_label = p_label.substring( 0, l_length - 3);
        p_label = p_label.concat( l_string );
      }
      else
        p_label = p_label.concat(" " + l_string);
    }
    // Key was found, so flag the previous character as an accelerator,
    // i.e., Save --> &Save
    else
      p_label = p_label.substring( 0, l_pos ) + "&" + p_label.substring(l_pos);
    return p_label;
  }



  /**
   * Remove all occurrences of a character from a String.
   *
   * @param String the label string
   * @param char the char to remove
   * @return String a copy of the label string with character removed
  **/
  public static String stripChar( String p_string, char p_char )
  {
  StringBuffer l_buf = new StringBuffer( p_string );

    int l_pos  = 0;
    int l_len  = l_buf.length();
    // Shifts the kept characters left over the removed ones; l_pos counts removals so far, e.g.
    // "&Sa&ve" gives "Save".
    for (int i=0; i < l_len - l_pos; i++)
    {
      while(((i + l_pos) < l_len) && (l_buf.charAt(i + l_pos) == p_char)) {
        l_pos++;
      }

      if ((l_pos > 0) && ((i + l_pos) < l_len)) {
        l_buf.setCharAt(i, l_buf.charAt(i+l_pos));
      }
    }
    // truncate, remove blanks at end of string
    l_buf.setLength( l_len - l_pos );
    // copy and return result
    return new String( l_buf );
  }

  public static LWWindow getFormsWindow(Component p_comp)
  {
    Component l_container;

    // Search the component's ancestors until a window is found.
    for(l_container = p_comp.getParent();
        !(l_container instanceof LWWindow);
        l_container = l_container.getParent())
    {
      // Returns null when no ancestor is an LWWindow.
      if(l_container == null)
      {
        return null;
      }
    }

    
    return (LWWindow)l_container;
  }



  public void propertyChange( PropertyChangeEvent p_e )
  {
    // someone, somewhere must be closing
    Object l_win = p_e.getSource();
    AOLDebug.tracePrint("GENERAL", "Target: " + l_win);

    AOLDebug.tracePrint("GENERAL", 
      "   PropertyName("  + p_e.getPropertyName()  + "), "
      + "PropertyVal("    + p_e.getNewValue()     + ").");

    // Compares the property name by reference, so it relies on the same interned "closed" literal
    // being used.
    if ( ( p_e.getPropertyName()  == "closed"               ) &&
         ( p_e.getNewValue()      == Boolean.TRUE           )
       )
    {
      Object l_removed = m_windows.remove( l_win );
      // If we couldn't find the window, it might be one of the windows
      // which got closed twice in the close-order generation method.
      if ( ( l_removed == null) &&
           ( l_win     != m_lastClosed1  ) &&
           ( l_win     != m_lastClosed2  )
         )
      {
         AOLDebug.traceError( "Failed to remove: " + l_win );
         if ( m_lastClosed1 != null )
           AOLDebug.tracePrint("GENERAL", "Last closed was: " + m_lastClosed1);
         if ( m_lastClosed2 != null )
           AOLDebug.tracePrint("GENERAL", "Before that was: " + m_lastClosed2);
      }
      m_lastClosed2 = m_lastClosed1;
      m_lastClosed1 = l_win;
    } 
  }

  /**
   * Return a boolean indicating whether the specified form is modal
  **/
  private boolean isWindowModal( LWWindow p_window)
  {
    // Only modal dialogs count; a modal window of another type is treated as modeless.
    return(p_window.isModal() && p_window.getType() == WindowType.DIALOG);
  }
}
