/*
 * Runs the descriptive flexfield page controllers against FndFlexfieldsAMImpl over a RecordingDb
 * connection, whose calls list records each database call. One test abandons a registration and
 * checks that the search page rolls it back. One opens the registration page. One fills in a
 * registration, adds references and applies it, then checks the column usages, the commit and the
 * forward back to search.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.apps.fnd.flex.dff.server.FndFlexfieldsAMImpl;
import oracle.apps.fnd.flex.dff.server.FndColumnsVOImpl;
import oracle.apps.fnd.flex.dff.server.FndSelColListVOImpl;
import oracle.apps.fnd.flex.dff.webui.FndDFFSearchResultsCO;
import oracle.apps.fnd.flex.dff.webui.FndDescFlexRegCO;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.jbo.Row;
import org.junit.jupiter.api.Test;

/** Descriptive flexfield search and registration through FndFlexfieldsAMImpl. */
class DffPagesTest
{
  @Test
  void searchPageRollsBackAnAbandonedRegistration()
  {
    RecordingDb db = new RecordingDb();
    FndFlexfieldsAMImpl am = new FndFlexfieldsAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    // createDff and the name change give the search page a pending registration to discard, with
    // its transaction unit marked as started.
    am.invokeMethod("createDff");
    ((OAViewObject)am.findViewObject("FndDescrFlexVO1")).first()
      .setAttribute("DescriptiveFlexfieldName", "XX_DFF");
    OABodyBean body = new OABodyBean("body");
    OAPageContext page = new OAPageContext(Map.of(), am, body);
    TransactionUnitHelper.startTransactionUnit(page, "dffRegisterTxn");

    new FndDFFSearchResultsCO().processRequest(page, body);
    // The rollback is the only database call, and the search page also ends the transaction unit.
    assertEquals("[rollback]", db.calls.toString());
    assertFalse(am.getTransaction().isDirty());
    assertFalse(TransactionUnitHelper.isTransactionUnitInProgress(page, "dffRegisterTxn", false));
  }

  @Test
  void registrationPageCreatesTheFlexfieldRowsAndListsFreeColumns()
  {
    RecordingDb db = new RecordingDb();
    FndFlexfieldsAMImpl am = new FndFlexfieldsAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OABodyBean body = new OABodyBean("body");
    // The registration tests add a shuttle named ColumnShuttleRN; the Apply request below fills
    // its leading and trailing lists under that name.
    body.addIndexedChild(new OADefaultShuttleBean("ColumnShuttleRN"));

    new FndDescFlexRegCO().processRequest(new OAPageContext(Map.of(), am, body), body);
    // Opening the page fetches one new row each in the flexfield and context view objects, yet
    // leaves the transaction clean.
    assertEquals(1, ((OAViewObject)am.findViewObject("FndDescrFlexVO1")).getFetchedRowCount());
    assertEquals(1, ((OAViewObject)am.findViewObject("FndDescrFlexCtxVO1")).getFetchedRowCount());
    assertTrue(((FndSelColListVOImpl)am.findViewObject("FndSelColListVO1")).getQuery()
                 .contains("COLUMN_NAME LIKE 'ATTRIBUTE%'"));
    assertFalse(am.getTransaction().isDirty());
  }

  @Test
  void applyOnRegistrationSetsColumnUsagesAndCommits()
  {
    RecordingDb db = new RecordingDb();
    // Each row passed to rows has one value, named by the single label ColumnName; FndColumnsVO1
    // reads these three rows through the query set below.
    db.labels = new String[] { "ColumnName" };
    db.rows("SELECT COLUMN_NAME FROM FND_COLUMNS", new Object[] { "ATTRIBUTE_CATEGORY" },
            new Object[] { "ATTRIBUTE1" }, new Object[] { "ATTRIBUTE2" });
    FndFlexfieldsAMImpl am = new FndFlexfieldsAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OABodyBean body = new OABodyBean("body");
    body.addIndexedChild(new OADefaultShuttleBean("ColumnShuttleRN"));
    OASubmitButtonBean apply = new OASubmitButtonBean("Apply");
    apply.setLabel("Apply");
    body.addIndexedChild(apply);
    FndDescFlexRegCO co = new FndDescFlexRegCO();
    co.processRequest(new OAPageContext(Map.of(), am, body), body);
    Row dff = ((OAViewObject)am.findViewObject("FndDescrFlexVO1")).first();
    Object[][] values = { { "ApplicationTableName", "XX_TABLE" }, { "ContextColumnName", "ATTRIBUTE_CATEGORY" },
      { "DescriptiveFlexfieldName", "XX_DFF" }, { "ApplicationId", "20003" }, { "TableId", "77" },
      { "TableApplicationId", "20003" }, { "ProtectedFlag", "N" }, { "ConcatenatedSegsViewName", "XX_DFF_V" } };
    for (Object[] v : values)
      dff.setAttribute((String)v[0], v[1]);
    FndColumnsVOImpl columns = (FndColumnsVOImpl)am.findViewObject("FndColumnsVO1");
    columns.setQuery("SELECT COLUMN_NAME FROM FND_COLUMNS");
    OAPageContext addRef = new OAPageContext(Map.of("event", "addRows", "ApplicationId", "20003"), am, body);
    // The addRows event runs twice, giving the two FndDefCtxFldsVO1 rows that the last checks
    // count.
    co.processFormRequest(addRef, body);
    co.processFormRequest(addRef, body);
    OAViewObject refs = (OAViewObject)am.findViewObject("FndDefCtxFldsVO1");
    for (Row r : refs.getAllRowsInRange())
      r.setAttribute("DefaultContextFieldName", "XX_FIELD");

    // ATTRIBUTE2 goes in the shuttle's leading list and ATTRIBUTE1 in its trailing list.
    OAPageContext page = new OAPageContext(Map.of("Apply", "Apply", "ColumnShuttleRN:leading", "ATTRIBUTE2",
                                                  "ColumnShuttleRN:trailing", "ATTRIBUTE1"), am, body);
    co.processFormRequest(page, body);
    assertTrue(db.calls.contains("setString [1, XX_DFF_V]"));
    assertEquals("Global Data Elements", ((OAViewObject)am.findViewObject("FndDescrFlexCtxVO1")).first()
                                           .getAttribute("DescriptiveFlexContextCode"));
    String usages = "";
    // With the rows in the order given, ATTRIBUTE_CATEGORY as the context column gives C, trailing
    // ATTRIBUTE1 gives D and leading ATTRIBUTE2 gives N, hence "CDN".
    for (Row r : columns.getAllRowsInRange())
      usages += r.getAttribute("FlexfieldUsageCode");
    assertEquals("CDN", usages);
    // Commit is the last database call; Apply then reports FND_FLEX_DFF_CREATE_CONFIRM and
    // forwards to the search page.
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    assertEquals(2, refs.getFetchedRowCount());
    assertFalse(am.getTransaction().isDirty());
    assertEquals("FND_FLEX_DFF_CREATE_CONFIRM", page.getDialogMessages().get(0).getMessageName());
    assertTrue(page.getForwardURL().endsWith("FndDFFSearchPG"));
  }
}
