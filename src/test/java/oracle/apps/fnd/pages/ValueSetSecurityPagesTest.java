/*
 * Runs the value set security landing controller and the security wizard controller on a
 * FndValueSetSecWizardAMImpl over a RecordingDb connection. The landing test searches a role's
 * grants, removes one and applies. The wizard tests add value set rows, save a grant by value set,
 * send a cancel back to the grantee kept for that request, and drop the chosen value sets when the
 * all-instances set is picked. Page state passes between requests through the shared module's view
 * objects, while transient values are copied between contexts by hand.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import oracle.apps.fnd.flex.valueset.server.FndVSSecSearchVOImpl;
import oracle.apps.fnd.flex.valueset.server.FndVSSecSearchVORowImpl;
import oracle.apps.fnd.flex.valueset.server.FndValueSetSecWizardAMImpl;
import oracle.apps.fnd.flex.valueset.webui.FndVSSecWizLandingCO;
import oracle.apps.fnd.flex.valueset.webui.FndVSSecurityWizardCO;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.EntityImpl;
import org.junit.jupiter.api.Test;

/** The value set security landing page lists a role's grants and removes one on apply; the wizard by value set. */
class ValueSetSecurityPagesTest
{
  @Test
  void landingPageSearchesTheRoleAndRemovesAGrant()
  {
    RecordingDb db = new RecordingDb();
    // Two grants answer any query on FND_GRANTS, each with a one-byte Raw GrantGuid; the remove
    // request below names the second grant by its GUID in hex, B2.
    db.labels = new String[] { "Name", "GrantGuid" };
    db.rows("FND_GRANTS", new Object[] { "GRANT_A", new Raw(new byte[] { (byte)0xA1 }) },
            new Object[] { "GRANT_B", new Raw(new byte[] { (byte)0xB2 }) });
    FndValueSetSecWizardAMImpl am = new FndValueSetSecWizardAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    FndVSSecSearchVOImpl search = (FndVSSecSearchVOImpl)am.findViewObject("FndVSSecSearchVO1");
    search.setQuery("SELECT NAME, GRANT_GUID FROM FND_GRANTS");
    OABodyBean body = new OABodyBean("body");
    body.addIndexedChild(new OAMessageStyledTextBean("RoleName"));
    body.addIndexedChild(new OAMessageStyledTextBean("RoleCode"));
    FndVSSecWizLandingCO co = new FndVSSecWizLandingCO();

    // The GRANTEE_KEY parameter becomes the search's only where clause bind.
    co.processRequest(new OAPageContext(Map.of("GRANTEE_KEY", "UMX|XX_ROLE"), am, body), body);
    assertEquals("[UMX|XX_ROLE]", java.util.Arrays.toString(search.getWhereClauseParams()));
    assertEquals(2, search.getFetchedRowCount());

    // The second row's entity is kept before the remove, so its state can be checked after the row
    // leaves the view.
    GrantEOImpl grantB = ((FndVSSecSearchVORowImpl)search.getAllRowsInRange()[1]).getGrantEO();
    co.processFormRequest(new OAPageContext(Map.of("event", "remove", "grantName", "GRANT_B",
                                                   "grantGuid", "B2"), am, body), body);
    // The row leaves the view at once, while its entity is only marked deleted until Apply
    // commits.
    assertEquals("GRANT_A", search.first().getAttribute("Name"));
    assertEquals(1, search.getFetchedRowCount());
    assertEquals(EntityImpl.STATUS_DELETED, grantB.getPostState());
    OAPageContext apply = new OAPageContext(Map.of("Apply", "Apply"), am, body);
    co.processFormRequest(apply, body);
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    // After the commit the page forwards to UMX_CREATE_ROLE.
    assertEquals("UMX_CREATE_ROLE", apply.getForwardURL());
  }

