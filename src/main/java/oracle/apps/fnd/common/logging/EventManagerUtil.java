package oracle.apps.fnd.common.logging;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.JVMInfo;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Utility Class For Helping The AppsEventManager
 *
 */
public class EventManagerUtil
{
  public static final String RCS_ID="$Header: EventManagerUtil.java 120.1 2006/02/17 11:26:49 jdoe noship $";
  private static final String _self = EventManagerUtil.class.getName();
  /**
   * Registers this file's version header once at class load.
   */
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  public static String NODE ;
  public static String NODE_IP_ADDRESS ;

  /**
   * Computed once, when the class loads.
   */
  public static String JVM_ID  = JVMInfo.getJVMID() ;

  static final int ASYNCHRONOUS = 0 ;
  static final int SYNCHRONOUS  = 1 ;
  static final int MAX_QUEUE_SIZE = 300 ;
  static final long  DEFAULT_FLUSH_INTERVAL = 10 ;
  public static final String MODULE_UNKNOWN   = "MODULE_UNKNOWN"; // The Module Name used for unknown classes

  static final String APPS_MODULE = "oracle.apps." ;
// Channels

  /* *
   * Defined if the handler is JDBC
   */
  static final int JDBC = 10;

  /* *
   * Defined if the handler is File
   */
  static final int FILE = 11;

  /* *
   * Defined if the handler is Console
   */
  static final int CONSOLE = 12;


  /**
   * Default Size of the Buffer that holds the LogRecords for an asynchronous Channel
   */
  static final int INITIAL_BUFFER_SIZE = 200 ;

  /**
   * Wildcard used by module filters. parseModule turns '*' into this character.
   */
  static final String FILTER_WILD_CARD      = "%" ;

/* *
 * Set the Date/Time Format; Change this for a SHORT Date Format
 */
  static final DateFormat DATE_FORMAT  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                      DateFormat.LONG);
  /**
   * The local host is resolved once, at class load. On UnknownHostException, NODE and
   * NODE_IP_ADDRESS stay null.
   */
  static
  {
   // Get the Node Name
   try {
      InetAddress addr = null;
      addr = InetAddress.getLocalHost() ;
      NODE = addr.getHostName();
      NODE_IP_ADDRESS = addr.getHostAddress();
   } catch (UnknownHostException unhex)
   {
   }
  }
  /**
   * LogRecordType Is Debug
   * @see DebugLogRecord
   */
  public static final int DEBUG_LOGRECORD = 21;
  /**
   * LogRecordType Is PageFlow
   * @see PageFlowLogRecord
   */
  public static final int PAGEFLOW_LOGRECORD = 22;


  /**
   * LogRecordType Is PagePerf
   * @see PerfLogRecord
   */
  public static final int PERF_LOGRECORD = 23;

//--- Logging Statics
  /* *
   * Statement Class Statics
   */
  static final int UNEXPECTED = 6;
  /**
   * Levels run from OFF (0) to UNEXPECTED (6). intValue, stringValue and DEBUG_LEVELS all rely on
   * these exact numbers.
   */
  static final int ERROR = 5;
  static final int EXCEPTION = 4;
  static final int EVENT = 3;
  static final int PROCEDURE = 2;
  static final int STATEMENT = 1;
  static final int OFF = 0;

/* *
 * 7 DEBUG Levels. Including Unexpected/Error/Exception/Event/Procedure/Statement,OFF
 */
  static final int DEBUG_LEVELS = 7;

  /**
   * Read once, at class load. It is on only when the system property equals "TRUE" in any letter
   * case.
   */
  public static final boolean LogInternalMsgs = "TRUE".equalsIgnoreCase( System.getProperty("AFLOG_INTERNAL_MESSAGES") );

  /* *
   * Parse a Given String and return the corresponding debug level
   * Published Debug levels are :
   * OFF , UNEXPECTED , ERROR , EXCEPTION , EVENT , PROCEDURE, STATEMENT
   * @param sz String corresponding to a debug level or a Integer
   * @return Corresponding constant defined in this Class
   */
  public static int intValue(String sz)
  {
   // A missing level means OFF.
   if (sz == null) return 0; // OFF

   String str = sz.toUpperCase();

   if ( str.equalsIgnoreCase("UNEXPECTED") )
       return UNEXPECTED;

   if ( str.equalsIgnoreCase("ERROR") )
       return ERROR;

   if ( str.equalsIgnoreCase("EXCEPTION") )
       return EXCEPTION;

   if ( str.equalsIgnoreCase("EVENT") )
       return EVENT;

   if ( str.equalsIgnoreCase("PROCEDURE") )
       return PROCEDURE;

   if ( str.equalsIgnoreCase("STATEMENT") )
       return STATEMENT;

   if ( str.equalsIgnoreCase("OFF") )
       return OFF;

   // Unnamed input is tried as an integer with no range check, so "5" gives 5 and "42" gives 42.
   // Non-numeric text such as "DEBUG" gives STATEMENT (1).
   int retValue = STATEMENT; // Defaults to 1
   try {
      retValue = Integer.parseInt(str);
   }catch(Exception excp)
   {
   }
   return retValue ;
 }
  /* *
   * Used for Message Type
   * Returns the String corresponding to the INT Value
   * @return      String value corresponding to the Int
   */
  public static String stringValue(int statement)
  {
    String retString ;

    // Inverse of intValue for 0 to 6; any other value gives "UNKNOWN".
    switch (statement)
    {
      case 0  : retString = "OFF";
                break;
      case 1  : retString = "STATEMENT";
                                break;
      case 2  : retString = "PROCEDURE";
                                break;
      case 3  : retString = "EVENT";
                                break;
      case 4  : retString = "EXCEPTION";
                                break;
      case 5  : retString = "ERROR";
                                break;
      case 6  : retString = "UNEXPECTED";
                                break;
      default : retString = "UNKNOWN";
    }
    return retString;
  }
