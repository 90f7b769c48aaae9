package oracle.apps.fnd.common;

/**
Classes may implement this interface to log information
for diagnostic purposes.
*/
public interface Log {
    public static final String RCS_ID = 
      "$Header: Log.java 120.0 2005/05/07 09:28:29 devbuild ship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

/**
Defines highest possible level.
*/
   public static final int UNEXPECTED = 6;
/**
Defines second highest level.
*/
   public static final int ERROR = 5;
/**
Defines third highest level.
*/
   public static final int EXCEPTION = 4;
/**
Defines fourth highest level.
*/
   public static final int EVENT = 3;
/**
Defines fifth highest level.
*/
   public static final int PROCEDURE = 2;
/**
Defines sixth (lowest) level.
*/
   public static final int STATEMENT = 1;
/**
Defines no logging.
*/
   public static final int OFF = 0;

/**
Sets the logging level.
@param level
*/
  public abstract void setLevel(int level);
/**
Sets the logging module for which the current object is responsible.
*/
  public abstract void setModule(String module);
/**
Single point of entry to a log.
@param clientObject If a class Foo may have multiple instances associated with
this logger interface, like different windows in a Swing Application, they
can be identified for granular filtering.
@param message Information to output to log file.
@param severity Tells how desperate this message is.
*/
 public abstract void write(Object clientObject, String message, int severity);
/**
Overloaded write method without a <CODE>clientObject</CODE>.
@param message Information to output to log file.
@param severity Tells how desperate this message is.
*/
  public abstract void write(String message, int severity);
  public abstract void writeEncoded(Object clientObject, String message, int severity);
  public abstract void write(Object clientObject, Message msg, int level);
  /**
   * Reports whether a message at the given level would be logged for the client object.
   */
  public abstract boolean test(Object clientObject, int level);
}
