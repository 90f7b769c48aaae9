// Stand-in for oracle.apps.jtf.base.resources.FrameworkException (outside code, no served
// package): the checked error of the cache framework's loaders.
package oracle.apps.jtf.base.resources;

public class FrameworkException extends Exception
{
  public FrameworkException(String message)
  {
    super(message);
  }
}
