package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import oracle.apps.fnd.flex.valueset.server.FndVSSecSearchVOImpl;
import oracle.apps.fnd.flex.valueset.server.FndValueSetSecWizardAMImpl;
import oracle.apps.fnd.flex.valueset.webui.FndVSSecWizLandingCO;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.domain.Raw;
import org.junit.jupiter.api.Test;

/** D6: the value set security landing page lists a role's grants and removes one on apply. */
class ValueSetSecurityPagesTest
{
  @Test
  void landingPageSearchesTheRoleAndRemovesAGrant()
  {
    RecordingDb db = new RecordingDb();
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

    co.processRequest(new OAPageContext(Map.of("GRANTEE_KEY", "UMX|XX_ROLE"), am, body), body);
    assertEquals("[UMX|XX_ROLE]", java.util.Arrays.toString(search.getWhereClauseParams()));
    assertEquals(2, search.getFetchedRowCount());

    co.processFormRequest(new OAPageContext(Map.of("event", "remove", "grantName", "GRANT_B",
                                                   "grantGuid", "B2"), am, body), body);
    assertEquals("GRANT_A", search.first().getAttribute("Name"));
    assertEquals(1, search.getFetchedRowCount());
    OAPageContext apply = new OAPageContext(Map.of("Apply", "Apply"), am, body);
    co.processFormRequest(apply, body);
    assertEquals("commit", db.calls.get(db.calls.size() - 1));
    assertEquals("UMX_CREATE_ROLE", apply.getForwardURL());
  }
}
