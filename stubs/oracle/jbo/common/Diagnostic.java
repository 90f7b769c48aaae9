// Stand-in for the business-components framework's diagnostic printer (oracle.jbo.common; a page
// framework, not rebuilt): diagnostics go to standard error.
package oracle.jbo.common;

public class Diagnostic
{
  public static void println(String message)
  {
    // Prints every message here; the framework's prints only with diagnostics enabled.
    System.err.println(message);
  }
}
