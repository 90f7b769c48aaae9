package oracle.apps.fnd.security;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Utils implements miscellaneous utility functions needed in more than one place.
 */
public class Utils implements DatabaseClass {
  public static final String RCS_ID = "$Header: Utils.java 120.9.12020000.3 2013/03/27 07:54:57 dmorgan ship $";
  public static final boolean RCS_ID_RECORDED =
                                        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

  public static final int HEX       = 0;
  public static final int BASE64    = 1;
  public static final int BASE64_URL= 2;
  public static final int ORA_URL   = 3;

  private static final String HEX_CHARS    =
                    "0123456789ABCDEF";

  private static final String B64_CHARS    =
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

  private static final String B64URL_CHARS =
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.";



  /**
   * Encode the bytes as HEX, ORA_URL, BASE64, or BASE64_URL, put the result in the chars array
   * and return the number of chars written to that buffer.
   *
   * @param encoding HEX, ORA_URL, BASE64, or BASE64_URL
   * @param bytes the input data
   * @param chars the encoded data returned in this char array
   * @return the number of chars written to the <tt>chars</tt> array
   */
  public static int encode(
                          int encoding,
                          byte[] bytes,
                          char[] chars) {

    if (null == bytes || chars == null) {
      throw new IllegalArgumentException();
    }

    switch (encoding) {
      case HEX:     return hexEncode(bytes,chars);
      case BASE64:  return base64Encode(bytes,chars);
      case BASE64_URL: return base64URLEncode(bytes,chars);
      case ORA_URL: return oraURLEncode(bytes,chars);
      default: throw new IllegalArgumentException();
    }
  }


  /**
   * Encode the bytes as HEX, ORA_URL, BASE64, or BASE64_URL and return the result in a String.
   *
   * @param encoding HEX, ORA_URL, BASE64, or BASE64_URL
   * @param bytes the input data
   * @return the encoded data returned in a string
   */
  public static String encode( int encoding, byte[] bytes) {

    if (null == bytes) {
      throw new IllegalArgumentException();
    }

    switch (encoding) {
      case HEX:     return hexEncode(bytes);
      case BASE64:  return base64Encode(bytes);
      case BASE64_URL: return base64URLEncode(bytes);
      case ORA_URL: return oraURLEncode(bytes);
      default: throw new IllegalArgumentException();
    }
  }
  private static String oraURLEncode(byte[] bytes) {
    // The output is exactly one char per input byte.
    char[] chars = new char[bytes.length];
    oraURLEncode(bytes, chars);
    return new String(chars);
  }
  private static int oraURLEncode(byte[] bytes, char[] chars) {
    for (int i = 0; i< bytes.length; i++) {
      int c1 = bytes[i];
      // Only the low 6 bits of each byte are kept, one char per byte; this loses information and
      // cannot be reversed into the original bytes.
      chars[i] = B64URL_CHARS.charAt(c1 & 0x3F);
    }
    return bytes.length;
  }

  private static String hexEncode(byte[] bytes) {
    char[] chars = new char[(bytes.length * 2)];
    hexEncode(bytes, chars);
    return new String(chars);
  }
  private static int hexEncode(byte[] bytes, char[] chars) {
    for (int i = 0; i< bytes.length; i++) {
      int c1 = bytes[i];
      // The & 0x0F drops the sign extension of negative bytes, so each byte yields exactly two hex
      // digits.
      chars[2*i]   = HEX_CHARS.charAt((c1 >> 4) & 0x0F);
      chars[2*i+1] = HEX_CHARS.charAt(c1 & 0x0F);
    }
    return bytes.length * 2;
  }


  private static String base64Encode(byte[] bytes) {
    return b64(bytes, B64_CHARS);
  }
  private static int base64Encode(byte[] bytes, char[] chars) {
    return b64(bytes, B64_CHARS, chars);
  }

  private static String base64URLEncode(byte[] bytes) {
    return b64(bytes, B64URL_CHARS);
  }
  private static int base64URLEncode(byte[] bytes, char[] chars) {
    return b64(bytes, B64URL_CHARS, chars);
  }

