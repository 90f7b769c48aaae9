/*
 * Drives the key flexfield registration and qualifier controllers against a RecordingDb
 * connection, then checks the SQL text, bind calls and final commit that reach it. Each test
 * builds a KFFRegAMImpl on an OADBTransactionImpl over the recording connection and puts the beans
 * the controller looks up by name into a body bean. It then runs processRequest and
 * processFormRequest with page contexts that carry request parameters and transaction values.
 * Values the load request stores are copied by hand into the later apply context. The last test
 * runs the table list of values query directly and checks the type of the id it reads.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Map;

import oracle.apps.fnd.flex.kff.server.KFFRegAMImpl;
import oracle.apps.fnd.flex.kff.webui.KFFQualifierCO;
import oracle.apps.fnd.flex.kff.webui.KFFRegCO;
import oracle.apps.fnd.flex.lov.server.FndTableNamesVOImpl;
import oracle.apps.fnd.flex.lov.server.FndTableNamesVORowImpl;
import oracle.apps.fnd.flex.schema.server.IDFlexEOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import org.junit.jupiter.api.Test;

/** Key flexfield registration through KFFRegAMImpl down to its SQL. */
class KffPagesTest
{
  @Test
  void registrationLoadsTheFlexfieldAndAppliesItsColumns()
  {
    RecordingDb db = new RecordingDb();
    // Any query whose SQL contains the fnd_tables fragment gets one row whose single column,
    // labelled TableId, holds "77"; the label array is shared by every result set of this
    // connection.
    db.labels = new String[] { "TableId" };
    db.rows("from fnd_tables", new Object[] { "77" });
    KFFRegAMImpl am = new KFFRegAMImpl();
    // The module's view objects run their SQL through this transaction, so each prepare, bind and
    // execute lands in db.calls; the fixed query text set next lets the assertion below match the
    // exact WHERE clause the controller appends.
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    ((OAViewObjectImpl)am.findViewObject("IDFlexEOView1")).setQuery("SELECT * FROM FND_ID_FLEXS");
    OABodyBean body = new OABodyBean("body");
    // The apply step reads this shuttle's lists from the request parameters Colshuttle:leading and
    // Colshuttle:trailing, and the page title from the Title bean.
    body.addIndexedChild(new OADefaultShuttleBean("Colshuttle"));
    body.addIndexedChild(new OAMessageTextInputBean("Title"));
    KFFRegCO co = new KFFRegCO();
    // ApplicationId and IdFlexCode pick the flexfield to load; the assertion below shows the id
    // bound through to_number as :1 and the code as :2.
    OAPageContext load = new OAPageContext(Map.of("ApplicationId", "20003", "IdFlexCode", "XXKF",
                                                  "ApplicationTableName", "XX_T"), am, body);
    co.processRequest(load, body);
    assertTrue(db.calls.contains("prepareStatement [SELECT * FROM FND_ID_FLEXS WHERE  APPLICATION_ID = "
                                 + "to_number( :1 )  AND ID_FLEX_CODE = :2 ]"), db.calls.toString());
    assertTrue(db.calls.contains("setObject [2, XXKF]"));
    // The load step keeps the table name as transaction value GTName, which the apply step needs.
    assertEquals("XX_T", load.getTransactionValue("GTName"));

    // Clearing the log leaves only the apply step's calls for the checks below.
    db.calls.clear();
    OAPageContext apply = new OAPageContext(Map.of("event", "Apply", "Title", "XX Key Flexfield",
      "Colshuttle:leading", "SEGMENT3", "Colshuttle:trailing", "SEGMENT1,SEGMENT2"), am, body);
    // The apply context is built from request parameters only, so the values the load stored in
    // its transaction are copied over.
    for (String k : new String[] { "Gappid", "GTName", "IsCreate" })
      apply.putTransactionValue(k, load.getTransactionValue(k));
    // The table id 77 matches the id the fnd_tables rows serve; the unique id and structure
    // columns are set by hand as well.
    apply.putTransactionValue("GtableID", "77");
    apply.putTransactionValue("GuniqueId", "CODE_ID");
    apply.putTransactionValue("GstructCol", "STRUCT_NUM");
    co.processFormRequest(apply, body);
    String calls = db.calls.toString();
    // The apply must reach the usage 'I' rows, with the unique id column CODE_ID bound as
    // parameter 2.
    assertTrue(calls.contains("FLEXFIELD_USAGE_CODE = 'I'") && calls.contains("setString [2, CODE_ID]"), calls);
    // The two trailing columns fill the IN list as :3 and :4, after the table id at :2; the
    // assertion on the next line checks those three binds in order.
    assertTrue(calls.contains("COLUMN_NAME IN (  :3, :4 )]"), calls);
    assertTrue(calls.contains("setString [2, 77], setString [3, SEGMENT1], setString [4, SEGMENT2]"), calls);
    // Commit must be the very last call, so no statement runs after the transaction ends.
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    // An existing flexfield is confirmed with the update message, and the page title becomes the
    // confirmed object.
    assertEquals("FND_CONFIRM_UPDATE", apply.getForwardParameters().get("confirmMessage"));
    assertEquals("XX Key Flexfield", apply.getForwardParameters().get("confirmObject"));
  }

