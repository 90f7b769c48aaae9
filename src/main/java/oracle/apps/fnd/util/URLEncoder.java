package oracle.apps.fnd.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Helper class used to encode a URL string using the Complete "escaped"
 * Syntax defined in RFC 2396, 2.4. <p>
 *
 * Unreserved characters are copied as they are, a blank space is encoded
 * as the '+' character, and all other characters are written as
 * uppercase %XX escapes of their bytes in the given charset.
 */
public class URLEncoder
{
  public static final String RCS_ID = "$Header: URLEncoder.java 120.2.12020000.2 2017/05/24 09:00:57 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * The space is listed among the unreserved characters only so that it passes the check below and
   * is written as '+'.
   */
  static String unreserved = new String("-_.!~*()" +
                         "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                         "abcdefghijklmnopqrstuvwxyz 0123456789");
  /**
   * The distance between lower case and upper case letters, used to turn a lowercase hex digit
   * into uppercase.
   */
  static int caseUpper = ((int) 'a' - (int)'A');

  /**
   * Encodes the input string using the default charset encoding.
   * @param in A String to encode
   * @return the encoded string
   */
  public static String encode(String in)
  {
    return encode(in, Const.DEFAULT_CHARSET_ENCODING);
  }

  /**
   * Encodes the input string according to the charset parameter.
   * @param in A String to encode
   * @return the encoded string
   */
  public static String encode(String in, String charset)
  {
    /* get the obvious potential edge cases out of the way */
    if (in == null)
    {
      return null;
    }

    /* setup output objects */
    StringBuffer sbout = new StringBuffer (in.length());
    ByteArrayOutputStream bout = new ByteArrayOutputStream();

    /* set up error handling for character encoding */
    OutputStreamWriter osw = null;

    try
    {
      // An unknown charset name does not fail; it falls back to the platform default charset.
      osw = new OutputStreamWriter(bout, charset);
    }
    catch (UnsupportedEncodingException e)
    {
      /* provide a default */
      osw = new OutputStreamWriter(bout);
    }
    for (int i=0; i < in.length(); i++)
    {
      char curChar = in.charAt(i);
        /* skip over unreserved characters */
      if (unreserved.indexOf(curChar) != -1)
      {
        /* replace space with + */
          if (curChar == ' ')
          {
            curChar = '+';
          }
          sbout.append ((char)curChar);
      }
      else
      {
        try
        {
          // Characters are written one at a time, so a surrogate pair reaches the writer as two
          // separate chars.
          osw.write (curChar);
          osw.flush ();
        }
        catch (IOException e)
        {
          // A character that cannot be written is dropped from the output, and the buffer is
          // cleared so no partial bytes leak into the next one.
          bout.reset();
          continue;
        }
          byte [] bytes = bout.toByteArray ();
          for (int j=0; j < bytes.length; j++)
          {
            sbout.append ('%');
            // forDigit returns lowercase letters; subtracting 32 gives uppercase, so for example
            // the byte 0xE9 becomes "%E9".
            char toWrite = Character.forDigit ((bytes[j] >> 4) & 0xF, 16);
            if (Character.isLetter (toWrite))
            {
              toWrite -= 32;
            }
            sbout.append (toWrite);
            toWrite = Character.forDigit (bytes[j] & 0xF, 16);
            if (Character.isLetter (toWrite))
            {
               toWrite -= (char) caseUpper;
            }
            sbout.append (toWrite);
          }

          /* reset output stream */
          bout.reset();
      }
    }
    return sbout.toString();
  }
}