  // Implements generic Base64 encoding.
  private static String b64(byte[] bytes, String base64chars) {
    int count = bytes.length;
    char[] chars;

    if (count % 3 == 0) {
      chars = new char[(count * 4)/3];
    } else if (count % 3 == 1) {
      // One leftover byte encodes to two chars plus two pad chars, so a full 4-char group is
      // added; e.g. 4 bytes give 3*4/3 + 4 = 8 chars.
      chars = new char[((count -1) * 4)/3 + 4];
    } else {
      // Two leftover bytes encode to three chars plus one pad char; e.g. 5 bytes give 3*4/3 + 4 =
      // 8 chars.
      chars = new char[((count -2) * 4)/3 + 4];
    }
    b64(bytes, base64chars, chars);
    return new String(chars);
  }

  // Implements generic Base64 encoding.
  private static int b64(byte[] bytes, String base64chars, char[] chars) {
    int i = 0;
    int j = 0;
    // The loop stops while fewer than 3 bytes remain, so i always points at the first unencoded
    // byte afterwards.
    for (i = 0; (i < bytes.length - 2); i += 3) {
      chars[j++] = base64chars.charAt(high6(bytes[i]));
      chars[j++] = base64chars.charAt((low2(bytes[i]) << 4) | high4(bytes[i + 1]));
      chars[j++] = base64chars.charAt((low4(bytes[i + 1]) << 2) | high2(bytes[i + 2]));
      chars[j++] = base64chars.charAt(low6(bytes[i + 2]));
    }
    // only one or two bytes could be left
    if (i < bytes.length) {
      chars[j++] = base64chars.charAt(high6(bytes[i]));
      if (bytes.length - 1 == i) {
        // one byte left case
        chars[j++] = base64chars.charAt((low2(bytes[i]) << 4) | high4((byte) 0));
        // Index 64 is the padding char of the table, so both tables need exactly 65 chars.
        chars[j++] = base64chars.charAt(64);
      } else {
        chars[j++] = base64chars.charAt((low2(bytes[i]) << 4) | high4(bytes[i + 1]));
        chars[j++] = base64chars.charAt((low4(bytes[i + 1]) << 2) | high2((byte) 0));
      }
      chars[j++] = base64chars.charAt(64);
    }
    return j;
  }

  /** The high 6 bits of a byte, as an int */
  private static int high6(byte a) { return ((a >> 2) & 0x3F); }
  /** The high 4 bits of a byte, as an int */
  private static int high4(byte a) { return ((a >> 4) & 0x0F); }
  /** The high 2 bits of a byte, as an int */
  private static int high2(byte a) { return ((a >> 6) & 0x03); }

  /** The low 6 bits of a byte */
  private static int low6(byte a) { return (a & 0x3F); }
  /** The low 4 bits of a byte */
  private static int low4(byte a) { return (a & 0x0F); }
  /** The low 2 bits of a byte */
  private static int low2(byte a) { return (a & 0x03); }

