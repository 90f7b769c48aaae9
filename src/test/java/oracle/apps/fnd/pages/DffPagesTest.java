package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.apps.fnd.flex.dff.server.FndFlexfieldsAMImpl;
import oracle.apps.fnd.flex.dff.webui.FndDFFSearchResultsCO;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import org.junit.jupiter.api.Test;

/** D3: descriptive flexfield search and registration through FndFlexfieldsAMImpl. */
class DffPagesTest
{
  @Test
  void searchPageRollsBackAnAbandonedRegistration()
  {
    RecordingDb db = new RecordingDb();
    FndFlexfieldsAMImpl am = new FndFlexfieldsAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    am.invokeMethod("createDff");
    ((OAViewObject)am.findViewObject("FndDescrFlexVO1")).first()
      .setAttribute("DescriptiveFlexfieldName", "XX_DFF");
    OABodyBean body = new OABodyBean("body");
    OAPageContext page = new OAPageContext(Map.of(), am, body);
    TransactionUnitHelper.startTransactionUnit(page, "dffRegisterTxn");

    new FndDFFSearchResultsCO().processRequest(page, body);
    assertEquals("[rollback]", db.calls.toString());
    assertFalse(am.getTransaction().isDirty());
    assertFalse(TransactionUnitHelper.isTransactionUnitInProgress(page, "dffRegisterTxn", false));
  }
}
