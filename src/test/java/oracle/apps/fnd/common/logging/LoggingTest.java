/*
 * Tests logging set up by AFLOG_* system properties. run starts main in a child JVM with the test
 * class path and -D options, so the settings are in place from process start. Its stdout and
 * stderr go to files, and exit code 0 is required. main writes at several levels and modules
 * through the anonymous AppsLog plus one AppletLog entry. The tests check what reaches the file,
 * the echo and the console, and FileHandleManager sharing within this JVM.
 */
package oracle.apps.fnd.common.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.logging.client.AppletLog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Logging to a file and to the console by the AFLOG_* settings, and AppletLog. */
class LoggingTest
{
  /** The program: logs through the anonymous log and the applet log. */
  public static void main(String[] args)
  {
    AppsLog log = AppsLog.getAnonymousLog();
    // Of these three writes, one passes, the next is below the ERROR level and the third falls
    // outside the fnd.test% module pattern.
    log.write("fnd.test.alpha", "unexpected happened", AppsLog.UNEXPECTED);
    log.write("fnd.test.alpha", "a statement", AppsLog.STATEMENT);
    log.write("other.module", "not for this module", AppsLog.UNEXPECTED);
    AppletLog.getAnonymousLog().write("applet", "applet event", AppsLog.ERROR);
  }

  private static String[] run(Path dir, String... props) throws Exception
  {
    List<String> cmd = new ArrayList<>();
    cmd.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    for (String p : props)
      cmd.add("-D" + p);
    cmd.add(LoggingTest.class.getName());
    // Output goes to files rather than pipes, so waitFor cannot block on a full pipe; the temp dir
    // is the working directory.
    Process p = new ProcessBuilder(cmd).directory(dir.toFile())
      .redirectOutput(dir.resolve("out").toFile()).redirectError(dir.resolve("err").toFile())
      .start();
    assertEquals(0, p.waitFor());
    return new String[] { Files.readString(dir.resolve("out")), Files.readString(dir.resolve("err")) };
  }

  @Test
  void logsToFileAndConsoleBySettings(@TempDir Path dir) throws Exception
  {
    Path logFile = dir.resolve("afl.log");
    String[] out = run(dir, "AFLOG_ENABLED=TRUE", "AFLOG_LEVEL=ERROR", "AFLOG_MODULE=fnd.test%",
                       "AFLOG_FILENAME=" + logFile, "AFLOG_ECHO=TRUE");
    String file = Files.readString(logFile, StandardCharsets.UTF_8);
    // A file line has the form LEVEL:[module]:text.
    assertTrue(file.contains("UNEXPECTED:[fnd.test.alpha]:unexpected happened"), file);
    assertFalse(file.contains("a statement"), "below AFLOG_LEVEL");
    assertFalse(file.contains("not for this module"), "outside AFLOG_MODULE");
    // The echo goes to stderr, out[1], while the applet log prints to stdout, out[0].
    assertTrue(out[1].contains("unexpected happened"), "echoed to the console: " + out[1]);
    assertTrue(out[0].contains("[applet]:applet event"), out[0]);

    Files.delete(logFile);
    // With logging off, the file is either never made or stays empty, and the applet line is not
    // printed.
    out = run(dir, "AFLOG_ENABLED=FALSE", "AFLOG_FILENAME=" + logFile);
    assertFalse(Files.exists(logFile) && Files.size(logFile) > 0);
    assertFalse(out[0].contains("applet event"));
  }

  @Test
  void fileHandlesAreSharedAndReleasedByTheirCanonicalPath(@TempDir Path dir) throws Exception
  {
    File f = dir.resolve("shared.log").toFile();
    // This names the same file through sub/.., which is why sub is created; the manager resolves
    // both names to one canonical path.
    String other = dir.resolve("sub").resolve("..").resolve("shared.log").toString();
    dir.resolve("sub").toFile().mkdir();
    FileOutputStream a = FileHandleManager.getFile(f.getPath());
    assertSame(a, FileHandleManager.getFile(other));
    // Two releases balance the two getFile calls; only then is the stream dropped and a new one
    // opened.
    FileHandleManager.releaseFile(other);
    FileHandleManager.releaseFile(other);
    FileOutputStream b = FileHandleManager.getFile(f.getPath());
    assertNotSame(a, b, "both references released: a new stream is opened");
    FileHandleManager.releaseFile(f.getPath());
  }
}