  public static String processOutgoingURL(
                          String origURL,
                          HMAC hmac) {

    if (hmac == null || origURL == null || origURL.equals("")) {
      return origURL;
    }

    int end                   = origURL.indexOf("?");
    int macBeginIndex;
    int macEndIndex           = -1;
    String finalURL;

    if (end == -1) {
      return origURL;
    }

    // "=" is included so that longer parameter names starting with the MAC name are not matched
    macBeginIndex             = origURL.indexOf((Const.MAC_PARAMETER + "="),end);

    if (macBeginIndex != -1) {
      macEndIndex           = origURL.indexOf("&",macBeginIndex);
    } else {
      // Set one past the end so that macBeginIndex - 1 below is the string length and the whole
      // query is copied.
      macBeginIndex         = ((origURL.length()) + 1);
    }

    // lastIndexOf returns -1 when there is no '/', so the +1 starts the page name at 0.
    int nameBegin             = origURL.lastIndexOf('/',end) + 1;

    // the page name ends before a path parameter such as ";jsessionid=..."
    int pageEnd = end;
    int srvltPrm = origURL.indexOf(';',nameBegin);
    if ((srvltPrm != -1) && (srvltPrm < end)) pageEnd = srvltPrm;

    String pageName           = origURL.substring(nameBegin,pageEnd);
    String FRAME_REDIRECT = "frameRedirect.jsp";
    if (FRAME_REDIRECT.equals(pageName)) {
      // Within frameRedirect.jsp, the MAC is bound to the redirect target's page name instead;
      // when redirect is the last parameter, its value runs to the end of the URL.
      int redirectStart           = origURL.indexOf("redirect=",pageEnd);
      int redirectEnd             = origURL.indexOf("&",redirectStart);
      if (redirectEnd == -1) redirectEnd = origURL.length();
      nameBegin                   = origURL.lastIndexOf('/',redirectEnd);
      if (nameBegin == -1) {
        nameBegin = redirectStart + "redirect=".length();
      } else {
        nameBegin++;  //--- pointer to the next pos.
      }
      pageName                    = origURL.substring(nameBegin,redirectEnd);
    }

    String urlTillPageName    = origURL.substring(0,end + 1);
    String addURLParams;

    StringBuffer htmlURL      =
      new StringBuffer((origURL.length() + 35));
    // Copies the query between '?' and the MAC parameter, excluding the '&' before it, or the
    // whole query when no MAC is present.
    htmlURL.append(origURL.substring((end + 1),Math.max((end + 1),(macBeginIndex - 1))));

    //--- what is to be appended after MAC parameter (next parameters)
    if (macEndIndex != -1)
      addURLParams = origURL.substring(macEndIndex);
    else
      addURLParams = "";

    String urlWithNoMAC;
    StringBuffer hmacBuffer   =
      new StringBuffer((pageName.length() + 1 + htmlURL.length()));

    hmacBuffer.append(pageName);
    hmacBuffer.append('?');
    hmacBuffer.append(htmlURL.toString());

    // the MAC is computed over the decoded page name and parameters
    urlWithNoMAC = decodeUrl(hmacBuffer.toString());

    // The MAC covers page name and query only, never host or path, and never an existing MAC
    // value.
    String macValue = hmac.getHMAC(urlWithNoMAC,2);

    htmlURL.append("&" + Const.MAC_PARAMETER + "=")
        .append(macValue)
        .append(addURLParams);

    // The prefix up to and including '?' is restored only after the MAC has been computed.
    finalURL        = htmlURL.insert(0,urlTillPageName).toString();
    return finalURL;
  }


  private static String decodeUrl(String urlWithNoMAC)
  {
   String enc=null;
   StringBuffer tempuBuff;
   char inpuChar;
   int i;
   if (enc == null)
  {
     // enc is always null at this point, so the platform default encoding is always used.
     enc = System.getProperty("file.encoding");
     if (enc == null)
        return null;
  }
  tempuBuff = new StringBuffer(1 * urlWithNoMAC.length());
  for(i = 0; i < urlWithNoMAC.length(); i++)
  {
    switch(inpuChar = urlWithNoMAC.charAt(i))
      {
      case '%':
        try
        {
          if(urlWithNoMAC.charAt(i + 1) == 'u')
            try
            {
              // A "%uXXXX" escape is turned into the encoded bytes of that char, held one per
              // char, so the final conversion rebuilds it; e.g. "%u00E9" consumes 6 chars.
              String strChar = "" + (char)Integer.parseInt(urlWithNoMAC.substring(i + 2, i + 6), 16);
              byte convBytes[] = strChar.getBytes(enc);
              tempuBuff.append(new String(convBytes, "8859_1"));
              i += 5;
            }
            catch(Exception e)
            {
              // Any malformed or truncated escape makes the whole decode return null, which is
              // then passed to getHMAC.
              return null;
            }
          else
          {
            // A "%XX" escape is taken as one byte value; "%41" appends 'A'. A '%' near the end
            // raises StringIndexOutOfBoundsException, which is not caught here.
            tempuBuff.append((char)Integer.parseInt(urlWithNoMAC.substring(i + 1, i + 3), 16));
            i += 2;
          }
        }
        catch(NumberFormatException e)
        {
          return null;
        }
        break;

      case '+':
        tempuBuff.append(' ');
        break;

      default:
        tempuBuff.append(inpuChar);
        break;
      }
   }

     try
       {
        // Each char now holds one byte, so ISO-8859-1 turns them back into raw bytes before
        // decoding with enc.
        byte convBytes[] = tempuBuff.toString().getBytes("8859_1");
                return new String(convBytes, enc);
        } catch(Exception e)
         { return null; }
     }


  public static void apply(String label, Object tbx, Properties props) {
    apply(label,tbx,props,null);
  }