///////////////////////////////////////////////////////////////
//------------- Filtering Statics
  /* *
   * Used to process wild card characters for filtering
   */
  static boolean wildcardFilterMatch(String srcString, String matchPattern, String delim)
        throws NullPointerException
  {
    // All three arguments are required; any null throws NullPointerException.
    if ((srcString == null) ||(matchPattern == null)||(delim == null)) throw(new NullPointerException());

    // Only the source is upper-cased. The pattern is compared as given, so it must already be
    // upper case, as parseModule makes it.
    String  str = srcString.toUpperCase();
    boolean match = true ;
    boolean leadFlag = true;  // Used for processing Initial Tokens
    String  kwString; // Keyword

    // if the Pattern doesnt contain the delimiter, then return true if we have
    // exact String Match
    if ( matchPattern.indexOf(delim) < 0 )
    {
       // A pattern without the delimiter needs an exact match with the upper-cased source.
       return str.equals(matchPattern);
    }

    // Used to parse the Pattern Tokens
    StringTokenizer st =
            new StringTokenizer(matchPattern, delim,false);
    // Used for Processing begin and end wild cards
    boolean firstDelim = !matchPattern.startsWith(delim);
    // firstDelim and lastDelim are true when the pattern does not begin or end with the delimiter.
    // In that case the first token is anchored to the start and the last to the end. For example
    // "FND%" needs the prefix FND, while "%FND%" matches FND anywhere.
    boolean lastDelim  = !matchPattern.endsWith(delim);
    int     idx ;

    // Tokens are matched left to right, and each search resumes after the previous match, so order
    // matters. For example "A%B" matches "AXB" but not "BXA". A pattern made only of delimiters
    // has no tokens and matches anything.
    while (st.hasMoreTokens())
    {
      kwString = st.nextToken();
      if (leadFlag == true) {
        if (firstDelim){
          match = str.startsWith(kwString);
          if (match == false)
             return false;
        }
        leadFlag = false;
      }
      // countTokens is 0 once the current token was the last one.
      if (st.countTokens()==0){   // this is the last token
        if (lastDelim) {
          match = str.endsWith(kwString) ;
          if (match == false)
            return false;
        }
      }
      idx = str.indexOf(kwString);
      if (idx>=0)
         str = str.substring(idx + kwString.length());
      else
        return false ; // this is critical
    }
    return true;

  }
//--------------- Filtering Routines

/*
 *------------------- Module Mapping Routines
 */
  /**
   * This method is used to return the module mapped to a class
   * @param obj  class for which module needs to be generated
   *
   * @return    String name of the module .
   */
  public static String mapClassToModule(Object obj)
  {
    String retModule = null;
    if (obj != null)
    {
     // A Class maps by its name, a String is used as is, and any other object maps by its runtime
     // class name. null ends up as MODULE_UNKNOWN.
     if (obj instanceof Class)
     {
       Class cls = (Class)obj;
       retModule = cls.getName();
     }
     else if (obj instanceof String)
     {
        retModule = (String)obj;
     }
     else   // Find Name of the Class
     {
        retModule = obj.getClass().getName();
     }
    }
    return mapClassToModule(retModule) ;
  }

  /**
   * This method is used to return the module mapped to a class
   * @param className - Name of the Class
   *
   * @return    String name of the module .
   */
  public static String mapClassToModule (String className )
  {
    String   retModule = className ;
    // If the retModule is null, then it shall mapped to MODULE_UNKNOWN so
    // that it can be used with all the filters defined for all modules at all levels
    if (retModule == null)
    {
       retModule = EventManagerUtil.MODULE_UNKNOWN;
    }
    else if (retModule.startsWith(EventManagerUtil.APPS_MODULE))
    {
      /*
       * We need to strip out the "oracle.apps." type names
       * WhereEver this is the case
       */
       try {
         // Strips the "oracle.apps." prefix, so "oracle.apps.fnd.common.AppsLog" becomes
         // "fnd.common.AppsLog".
         return retModule.substring(EventManagerUtil.APPS_MODULE.length());
       }catch (IndexOutOfBoundsException idxOutofBound)
       {
         // Do Nothing
       }
    }
    return retModule ;
  }

/**
 * This method is used to parse the moduleList that is transient from filtering. It will
 * return an array of modules mapped to each item in the List.
 * @param modList    String  List of Modules Delim by "," ;
 *
 * @return This method returns and array of Strings
 */
  static String[] parseModule(String modList)
  {
    String[] retModuleList;

    if (modList == null) return null;

    // '*' is accepted as an alternative wildcard and turned into '%'.
    String str = modList.replace('*', FILTER_WILD_CARD.charAt(0));

    String delim = ",";

    // Used to parse the Pattern Tokens
    StringTokenizer st =
            new StringTokenizer(str, delim, false);
    // allocate array mem
    int     idx = 0 ;
    // StringTokenizer skips empty items, so "a,,b" sizes the array at 2.
    int     iCnt = st.countTokens();

    retModuleList = new String[iCnt];
    while (st.hasMoreTokens())
    {
        // Each entry is trimmed, mapped and upper-cased to suit wildcardFilterMatch, e.g.
        // "oracle.apps.fnd%" becomes "FND%".
        retModuleList[idx] = mapClassToModule(st.nextToken().trim()).toUpperCase();
        idx++;
    }

    return retModuleList;
  }

/*---------------- Module Mapping Routines Ends ----------------------------*/
}
