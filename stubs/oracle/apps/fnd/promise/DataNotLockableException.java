/* Stand-in for the application framework's promise exception (outside code, not available here):
   thrown when the data a caller wants to lock cannot be locked. */
package oracle.apps.fnd.promise;

public class DataNotLockableException extends Exception
{
  public DataNotLockableException(Object data)
  {
  }

  public DataNotLockableException(Object data, String message)
  {
    super(message);
  }
}