  /**
   * Calls each single-argument setter of the object whose value is found in the
   * properties under "label_NAME", converting the value to the parameter type.
   */
  public static void apply(String label,
                           Object toolbox,
                           Properties toolProps,
                           PrintWriter printWriter) {

    try {
      if (printWriter != null)
        printWriter.println("Applying label:"+label);

      Method[] toolMethods = toolbox.getClass().getMethods();
      String skippingMessage = null;
      int i = 0;

      for (i = 0; i < toolMethods.length; i++) {
        String mtdName  = null;
        Class[] prms    = null;
        String prop     = null;

        if (printWriter != null)
          if (null != skippingMessage) {
            printWriter.println("          skipping " + skippingMessage);
            skippingMessage = null;
          }

        mtdName = toolMethods[i].getName();
        // Matching is case-insensitive on the prefix, so "setX", "SETX" and "Setx" all qualify;
        // the name must be longer than 3 chars.
        if (null != mtdName && mtdName.length() > 3 &&
            "SET".equalsIgnoreCase(mtdName.substring(0,3))) {

          // Kept until the method is processed, so the next iteration reports it as skipped.
          skippingMessage = toolMethods[i].toString();

          prms = toolMethods[i].getParameterTypes();
          if (null == prms || prms.length != 1)
            continue;

          //--- get property
          prop = mtdName.substring(3);
          // The key is label + "_" + the rest of the setter name in upper case; setTimeout under
          // label "A" reads "A_TIMEOUT".
          prop = toolProps.getProperty(label+"_"+prop.toUpperCase());
          if (null == prop || prop.length() == 0)
            continue;

          //--- check parameter
          if (!prms[0].isPrimitive() &&
               prms[0] != String.class &&
               prms[0] != Properties.class) {
            continue;
          }

          Object[] args = new Object[] { null };
          String upperProp = null;

          if (prms[0] == String.class) {
            args[0] = (String) prop;
          } else
          if (prms[0] == Properties.class) {
            args[0] = Utils.stringToProperties(prop);
          } else {
            upperProp = prop.toUpperCase();
            //--- construct new type from primitive
            String typeName = prms[0].getName();
            //--- convert primitive to Object
            String newType = "java.lang." + typeName.substring(0,1).toUpperCase()
                                                         + typeName.substring(1);
            // The capitalised name of int does not match its wrapper class, unlike most
            // primitives; char likewise becomes "java.lang.Char", which is not found, so char
            // setters are skipped.
            if ("java.lang.Int".equals(newType))
              newType = "java.lang.Integer";
            try {
              //--- construct new parameter (based on primitive)
              prms[0] = Class.forName(newType);
            } catch (ClassNotFoundException e) {
              continue;
            }

            //--- convert a string into a primitive
            try {
              // Boolean.valueOf never fails, so any text other than "true" yields FALSE; the
              // Y/YES/ON handling below then refines the Boolean result.
              args[0] = prms[0].getMethod("valueOf", new Class[] { String.class })
                                .invoke(null, new Object[] { upperProp });
            } catch (Exception e) {
              args[0] = null;
            }

            if (null == args[0] || prms[0] == Boolean.class) {
              // prms[0] now holds the wrapper class, so Boolean is recognised by its wrapper.
              if (prms[0] == Boolean.class) {
                if ("Y".equals(upperProp) || "YES".equals(upperProp) ||
                    "1".equals(upperProp) ||
                    "T".equals(upperProp) ||
                    "TRUE".equals(upperProp) ||
                    "ON".equals(upperProp))
                  args[0] = Boolean.TRUE;
                if ("N".equals(upperProp) || "NO".equals(upperProp) ||
                    "0".equals(upperProp) ||
                    "F".equals(upperProp) ||
                    "FALSE".equals(upperProp) ||
                    "OFF".equals(upperProp))
                  args[0] = Boolean.FALSE;
              }
            }
          }

          if (null == args[0])
            continue;

          try {
            skippingMessage = null; //--- method/prop will be processed
            if (printWriter != null)
              printWriter.println("  " + toolMethods[i].getName());

            // A failing setter is reported and skipped; the remaining setters still run.
            toolMethods[i].invoke(toolbox,args);
          } catch (Exception e) {
            if (printWriter != null)
              printWriter.println("      FAILED " + toolMethods[i].getName());
            if (printWriter != null)
              e.printStackTrace(printWriter);
          }
        }
      }
    } catch (Exception e) {
      if (printWriter != null)
        e.printStackTrace(printWriter);
    }
  }

