package oracle.apps.fnd.util;

/**
 * A Runnable whose run method may throw; the caller that runs it
 * hands the exception back to whoever asked for the run.
 */
public interface ExceptionalRunnable
{
  /**
   * Unlike Runnable.run, this may throw checked exceptions.
   */
  public void run() throws Exception;
}
