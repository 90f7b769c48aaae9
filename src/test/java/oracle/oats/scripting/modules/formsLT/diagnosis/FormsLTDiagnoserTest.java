/*
 * Tests FormsLTDiagnoser's two results, the second one read from the Java deployment properties,
 * by pointing user.home at a temporary folder and setting os.version to 6.1. System properties are
 * shared by the whole JVM, so the originals are put back in finally even when an assertion fails.
 */
package oracle.oats.scripting.modules.formsLT.diagnosis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The recording checks: browser XSS filter (Windows registry) and the Java proxy setting. */
class FormsLTDiagnoserTest
{
    @Test
    void javaProxyNotFromBrowserFails(@TempDir Path home) throws Exception
    {
        String oldHome = System.getProperty("user.home");
        String oldVersion = System.getProperty("os.version");
        System.setProperty("user.home", home.toString());
        System.setProperty("os.version", "6.1");
        try
        {
            // With an empty home and no registry data both checks pass.
            List<DiagnosisInfo> ok = new FormsLTDiagnoser().diagnose();
            assertEquals(2, ok.size());
            assertEquals(DiagnosisInfo.ResultType.Passed, ok.get(0).getResult(), "no registry here: nothing to fix");
            assertEquals(DiagnosisInfo.ResultType.Passed, ok.get(1).getResult(), "no deployment.properties");

            File dir = new File(JavaEnvSettingsUtil.getJREProfileHome(), "Deployment");
            // With these properties the JRE profile home resolves under AppData/LocalLow inside
            // the temporary home.
            assertEquals(new File(home.toFile(), "AppData/LocalLow/Sun/Java/Deployment"), dir);
            dir.mkdirs();
            // A proxy type of 1 makes the second check fail, and a type of 3 written over it makes
            // it pass again.
            Files.writeString(new File(dir, "deployment.properties").toPath(), "deployment.proxy.type=1\n");
            assertEquals(DiagnosisInfo.ResultType.Failed, new FormsLTDiagnoser().diagnose().get(1).getResult());
            Files.writeString(new File(dir, "deployment.properties").toPath(), "deployment.proxy.type=3\n");
            assertEquals(DiagnosisInfo.ResultType.Passed, new FormsLTDiagnoser().diagnose().get(1).getResult());
        }
        finally
        {
            System.setProperty("user.home", oldHome);
            System.setProperty("os.version", oldVersion);
        }
    }
}