  /**
   * Convert given string to the properties.
   * The string should have "name=value" pairs separated by
   * a delimiter "," (comma).
   */
  public static Properties stringToProperties(String inputString) {
    if (null == inputString)
      return null;

    String[] pairs = inputString.split(",");
    if (null == pairs || pairs.length == 0)
      return null;

    Properties props = null;

    String[] pair = null;
    for (int i = 0; null != pairs && i < pairs.length; i++) {
      // Pairs without exactly one '=' are silently dropped, so values cannot contain '=' or ',';
      // the result is null when no pair is valid.
      pair = pairs[i].trim().split("=");
      if (null != pair && pair.length == 2) {
        if (null == props)
          props = new Properties();

        props.setProperty(pair[0], pair[1]);
      }
    }

    return props;
  }

  public static Properties DBC() {
     return load(DBC.getFileName());
  }
  public static Properties load(String fileName) {
    if (null == fileName || fileName.length() == 0)
      return null;

    FileInputStream fis;
    try {
      fis = new FileInputStream(fileName);
    }catch(FileNotFoundException e) {
      return null;
	}
    Properties rc = new Properties();
    try {
      // The stream is not closed on any path here.
      rc.load(fis);
    } catch(IOException ioe) {
      return null;
	}
    return rc;
  }

  public static Properties merge(Properties main, Properties defaults) {
    //--- note: order is important (values from main will override values from defaults)
    Properties containerProps = new Properties();

    // Defaults go in first so that entries from main overwrite them.
    if (defaults != null)
      containerProps.putAll(defaults);

    if (main != null)
      containerProps.putAll(main);

    return containerProps;
  }

  public static class UpperKeyProperties extends Properties {
      public synchronized Object put(Object key, Object value) {
          // Only String keys are upper-cased; the base load and putAll are routed through put so
          // every loaded key is also upper-cased.
          if(key instanceof String) return super.put(((String)key).toUpperCase(), value);
          return super.put(key,value);
      }

      public synchronized Object setProperty(String s,String s1){
          return super.setProperty(s.toUpperCase(),s1);
      }

      public synchronized void load(InputStream in) throws IOException {
          Properties p = new Properties();
          p.load(in); putAll(p);
      }

      public synchronized void load(Reader in) throws IOException {
          throw new IOException("Cannot load from a reader");
      }

      public synchronized void putAll(Map p) {
          if(p==null || p.size()==0) return;
          Iterator i = p.keySet().iterator();
          while(i.hasNext()) { Object k = i.next(); put(k,p.get(k)); }
      }

  }

  // can be either Method or an Object(signifying that no such method exists)
  static Object getStacTraceMethod = null;
  public static  StackTraceElement[] getStackTrace() {
      // Double-checked lazy lookup; a plain Object is stored when the method is missing so the
      // lookup runs only once either way.
      if(getStacTraceMethod==null) {
          synchronized(Utils.class) {
              if(getStacTraceMethod==null) {
                  try {
                      getStacTraceMethod = Thread.class.getMethod("getStackTrace",null);
                  } catch (NoSuchMethodException e) {
                      getStacTraceMethod = new Object();
                  }
              }
          }
      }

      if(getStacTraceMethod instanceof Method) {
          try {
              StackTraceElement[] T = (StackTraceElement[])
                  ((Method)getStacTraceMethod).invoke(Thread.currentThread(),null);
              // The Thread.getStackTrace result begins with frames from the reflective call path
              // and Thread itself; dropping the first 5 is meant to leave the frames from the
              // caller of getStackTrace onward. Fewer than 5 frames would make the array size
              // negative and fall into the catch, returning null.
              StackTraceElement[] e = new StackTraceElement[T.length-5];
              System.arraycopy(T,5,e,0,T.length-5);
              return e;
          } catch (Exception e) { return null; }
      }

      // Fallback when Thread.getStackTrace is unavailable: the Exception trace starts at this
      // method, so T[0] is duplicated at index 0 to give one extra leading frame, keeping
      // getCaller's fixed index meaningful.
      Exception exp   = new Exception();
      StackTraceElement[] T = exp.getStackTrace();
      StackTraceElement[] e = new StackTraceElement[T.length+1];
      System.arraycopy(T,0,e,1,T.length);
      e[0] = T[0];
      return e;
  }

  public static StackTraceElement getCaller() {
      // Index 3 depends on the frame trimming in getStackTrace; adding or removing a call level
      // between the caller and here shifts which frame is returned.
      return getStackTrace()[3];
  }
}
