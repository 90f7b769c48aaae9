/*
 * Drives MFlexTableCO over ENDECAAMImpl and a RecordingDb. The page lists a data domain's
 * flexfields, Remove raises a warning dialog, and the Yes button unregisters each flexfield marked
 * for deletion through a stored procedure call.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.apps.fnd.flex.endeca.server.ENDECAAMImpl;
import oracle.apps.fnd.flex.endeca.webui.MFlexTableCO;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import org.junit.jupiter.api.Test;

/** Flexfields of a data domain, removed after the warning dialog through ENDECAAMImpl. */
class EndecaPagesTest
{
  @Test
  void removeAsksThenUnregistersTheSelectedFlexfields()
  {
    RecordingDb db = new RecordingDb();
    db.labels = new String[] { "ApplicationName", "EidDescriptiveFlexName", "SelToDel" };
    // Only the first row has SelToDel "Y", so only AP_INVOICES is to be removed.
    db.rows("FND_EID_DFF", new Object[] { "Payables", "AP_INVOICES", "Y" },
            new Object[] { "Receivables", "AR_TRX", "N" });
    ENDECAAMImpl am = new ENDECAAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OAViewObjectImpl list = (OAViewObjectImpl)am.findViewObject("DFFListVO1");
    list.setQuery("SELECT * FROM FND_EID_DFF");
    OABodyBean body = new OABodyBean("body");
    MFlexTableCO co = new MFlexTableCO();
    // The DataStoreId request value 42 becomes the list's only where-clause parameter, and both
    // rows are then fetched.
    co.processRequest(new OAPageContext(Map.of("DataStoreId", "42"), am, body), body);
    assertEquals("[42]", java.util.Arrays.toString(list.getWhereClauseParams()));
    assertEquals(2, list.getFetchedRowCount());

    OAPageContext remove = new OAPageContext(Map.of("RemoveButton", "Remove", "DataStoreId", "42", "DataStoreName", "SALES"), am, body);
    co.processFormRequest(remove, body);
    assertEquals(OAException.WARNING, remove.getDialogPage().getType());
    assertEquals("DeleteYesButton", remove.getDialogPage().getOkButtonItemName());

    OAPageContext yes = new OAPageContext(Map.of("DeleteYesButton", "Yes"), am, body);
    // The domain name comes from this transaction value, not from the Yes request's own
    // parameters.
    yes.putTransactionValue("DataDomainName", "SALES");
    co.processFormRequest(yes, body);
    String calls = db.calls.toString();
    // Parameter 1 is registered as an out parameter of type 4, java.sql.Types.INTEGER, and
    // parameters 2 to 4 take the domain name and the selected row's application and flexfield
    // names.
    assertTrue(calls.contains("fnd_eid_metadata_mapping.rmv_dff_endeca_reg (:2,:3,:4);END;], "
      + "registerOutParameter [1, 4], setString [2, SALES], setString [3, Payables], "
      + "setString [4, AP_INVOICES], execute"), calls);
    assertTrue(!calls.contains("AR_TRX]"), calls);

    // With the procedure's out value set to 0, the same Yes request throws OAException; the
    // earlier run, with the default value, did not.
    db.outInt = 0;
    assertThrows(OAException.class, () -> co.processFormRequest(yes, body));
  }
}
