package oracle.apps.fnd.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A utility class that makes it easy to add calls to System.out.println into code.
 * <P>
 * The basic idea is to have blocks of code check for the appropriate debugging flag and, if
 * it is set, then to do a debugging printout.  The important members in the class include:
 * <UL>
 *  <LI>{@link #newFlag}(name, description) is used to set up a new debug flag
 *    (to be used with subsequent calls to showFor('name')).
 *  <LI>{@link #setEnabled}(name, val) is used to turn the flag 'name' on/off
 *  <LI>{@link #flags} lists all of the currently defined flags.
 *  <LI>{@link #showFor}(name) is called to see if the flag 'name' is set.
 *  <LI>{@link #tracePrint}() is called to do a debug print-out.
 * </UL>
 * This class will print lines with the format:<br>
 * <code>&nbsp;[call-level] caller-name () : message</code><br>
 * where:
 * <UL>
 *  <LI>call-level is the current call-nesting level, if the CALL-LEVEL debug
 *    flag is set (otherwise, it will be set to '-')
 *  <LI>caller-name is the name of the method that called tracePrint() (the caller)
 *  <LI>the message is the message passed into the tracePrint() method.
 * </UL>
 *
 * @see AOLDebugFlag
 * @see AOLTrace
 */
public class AOLDebug
{
  /** Version descriptor*/
  public static final String RCS_ID = "$Header: AOLDebug.java 120.1 2005/09/30 11:35:28 devuser ship $";

  /** Version descriptor*/
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


  /**
   * Flag for critical and programmer-to-programmer notes that are VERY important.
   * ALWAYS will be turned on by default
   */
  public static final String ALWAYS = "ALWAYS";

  /** Flag for errors and serious warnings - ERROR will be turned on by default */
  public static final String ERROR = "ERROR";

  /** Flag for controlling call-level tags on trace lines - will be turned on by default */
  public static final String CALL_LEVEL = "CALL-LEVEL";

  // Values for debug flags
  /** Flag for basic debug info. - general debugging information */
  public static final String GENERAL = "GENERAL";
  /** Flag for debugging event and multi-threaded apps. */
  public static final String EVENTS = "EVENTS";
  /** Flag for keyboard-related debugging info. */
  public static final String KEYS = "KEYS";
  /** Flag for list-of-value debugging information. */
  public static final String LOV = "LOV";
  /** Flag for messaging/message-box debugging info. */
  public static final String MSGS = "MSGS";
  /** Flag for tab-navigation debug. */
  public static final String TABS = "TABS";
  /** Flag for turning on/off tablist-maintenance debugging info. */
  public static final String TABLIST = "TABLIST";
  /** Flag for debugging info. in the validate functions. */
  public static final String VALIDATE = "VALIDATE";

  // VALUES FOR ADDITIONAL FLAGS
  /** Flag used for turning on/off Table Box debugging info. */
  public static final String TABLEBOX = "TABLEBOX";
  /** Flag used for turning on/off message detail debugging info. */
  public static final String MSGDETAIL = "MSGDETAIL";
  /**
   * Flag for widget-layout debugging - use for turning on/off debug information to
   *   assist in debugging the layout of widgets on container widgets.
   */
  public static final String LAYOUT = "LAYOUT";
  /**
   * Flag for response-box debugging - use for turning on/off debug information to
   *   assist in debugging the behavior of response boxes.
   */
  public static final String RESPONSEBOX = "RESPONSEBOX";
  /**
   * Flag for scroll-controls debugging - use for turning on/off debug information to
   *   assist in debugging the behavior of scrollbars.
   */
  public static final String SCROLLING = "SCROLLING";
  /**
   * Flag for trace entry debugging.
   */
  public static final String TRACEENTRY = "TRACEENTRY";
  /**
   * Flag for trace exit debugging.
   */
  public static final String TRACEEXIT = "TRACEEXIT";
  /** Flag for warnings */
  public static final String WARNING = "WARNING";

  /*
   * WHEN YOU ADD A FLAG, REMEMBER TO ADD A NEWFLAG CALL FOR IT IN
   * THE STATIC INITIALIZATION OF THIS CLASS BELOW.
   */

  /** Flag for controlling debug widget-updatability */
  public static final String UPDATABLE = "UPDATABLE";
  /** Flag for controlling debug output box */
  public static final String DBGBOX = "DBGBOX";

  /** Internal-use Hashtable for dbg flag maintenance */
  private static Hashtable dbgFlags = new Hashtable(50);

  /** Internal-use Hashtable for dbg module maintenance */
  private static Hashtable dbgModules = new Hashtable(100);

  /* Current call-nesting level, shown in trace lines via the traceLevel() method. */
  static private int        s_traceLevel = 0;


  // Add default debug flags
  static {
    // Turn floor-level debug info on by default
    newFlag(ALWAYS, "Critical Notes", true);
    // Flags registered here with true are on from startup; all later ones start off.
    newFlag(ERROR, "Errors", true);
    newFlag(CALL_LEVEL, "Call-Level Tags on Trace Lines", true);

    // Add additional default flags
    newFlag(GENERAL, "General Notes");
    newFlag(EVENTS, "Events & Threads");
    newFlag(KEYS, "Keyboard Events");
    newFlag(LOV, "List-of-Values");
    newFlag(MSGS, "Messaging");
    newFlag(TABS, "Tab-Navigation");
    newFlag(TABLIST, "Tablist-Maintenance");
    newFlag(VALIDATE, "Validation");

    // Add any other default flags below...
    newFlag(TABLEBOX, "Table Box related functionality");
    newFlag(MSGDETAIL, "Message Detail");
    newFlag(LAYOUT, "Widget Layout");
    newFlag(RESPONSEBOX, "Response Box related functionality");
    newFlag(SCROLLING, "Scrollbar Controls");
    newFlag(TRACEENTRY, "Method Entries");
    newFlag(TRACEEXIT, "Method Returns");
    newFlag(WARNING, "Warnings");

    newFlag(UPDATABLE, "Field Updatability");
    newFlag(DBGBOX, "Debug Box");
  }

  /**
   * Gets the Enumeration of debugging flags in the current debugging system.
   * @return Enumeration of defined debugging flags in this debug system
   */
  public static Enumeration flags()
  {
    return dbgFlags.elements();
  } // flags()


  /**
   * Adds a new debug flag.
   * <P>
   * The debug flag is initially off (false).
   * @param name &nbsp;The name of the kind of debug flag to add - use in the
   * call so future references will be consistent.
   * @param desc &nbsp;A description of the new debug flag so that when it
   * shows-up on a list the debugger will know what it's for.
   */
  public static void newFlag (String name, String desc)
  {
    newFlag(name, desc, false);
  } //newFlag()


  /**
   * Adds a new debug flag, specifying its initial value.
   * @param name &nbsp;The name of the kind of debug flag to add - use in the
   * call so future references will be consistent.
   * @param desc &nbsp;A description of the new debug flag so that when it
   * shows-up on a list the debugger will know what it's for.
   * @param initVal &nbsp;The desired initial value of the flag.
   */
  public static void newFlag (String name, String desc, boolean initVal)
  {
    // Warnings from here pass through tracePrint(WARNING, ...). During static initialization
    // WARNING is only registered late, so earlier problems print nothing.
    if (name == null || name.length() <= 0)
    {
      tracePrint(WARNING, "Add with no name?!  Description was: " + desc);
    }
    else  // It is  a valid flag name
    {
      // The first registration of a name wins. A later call never changes that flag's description
      // or its enabled state.
      if (dbgFlags.containsKey(name))
      {
        AOLDebugFlag existingFlag= (AOLDebugFlag)dbgFlags.get(name);

        // The description is compared with compareTo, so a null desc for an existing name throws
        // NullPointerException.
        if (existingFlag.getDescription().compareTo(desc) != 0)
        {
          tracePrint(WARNING, "Flag named '" + name + "' already taken by " + existingFlag.getDescription() + " ...");
        } // compare description
      } // get existing object for name and compare
      else // No flag available - add it (with the specified value)
      {
        AOLDebugFlag newFlag = new AOLDebugFlag(name, desc, initVal);

        dbgFlags.put(name, newFlag);
      } // else - name wasn't taken - go ahead and add this flag
    } // else - valid name was added
  } // newFlag()


  /**
   * Shows if a debug flag name is turned on.  Determines whether the block of code
   * that tests it should run or not.
   * @param name &nbsp;Name of the flag to look-up - must have already been added
   * via newFlag()
   * @return Returns FALSE if the flag hasn't been defined yet.
   */
  public static boolean showFor (String name)
  {
    AOLDebugFlag existingFlag;
    boolean rc = false;  //Default to doing no debug output on failure to find

    // Hashtable.get throws NullPointerException for a null name. An unknown name returns null and
    // leaves the result false.
    existingFlag = (AOLDebugFlag)dbgFlags.get(name);

    if (existingFlag != (AOLDebugFlag)null)
    {
      rc = existingFlag.getEnabled();
    } // flag was found

    return rc;
  } // showFor()


  /**
   * Turns-on/off a message debug-flag.
   * @param name &nbsp;The flag to look for and set.
   * @param newVal &nbsp;The desired value for the flag.
   */
  public static void setEnabled (String name, boolean newVal)
  {
    // Setting an unregistered flag is silently ignored; it is not created.
    AOLDebugFlag existingFlag = (AOLDebugFlag)dbgFlags.get(name);

    if (existingFlag != (AOLDebugFlag)null)
    {
      existingFlag.setEnabled(newVal);
    } // flag was found
  } // setEnabled()


  /**
   * Gets the Enumeration of debugging modules in the current debugging system.
   * @return Enumeration of defined debugging modules in this debug system
   */
  public static Enumeration modules()
  {
    return dbgModules.elements();
  } // modules()


  /**
   * Registers a Java module.
   * <P>
   * Only registers this as an "active" module (with default off application state).
   * @param name &nbsp;The name of the module to register.  Typically, called from the static
   * initializer in the module.
   */
  public static void registerModule (String name)
  {
    if (name == null || name.length() <= 0)
    {
      String caller;

      caller = getCaller(0);
      tracePrint(WARNING, "ADD with no name?!  Caller was: " + caller);
    }
    else
    {
      // Registering an existing module keeps its current on/off value.
      if (!dbgModules.containsKey(name))
      {
        Boolean newVal = new Boolean(false);

        dbgModules.put(name, newVal);
      }
    } // else - valid name was added
  } //registerModule()


  /**
   * Sets the value for showing a module.
   * <P>
   * Can change the "active" state of the module.
   * @param name &nbsp;The name of the module to set the value for.
   * @param newVal &nbsp;The desired value of its flag.
   */
  public static void setShowForModule (String name, boolean newVal)
  {
    if (name == null || name.length() <= 0)
    {
      String caller;

      caller = getCaller(0);
      tracePrint(WARNING, "SET with no name?!  Caller was: " + caller);
    }
    else
    {
      if (dbgModules.containsKey(name))
      {
        Boolean existingVal = (Boolean)dbgModules.get(name);

        // The remove and put only happen when the value changes. The net effect is the same as a
        // plain put.
        if (existingVal.booleanValue() != newVal)
        {
          dbgModules.remove(name);

          Boolean addedBool = new Boolean(newVal);

          dbgModules.put(name, addedBool);
        }
      }
      else
      {
        // An unregistered module is added here with the requested value, so setShowForModule also
        // registers it.
        Boolean addedBool = new Boolean(newVal);

        dbgModules.put(name, addedBool);
      }
    } // value set for module
  } // setShowForModule()


  /**
   * Gets the value for showing a module.
   * <P>
   * If "on", this means that debugging print-lines should be executed for the module.
   * @return Returns FALSE (and traces a warning) if the name is empty or the module is not registered.
   */
  public static boolean showForModule (String name)
  {
    Boolean    existingFlag;
    boolean rc = false;  //Default to doing no debug output on failure

    if (name == null || name.length() <= 0)
    {
      String caller;

      caller = getCaller(0);
      tracePrint(WARNING, "Add with no name?!  Caller was: " + caller);
    }
    else
    {
      if (dbgModules.containsKey(name))
      {
        existingFlag = (Boolean)dbgModules.get(name);

        rc = existingFlag.booleanValue();
      }
      else
      {
        // An unregistered module is reported but not added, so the warning repeats on every check.
        tracePrint(WARNING, "Module (" + name + ") not found in debug-modules list.");
        tracePrint(WARNING, "   (Perhaps AOLDebug.addModule() was not called for it?");
      } // else - not found
    } // else - valid name

    return rc;
  } // showForModule()



  // ********************** CALLER/CALL-LEVEL METHODS ***********************************



  private static String getCaller (int psOffset)
  {
    String           rc = null;
    Enumeration      callers = AOLTrace.getCallers();
    // The +1 also skips this method's own entry, so psOffset counts frames above the method that
    // called getCaller.
    int              offset = psOffset+1;

    // Skip the first couple of elements
    while (offset>0 && callers.hasMoreElements())
    {
      callers.nextElement();
      offset--;
    }

    // This returns null when the caller list is shorter than the offset.
    if (callers.hasMoreElements())
      rc = (String)callers.nextElement();

    return rc;
  } // getCaller()


  /**
   * Formats the name of the trace caller method.
   * <P>
   * Formats the caller name so it is ready for inclusion in trace messages.
   * @param psOffset Additional offset (past the normal offset) to the caller's name
   * @return a string that is ready for the caller's method name inclusion in a trace message.
   */
  public static String getCallerName (int psOffset)
  {
    // The extra +1 skips getCallerName itself.
    return traceMethod(getCaller(psOffset+1));
  } // getCallerName()


  /**
   * Parses out the method-name from the full method name (including package, class, line, and parameters).
   * @param psCaller &nbsp;full caller description, may be null
   * @return the parsed out method-name
   */
  private static String traceMethod (String psCaller)
  {
    int          ii, jj, state;
    String       rc = null;

    // Be careful!, getCaller() may return null.
    if (psCaller != null)
    {
      jj = state = 0;
      // The scan runs from the end backwards, finding the last '(' first and then two dots. For
      // "a.b.Cls.meth(Cls.java:10)" it stops at the dot before Cls and returns "Cls.meth".
      ii = psCaller.length() - 1;

      while (ii >= 0)
      {
        switch (state)
        {
        case 0:  // Intialization + looking for first paren
          if (psCaller.charAt(ii) == '(')
          {
            state = 1;
            jj = ii;
          } // end paren if
          break;

        case 1:  // Looking for 1st '.', ie. before the method name
          if (psCaller.charAt(ii) == '.')
          {
            state = 2;
          }
          break;

        case 2:  // Looking for 2nd '.', ie. before the 'Class Name'
          if (psCaller.charAt(ii) == '.')
          {
            state = 3;
          }
          break;

        case 3:  // Already done - shouldn't need to get here.
          debug_private("AOLDebug.traceMethod() - State 3 again?");
          break;
        default:
          debug_private("AOLDebug.traceMethod() - Bad state: " + state);
          state = 4;
          break;
        } // end switch

        // Stop once the 2nd '.' has been found
        if (state > 2)
        {
          // This leaves ii on the second dot, so ii + 1 is where the class name starts.
          break;
        }
        ii--;
      } // end while

      // found an end
      if (jj > 1)
        rc = psCaller.substring(ii + 1, jj);
      else
        rc = psCaller.substring(ii + 1);
    } // end caller name if

    return rc;
  } // traceMethod()


  /**
   * Formats the trace level for inclusion into a trace message.
   * @return trace level formatted for inclusion into a trace message.
   */
  private static String traceLevel()
  {
    String      rc = "-";

    if (showFor(AOLDebug.CALL_LEVEL))
    {
      // Single-digit levels get a leading space, so levels up to 99 line up in three columns.
      if (s_traceLevel < 10)   // Make printout pretty
        rc = " " + s_traceLevel + " ";
      else
        rc = "" + s_traceLevel + " ";
    } // end call-level if

    return rc;
  } // traceLevel()



  // **************** various printTrace() methods ***************************


  /**
   * Do the actual debug print out when the showFor() flag is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   * @param psCaller Additional offset (past the normal offset) to the caller's name
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  private static void doTracePrint(int psCaller, String psMessage)
  {
    // The +1 skips doTracePrint itself. Public callers pass 1 to skip themselves as well, so the
    // name shown is their caller.
    String      callerName = traceMethod(getCaller(psCaller + 1));

    // An empty or null name prints a fallback, so the message is never lost.
    if (callerName != null && callerName.length() > 0)
    {
      debug_private(traceLevel() + callerName + "() : " + psMessage);
    }
    else
    {
      debug_private("AOLDebug.tracePrint() ************** could not find caller!!!");
      debug_private("AOLDebug.tracePrint() - message was: " + psMessage);

    }
  } // doTracePrint()


  /**
   * Do the actual debug print out, without checking any flag.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psMessage)
  {
    doTracePrint(1, psMessage);
  } // tracePrint()


  /**
   * Do the actual debug print out when the showFor() flag is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for, doesn't
   * make the trace print out unless the flag is set.
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psMessage)
  {
    if (showFor(psFlag)) {
      doTracePrint(1, psMessage);
    }
  }


  /**
   * Do the actual debug print out when any of the showFor() flags is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for.
   * @param psFlag2 &nbsp;Secondary flag to look for.
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psFlag2, String psMessage)
  {
    // Flags are checked in order, and the first one that is on short-circuits the rest.
    if (showFor(psFlag) || showFor(psFlag2)) {
      doTracePrint(1, psMessage);
    }
  } // tracePrint()


  /**
   * Do the actual debug print out when any of the showFor() flags is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for.
   * @param psFlag2 &nbsp;Secondary flag to look for.
   * @param psFlag3 &nbsp;Tertiary flag to look for.
   *
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psFlag2, String psFlag3, String psMessage)
  {
    if (showFor(psFlag) || showFor(psFlag2) || showFor(psFlag3)) {
      doTracePrint(1, psMessage);
    }
  } // tracePrint()


  /**
   * Do the actual debug print out when any of the showFor() flags is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for.
   * @param psFlag2 &nbsp;Secondary flag to look for.
   * @param psFlag3 &nbsp;Tertiary flag to look for.
   * @param psFlag4 &nbsp;4th flag to look for.
   *
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psFlag2,
                                 String psFlag3, String psFlag4, String psMessage)
  {
    if (showFor(psFlag) || showFor(psFlag2)
        || showFor(psFlag3) || showFor(psFlag4)) {
      doTracePrint(1, psMessage);
    }

  } // tracePrint()


  /**
   * Do the actual debug print out when any of the showFor() flags is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for.
   * @param psFlag2 &nbsp;Secondary flag to look for.
   * @param psFlag3 &nbsp;Tertiary flag to look for.
   * @param psFlag4 &nbsp;4th flag to look for.
   * @param psFlag5 &nbsp;5th flag to look for.
   *
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psFlag2,
                                 String psFlag3, String psFlag4,
                                 String psFlag5, String psMessage)
  {
    if (showFor(psFlag) || showFor(psFlag2) || showFor(psFlag3) || showFor(psFlag4)
        || showFor(psFlag5)) {
      doTracePrint(1, psMessage);
    }

  } // tracePrint()


  /**
   * Do the actual debug print out when any of the showFor() flags is set.
   * <P>
   * Outputs a debug line in the format:<br>
   * <code>&nbsp;[call-level] caller-name () : message</code>
   *
   * @param psFlag &nbsp;flag to look for.
   * @param psFlag2 &nbsp;Secondary flag to look for.
   * @param psFlag3 &nbsp;Tertiary flag to look for.
   * @param psFlag4 &nbsp;4th flag to look for.
   * @param psFlag5 &nbsp;5th flag to look for.
   * @param psFlag6 &nbsp;6th flag to look for.
   *
   * @param psMessage &nbsp;The message - don't forget to prepend the source, ie. the method if
   * columns are important for this trace message.
   */
  public static void tracePrint (String psFlag, String psFlag2,
                                 String psFlag3, String psFlag4,
                                 String psFlag5, String psFlag6, String psMessage)
  {
    if (showFor(psFlag) || showFor(psFlag2) || showFor(psFlag3) || showFor(psFlag4)
        || showFor(psFlag5) || showFor(psFlag6)) {
      doTracePrint(1, psMessage);
    }
  } // tracePrint()



  // *********************************** CALL-LEVEL NESTING METHODS *********************


  /**
   * Generate a single line of trace with indent, etc.
   * <P>
   * On TRACEENTRY flag.
   *
   */
  public static void traceCall()
  {
    // The level is raised only while printing, so the line shows one deeper than the caller, and
    // the net level stays unchanged.
    s_traceLevel++;

    if (showFor(TRACEENTRY))
    {
      doTracePrint(1, " ------- CALLED (enter and exit) -------");
    } // end d-flag if

    s_traceLevel--;
  } // traceCall()



  /**
   * Generate a single line of trace with indent, etc.
   * @param psFlag &nbsp;flag to look for before printing trace
   * line (this is useful for leaving out specific call-level trace lines
   * from the trace file).
   *
   */
  public static void traceCall(String psFlag)
  {
    if (showFor(psFlag))
    {
      s_traceLevel++;
      doTracePrint(1, " ------- CALLED (enter and exit) -------");

      s_traceLevel--;
    } // end d-flag if
  } // traceCall()


  /**
   * Increment the level and generate trace output.
   * <P>
   * The level is always incremented; output only on TRACEENTRY flag.
   */
  public static void traceEntry()
  {
    // traceEntry() must be paired with traceExit(), which always decrements. Mixing the flag and
    // no-flag forms can leave the level unbalanced.
    s_traceLevel++;

    if (showFor(TRACEENTRY))
    {
      doTracePrint(1, " ------- ENTER -------");
    }
  } // traceEntry()

  /**
   * Increment the level and generate trace output.
   * <P>
   * The level is incremented only if the flag is set.
   * @param psFlag &nbsp;flag to look for before printing trace
   * <B>and</B> incrementing the trace level (this flag
   * is useful for leaving out specific call-level trace lines
   * from the trace file).
   *
   */
  public static void traceEntry(String psFlag)
  {
    // The level changes only while psFlag is on. Toggling the flag between an entry and its exit
    // unbalances the count.
    if (showFor(psFlag))
    {
      s_traceLevel++;
      doTracePrint(1, " ------- ENTER -------");
    } // end d-flag if
  } // traceEntry()


  /**
   * Do trace output and decrement the level.
   * <P>
   * The level is always decremented.  Trace output only if TRACEEXIT flag is set.
   */
  public static void traceExit()
  {
    if (showFor(TRACEEXIT))
    {
      doTracePrint(1, " ------- EXIT -------");
    }

    // A negative level is reported but not corrected, so later lines show negative levels.
    s_traceLevel--;

    //safety valve
    if (s_traceLevel < 0)
    {
      doTracePrint(1, "******* Trace Level underflow!! ");
    }
  } // traceExit()


  /**
   * Do trace output and decrement the level.
   * <P>
   * The level is decremented after generating trace output, only if the flag is set.
   * @param psFlag &nbsp;flag to look for before printing trace
   * <B>and</B> decrementing the trace level (this flag
   * is useful for leaving out specific call-level trace lines
   * from the trace file).
   *
   */
  public static void traceExit(String psFlag)
  {
    if (showFor(psFlag))
    {
      doTracePrint(1, " ------- EXIT -------");
      // The decrement happens after the print, so the exit line shows the same level as its entry.
      s_traceLevel--;

      //safety valve
      if (s_traceLevel < 0)
      {
        doTracePrint(1, " ******* Trace Level underflow!! ");
      }
    } // end d-flag if
  } // traceExit()


  /**
   * Generate a single line of error trace when the ERROR flag is set.
   * @param psMessage &nbsp;message for the error trace.
   *
   */
  public static void traceError(String psMessage)
  {
    if (showFor(ERROR))
    {
      doTracePrint(1, "********" + psMessage);
    }
  } // traceError()


  private static void debug_private(String psMessage)
  {
    // All trace output goes to standard output with no synchronization on s_traceLevel, so counts
    // from several threads can interleave.
    System.out.println(psMessage);
  } // debug_private()

} // AOLDebug
