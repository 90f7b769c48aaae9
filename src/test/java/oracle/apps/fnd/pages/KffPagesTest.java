package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.apps.fnd.flex.kff.server.KFFRegAMImpl;
import oracle.apps.fnd.flex.kff.webui.KFFRegCO;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import org.junit.jupiter.api.Test;

/** D4: key flexfield registration through KFFRegAMImpl down to its SQL. */
class KffPagesTest
{
  @Test
  void registrationLoadsTheFlexfieldAndAppliesItsColumns()
  {
    RecordingDb db = new RecordingDb();
    db.labels = new String[] { "TableId" };
    db.rows("from fnd_tables", new Object[] { "77" });
    KFFRegAMImpl am = new KFFRegAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    ((OAViewObjectImpl)am.findViewObject("IDFlexEOView1")).setQuery("SELECT * FROM FND_ID_FLEXS");
    OABodyBean body = new OABodyBean("body");
    body.addIndexedChild(new OADefaultShuttleBean("Colshuttle"));
    body.addIndexedChild(new OAMessageTextInputBean("Title"));
    KFFRegCO co = new KFFRegCO();
    OAPageContext load = new OAPageContext(Map.of("ApplicationId", "20003", "IdFlexCode", "XXKF",
                                                  "ApplicationTableName", "XX_T"), am, body);
    co.processRequest(load, body);
    assertTrue(db.calls.contains("prepareStatement [SELECT * FROM FND_ID_FLEXS WHERE  APPLICATION_ID = "
                                 + "to_number( :1 )  AND ID_FLEX_CODE = :2 ]"), db.calls.toString());
    assertTrue(db.calls.contains("setObject [2, XXKF]"));
    assertEquals("XX_T", load.getTransactionValue("GTName"));

    db.calls.clear();
    OAPageContext apply = new OAPageContext(Map.of("event", "Apply", "Title", "XX Key Flexfield",
      "Colshuttle:leading", "SEGMENT3", "Colshuttle:trailing", "SEGMENT1,SEGMENT2"), am, body);
    for (String k : new String[] { "Gappid", "GTName", "IsCreate" })
      apply.putTransactionValue(k, load.getTransactionValue(k));
    apply.putTransactionValue("GtableID", "77");
    apply.putTransactionValue("GuniqueId", "CODE_ID");
    apply.putTransactionValue("GstructCol", "STRUCT_NUM");
    co.processFormRequest(apply, body);
    String calls = db.calls.toString();
    assertTrue(calls.contains("FLEXFIELD_USAGE_CODE = 'I'") && calls.contains("setString [2, CODE_ID]"), calls);
    assertTrue(calls.contains("COLUMN_NAME IN (  :3, :4 )]"), calls);
    assertTrue(calls.contains("setString [2, 77], setString [3, SEGMENT1], setString [4, SEGMENT2]"), calls);
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    assertEquals("FND_CONFIRM_UPDATE", apply.getForwardParameters().get("confirmMessage"));
    assertEquals("XX Key Flexfield", apply.getForwardParameters().get("confirmObject"));
  }
}