  @Test
  void wizardByValueSetPutsEachChosenValueSetInTheGrant()
  {
    RecordingDb db = new RecordingDb();
    FndValueSetSecWizardAMImpl am = new FndValueSetSecWizardAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OABodyBean body = new OABodyBean("body");
    OASubmitButtonBean applyButton = new OASubmitButtonBean("Apply");
    applyButton.setLabel("Apply");
    body.addIndexedChild(applyButton);
    FndVSSecurityWizardCO co = new FndVSSecurityWizardCO();
    // CREATE mode with a grantee leaves a new grant row current in FndVSSecurityGrantVO1, which is
    // filled in below.
    co.processRequest(new OAPageContext(Map.of("pageMode", "CREATE", "GRANTEE_KEY", "UMX|XX_ROLE"), am, body), body);
    OAPageContext addRow = new OAPageContext(Map.of("event", "addRows"), am, body);
    // Each addRows event adds one row to FndVSetTempTableVO1, so two events give two value sets.
    co.processFormRequest(addRow, body);
    co.processFormRequest(addRow, body);
    // Each ValueSetId is "10" followed by the row's RowKey, so RowKeys 1 and 2 give 101 and 102.
    for (Row r : ((OAViewObject)am.findViewObject("FndVSetTempTableVO1")).getAllRowsInRange())
      r.setAttribute("ValueSetId", "10" + r.getAttribute("RowKey"));
    Row grant = ((OAViewObject)am.findViewObject("FndVSSecurityGrantVO1")).getCurrentRow();
    grant.setAttribute("Name", "XX_GRANT");
    grant.setAttribute("InstanceSetName", "FND_FLEX_VSET_OBJSET_BY_VSET");
    grant.setAttribute("MenuName", "XX_MENU");

    co.processFormRequest(new OAPageContext(Map.of("Apply", "Apply", "pageMode", "CREATE"), am, body), body);
    // The chosen value sets fill Parameter1 and Parameter2 in row order, and Parameter3 stays
    // null.
    assertEquals("101 102 null", grant.getAttribute("Parameter1") + " " + grant.getAttribute("Parameter2") + " "
                                 + grant.getAttribute("Parameter3"));
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
  }

  @Test
  void theSharedWizardReturnsEachRequestToItsOwnGrantee()
  {
    FndValueSetSecWizardAMImpl am = new FndValueSetSecWizardAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(new RecordingDb().connection()));
    OABodyBean body = new OABodyBean("body");
    FndVSSecurityWizardCO co = new FndVSSecurityWizardCO();
    // Two CREATE requests run on the same controller and module, for two grantees; the second
    // leaves its role under the transient value _UMXRoleName.
    co.processRequest(new OAPageContext(Map.of("pageMode", "CREATE", "GRANTEE_KEY", "UMX|XX_ROLE"), am, body), body);
    OAPageContext second = new OAPageContext(Map.of("pageMode", "CREATE", "GRANTEE_KEY", "UMX|YY_ROLE"), am, body);
    co.processRequest(second, body);

    OAPageContext cancel = new OAPageContext(Map.of("Cancel", "Cancel"), am, body);
    // The cancel carries only the second request's transient value, so it must go back to YY_ROLE
    // and not to the first grantee.
    cancel.putTransactionTransientValue("_UMXRoleName", second.getTransactionTransientValue("_UMXRoleName"));
    co.processFormRequest(cancel, body);
    assertEquals("UMX|YY_ROLE", cancel.getForwardParameters().get("GRANTEE_KEY"));
  }

  @Test
  void choosingAllInstancesDropsEveryChosenValueSet()
  {
    FndValueSetSecWizardAMImpl am = new FndValueSetSecWizardAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(new RecordingDb().connection()));
    OABodyBean body = new OABodyBean("body");
    for (String lov : new String[] { "KFFApplicationName", "KFFName", "StructureNm", "KSegmentNm", "DFFApplicationName",
                                     "DFFName", "ContextNm", "DSegmentNm", "CPApplicationName", "CPName", "ParamNm" })
      body.addIndexedChild(new OAMessageLovInputBean(lov));
    FndVSSecurityWizardCO co = new FndVSSecurityWizardCO();
    co.processRequest(new OAPageContext(Map.of("pageMode", "CREATE", "GRANTEE_KEY", "UMX|XX_ROLE"), am, body), body);
    // Four addRows events leave four value set rows for the instance set change to remove.
    for (int i = 0; i < 4; i++)
      co.processFormRequest(new OAPageContext(Map.of("event", "addRows"), am, body), body);

    // Picking FND_FLEX_VSET_OBJSET_ALL must leave FndVSetTempTableVO1 empty.
    co.processFormRequest(new OAPageContext(Map.of("event", "postInstSet", "InstanceSetName", "FND_FLEX_VSET_OBJSET_ALL"),
                                            am, body), body);
    assertEquals(0, ((OAViewObject)am.findViewObject("FndVSetTempTableVO1")).getAllRowsInRange().length);
  }
}
