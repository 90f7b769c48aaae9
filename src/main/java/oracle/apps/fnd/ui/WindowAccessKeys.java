package oracle.apps.fnd.ui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class WindowAccessKeys 
{
  // $Header: WindowAccessKeys.java 120.0 2005/05/07 11:14:25 appldev ship $    
  public final static String RCS_ID="$Header: WindowAccessKeys.java 120.0 2005/05/07 11:14:25 appldev ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * Keys are always stored upper case, so lookups for 'a' and 'A' hit the same entry.
   */
  private Hashtable m_keysUsedBy = new Hashtable(30);
  private LWWindow  m_win;

  /**
   * Constructor. Takes as its argument the window those keys apply to.
   *
   * @param w       the window this set of access keys applies to.
   */
  public WindowAccessKeys(LWWindow w)
  {
    super();
    m_win = w;
  }

  /**
   * Gets the window that this AccessKeys instance is applicable to.
   *
   * @return the window that these access keys apply to.
   */
  public LWWindow getWindow()
  {
    return m_win;
  }

  /**
   * Determines whether or not a given character is a valid access key for this
   * window.  Only letters below U+3000 are allowed, and thus this method will
   * return true if the given argument is such a letter, and false in all other cases.
   *
   * @param ch  character that is being verified for whether or not it can be a key.
   * @return A flag indicating whether or not the given character is a valid letter.
   */
  public static boolean isValidKey(char ch)
  {
    // Characters at or above U+3000 are rejected before the letter test.
    if(ch >= 0x3000)
      return false;
    else
      return Character.isLetter(ch);
  }

  /**
   * Returns the object that uses the parameter character as an access key
   * in this window, if any.
   *
   * @param ch  character access key which is being queried.
   * @return Object that is using the given access key, or null if no object is using it.
   */
  public Object getKeyUsed(char ch)
  {

    // The lookup is case-insensitive because the key is upper-cased first.
    Character key = new Character(Character.toUpperCase(ch));
    return m_keysUsedBy.get(key);
  }

  /**
   * Labels a particular character to represent an access key, optionally
   * tracking the object that is using the key, which can then be used in
   * getKeyUsed() calls to validate the validity of keys given to components.
   *
   * @param ch  character that will become the new access key.
   * @param sk  object that will use the key.
   */
  public void setKeyUsed(char ch, Object sk)
  {
    Character key = new Character(Character.toUpperCase(ch));
    if (sk == null)
      m_keysUsedBy.remove(key);
    else
      m_keysUsedBy.put(key, sk);
  }

  /**
   * Removes the given key from being considered an access key for this window.
   * This method is generally called once a component is destroyed (or before
   * it reassigns an access key to itself) so that the key can be used again
   * for other components.
   *
   * @param ch  character that is being removed from being treated as an access key.
   */
  public void releaseKey(char ch)
  {
    setKeyUsed(ch, null);
  }

  /**
   * Generates a new key that has not yet been claimed by any components, and
   * claims the key for the label.  If there are no more keys available, the
   * null character is returned instead.
   *
   *  @param label  object that will claim the newly generated key.
   *  @return key generated to represent label's access key.
   */
  public char getAvailableKey(Object label)
  {
    // Only the letters A to Z are offered, in order, so the first free one wins.
    for (int letter = (int)'A'; letter <= (int)'Z'; letter++)
    {
      char key = (char)letter;
      Object used = getKeyUsed(key);

      // A character is considered available if it is not in the hashtable,
      // if its value is set to null, or if it is already held by label.
      if ((used == null) || (used == label))
      {
        setKeyUsed(key, label);
        return key;
      }
    }

    // The null character is returned when all 26 letters are held by other objects.
    return '\0';
  }
}
