/*
 * Turns a profile's validation string, made of quoted sql, column, title and heading properties,
 * into two queries and runs them over JDBC: one checks a single profile value and one lists every
 * allowed value. The constructor parses the string once through init and parse, which fill the
 * SQL, column, heading and index fields; malformed input raises IllegalArgumentException from
 * fndassert. The boolean validate, given null, loads the list into the parallel m_realLOV and
 * m_visibleLOV vectors and sets m_isValidated, after which both validate overloads answer later
 * checks from m_realLOV without a query. The String validate instead runs its own query path,
 * which may rewrite the validation SQL and binds by name, returning the first column or the
 * exception_occured sentinel.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Only the two validate methods are synchronized; the list getters read m_isValidated and the list
 * vectors unsynchronized and can call validate themselves.
 */
public class ProfileValidationObject implements DatabaseClass
{
  public static final String RCS_ID="$Header: ProfileValidationObject.java 120.6 2009/09/01 08:58:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common" );
  
  /**
   * Becomes true during the constructor's init call; parse either returns true or throws, so any
   * object that finished construction has this set and later init calls return at once.
   */
  private boolean m_isInitialized;
  /**
   * Assigned only by the boolean validate when called with null, from the result of loading the
   * list; once true the list is never reloaded and lookups use m_realLOV instead of the database.
   */
  private boolean m_isValidated;
  /**
   * Sized by parse to the number of select-list fields; the boolean executeSQL reads result column
   * i+1 for each true entry.
   */
  private boolean m_displayedSelectIntoFields[];
    // an array that tells us which fields in the "Select Into" clause
  // correspond to a column in the LOV of values.  sometimes fields are selected
  // into that are not displayed (i.e. "select x, y, z into i, j, k from ...)
  // but x, y, z all have to be displayed in the LOV view.
  private int m_profileOptionValueIndex = -1;
    // tells us which field in the list of select into clauses applies to the
  // profile option value.
  private int m_visibleOptionValueIndex = -1;
    // tells us which field in the list of select into clauses applies to the
  // visible option value.

  private String m_profile;  //used for the default column
  /**
   * Null means the profile has no SQL validation: parse does nothing and both validate overloads
   * accept any value.
   */
  private String m_sqlValidationString = null;
  /**
   * Select list and from clause of the sql property, with a test of the profile-value field
   * against :1 placed before the original where clause; bound positionally by the boolean
   * executeSQL.
   */
  private String m_validationSQL;  //used for validating a profile option
  /**
   * The sql property with only the into list removed, so its result columns keep the select-list
   * order that the stored indices refer to.
   */
  private String m_listOfValuesSQL;  //used for determining the list of values
  /**
   * Raw title property text, run through parseMessage on each getTitle call; null when the
   * property is absent.
   */
  private String m_title;
  /**
   * Column names from the column property with any trailing '(n)' removed; m_columnLengths holds
   * those n values in the same order, or "-1" where none was given.
   */
  private Vector m_columns;
  private Vector m_columnLengths;
  /**
   * Set only when a heading property exists; parse requires as many headings as columns, and
   * m_headingLengths holds their '(n)' parts the same way.
   */
  private Vector m_headings;
  private Vector m_headingLengths;
  /**
   * Parallel to m_realLOV: entry i is a Vector of the displayed columns of result row i, and
   * m_realLOV entry i is that row's profile option value.
   */
  private Vector m_visibleLOV;
  private Vector m_realLOV;
  /**
   * Sentinel returned by the String-returning paths for every failure, so callers must compare
   * against it rather than test for null.
   */
  public static String exception_occured = "FND_INTERNAL_EXECUTE_EXCEPTION";
  /*===========================================================================

      PUBLIC PROCEDURE NAME: ProfileValidationObject()

  ===========================================================================*/
  public ProfileValidationObject(String profile, String SQLValidationString)
  {
    m_profile = profile;
    m_sqlValidationString = SQLValidationString;
    // init parses the validation string at once, so a malformed string makes the constructor throw
    // IllegalArgumentException, while a null string parses as a no-op.
    init();
  } 

  /*===========================================================================

      PUBLIC PROCEDURE NAME: validate()

  ===========================================================================*/
  public synchronized String validate(String p_value,String v_value,Connection jdbcCon, 
				    AppsContext appsContext)
  {
    String realValue = null;
    //If we don't have a validation string, then this is a server-only
    //profile, so it's valid by default
    if(m_sqlValidationString == null)
    {
       return p_value;
    }
     //have to initialize or initializing failed
    if(jdbcCon == null)
    {
      // The connection is checked before init, so a null connection fails even though the parse is
      // already cached.
      return exception_occured;
    }
    if(!init())
    {
      return exception_occured;
    }

    // appsContext must be non-null here; its error stack collects any SQLException raised inside
    // executeSQL.
    ErrorStack errorStack = appsContext.getErrorStack();
       
    //If both values are null, then we are trying to get a LOV of values
    if(p_value == null && v_value == null)
    {
      if(m_isValidated)
      {
        // With the list already cached there is nothing to fetch; p_value is null on this path, so
        // null is returned, not the sentinel.
        return p_value; 
      } 
      realValue = executeSQL(jdbcCon, errorStack,null,null);
      return realValue;
    }
    if(m_isValidated)
    {
      // Only the hidden value is looked up in the cache; v_value plays no part once the list is
      // loaded.
      if(m_realLOV.contains(p_value))
      {
	return p_value; 
      }
      else
      {
	return exception_occured;
      }
    } 


      // Without a cached list every call queries the database; this path never sets m_isValidated
      // or fills the list, so nothing is cached.
      realValue = executeSQL(jdbcCon, errorStack,p_value,v_value);
      return realValue;
  }



  /*===========================================================================

      PUBLIC PROCEDURE NAME: validate()

  ===========================================================================*/
  public synchronized boolean validate(String value, Connection jdbcCon, 
				       AppsContext appsContext)
  {
    //If we don't have a validation string, then this is a server-only
    //profile, so it's valid by default
    if(m_sqlValidationString == null)
    {
       return true;
    }
    //have to initialize or initializing failed
    if(jdbcCon == null)
    {
      // No connection means no way to query, so the value is reported invalid.
      return false;
    }
    if(!init())
    {
      return false;
    }

    ErrorStack errorStack = appsContext.getErrorStack();


    //If the value is null, then we are trying to get a LOV of values 
    if(value == null)
    {
      if(m_isValidated)
      {
        return true;
      } 
      // Loads the whole list into m_realLOV and m_visibleLOV; a query that returns no rows or
      // throws leaves m_isValidated false, so the next null call queries again.
      m_isValidated = executeSQL(jdbcCon, errorStack, value);
      return m_isValidated;
    }
    if(m_isValidated)
    {
      // Vector.contains compares with equals, so the match is exact and case-sensitive.
      return m_realLOV.contains(value);
    } 
    // A single-row check through the generated validation SQL; the answer is not cached.
    return executeSQL(jdbcCon, errorStack, value);
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getValidationSQL()

  ===========================================================================*/
  public String getValidationSQL()
  {
    return m_validationSQL;
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getListOfValuesSQL()

  ===========================================================================*/
  public String getListOfValuesSQL()
  {
    return m_listOfValuesSQL;
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getVisibleListOfValues()

  ===========================================================================*/
  public String[][] getVisibleListOfValues(Connection con, AppsContext appsContext)
  {
    //If we haven't validated yet, then try to. If that fails, then just
    //return null
    if(!m_isValidated && !validate(null, con, appsContext))
    {
       // Reached when no list is cached and loading it through validate(null, ...) fails.
       return null;
    }
    if(m_visibleLOV == null || m_visibleLOV.size() == 0)
    {
      return null;
    }
    String visibleValues[][] = null;
    // The outer array is sized from the first row, then each row is replaced by its own array;
    // every row holds one entry per displayed field, and a row with none becomes null because
    // vectorToStringArray maps empty to null.
    Vector aRow = (Vector)m_visibleLOV.elementAt(0);
    visibleValues = new String[m_visibleLOV.size()][aRow.size()];
    for(int i = 0; i < visibleValues.length; i++)
    {
      visibleValues[i] = vectorToStringArray((Vector)m_visibleLOV.elementAt(i));
    }
    return visibleValues;
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getListOfValues()

  ===========================================================================*/
  public String[] getListOfValues(Connection con, AppsContext appsContext)
  {
    //If we haven't validated yet, then try to. If that fails, then just
    //return null
    if(!m_isValidated && !validate(null, con, appsContext))
    {
       return null;
    }

    // The hidden profile values in query order, or null when the list is empty.
    return vectorToStringArray(m_realLOV);
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getColumns()

  ===========================================================================*/
  public String[] getColumns()
  {
    return vectorToStringArray(m_columns);
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getColumnLengths()

  ===========================================================================*/
  public String[] getColumnLengths()
  {
    return vectorToStringArray(m_columnLengths);
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getHeadings()

  ===========================================================================*/
  public String[] getHeadings(ResourceStore messageDict)
  {
    String headings[] = vectorToStringArray(m_headings);
    
    // headings is null when no heading property was given, so the loop is skipped and null is
    // returned.
    for(int i = 0; headings != null && i < headings.length; i++)
    {
      // A heading may be a '*APP:NAME' message reference resolved through messageDict; plain
      // headings only lose their surrounding quotes.
      headings[i] = parseMessage(headings[i], messageDict);
    }

    return headings;
  }

  /*===========================================================================

      PUBLIC PROCEDURE NAME: getHeadingLengths

  ===========================================================================*/
  public String[] getHeadingLengths()
  {
    return vectorToStringArray(m_headingLengths);
  }


  /*===========================================================================

      PUBLIC PROCEDURE NAME: getTitle

  ===========================================================================*/
  public String getTitle(ResourceStore messageDict)
  {
    // m_title is null without a title property, and parseMessage passes null straight through.
    return parseMessage(m_title, messageDict);
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: init

  ===========================================================================*/
  private boolean init()
  {
    if(m_isInitialized)
    {
      return true;
    }
    m_isInitialized = parse();
    return m_isInitialized;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parse()

  ===========================================================================*/
  private boolean parse()
  {
    //Parse the first tokens of the validation string.
    String str = m_sqlValidationString;
    
    if(str == null)
    {
      return true;
    }
    
    // Tokens keep quoted names and parenthesized expressions whole, with each top-level comma as
    // its own ',' token, which the following passes rely on to find item boundaries.
    Vector tokens = tokenize(parseProperty(str, "sql")); 
    // One entry per select item, the last token of each item, so entry positions line up with the
    // into-list positions counted below.
    Vector selectIntoFields = parseSelectIntoFields
                              (extractSubTokens(tokens, "select", "into"));

    //Find out which position the profile and value fields are in
    Vector intoVector = extractSubTokens(tokens, "into", "from");
    // counter skips ',' tokens, giving the 0-based position of each into target; for 'into :a,
    // :profile_option_value, :visible_option_value' the two indices become 1 and 2.
    int counter = 0;
    for(int i = 0; i < intoVector.size(); i++)
    {
      String token = (String)intoVector.elementAt(i);
      if(token.equals(","))
      {
        continue;
      }
      if(token.equalsIgnoreCase(":profile_option_value"))
      {
        m_profileOptionValueIndex = counter;
      }
      else if(token.equalsIgnoreCase(":visible_option_value"))
      {
        m_visibleOptionValueIndex = counter;
      }
      counter++;
    }
    
    // Both binds must appear in the into list, otherwise construction fails with
    // IllegalArgumentException.
    fndassert(m_profileOptionValueIndex != -1);
    fndassert(m_visibleOptionValueIndex != -1);

    String columnValue = parseProperty(str, "column");
    
    if(columnValue == null)
    {
       // Without a column property a single column is built from the profile name, whose length
       // part parseColumnLength returns as '*'.
       columnValue = "\"" + m_profile + "(*)\"";
    }
    
    Vector columnTokens = tokenize(columnValue);

    Vector columns = new Vector();
    Vector columnLengths = new Vector();
    parseColumns(columnTokens, columns, columnLengths);
    m_columns = columns;
    m_columnLengths = columnLengths;

    //Set the flags in the visible option list.
    boolean displayedSelectIntoFields[] = new boolean[selectIntoFields.size()];
    Hashtable parsed = new Hashtable();

    // A column marks a select field when both match ignoring case, with or without surrounding
    // double quotes, or when the field contains '.column' anywhere, as 'l.meaning' for column
    // 'meaning'. The parsed table lets each column mark only its first match, though two columns
    // may still mark the same field.
    for(int i = 0; i < columns.size(); i++)
    {
      //Make sure we're case-insensitive for comparison
      String column = ((String)columns.elementAt(i)).toLowerCase();
      for(int j = 0; j < selectIntoFields.size(); j++)
      {
        String nextField = ((String)selectIntoFields.elementAt(j)).toLowerCase();
        //Check both string equality and string equality with " around the
        //column or field
        if((column.equals(nextField) || column.equals("\"" + nextField + "\"") ||
           nextField.equals("\"" + column + "\"") ||
           nextField.indexOf("." + column) != -1)
           && parsed.get(column) == null)
        {
           displayedSelectIntoFields[j] = true;
           parsed.put(column, column);
        }
      }
    }
    m_displayedSelectIntoFields = displayedSelectIntoFields;
    
    // Both queries come from the same tokens; the validation SQL compares the select field at the
    // profile value's into position with :1.
    m_validationSQL = constructProfileValueValidationSQL(tokens, 
                           selectIntoFields, m_profileOptionValueIndex);
    m_listOfValuesSQL = constructListOfValuesSQL(tokens);

    m_title = parseProperty(str, "title");
    String headingValue = parseProperty(str, "heading");
    if(headingValue != null)
    {
      tokens = tokenize(headingValue);
      Vector headings = new Vector();
      Vector headingLengths = new Vector();
      parseHeadings(tokens, headings, headingLengths);
      //Make sure we have the same number of headings and columns
      fndassert(headings.size() == columns.size());
      m_headings = headings;
      m_headingLengths = headingLengths;
    }
 
    // The list vectors start empty here and are only appended to by the boolean executeSQL.
    m_visibleLOV = new Vector();
    m_realLOV = new Vector();

    return true;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseProperty()

    str - string to parse
    propertyName - property name to look for

  ===========================================================================*/
  private String parseProperty(String str, String propertyName)
  {   
    // Four spacings around '=' are tried in turn, each matched case-insensitively anywhere in the
    // string, so 'Title="X"' is found by the last form; the first occurrence wins.
    String key = propertyName.toLowerCase() + " = "; 
    int start = str.toLowerCase().indexOf(key);

    //Allow for different spacing around the equals sign
    if(start == -1)
    {
      key = propertyName.toLowerCase() + "= ";
      start = str.toLowerCase().indexOf(key);
    }
    if(start == -1)
    {
      key = propertyName.toLowerCase() + " =";
      start = str.toLowerCase().indexOf(key);
    }
    if(start == -1)
    {
      key = propertyName.toLowerCase() + "=";
      start = str.toLowerCase().indexOf(key);
    }

    if(start == -1)
    {
      return null;
    }
    start += key.length();
    //take into account that the clause is in quotation marks
    String quote = "\""; 
    // The value runs from the next double quote after the key to the closing one; a quote preceded
    // by a backslash does not close it, for up to 100 such quotes.
    start = str.indexOf(quote, start);
    fndassert(start != -1);
    start += quote.length();
    //and start after the quotation mark
    String endQuote = "\"";
    int end = str.indexOf(endQuote, start);
    //Only the next 100 escaped quotation marks are skipped while
    //looking for the end quote.
    int escapedCounter = 0;
    while(escapedCounter < 100 && str.charAt(end-1) == '\\')
    {
      end = str.indexOf(endQuote, end + 1);
      escapedCounter++;
    }
    fndassert(end != -1); 
    String value = str.substring(start,end);
    value = value.trim();
    //There might be any number of escaped slashes,
    //So this is the way to get rid of them.
    StringBuffer realValue = new StringBuffer();
    // Every backslash is dropped, not only those before quotes: 'column = "code(10),
    // \"Meaning\"(30)"' yields 'code(10), "Meaning"(30)'.
    for(int i = 0; i < value.length(); i++)
    {
       char nextChar = value.charAt(i);
       if(nextChar == '\\')
       {
	 continue;
       }
       realValue.append(nextChar);
    }
    return realValue.toString();
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: tokenize()

    Tokenizes a string based on spaces, but allows things in parentheses as 
    single tokens

  ===========================================================================*/
  private Vector tokenize(String str)
  {
    boolean inQuote = false;
    int parenCount = 0;
    StringBuffer next = new StringBuffer();
    Vector retval = new Vector();

    // Splits on whitespace and top-level commas; inside double quotes or open parentheses both are
    // kept. For 'select a.x, nvl(b, 1) into :p' the tokens are select, a.x, ',', 'nvl(b, 1)',
    // into, :p, with quote and parenthesis characters left in place.
    for(int i = 0; i < str.length(); i++)
    {
      char nextChar = str.charAt(i);

      if(nextChar == '\"')
      {
       if(inQuote)
       {
         inQuote = false;
         next.append(nextChar);
       }
       else
       {
         inQuote = true;
         next.append(nextChar);
       }
     }
     else if (nextChar == '(')
     {
       parenCount++;
       next.append(nextChar);
     }
     else if (nextChar == ')')
     {
       parenCount--;
       next.append(nextChar);
     }
     else if (nextChar == ',')
     {
       if(inQuote || parenCount > 0)
       {
         next.append(nextChar);
       }
       else
       {
         if(next.length() > 0)
         {
           retval.addElement(next.toString());
           next = new StringBuffer();
         }
         retval.addElement(",");
       }
     }
     else if(Character.isWhitespace(nextChar))
     {
       if(inQuote || parenCount > 0)
       {
         next.append(nextChar);
       }
       else if(next.length() > 0)
       {
         retval.addElement(next.toString());
         next = new StringBuffer();
       }
     }
     else
     {
       next.append(nextChar);
     }
   }
   if(next.length() > 0)
   {
     retval.addElement(next.toString());
   }
   return retval;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: extractSubTokens()

  ===========================================================================*/
  private Vector extractSubTokens(Vector tokenVector, String start, String end)
  {
     // Returns the tokens after the first token equal to start, up to but excluding the next token
     // equal to end, ignoring case; a null or absent end runs to the last token, and an absent
     // start gives an empty Vector.
     boolean inVector = false;
     Vector subVector = new Vector();
     for(int i = 0; i < tokenVector.size(); i++)
     {
       String nextToken = (String)tokenVector.elementAt(i);
       
       if(inVector)
       {
         if(end != null && nextToken.equalsIgnoreCase(end))
         {
           return subVector;
         }
         subVector.addElement(nextToken);
       }
       else if (nextToken.equalsIgnoreCase(start))
       {
         inVector = true;
       }
     }
     return subVector;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseSelectIntoFields

  ===========================================================================*/
  private Vector parseSelectIntoFields(Vector tokenVector)
  {
    Vector retval = new Vector();
      
    // Keeps the token before each comma plus the final token, i.e. the last word of each item, so
    // an alias replaces its expression: a.x , b alias , c gives a.x, alias, c.
    for(int i = 0; i < tokenVector.size(); i++)
    {
      String nextToken = (String)tokenVector.elementAt(i);
      if(nextToken.equals(","))
      {
        continue;
      }
      else if(i+1 != tokenVector.size())
      {
        if(!tokenVector.elementAt(i+1).equals(","))
        {
          continue;
        }
      }
      retval.addElement(nextToken);
    }

    return retval;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseSelectIntoColumns

  ===========================================================================*/
  private Vector parseSelectIntoColumns(Vector tokenVector)
  {
    Vector retval = new Vector();
      
    for(int i = 0; i < tokenVector.size(); i++)
    {
      String nextToken = (String)tokenVector.elementAt(i);
      if(!nextToken.equals(",") &&
         (i + 2 >= tokenVector.size() || tokenVector.elementAt(i+2).equals(",")))
      {
        retval.addElement(nextToken);
        i+=2;
      }
      else if(!nextToken.equals(",") &&
              (i+1 == tokenVector.size() || tokenVector.elementAt(i+1).equals(",")))
      {
        retval.addElement(nextToken);
        i++;
      }
    }

    return retval;
  }



  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseColumns(Vector, Vector, Vector)

  ===========================================================================*/
  private void parseColumns(Vector tokenVector, Vector retval,
                            Vector columnLengths)
  {
    StringBuffer nextField = null;
      
    // Each non-comma token becomes one column, its '(n)' part going to columnLengths and the rest
    // to retval, so both Vectors grow together.
    for(int i = 0; i < tokenVector.size(); i++)
    {
      String nextToken = (String)tokenVector.elementAt(i);
      if(nextToken.equals(","))
      {
        continue;
      }
      else
      {
        nextField = new StringBuffer(nextToken);
        columnLengths.addElement(parseColumnLength(nextField));
        retval.addElement(nextField.toString());
      }
    }
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseColumnLength

  ===========================================================================*/
  private String parseColumnLength(StringBuffer buff)
  { 
    String field = buff.toString();

    // The last '(' and last ')' delimit the length and the buffer is shortened by that many
    // characters from its end, so the parenthesized part must close the field: 'code(10)' leaves
    // 'code' and returns '10'. Empty parentheses or a '(' with no ')' after it fail the assertion.
    int start = field.lastIndexOf("(");
    if(start == -1)
    {
      return "-1";
    }
    int end = field.lastIndexOf(")");
    fndassert(start+1 < end);
    buff.setLength(buff.length() - (end - start + 1));
    return field.substring(start+1, end);
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseHeadings

  ===========================================================================*/
  private void parseHeadings(Vector tokenVector, Vector retval,
                            Vector columnLengths)
  {
    StringBuffer nextField = null;
      
    // Same splitting as parseColumns; headingLengths receives each heading's '(n)' part or "-1".
    for(int i = 0; i < tokenVector.size(); i++)
    {
      String nextToken = (String)tokenVector.elementAt(i);
      if(nextToken.equals(","))
      {
        continue;
      }
      else
      {
        nextField = new StringBuffer(nextToken);
        columnLengths.addElement(parseColumnLength(nextField));
        retval.addElement(nextField.toString());
      }
    }
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: parseMessage

  ===========================================================================*/
  private String parseMessage(String str, ResourceStore dict)
  {
    String retval = str;
    // With no dictionary the text is returned as given, quotes included.
    if(retval == null || dict == null)
    {
      return retval;
    } 
    if(retval.startsWith("\""))
    {
      retval = retval.substring(1, retval.length());
    }
    if(retval.endsWith("\""))
    {
      retval = retval.substring(0, retval.length()-1);
    }
    // A message reference must start with '*' once the quotes are stripped: '"*XX:MY_MSG"' becomes
    // application XX and message MY_MSG, looked up through Message. Other text is returned
    // unquoted, and a leading '*' with no ':' fails the assertion.
    int stop = retval.indexOf("*");
    if(stop != 0)
    {
      return retval;
    }
    int start = retval.indexOf(":", stop);
    fndassert(start != -1);
    String appName = retval.substring(stop+1, start); 
    String msgName = retval.substring(start+1, retval.length());

    return (new Message(appName, msgName)).getMessageText(dict);
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: constructProfileValueValidationSQL()

  ===========================================================================*/
  private String constructProfileValueValidationSQL(Vector tokens,
                 Vector selectIntoFields, int profileOptionValueIndex)
  {
    //Isolate the select...from section, and the where section
    Vector selectVector = extractSubTokens(tokens, "select", "where");
    // For sql 'select code, meaning into :profile_option_value, :visible_option_value from t where
    // kind = 1' this builds 'select code , meaning from t where code = :1 and kind = 1 '.
    Vector whereVector = extractSubTokens(tokens, "where", null);
 

    StringBuffer retval = new StringBuffer();
    retval.append("select ");
    boolean inInto = false;

    for(int i = 0; i < selectVector.size(); i++)
    {
      String token = (String)selectVector.elementAt(i);
      //Get out of "into" mode if we reach "from" token
      if(token.equalsIgnoreCase("into"))
      {
        inInto = true;
      }
      else if(token.equalsIgnoreCase("from"))
      {                       
        inInto = false;
      }   
      if(!inInto)
      {                       
        retval.append(token + " ");
      }   
    }

    retval.append("where " + selectIntoFields.elementAt(profileOptionValueIndex) + " = :1 ");

    if(whereVector.size() > 0)
    {
      retval.append("and ");
    }
    for(int i = 0; i < whereVector.size(); i++)
     {
      retval.append(whereVector.elementAt(i) + " ");
    }

    return retval.toString();
  }
                                                            
  /*===========================================================================

      PRIVATE PROCEDURE NAME: constructListOfValuesSQL()

  ===========================================================================*/
  private String constructListOfValuesSQL(Vector tokens)
  {
    StringBuffer retval = new StringBuffer();
    boolean inInto = false;

    // The same into-list removal over all tokens, keeping any where clause as written; the example
    // above gives 'select code , meaning from t where kind = 1 '.
    for(int i = 0; i < tokens.size(); i++)
    {
      String token = (String)tokens.elementAt(i);
      //Get out of "into" mode if we reach "from" token
      if(token.equalsIgnoreCase("into"))
      {
        inInto = true;
      }
      else if(token.equalsIgnoreCase("from"))
      {
        inInto = false;
      }
      if(!inInto)
      {
        retval.append(token + " ");
      }
    }

    return retval.toString();
  }

  /*===========================================================================
    Upper-cases the statement and drops the text between the first WHERE
    and the first AND after the :1 bind
  ===========================================================================*/
  private String remove_extra_where_claues(String Sql) {


    int startPos = 0;
    String InputSql = null;
    InputSql = Sql.toUpperCase();
    String StrWhere = "WHERE";
    int PosWhere = 0;
    int TmpPosWhere = 0;
    String RetSql = null;
    int tmpPos2 = 0;
    String PreSql = null;
    int tmpLength = 0;
    int tmpPos1 = 0;

    tmpLength = InputSql.length();

    // Everything is upper-cased, string literals included. For 'select v from dual where x = :1
    // and y = 2' the text from WHERE through the first AND after :1 collapses, giving 'SELECT V
    // FROM DUAL WHERE Y = 2'; empty input gives null.
    if (tmpLength > 0) {
      PosWhere = InputSql.indexOf(StrWhere,startPos);
      // A WHERE at position 0 is treated as absent.
      if (PosWhere > 0) {
        TmpPosWhere = PosWhere + 5;
        PreSql = InputSql.substring(0,TmpPosWhere);
        //Look for whether the statement is a bind statement or not
        tmpPos1  = InputSql.indexOf(":1",PosWhere);
        //If it is a bind statement then see if there is some filtering clause
        if (tmpPos1 > 0)  {
          // AND is found as plain text, so it can also match inside a longer word.
          tmpPos2 = InputSql.indexOf("AND",tmpPos1);
          if (tmpPos2  > 0 ) {
            PreSql = PreSql + InputSql.substring(tmpPos2 + 3,tmpLength);
          }
          RetSql = PreSql;
        }  else {
          //No bind, keep the statement as it is
          RetSql = InputSql;
        }
      }  else    {
        // There is no where clause in the statement do nothing.
        RetSql = InputSql;
      }
    } else {
      RetSql = null;
    }
    return RetSql;
   }

  /*===========================================================================
    Upper-cases the statement and cuts it off before the first WHERE
  ===========================================================================*/
   private String remove_till_where_clause(String Sql) {
     int startPos = 0;
     String InputSql = null;
     InputSql = Sql.toUpperCase();
     String StrWhere = "WHERE";
     int PosWhere = 0;
     int TmpPosWhere = 0;
     String RetSql = null;

    // Upper-cases the statement and keeps the text before the first WHERE: 'select a from dual
    // where b = 1' gives 'SELECT A FROM DUAL '; empty input gives null, which executeSQL turns
    // into the sentinel.
    if (InputSql.length() > 0) {
      PosWhere = InputSql.indexOf(StrWhere,startPos);
      if (PosWhere > 0) {
        TmpPosWhere = PosWhere;
        RetSql = InputSql.substring(0,TmpPosWhere);
      }  else  {
        RetSql = InputSql;
      }
    } else {
      RetSql = null;
    }
    return RetSql;
   }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: executeSQL()

  ===========================================================================*/
  private String executeSQL(Connection con, ErrorStack errorStack,String p_value,String v_value)
  {
    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql="";

    // Both values null selects the list query unchanged; otherwise the validation SQL is tested
    // first for the six-keyword shape ending in AND, then for the five-keyword shape ending in
    // WHERE, and rewritten by the matching helper.
    if(p_value == null && v_value == null)
    {
       sql =  m_listOfValuesSQL;
     }
     else
     {
     sql =  m_validationSQL;
     if(test4dualWhereAnd(sql))
     {
       sql =  remove_extra_where_claues(sql);
      }
     else if(test4DualWhere(sql))
     {
        sql = remove_till_where_clause(sql);
     }
     if(sql == null)
     {
       return exception_occured;
     }
   }
 
    try {
	
      pstmt = (OraclePreparedStatement)con.prepareStatement(sql);
      // Both names are bound on every run, with the caller's arguments as values.
      pstmt.setStringAtName("VISIBLE_OPTION_VALUE",v_value);
      pstmt.setStringAtName("PROFILE_OPTION_VALUE",p_value);
      rs = pstmt.executeQuery();

      // Only the first column of the first row is returned; no row yields the sentinel.
      if(rs.next())
      {
        String realValue = rs.getString(1);
          
        rs.close(); 

        pstmt.close(); 
      
        return realValue;

      }
      else
      {
        return exception_occured;
      }
    }
    catch(SQLException e)
    {
      // The error goes onto the stack, and after closeSQL the method falls through to return the
      // sentinel.
      catchSQLException(errorStack, e, "executeSQL");
    }
    finally
    {
      closeSQL(rs, pstmt);
    }
    return exception_occured; 
 }


  /*===========================================================================

      PRIVATE PROCEDURE NAME: executeSQL()

  ===========================================================================*/
  private boolean executeSQL(Connection con, ErrorStack errorStack, String value)
  {
    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = null;

    //Get the right SQL string for the job
    if(value == null)
    {
       sql = m_listOfValuesSQL;
    }
    else
    {
       sql = m_validationSQL;
    }

    try {
    
      pstmt = (OraclePreparedStatement)con.prepareStatement(sql);
      if(value != null)
      {
         pstmt.setString(1, value);
      }
      rs = pstmt.executeQuery();

      if(rs.next())
      {
        //If we just did validation, we're done at this point.
        if(value != null)
        {
           // For a single value any returned row means valid.
           return true;
        }
        do
        {
          //We're getting a list of values. Put the visible and
          //real options in the member arrays.
          Vector nextItem = new Vector();
          // Result columns are read by select-list position, 1-based in JDBC, which is why the
          // 0-based flags and m_profileOptionValueIndex get +1.
          for(int i = 0; i < m_displayedSelectIntoFields.length; i++)
          {
            if(!m_displayedSelectIntoFields[i])
            {
              continue;
            }
            nextItem.addElement(rs.getString(i+1));
          }
          String realValue = rs.getString(m_profileOptionValueIndex+1);
          m_realLOV.addElement(realValue);
          m_visibleLOV.addElement(nextItem);
        } while (rs.next());
         
        rs.close(); 

        pstmt.close(); 
      
        return true;
      }
      else
      {
        // An empty result is a failed check or an empty list; on a list load m_isValidated stays
        // false.
        return false;
      }
    }
    catch(SQLException e)
    {
      catchSQLException(errorStack, e, "executeSQL");
    }
    finally
    {
      closeSQL(rs, pstmt);
    }
    return false; 
 }

 /*===========================================================================

      PRIVATE PROCEDURE NAME: catchSQLException()

  ===========================================================================*/
 private void catchSQLException(ErrorStack errorStack, SQLException e, 
                                String routine)
 {
   // Pushes message SQL_PLSQL_ERROR of application FND with the error code, exception text and
   // routine name as tokens; a null stack drops the error.
   if(errorStack != null)
   { 
     errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
     errorStack.addToken("ERRNO",e.getErrorCode());
     errorStack.addToken("REASON",e.toString());
     errorStack.addToken("ROUTINE",routine);
     errorStack.addStackTrace(e);
   }
 }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: closeSQL

  ===========================================================================*/
  private void closeSQL(ResultSet rs, Statement pstmt)
  {
    //Close any open result set and statement.
    try 
    {
      // Close failures are swallowed so cleanup never changes the calling method's result.
      if(rs != null)
      {
        rs.close();
      }

      if(pstmt != null)
      {
	pstmt.close();
      }
    }
    catch(SQLException sqle) 
    {

    }
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: vectorToStringArray

  ===========================================================================*/
  private String[] vectorToStringArray(Vector list)
  {
    // Empty and null both give null, so getters return null rather than an empty array; copyInto
    // requires every element to be a String.
    if(list == null || list.size() == 0)
    { 
      return null;
    }
    String retval[] = new String[list.size()];
    list.copyInto(retval);
    return retval;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: getSQLValidationString

  ===========================================================================*/
  private static String getSQLValidationString(String profile, Connection con)
  {
    // Reads the raw validation string for one profile option name; returns null when no row
    // matches or a SQLException occurs, since the exception is swallowed.
    String query = "select sql_validation from fnd_profile_options " +
                   "where profile_option_name = :1";
    OraclePreparedStatement pstmt = null;
    ResultSet rs = null;
    String retval = null;

    try
    {
      pstmt = (OraclePreparedStatement)con.prepareStatement(query);
      pstmt.setString(1, profile);
      rs = pstmt.executeQuery();

      if(rs.next())
      {
        retval = rs.getString(1);
      }
    }
    catch(SQLException e)
    {      
    }
    finally
    {
      //Close any open result set and statement.
      try 
      {
        if(rs != null)
        {
          rs.close();
        }
        if(pstmt != null)
        {
   	  pstmt.close();
        }
      }
      catch(SQLException e) 
      {
      }
    }
    return retval;
  }

  /*===========================================================================

      PRIVATE PROCEDURE NAME: fndassert

  ===========================================================================*/
  private void fndassert(boolean condition)
  {
    // The message carries RCS_ID and the whole validation string so a parse failure shows its
    // input; it is built even when the condition holds.
    String message = "\nRCS_ID="+RCS_ID+"\n";
    if(m_sqlValidationString != null)
    {
      message += m_sqlValidationString;
    }
    if(!condition)
    {
      throw(new IllegalArgumentException(message));
     }   
   }

  private static void debug(Object message)
  {
  }

  /*******************For checking the where clause***/
  public boolean test4dualWhereAnd(String sql)
  {
   int c;
   String InputSql = null;
      
    String var_find;
    int var_pos,len_sql;
      
    boolean test4dual_andWhereAnd = false;
   InputSql =  sql.toUpperCase() ;
   c = 0;
   //Check for the requirement to remove the where filter clause
   len_sql = InputSql.length();
   // Each keyword is searched from where the previous one was found, in the upper-cased text, and
   // c starts at 1 for the first search; c reaches 6 only when VISIBLE_OPTION_VALUE,
   // PROFILE_OPTION_VALUE, FROM, DUAL, WHERE and AND appear in that order, each past position 0.
   // Searches are plain substrings, so DUAL or AND may match inside longer names.
   if (len_sql > 0) {
    var_find = "VISIBLE_OPTION_VALUE";
    var_pos = InputSql.indexOf(var_find,0);
    c++;
    if ((var_pos > 0) && (var_pos < len_sql)) {
      var_find = "PROFILE_OPTION_VALUE";
      var_pos = InputSql.indexOf(var_find,var_pos);
      if (var_pos >0 ){
        c++;
      }
    }
    if ((var_pos > 0) && (var_pos < len_sql)) {
      var_find = "FROM";
      var_pos = InputSql.indexOf(var_find,var_pos);
      if (var_pos > 0) {
        c++;
      }
    }
   if ((var_pos > 0) && (var_pos < len_sql)) {
     var_find = "DUAL";
     var_pos = InputSql.indexOf(var_find,var_pos);
       if (var_pos > 0) {
         c++;
       }
    }
    if ((var_pos > 0) && (var_pos < len_sql)) {
     var_find = "WHERE";
     var_pos = InputSql.indexOf(var_find,var_pos);
       if (var_pos > 0){
         c++;
       }
     }
    if ((var_pos > 0) && (var_pos < len_sql)) {
     var_find = "AND";
     var_pos = InputSql.indexOf(var_find,var_pos);
       if (var_pos > 0) {
         c++;
       }
     }
     if (c == 6) {
      test4dual_andWhereAnd = true;
     }
     if (test4dual_andWhereAnd) {
     } else {
       // When the first order fails, the same six-step count is repeated with PROFILE_OPTION_VALUE
       // before VISIBLE_OPTION_VALUE.
       c = 0;
       var_find = "PROFILE_OPTION_VALUE";
       var_pos = InputSql.indexOf(var_find,0);
       c++;
       if ((var_pos > 0) && (var_pos < len_sql)) {
         var_find = "VISIBLE_OPTION_VALUE";
         var_pos = InputSql.indexOf(var_find,var_pos);
       if (var_pos > 0){
         c++;
       }
     }
      if ((var_pos > 0) && (var_pos < len_sql)) {
        var_find = "FROM";
        var_pos = InputSql.indexOf(var_find,var_pos);
          if (var_pos > 0) {
          c++;
          }
      }
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "DUAL";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos > 0) {
            c++;
            }
      }
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "WHERE";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos > 0){
            c++;
            }
      }
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "AND";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos > 0) {
            c++;
            }
      }
      if (c == 6) {
          test4dual_andWhereAnd = true;
      } else {
          test4dual_andWhereAnd = false;
      }
 }
   }
 return test4dual_andWhereAnd;
}

/**
 * Counts PROFILE_OPTION_VALUE, VISIBLE_OPTION_VALUE, FROM, DUAL and WHERE in that order the same
 * way as test4dualWhereAnd; executeSQL consults it only after that method returns false.
 */
public boolean test4DualWhere(String sql){
    int c;
   String InputSql = null;
      
    String var_find;
    int var_pos,len_sql;

    boolean test4dualWhere = false;
   InputSql =  sql.toUpperCase();
 //Check for the requirement to remove the where filter clause
  len_sql = InputSql.length();
     c = 0;
     var_find = "PROFILE_OPTION_VALUE";
     var_pos = InputSql.indexOf(var_find,0);
     c++;
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "VISIBLE_OPTION_VALUE";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos > 0){
            c++;
            }
      }
     if ((var_pos > 0) && (var_pos < len_sql)) {
        var_find = "FROM";
        var_pos = InputSql.indexOf(var_find,var_pos);
          if (var_pos > 0) {
          c++;
          }
      }

     if ((var_pos > 0) && (var_pos < len_sql)) {
        var_find = "DUAL";
        var_pos = InputSql.indexOf(var_find,var_pos);
          if (var_pos > 0) {
          c++;
          }
      }
     if ((var_pos > 0) && (var_pos < len_sql)) {
        var_find = "WHERE";
        var_pos = InputSql.indexOf(var_find,var_pos);
          if (var_pos > 0) {
          c++;
          }
      }
     if (c == 5) {
          test4dualWhere = true;
      }
     if (test4dualWhere)
     {
     } else {
       // The second pass swaps the two option names, and its fifth count is earned when no WHERE
       // follows DUAL, since that increment tests var_pos < 0.
       c = 0;
       var_find = "VISIBLE_OPTION_VALUE";
       var_pos = InputSql.indexOf(var_find,0);
       c++;
       if ((var_pos > 0) && (var_pos < len_sql)) {
         var_find = "PROFILE_OPTION_VALUE";
         var_pos = InputSql.indexOf(var_find,var_pos);
       if (var_pos > 0){
         c++;
       }
     }
      if ((var_pos > 0) && (var_pos < len_sql)) {
        var_find = "FROM";
        var_pos = InputSql.indexOf(var_find,var_pos);
          if (var_pos > 0) {
          c++;
          }
      }
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "DUAL";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos > 0) {
            c++;
            }
      }
      if ((var_pos > 0) && (var_pos < len_sql)) {
          var_find = "WHERE";
          var_pos = InputSql.indexOf(var_find,var_pos);
            if (var_pos <0){
            c++;
            }
      }
      if (c == 5) {
          test4dualWhere = true;
      } else {
          test4dualWhere = false;
      }
 }
   return test4dualWhere;
  }
  public static void main(String[] args)
  {
    // args[0] names the profile for the context and the object, args[1] the option whose
    // validation string is read; constructing the object parses that string, so a malformed one
    // throws here.
    String profileName = args[0];
    AppsContext ctx = new AppsContext(profileName);
    String sql = getSQLValidationString(args[1], ctx.getJDBCConnection());
    ProfileValidationObject pvo = new ProfileValidationObject(profileName, sql);
  }
}
