/*
 * Checks the log viewer module against a RecordingDb connection: checkAdmin binds the user id and
 * reports an administrator for a nonzero count and not for zero, and initQuery appends its
 * condition and an order by log_sequence to the query already set.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.apps.fnd.common.server.OALogViewerAMImpl;
import oracle.apps.fnd.common.server.OALogViewerVOImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import org.junit.jupiter.api.Test;

/** The log viewer module's administrator check and log query on the database. */
class LogViewerModuleTest
{
  @Test
  void adminCheckCountsResponsibilitiesAndLogQueryOrdersBySequence()
  {
    RecordingDb db = new RecordingDb();
    db.labels = new String[] { "COUNT(*)" };
    // Any query containing USER_ID = :1 reads a count of 2, so checkAdmin for user 1001 returns
    // TRUE.
    db.rows("USER_ID = :1", new Object[] { java.math.BigDecimal.valueOf(2) });
    OALogViewerAMImpl am = new OALogViewerAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    assertEquals(Boolean.TRUE, am.invokeMethod("checkAdmin", new java.io.Serializable[] { "1001" }));
    assertTrue(db.calls.contains("setObject [1, 1001]"), db.calls.toString());
    // Replacing the rows makes the next check read a count of zero, which must give FALSE.
    db.results.clear();
    db.rows("USER_ID = :1", new Object[] { java.math.BigDecimal.ZERO });
    assertEquals(Boolean.FALSE, am.invokeMethod("checkAdmin", new java.io.Serializable[] { "1002" }));

    OALogViewerVOImpl log = am.getOALogViewerVO();
    log.setQuery("SELECT * FROM FND_LOG_MESSAGES");
    log.initQuery("MODULE LIKE 'fnd%'");
    assertTrue(db.calls.contains("prepareStatement [SELECT * FROM FND_LOG_MESSAGES WHERE MODULE LIKE 'fnd%' "
                                 + "ORDER BY log_sequence]"), db.calls.toString());
  }
}
