package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Used by Standard Out Channel; We Currently use System.err
 * @see                Handler
 *
 */
class ConsoleHandler extends Handler
{
  public static final String RCS_ID="$Header: ConsoleHandler.java 120.0 2005/05/07 09:30:10 appldev noship $";
  private static final String _self = ConsoleHandler.class.getName();
  /**
   * Registers this file's version header once, at class load, under the package name. For example
   * "oracle.apps.fnd.common.logging.ConsoleHandler" is cut at its last dot to
   * "oracle.apps.fnd.common.logging".
   */
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * Used for Formatting the output message
   */
  private    String  mFormatPattern;

/**
 * This will create a ConsoleHandler instance
 * @param    em EventManager which can be used for handler exception
 */
  ConsoleHandler( EventManager em )
  {
  	this( em, null ) ;
  }
/**
 * This will create a ConsoleHandler instance
 * @param    em EventManager which can be used for handler exception
 * @param    formatPattern Used for Formatting the Output Message
 */
  ConsoleHandler( EventManager em, String formatPattern )
  {
    // Tags the handler with the CONSOLE channel (12), which getType reports.
    super( em, EventManagerUtil.CONSOLE );
    mFormatPattern = formatPattern;
  }
/**
 * Companion routine to EventManager::isLoggable, which is used primarily to check
 * from within the manager, the component handler can also use this to indicate
 * if something was loggable
 * @param                       logRecord The LogRecord instance against which the intrinsic
 *                              IsLoggable information is checked
 * @return                      boolean Indicating if the logRecord was loggable
 */
  boolean isLoggable(LogRecord logRecord)
  {
    // For The Present implementation we always return true
    return true;
  }
/**
 * Publish a single LogRecord
 * @param                       logRecord to be published
 * @return                      boolean indicating  if the publish succeeded
 */
  boolean publish(LogRecord logRecord)
  {
    // One line per record goes to standard error, using the record's toString. The result is
    // always true.
    System.err.println(format(logRecord)) ;
    return true ;

  }
/**
 * Publish all the LogRecords in Vector.
 * We publish on a FIFO basis ( first LogRecord followed by the second and so on)
 *
 * @param           logRecords A Vector of all LogRecords that are buffered
 * @return          boolean indicating  if the publish succeeded
 */
  boolean publish(Vector logRecords)
  {
    LogRecord logRecord = null;
    // A null or empty vector counts as success and writes nothing.
    if (logRecords == null) return true ;
    if (logRecords.size() <= 0) return true ;

    // Drains from the head. Each record is written before it is removed, so it stays in the vector
    // until it has been printed.
    while ((logRecord=(LogRecord)logRecords.firstElement()) != null)
    {
      publish(logRecord);
      // The removal and the emptiness check run under the vector's own lock. The size is checked
      // before removing so an already emptied vector is left alone.
      synchronized( logRecords )
      {
        // We may have just removed the element and moved on to being the last one
        // In that case we never delete the last element in Vector
        if (logRecords.size() != 0)
            logRecords.removeElementAt(0);
        if (logRecords.size() != 0)
          continue;
      }
      break;
    } // End While

    return true ;
  }

/**
 * Flush this handler. No-Op
 */
  void flush( )
  {
    // No Op
  }
/**
 * Close this handler. No-Op
 */
  void close( )
  {
    // No Op
  }
/**
 * Used to get formatted string
 * @param    logRecord The LogRecord instance to be formatted
 * @return A Formatted String Rep that is used to print the Log Record
 * @see LogRecord#toString
*/
  private String format(LogRecord logRecord)
  {
    return logRecord.toString();
  }
} // End of Class
