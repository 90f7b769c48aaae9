package oracle.apps.fnd.ui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
  * This class will generate accelerator keys for a window.
  */
class Accelerator
{
  public static final String RCS_ID=
    "$Header: Accelerator.java 120.0 2005/05/07 11:13:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );


  /*====================
    CONSTRUCTOR
   =====================*/
  public Accelerator()
  {

  }

  /*==========================================
  * public Character generateKey(String)
  * returns a Character, which represents the key to be used
  */
  public Character generateKey(String p_string)
  {
  
    Character 
      l_char = null,
      l_curChar;
    Integer
      l_curCount,
      l_curMinCount;
    
    // Starts above any real count, so the first assigned character always becomes the candidate.
    l_curMinCount = new Integer(Integer.MAX_VALUE);


    // Null or empty input gets no key and leaves the counts unchanged.
    if((p_string == null) || (p_string.compareTo("") == 0))
      return null;

    int 
      l_curPos;

    String
      l_compStr = p_string.toUpperCase();


    for (l_curPos = 0; l_curPos < l_compStr.length(); l_curPos++)
    {
      l_curChar = new Character(l_compStr.charAt(l_curPos));     
      l_curCount = (Integer) m_hashtable.get(l_curChar);

      // The first never-used character of the upper-cased string is taken at once with count 1.
      if (l_curCount == null) 
      {
        m_hashtable.put(l_curChar, new Integer(1));
        return new Character(l_curChar.charValue());
      } 
      else if (l_curCount.intValue() < l_curMinCount.intValue())
      {
        l_curMinCount = l_curCount;
        l_char = l_curChar;
      }
    }
    //if this is reached, then all of the keys have already been assigned
    //use the least used 
    m_hashtable.put(l_char, new Integer(l_curMinCount.intValue()+1));
    return new Character(l_char.charValue());
  }

  private  Hashtable
    m_hashtable  = new Hashtable();  // you can't put null keys in, so assume that when get returns with null, char has not been assinged
}
