/*
 * Tests the .dbc loading path. dbc writes a small file of KEY=value lines into a temporary
 * directory, and AppsContext or AppsEnvironmentStore reads it. The tests check the derived entries
 * (DB_ID from the file name, DBC_FILE_PATH as its canonical path), the pool settings taken from
 * the file, and caching keyed on the file's modification time. They also check the binds
 * NativeProfileStore makes per profile level, and preference names for a blank module.
 */
package oracle.apps.fnd.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import oracle.apps.fnd.pages.RecordingDb;
import oracle.apps.fnd.security.DBConnObjPool;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loading a .dbc file through the context and AppsEnvironmentStore; a profile read by level, the preference names of a module. */
class DbcTest
{
  /**
   * Writes name.dbc with the fixed settings plus extra; writing the same name again replaces the
   * content and moves the time stamp.
   */
  private static File dbc(Path dir, String name, String extra) throws Exception
  {
    File f = dir.resolve(name + ".dbc").toFile();
    Files.writeString(f.toPath(),
      "# database connection file\n"
      + "APPS_JDBC_URL=jdbc:oracle:thin:@localhost:1/none\n"
      + "GWYUID=APPLSYSPUB/PUB\nFNDNAM=APPS\nGUEST_USER_PWD=GUEST/ORACLE\n"
      + "FND_MAX_JDBC_CONNECTIONS=50\nFND_JDBC_USABLE_CHECK=false\n" + extra);
    return f;
  }

  @Test
  void contextLoadsItsDbcFileAndSetsUpThePool(@TempDir Path dir) throws Exception
  {
    File f = dbc(dir, "prod", "APPL_SERVER_ID=NODE1\n");
    // The context is given the path without .dbc, and DB_ID becomes the base name prod.
    AppsContext ctx = new AppsContext(dir.resolve("prod").toString());
    EnvironmentStore env = ctx.getEnvironmentStore();
    assertEquals("prod", env.getEnv("DB_ID"));
    assertEquals("APPS", env.getEnv("FNDNAM"));
    assertEquals("NODE1", env.getEnv("APPL_SERVER_ID"));
    assertEquals(f.getCanonicalPath(), env.getEnv("DBC_FILE_PATH"));
    // FND_MAX_JDBC_CONNECTIONS=50 and FND_JDBC_USABLE_CHECK=false in the file become the pool's
    // maximum and usable check.
    DBConnObjPool pool = (DBConnObjPool) ctx.getConnectionManager().getPool();
    assertEquals(50, pool.getMaxNumberObjects());
    assertFalse(pool.getUsableCheck());
    assertEquals("prod", ctx.getConnectionManager().getDatabaseId());
  }

  @Test
  void dbcFilesAreCachedUntilTheyChange(@TempDir Path dir) throws Exception
  {
    // The base file only provides a context; test1 is the file whose caching is checked.
    AppsContext ctx = new AppsContext(dbc(dir, "base", "").getPath());
    File f = dbc(dir, "test1", "TWO_TASK=first\n");
    long stamp = f.lastModified();
    assertEquals("first", new AppsEnvironmentStore(ctx, f.getPath()).getEnv("TWO_TASK"));

    // same time stamp: the cached values are kept
    dbc(dir, "test1", "TWO_TASK=second\n");
    f.setLastModified(stamp);
    assertEquals("first", new AppsEnvironmentStore(ctx, f.getPath()).getEnv("TWO_TASK"));
    // touched: read again
    f.setLastModified(stamp + 5000);
    AppsEnvironmentStore es = new AppsEnvironmentStore(ctx, f.getPath());
    assertEquals("second", es.getEnv("TWO_TASK"));
    // DB_ID comes from the file name test1, not from the base context.
    assertEquals("test1", es.getEnv("DB_ID"));

    // A missing file makes the constructor throw instead of giving an empty store.
    assertThrows(RuntimeException.class,
                 () -> new AppsEnvironmentStore(ctx, dir.resolve("missing").toString()));
  }

  @Test
  void profileLevelsNamedAsProfileStoreDocumentsThemBindTheirIds(@TempDir Path dir) throws Exception
  {
    NativeProfileStore ps = new NativeProfileStore(new AppsContext(dbc(dir, "p", "").getPath()));
    RecordingDb db = new RecordingDb();
    ps.setDBEnvBegin(db.connection());
    // At RESPONSIBILITY level both ids are bound as longs, at parameters 4 and 5.
    ps.getSpecificProfile("ORG_ID", "RESPONSIBILITY", "20420", "1");
    assertTrue(db.calls.containsAll(List.of("setLong [4, 20420]", "setLong [5, 1]")), db.calls.toString());
    db.calls.clear();
    // At APPLICATION level parameter 4 is bound as SQL null with type 2 (java.sql.Types.NUMERIC),
    // while 5 still gets 1.
    ps.getSpecificProfile("ORG_ID", "APPLICATION", "20420", "1");
    assertTrue(db.calls.containsAll(List.of("setNull [4, 2]", "setLong [5, 1]")), db.calls.toString());
  }

  @Test
  void preferencesOfTheBlankModuleAreListedByName(@TempDir Path dir) throws Exception
  {
    PreferenceStore prefs = new AppsContext(dbc(dir, "p", "").getPath()).getPreferenceStore();
    prefs.setUser("SCOTT");
    prefs.setModule("");
    prefs.setPreference("color", "blue");
    // A blank module still lists its preferences, and the name comes back as COLOR.
    assertEquals(List.of("COLOR"), Collections.list(prefs.getPreferenceNames()));
  }
}