  @Test
  void newFlexfieldApplyInsertsItsStructure()
  {
    // No rows are set here, so every query this test runs finds nothing.
    RecordingDb db = new RecordingDb();
    KFFRegAMImpl am = new KFFRegAMImpl();
    // Backing IDFlexEOView1 with IDFlexEOImpl, as the next line does, lets the new row post as an
    // entity, which produces the INSERT checked below.
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    ((OAViewObjectImpl)am.findViewObject("IDFlexEOView1")).setEntityClass(IDFlexEOImpl.class);
    OABodyBean body = new OABodyBean("body");
    body.addIndexedChild(new OADefaultShuttleBean("Colshuttle"));
    body.addIndexedChild(new OAMessageTextInputBean("Title"));
    KFFRegCO co = new KFFRegCO();
    // With no ApplicationId or IdFlexCode in the request, the controller leaves a fresh row in
    // IDFlexEOView1 and an IsCreate transaction value, both of which are used below.
    OAPageContext create = new OAPageContext(Map.of(), am, body);
    co.processRequest(create, body);
    Row flex = am.getIDFlexEOView1().first();
    String[][] fields = { { "ApplicationId", "20003" }, { "IdFlexCode", "XXKF" },
      { "IdFlexName", "XX Key Flexfield" }, { "ApplicationTableName", "XX_T" } };
    for (String[] f : fields)
      flex.setAttribute(f[0], f[1]);

    OAPageContext apply = new OAPageContext(Map.of("event", "Apply", "Title", "XX Key Flexfield"), am, body);
    // IsCreate carries the create mode from the first request to the apply.
    apply.putTransactionValue("IsCreate", create.getTransactionValue("IsCreate"));
    apply.putTransactionValue("Gappid", "20003");
    apply.putTransactionValue("GTName", "XX_T");
    co.processFormRequest(apply, body);
    String calls = db.calls.toString();
    // The structure insert binds the application id as an int, then the code and the name as
    // strings, in that order.
    assertTrue(calls.contains("INSERT INTO FND_ID_FLEX_STRUCTURES ( APPLICATION_ID") && calls.contains(
      "setInt [1, 20003], setString [2, XXKF], setString [3, XX Key Flexfield], execute"), calls);
    assertTrue(calls.contains("INSERT INTO FND_ID_FLEX_STRUCTURES_TL"), calls);
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    // A new flexfield is confirmed with the create message rather than the update one.
    assertEquals("FND_CONFIRM_CREATE", apply.getForwardParameters().get("confirmMessage"));
  }

  @Test
  void qualifierSaveInsertsTheRowsValues()
  {
    RecordingDb db = new RecordingDb();
    KFFRegAMImpl am = new KFFRegAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OABodyBean body = new OABodyBean("body");
    body.addIndexedChild(new OAMessageTextInputBean("Title"));
    KFFQualifierCO co = new KFFQualifierCO();
    // These transaction values are read by both add requests: the application id, flex code, table
    // name and segment attribute type.
    Map<String, String> keys = Map.of("Gappid", "20003", "GIDFCode", "XXKF", "GTName", "XX_T",
                                      "LsegAttType", "GL_BALANCING");
    // One addRows event goes to the flexfield qualifier source and one to the segment qualifier
    // source, so each view has a row before the save.
    for (String source : new String[] { "FlexQual", "SegQual" })
    {
      OAPageContext add = new OAPageContext(Map.of("event", "addRows", "source", source), am, body);
      keys.forEach(add::putTransactionValue);
      co.processFormRequest(add, body);
    }
    // The type set on the flexfield qualifier row becomes the first bind of the insert below.
    am.getFlexQualEOView1().first().setAttribute("SegmentAttributeType", "GL_BALANCING");

    co.processFormRequest(new OAPageContext(Map.of("event", "Save"), am, body), body);
    String calls = db.calls.toString();
    // The application id is bound twice as a BigDecimal, at 2 and 3, followed by the flex code at
    // 4.
    assertTrue(calls.contains("INSERT INTO FND_SEGMENT_ATTRIBUTE_VALUES") && calls.contains("setString [1, GL_BALANCING], "
      + "setBigDecimal [2, 20003], setBigDecimal [3, 20003], setString [4, XXKF], executeUpdate"), calls);
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
  }

  @Test
  void tableListOfValuesRowReadsItsIdAsANumber()
  {
    RecordingDb db = new RecordingDb();
    db.labels = new String[] { "TableName", "TableId" };
    // The id is served as a BigDecimal, the form getObject gives for a numeric column, and the row
    // class must turn it into a jbo Number.
    db.rows("FROM FND_TABLES", new Object[] { "XX_T", BigDecimal.valueOf(77) });
    // The anonymous module supplies a getFndTableNamesVO1 accessor that returns the view object by
    // its instance name.
    OAApplicationModuleImpl lovModule = new OAApplicationModuleImpl()
    {
      public FndTableNamesVOImpl getFndTableNamesVO1()
      {
        return (FndTableNamesVOImpl)findViewObject("FndTableNamesVO1");
      }
    };
    lovModule.setDBTransaction(new OADBTransactionImpl(db.connection()));
    FndTableNamesVOImpl lov = (FndTableNamesVOImpl)lovModule.findViewObject("FndTableNamesVO1");
    lov.setQuery("SELECT TABLE_NAME, TABLE_ID FROM FND_TABLES");
    lov.executeQuery();
    // getTableId must give a Number equal to 77, not the raw BigDecimal.
    assertEquals(new Number(77), ((FndTableNamesVORowImpl)lov.first()).getTableId());
  }
}
