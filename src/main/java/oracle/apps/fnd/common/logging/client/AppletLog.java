package oracle.apps.fnd.common.logging.client;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;

/**
 * Class implements simple in-line diagnostic logging for APPLET diagnostic messages.
 *
 * <B>Overview</B>
 * Simple logging by this class is enabled when the <code>AFLOG_ENABLED</code> system 
 * property is not set or is set to <code>TRUE</code>.  
 * Logging is enabled only for messages set at or above the value of the <code>AFLOG_LEVEL</code> 
 * system property. The <code>AFLOG_LEVEL</code> constants are given below.
 *
 * <DL>
 *   <DT>Disabling/enabling logging messages in current JVM:
 *   <DD>
 *     To enable the simple Applet logging mechanism, set the system property  
 *     <code>AFLOG_ENABLED</code> to TRUE, as shown in the following example:</br></br>
 *     <code>-DAFLOG_ENABLED=TRUE</code></br></br>
 *     Otherwise, to disable the simple logging mechanism, set the system property
 *     <code>AFLOG_ENABLED</code> to any value but TRUE, as shown in the  following 
 *     examples:</br></br>
 *     <code>-DAFLOG_ENABLED=FALSE</code></br>
 *     <code>-DAFLOG_ENABLED=1000</code></br></br>
 *
 *   <DT>Setting the log level of the simple logging mechanism:
 *   <DD>
 *    By default, the simple logging mechanism is set to UNEXPECTED, which enables 
 *     logging only for messages at or above UNEXPECTED level.  To reset the threshold level,
 *    supply the system property <code>AFLOG_LEVEL</code>.  
 *    You can specify an <code>AFLOG_LEVEL</code> either by integer value or by name:</br></br>
 *    To set the <code>AFLOG_LEVEL</code> to EVENT, as shown in the following examples:</br></br>
 *    <code>-DAFLOG_LEVEL=3</code></br>
 *    <code>-DAFLOG_LEVEL=EVENT</code></br></br>
 *    To use this or the previously set level, supply any unsupported numeric value or 
 *    unrecognized logging level name, as shown in the following examples:</br></br>
 *    <code>-DAFLOG_LEVEL=100</code></br>
 *    <code>-DAFLOG_LEVEL=unknown</code></br></br>
 *    <code>
 *      Note: If no <code>AFLOG_LEVEL</code> is given, or if the level is not recognized,
 *   the logging level is set to the default level.</br></br>
 *    </code>
 *    Also, the logging level specified by integer value must be  within the ranges <code>STATEMENT -> UNEXPECTED</code></br></br>
 *
 *</DL>
 * This class is <em>not</em> thread-safe
 */
public class AppletLog
{
  public static final String RCS_ID="$Header: AppletLog.java 120.1.12020000.1 2012/06/30 05:45:46 builder ship $";

  /**
   * 9999 is above every level, so until a valid level is set nothing passes isEnabled; this keeps
   * logging off when AFLOG_ENABLED is anything other than TRUE.
   */
  private int mLogLevel = 9999;
  private int mDefaultLevel = UNEXPECTED;

  private static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
  private static String NODE = null;
  private static String NODE_IP_ADDRESS = null;
  private static String JVM_ID = "-1:-1";

  /**
   * The shared instance is created after the static fields above it, so the properties are read
   * once, when the class loads.
   */
  private static AppletLog mAnonymous = new AppletLog();

  private static final String MODULE_UNKNOWN     = "MODULE_UNKNOWN";
  private static final String APPS_MODULE = "oracle.apps.";

  private static final String STR_UNEXPECTED     = "UNEXPECTED";
  private static final String STR_ERROR          = "ERROR";
  private static final String STR_EXCEPTION      = "EXCEPTION";
  private static final String STR_EVENT          = "EVENT";
  private static final String STR_PROCEDURE      = "PROCEDURE";
  private static final String STR_STATEMENT      = "STATEMENT";
  private static final String STR_OFF            = "OFF";
  private static final String STR_UNKNOWN        = "UNKNOWN";

  /**
   * Field indicates the simple Applet logging level for
   * which only UNEXPECTED or unknown diagnostic messages will be logged. 
   * The field is set by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int UNEXPECTED = 6;
  /**
   * Field indicates the simple Applet logging level for
   * which only ERROR or worse diagnostic messages will be logged. 
   * The field is set by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int ERROR      = 5;
  /**
   * Field indicates the simple Applet logging level for
   * which only EXCEPTION or worse diagnostic messages will be logged. 
   * The field is set by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int EXCEPTION  = 4;
  /**
   * Field indicates the simple Applet logging level for
   * which only EVENT or worse diagnostic messages will be logged. 
   * The field is set by by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int EVENT      = 3;
  /**
   * Field indicates the simple Applet logging level for
   * which only PROCEDURE or worse diagnostic messages will be logged. 
   * The field is set by by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int PROCEDURE  = 2;
  /**
   * Field indicates the simple Applet logging level for
   * which only STATEMENT or worse diagnostic messages will be logged. 
   * The field is set by by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int STATEMENT  = 1;
  /**
   * Field indicates the simple Applet logging level for
   * which no diagnostic messages will be logged. 
   * The field is set by by passing in <code>AFLOG_LEVEL</code>.
   */
  public static final int OFF        = 0;

