/* Stand-in for the application framework's promise exception (outside code, not available here):
   thrown when the data a caller wants to lock cannot be locked. */
package oracle.apps.fnd.promise;

public class DataNotLockableException extends Exception
{
  private Object mData;

  public DataNotLockableException(Object data)
  {
    mData = data;
  }

  public DataNotLockableException(Object data, String message)
  {
    super(message);
    mData = data;
  }

  public Object getData()
  {
    return mData;
  }
}
