/*
 * Keeps an ordered Vector of name/value cookies taken from Set-Cookie headers and turns it back
 * into a Cookie request header. parseSetCookie and parseSetCookieValue add or update one cookie
 * per call, placing it among cookies of the same name by path through matches and
 * moreSpecificThan. makeCookieHeader and makeCookieHeaderValue then join every stored name=value
 * pair in list order. Only the PATH attribute is kept, and paths are never written into the
 * request header.
 */
package oracle.forms.net;

import java.util.StringTokenizer;
import java.util.Vector;

public class HTTPCookie
{
  protected static final String SET_COOKIE = "SET-COOKIE";
  protected static final String SET_COOKIE_PREFIX = "SET-COOKIE:";
  protected static final String SET_COOKIE2_PREFIX = "SET-COOKIE2:";
  private static final String PATH = "PATH";
  protected static final String COOKIE_HEADER = "Cookie";
  private static final String COOKIE_HEADER_PREFIX = "Cookie: ";
  private static final String COOKIE_SEPARATOR = ";";
  private static final String EQUALS = "=";
  private String mName;
  private String mValue;
  private String mPath;

  /**
   * A null name or value throws NullPointerException; mPath stays null until a PATH attribute sets
   * it.
   */
  public HTTPCookie(String name, String value)
  {
    if ((name == null) || (value == null))
    {
      throw new NullPointerException();
    }

    this.mName = name;
    this.mValue = value;
  }

  /**
   * Splits at ':' only to check that something follows the header name, then passes everything
   * after the first colon. "Set-Cookie: a=1; Path=/x" adds a=1 with path /x, while a header with
   * no colon, or ending at its colon, adds nothing.
   */
  public static void parseSetCookie(String header, Vector cookies)
  {
    StringTokenizer tokenizer = new StringTokenizer(header, ":");

    tokenizer.nextToken();
    if (tokenizer.hasMoreTokens())
      parseSetCookieValue(header.substring(header.indexOf(':') + 1), cookies);
  }

  public static void parseSetCookieValue(String value, Vector cookies)
  {
    parseSetCookieValue(new StringTokenizer(value, ";= "), cookies);
  }

  /**
   * Tokens split on ';', '=' and space: the first is the name and the second the value, and a lone
   * name adds no cookie. Later tokens are scanned for PATH in any case, whose next token becomes
   * the path, and a last token with nothing after it is ignored. An empty value throws
   * NoSuchElementException.
   */
  private static void parseSetCookieValue(StringTokenizer tokenizer, Vector cookies)
  {
    String name = tokenizer.nextToken(";= ");
    if (tokenizer.hasMoreTokens())
    {
      HTTPCookie newCookie = new HTTPCookie(name, tokenizer.nextToken());

      while (tokenizer.hasMoreTokens()) {
        String attribute = tokenizer.nextToken();
        if (!tokenizer.hasMoreTokens())
        {
          break;
        }if (attribute.equalsIgnoreCase("PATH")) {
          newCookie.mPath = tokenizer.nextToken();
        }
      }

      // Keep cookies of the same name together, most specific path first
      int done = 0;
      int sameNameSeen = 0;
      // A same-name cookie with the same path only has its value replaced, and a more specific one
      // is inserted in front of it. A cookie reaching the first different name after a same-name
      // run goes at the end of that run, and otherwise it is appended. With [a(/x)], a new a(/x/y)
      // goes in front, while a(/) fails the prefix test and is appended.
      for (int index = 0; (index < cookies.size()) && (done == 0); )
      {
        HTTPCookie existing = (HTTPCookie)cookies.elementAt(index);

        if (newCookie.mName.equals(existing.mName))
        {
          sameNameSeen = 1;
          if (newCookie.matches(existing))
          {
            // The stored cookie keeps its position and path; only the value changes.
            existing.mValue = newCookie.mValue;
            done = 1;
          }
          else if (newCookie.moreSpecificThan(existing))
          {
            cookies.insertElementAt(newCookie, index);
            done = 1;
          }
        } else if (sameNameSeen != 0)
        {
          cookies.insertElementAt(newCookie, index);
          done = 1;
        }
        index++;
      }

      if (done == 0)
        cookies.addElement(newCookie);
    }
  }

  /**
   * Returns null for an empty list, otherwise a full header line such as "Cookie: a=1;b=2" ending
   * in CRLF.
   */
  public static String makeCookieHeader(Vector cookies)
  {
    if (cookies.size() == 0)
    {
      return null;
    }
    StringBuffer buffer = new StringBuffer(200);

    buffer.append("Cookie: ");
    appendCookieHeaderValue(cookies, buffer);
    buffer.append("\r\n");
    return buffer.toString();
  }

  /**
   * Gives the same joined pairs without the "Cookie: " prefix or CRLF, and null for an empty list.
   */
  public static String makeCookieHeaderValue(Vector cookies)
  {
    if (cookies.size() == 0)
    {
      return null;
    }

    StringBuffer buffer = new StringBuffer(200);
    appendCookieHeaderValue(cookies, buffer);
    return buffer.toString();
  }

  /**
   * Pairs are joined with ';' and no space, in list order, so the placement done while parsing
   * decides the order sent.
   */
  private static void appendCookieHeaderValue(Vector cookies, StringBuffer buffer)
  {
    for (int i = 0; i < cookies.size(); i++)
    {
      HTTPCookie cookie = (HTTPCookie)cookies.elementAt(i);

      if (i > 0) {
        buffer.append(";");
      }
      buffer.append(cookie.mName);
      buffer.append("=");
      buffer.append(cookie.mValue);
    }
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(50);

    buffer.append("Cookie " + this.mName + ":\n       Value = " + this.mValue);

    if (this.mPath != null)
    {
      buffer.append(",\n       Path  = " + this.mPath);
    }

    return buffer.toString();
  }

  /**
   * True when the names are equal and the paths are both null or equal strings; a null path never
   * matches a non-null one.
   */
  private boolean matches(HTTPCookie other)
  {
    boolean result;
    if (other.mName.equals(this.mName))
    {
      if ((other.mPath == null) && (this.mPath == null))
      {
        result = true;
      } else {
        if ((other.mPath != null) && (this.mPath != null))
        {
          if (other.mPath.equals(this.mPath)) {
            result = true;
          }
          else
            result = false;
        }
        else result = false;
      }
    }
    else {
      result = false;
    }
    return result;
  }

  /**
   * A cookie without a path always counts as more specific. Otherwise a non-null path beats a null
   * one and beats a path it starts with. The test is a plain string prefix, so /x/y and also /xy
   * count as more specific than /x.
   */
  private boolean moreSpecificThan(HTTPCookie other)
  {
    boolean result;
    if (this.mPath == null) {
      result = true;
    } else {
      if (other.mPath == null) {
        result = false;
      }
      else if (this.mPath.startsWith(other.mPath)) {
        result = true;
      }
      else
        result = false;
    }
    return result;
  }
}