  // Initialized static fields
  static
  {
    // If the host cannot be resolved, NODE and NODE_IP_ADDRESS remain null and show up as "null"
    // in every formatted line.
    try
    {
      InetAddress aAddress = InetAddress.getLocalHost();
      NODE = aAddress.getHostName();
      NODE_IP_ADDRESS = aAddress.getHostAddress();
      aAddress = null;
    }
    catch (java.net.UnknownHostException e)
    {
    }
  }

  /**
   * Returns the anonymous static simple Applet logging object.
   */
  public static AppletLog getAnonymousLog()
  {
    return mAnonymous;
  }

  /**
   * Creates an AppletLog object with default the default logging level UNEXPECTED,
   * if <code>AFLOG_ENABLED</code> is TRUE or not set, and <code>AFLOG_LEVEL</code> is not given.
   * Otherwise, no messages are logged.
   */
  public AppletLog()
  {
    try
    {
      String aIsAFLogEnabled = System.getProperty("AFLOG_ENABLED");
      String aAFLogLevel = System.getProperty("AFLOG_LEVEL");

      if (aIsAFLogEnabled == null)
        aIsAFLogEnabled = "TRUE";

      if ("TRUE".equalsIgnoreCase(aIsAFLogEnabled))
      {
        // The default is set first so that a missing or unknown AFLOG_LEVEL still leaves
        // UNEXPECTED in place; both setLevel overloads ignore values they do not recognise.
        setLevel(mDefaultLevel);

        try
        {
          // Integer.parseInt throws NumberFormatException for null as well as for names, so a
          // missing property also goes through the string path, where null sets the default again.
          setLevel(Integer.parseInt(aAFLogLevel));
        }
        catch (NumberFormatException e)
        {
          // Set loglevel using explicit string
          setLevel(aAFLogLevel);
        }
      }
    }
    catch(Exception e)
    {
    }
  }

  /**
   * Check if an applet log request at given log level will be processed.
   *
   * @param pAflogLevel Integer of applet log level
   * @return Returns <code>boolean</code> true if AFLOG logging is
   *         enabled at the given level
   */
  public boolean isEnabled(int pAflogLevel)
  {
    // The threshold check is inclusive: with the level at EVENT (3), EVENT, EXCEPTION, ERROR and
    // UNEXPECTED pass. When mLogLevel is OFF (0), even level 0 passes.
    return (pAflogLevel >= mLogLevel);
  }

  /**
   *  Writes the given diagnostic message directly to <code>System.out</code>, 
   *  together with the time, the name of the current thread, host and level.   
   */
  public void write(Object pContext, String pMessage, int pAflogLevel)
  {
    if (isEnabled(pAflogLevel))
    {
      System.out.print(formatMessage(mapClassToModule(pContext), pMessage, pAflogLevel));
    }
  }

  /**
   * Write the given exception stack trace directly to <code>System.out</code>.  The exception
   * prints the throwable and its backtrace to a <code>System.out</code>, using <code>Throwable.printStackTrace</code>.
   */
  public void write(Object pContext, Throwable pThrowable, int pAflogLevel)
  {
    if (isEnabled(pAflogLevel))
    {
      write(pContext, getStackTrace(pThrowable), pAflogLevel);
    }
  }

  /**
   * Format a log message.
   */
  private static String formatMessage(String pModule, String pMessage, int pAflogLevel)
  {
    long aCurTime = System.currentTimeMillis();
    // The user and session fields are always -1 in this class; they only hold their places so the
    // line has a fixed number of colon-separated fields.
    String aAppUserId = "-1";
    String aSessionId = "-1";

    String aCurrentThreadName = Thread.currentThread().toString();
    StringBuffer aSB = new StringBuffer();

    // DATE_FORMAT is one shared DateFormat, and DateFormat is not thread-safe, so parallel writes
    // can produce garbled timestamps.
    aSB.append("[")
       .append(DATE_FORMAT.format(new Date(aCurTime)))
       .append("]")
       .append(":").append(String.valueOf(aCurTime))
       .append(":").append(aCurrentThreadName)
       .append(":").append(aAppUserId)
       .append(":")
       .append(aSessionId)
       .append(":").append(NODE)
       .append(":").append(NODE_IP_ADDRESS)
       .append(":").append(JVM_ID)
       .append(":").append(stringValue(pAflogLevel))
       .append(":[")
       .append(pModule)
       .append("]:").append(pMessage)
       .append("\n");

    return aSB.toString();
  }

