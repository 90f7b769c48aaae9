// Stand-in for oracle.apps.fnd.cache.CacheException (outside code: the application cache
// framework, no served package): an unchecked cache error.
package oracle.apps.fnd.cache;

public class CacheException extends RuntimeException
{
  public CacheException(String message)
  {
    super(message);
  }
}
