/*
 * Reads the text of a JNLP file into two maps: the name and value of each param element, and the
 * form parameters packed into the serverURL param. Each instance parses in its constructor with a
 * SAX parser, or with a regular expression once SAX has failed three times. Either path fills
 * params first, and parseFormsParams then reads serverURL from it to fill formsParams. The
 * launcher reads both maps through the getters, writes mapped names into formsParams, and calls
 * clear before replacing the parser.
 */
package oracle.apps.fnd.formsClient.jnlp;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*===============================================================
 |  DESCRIPTION
 |     Parses the URL parameters from the JNLP file
 *==============================================================*/
class JNLPParamParser extends DefaultHandler
{
  public static final String RCS_ID = "$Header: JNLPParamParser.java 120.0.12020000.7 2017/09/22 19:18:59 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient.jnlp");

  private static final AppletLog s_log = new AppletLog();
  /**
   * Raw param name to value, as found in the JNLP text; the SAX path can store a null value for a
   * param without a value attribute.
   */
  private Map<String, String> params;
  /**
   * Pairs taken from form_params tokens inside serverURL.
   */
  private Map<String, String> formsParams;

  /**
   * the contents of the JNLP file
   */
  private String jnlpXML;

  public JNLPParamParser(String jnlpXML)
  {
    this.jnlpXML = jnlpXML;
    message(jnlpXML);
    params = new HashMap<String, String>();
    formsParams = new HashMap<String, String>();

    // SAXDisabled is static, so once it is set every later instance goes straight to the regex
    // parser.
    if ( SAXDisabled )
    {
      regExpParseJNLP();
    }
    else
    {
      saxParseJNLP();
    }
    // Must run after params is filled, since it reads serverURL from it.
    parseFormsParams();
    
    Set<Map.Entry<String, String>> paramset = params.entrySet();
    for (Map.Entry<String, ?> mpentry : paramset)
    {
      String key = mpentry.getKey();
      String value = (String)mpentry.getValue();
      message(key + "=" + value);
    }

    paramset = formsParams.entrySet();
    for (Map.Entry<String, ?> mpentry : paramset)
    {
      String key = mpentry.getKey();
      String value = (String)mpentry.getValue();
      message(key + "=" + value);
    }

  }

  /**
   * Get the jnlpParam Parameters in a Map
   * @return map with key Param Name and value Data
   */
  public Map<String, String> getParams()
  {
    // Returns the live map, not a copy, so callers' writes are seen by getParameter.
    return params;
  }

  /**
   * Get the Forms Parameters which will be sent to the Forms Client applet
   * @return Map with key Param Namte and vale Data
   */
  public Map<String, String> getFormsParams()
  {
    return formsParams;
  }

  private void message(String msg)
  {
    if (s_log.isEnabled(1))
    {
      s_log.write(JNLPParamParser.class, msg,
                  1);
    }
  }

  private void parseFormsParams()
  {

    // A missing or empty serverURL leaves formsParams empty.
    String formsURLVal = (String) params.get("serverURL");
    if ( formsURLVal == null || formsURLVal.equalsIgnoreCase("") )
    {
      message("Forms Parameters Not Found");
      return;
    }
    try
    {
      message("In parseFormsParams value: " + formsURLVal);
      StringTokenizer amptoke = new StringTokenizer(formsURLVal, "&");
      while ( amptoke.hasMoreElements() )
      {
        String nameValueToken = amptoke.nextToken();
        
        message("parseFormsParams nameValue before decode: " + nameValueToken);
        // Each ampersand-separated token is decoded on its own, so encoded ampersands inside a
        // value survive the split.
        nameValueToken = URLDecoder.decode(nameValueToken, "UTF-8");
        message("parseFormsParams nameValue after decode: " + nameValueToken);
        
        if ( nameValueToken.contains("form_params") )
        {
          // Each space-separated piece is expected as key='value'; for function='FND_X' the key is
          // function and the value FND_X, since the first and last characters (the quotes) are
          // dropped. A piece without '=' is stored with the value NA.
          for ( String formParams : splitOutsideQuotes(nameValueToken) )
          {
            String[] keyValuePairs;
            if ( formParams.startsWith("other_params") )
            {
              // other_params is split only at its first '=', so other_params='a=1' yields the
              // value a=1 rather than being cut at the inner '='.
              keyValuePairs = formParams.split("=", 2);
            }
            else
            {
              keyValuePairs = formParams.split("=");
            }
            formsParams.put(keyValuePairs[0],
                            keyValuePairs.length == 1 ? "NA" : keyValuePairs[1].substring(1,
                                                                                          keyValuePairs[1].length() -
                                                                                          1));
          }
        }
      }
    }

    catch (UnsupportedEncodingException ex)
    {
      ex.printStackTrace();
    }
  }

  // Splits on spaces that are not inside a quoted value
  private static List<String> splitOutsideQuotes(String s)
  {
    List<String> parts = new ArrayList<String>();
    StringBuilder cur = new StringBuilder();
    // Holds the open quote character, or zero outside quotes; a quote of the other kind inside
    // stays literal, and quotes are kept in each part.
    char quote = 0;
    for (char c : s.toCharArray())
    {
      if (quote == 0 && (c == '\'' || c == '"'))
        quote = c;
      else if (c == quote)
        quote = 0;
      // Runs of spaces yield no empty parts: "a='x y'  b=1" gives a='x y' and b=1.
      if (quote == 0 && c == ' ')
      {
        if (cur.length() > 0)
        {
          parts.add(cur.toString());
          cur.setLength(0);
        }
      }
      else
      {
        cur.append(c);
      }
    }
    if (cur.length() > 0)
      parts.add(cur.toString());
    return parts;
  }

  private static boolean SAXDisabled = false;
  private static int failedSAXAttempts = 0;

  private void saxParseJNLP()
  {
    message("Parsing JNLP using SAX Parser");
    // Sax Parser Instance
    StringReader sr = new StringReader(jnlpXML);
    try
    {
      SAXParserFactory saxPF = SAXParserFactory.newInstance();
      disableExternalEntities(saxPF);
      SAXParser sp = saxPF.newSAXParser();
      sp.parse(new InputSource(sr), this);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // The counter is static, so failures from all instances count toward the limit of two.
      failedSAXAttempts++;
      // Disable SAX Parsing once more than two attempts have failed
      if (failedSAXAttempts > 2)
      {
        SAXDisabled = true;
        message("SAX Parsing disabled after " + failedSAXAttempts + " attempts");
      }
      // Drops anything SAX stored before failing, so the regex pass starts from empty maps.
      clear();
      regExpParseJNLP();
    }
    finally
    {
      sr.close();
    }
  }

  // Keep external entities and DTDs out of the parse where the parser allows it
  private static void disableExternalEntities(SAXParserFactory saxPF)
  {
    String[] features = {
      "http://xml.org/sax/features/external-general-entities",
      "http://xml.org/sax/features/external-parameter-entities",
      "http://apache.org/xml/features/nonvalidating/load-external-dtd"
    };
    for (String feature : features)
    {
      try
      {
        // Each feature is set separately so a parser lacking one still gets the others.
        saxPF.setFeature(feature, false);
      }
      catch (Exception ex)
      {
        // parser does not support this feature
      }
    }
  }

  /**
   * SAX parser skeleton method implementation
   */
  public void endDocument() throws SAXException
  {
  }
  
  /**
   * SAX parser skeleton method implementation
   */
  public void startElement(String str1, String str2, String str3,
                           Attributes attrs) throws SAXException
  {
    // Matches on the qualified name, ignoring case; params without a name are skipped.
    if (str3.equalsIgnoreCase("param"))
    {
      String name = attrs.getValue("name");
      String value = attrs.getValue("value");
      if ( name == null || name.equals("") )
        return;
      params.put(name, value);
    }

  }

  // Parameter Parser Reg Exp
  private static String PARAM_REG_EXP =
      "<param *name=\"(\\w*)\" *value=\"([^\"]*)\"";

  /**
   * Needs name before value, both double-quoted, and a name of word characters only.
   */
  private void regExpParseJNLP()
  {
    message("Parsing JNLP using Java regex Parser");
    // Parsing using Regular expression
    Pattern pt = Pattern.compile(PARAM_REG_EXP);
    Matcher m = pt.matcher(jnlpXML);
    String paramName = "";
    while (m.find())
    {
      paramName = m.group(1);
      String paramValue = m.group(2);
      if ( paramName == null || paramName.equals("") )
        continue;
      // Unlike SAX, the regex does not decode entities, so the encoded ampersand is restored by
      // hand.
      paramValue = paramValue.replace("&#38;", "&");
      params.put(paramName, paramValue);
    }
  }

  public void clear()
  {
    params.clear();
    formsParams.clear();
  }


}