  /**
   * Maps a class context to the corresponding AppsLog module with the following algorithm: If
   * <code>pClass</code> is null, the value of MODULE_UNKNOWN is returned;
   * otherwise, the leading prefix <code>oracle.apps</code> is stripped
   * away; for example: <code>oracle.apps.fnd.util.SimpleDate</code>
   * becomes <code>fnd.util.SimpleDate</code>.
   */
  private static String mapClassToModule(Object pClass)
  {
    String aItemString = null;
    if (pClass != null)
    {
      // A Class gives its own name, a String is used as the module itself, and any other object
      // gives the name of its runtime class.
      if (pClass instanceof java.lang.Class)
      {
        aItemString = ((Class)pClass).getName();
      }
      else if (pClass instanceof String)
      {
        aItemString = (String)pClass;
      }
      else
      {
        aItemString = pClass.getClass().getName();
      }
    }
    return mapClassToModule(aItemString);
  }
  /**
   * Maps a module name to the corresponding AppsLog module with the following algorithm: If
   * <code>pModule</code> is null, the value of MODULE_UNKNOWN is returned;
   * otherwise, the leading prefix <code>oracle.apps</code> is stripped
   * away; for example: <code>oracle.apps.fnd.util.SimpleDate</code>
   * becomes <code>fnd.util.SimpleDate</code>.
   */
  private static String mapClassToModule(String pModule)
  {
    if (pModule == null)
    {
      pModule = MODULE_UNKNOWN;
    }
    else if (pModule.startsWith(APPS_MODULE))
    {
      try
      {
        // "oracle.apps.fnd.util.SimpleDate" becomes "fnd.util.SimpleDate"; a module that is
        // exactly "oracle.apps." becomes the empty string.
        return pModule.substring(APPS_MODULE.length());
      }
      catch (IndexOutOfBoundsException e)
      {
        return pModule;
      }
    }

    return pModule;
  }

  /**
   * Sets the logging level of the simple AppletLog object.
   */
  private void setLevel(String pLevel)
  {
    if (pLevel == null)
    {
      setLevel(mDefaultLevel);
    }
    else if (pLevel.equalsIgnoreCase(STR_OFF))
    {
      setLevel(OFF);
    }
    else if (pLevel.equalsIgnoreCase(STR_STATEMENT))
    {
      setLevel(STATEMENT);
    }
    else if (pLevel.equalsIgnoreCase(STR_PROCEDURE))
    {
      setLevel(PROCEDURE);
    }
    else if (pLevel.equalsIgnoreCase(STR_EVENT))
    {
      setLevel(EVENT);
    }
    else if (pLevel.equalsIgnoreCase(STR_UNEXPECTED))
    {
      setLevel(UNEXPECTED);
    }
    else if (pLevel.equalsIgnoreCase(STR_EXCEPTION))
    {
      setLevel(EXCEPTION);
    }
    else if (pLevel.equalsIgnoreCase(STR_ERROR))
    {
      setLevel(ERROR);
    }
  }

  /**
   * Set the applet log level with only checking valid AFLOG_LEVEL.
   */
  private void setLevel(int pAflogLevel)
  {
    // Only levels 1 to 6 are accepted here, so OFF (0) is never stored, and "OFF" in AFLOG_LEVEL
    // has no effect beyond the default set earlier.
    if ((pAflogLevel == UNEXPECTED) ||
        (pAflogLevel == ERROR) ||
        (pAflogLevel == EXCEPTION) ||
        (pAflogLevel == EVENT) ||
        (pAflogLevel == PROCEDURE) ||
        (pAflogLevel == STATEMENT))
    {
      mLogLevel = pAflogLevel;
    }
  }

  /**
   * Returns a string of the flag value without checking the level.
   */
  private static String stringValue(int pAflogLevel)
  {
    switch(pAflogLevel)
    {
    case OFF:
      return STR_OFF;
    case STATEMENT:
      return STR_STATEMENT;
    case PROCEDURE:
      return STR_PROCEDURE;
    case EVENT:
      return STR_EVENT;
    case EXCEPTION:
      return STR_EXCEPTION;
    case ERROR:
      return STR_ERROR;
    case UNEXPECTED:
      return STR_UNEXPECTED;
    }
    return STR_UNKNOWN;
  }

  /**
   * Get the exception stack trace as a string.
   *
   * @param   pThrowable an object of type Throwable.
   * @return   the backtrace as a String
   */
  private static String getStackTrace(Throwable pThrowable)
  {
    if (pThrowable == null)
    {
      // A null throwable is logged as the text "null" and is not treated as an error.
      return pThrowable + "";
    }

    StringWriter aStringWriter = new StringWriter();
    PrintWriter aPrintWriter = null;
    try
    {
      aPrintWriter = new PrintWriter(aStringWriter);
      pThrowable.printStackTrace(aPrintWriter);
    }
    catch(Exception e)
    {
      // Ignored.
    }
    finally
    {
      try
      {
        // aPrintWriter is null only if its constructor threw; in that case the
        // NullPointerException from close is caught and ignored.
        aPrintWriter.close();
      }
      catch (Exception e)
      {
        // Ignored.
      }
    }
    return aStringWriter.toString();
  }
}
