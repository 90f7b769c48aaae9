package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Handles Dispatching of an individual LogRecord to the IO Channel
 *
 */

abstract class Handler
{
  public static final String RCS_ID="$Header: Handler.java 120.0 2005/05/07 09:30:24 appldev noship $";
  private static final String _self = Handler.class.getName();
  public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * Holds the channel constant from EventManagerUtil: JDBC (10), FILE (11) or CONSOLE (12).
   */
  protected int mType;
  /**
   * Manager that receives handlerException calls when publishing fails.
   */
  protected EventManager mEventManager;

  /**
   * No null checks are made. FileHandler reports failures through em, so it needs a non-null
   * manager.
   */
  Handler (EventManager em, int typeChannel)
  {
    mEventManager = em ;
    mType         = typeChannel;
  }
/**
 * @return the Handler Type
 */
  int getType()
  {
    return mType ;
  }
/**
 * @return the Event Manager
 */
  EventManager getEventManager()
  {
    return mEventManager ;
  }
/**
 * Companion routine to EventManager::isLoggable, which is used primarily to check
 * from within the manager, the component handler can also use this to indicate
 * if something was loggable
 * @param                       logRecord The LogRecord instance against which the intrinsic
 *                              IsLoggable information is checked
 * @return                      boolean Indicating if the logRecord was loggable
 */
  abstract boolean isLoggable(LogRecord logRecord);
/**
 * Publish a single LogRecord
 * @param                       logRecord to be published
 * @return                      boolean indicating  if the publish succeeded
 */
  abstract boolean publish(LogRecord logRecord);
/**
 * Publish all the LogRecords in Vector.
 * We publish on a FIFO basis ( first LogRecord followed by the second and so on)
 *
 * @param           logRecords A Vector of all LogRecords that are buffered
 * @return          boolean indicating  if the publish succeeded
 */
  abstract boolean publish(Vector logRecords);
/**
 * Flush this handler.
*/
  abstract void flush( );
/**
  * Close this handler.
 */
  abstract void close( );
}
