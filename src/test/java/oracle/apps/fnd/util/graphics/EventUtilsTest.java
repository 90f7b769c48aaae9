/*
 * Checks EventUtils in two ways. Its main method runs in a separate JVM on the same class path,
 * and that process's merged output is read on a background thread until a stack dump naming
 * EventDispatchThread appears. invokeAndWait is called in-process to confirm that the runnable
 * runs on the event thread. A checked exception from an ExceptionalRunnable must come back as the
 * cause of an InvocationTargetException.
 */
package oracle.apps.fnd.util.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** EventUtils runs queued work on the event thread (main needs a display: run under Xvfb). */
class EventUtilsTest
{
  @Test
  void mainShowsItsFrameAndRunsQueuedWorkOnTheEventThread() throws Exception
  {
    // Uses the same java binary as the running test, so the child JVM matches the test's runtime.
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                                   EventUtils.class.getName()).redirectErrorStream(true).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Thread reader = new Thread(() ->
      {
        try (InputStream in = p.getInputStream())
        {
          // Draining the output on its own thread keeps the child from blocking on a full pipe
          // while the loop below polls.
          in.transferTo(out);
        }
        catch (java.io.IOException ignore)
        {
        }
      });
    reader.start();
    // main loops for good, queueing a stack dump every second: it still runs after the first one
    for (int i = 0; i < 600 && p.isAlive() && !out.toString().contains("EventDispatchThread"); i++)
      Thread.sleep(100);
    // The poll allows at most 600 × 100 ms = 60 s. The process must still be alive, since main
    // never returns on its own.
    assertTrue(p.isAlive(), "main ended: " + out);
    p.destroy();
    // The waits are bounded so that a stuck child or reader thread cannot hang the build.
    p.waitFor(5, TimeUnit.SECONDS);
    reader.join(5000);
    String text = out.toString();
    assertTrue(text.contains("EventUtils._processInvoked") && text.contains("EventDispatchThread"),
               text);
  }

  @Test
  void invokeAndWaitHandsBackWhatTheWorkThrew() throws Exception
  {
    boolean[] onEventThread = {false};
    // The cast selects the Runnable overload rather than the ExceptionalRunnable one used below.
    EventUtils.invokeAndWait((Runnable)() -> onEventThread[0] = EventUtils.isEventDispatchThread());
    assertTrue(onEventThread[0]);
    InvocationTargetException e = assertThrows(InvocationTargetException.class,
      () -> EventUtils.invokeAndWait((EventUtils.ExceptionalRunnable)() ->
        {
          throw new java.io.IOException("failed");
        }));
    assertEquals("failed", e.getCause().getMessage());
  }
}
