/*
 * FlowDiagramCO calls a database procedure for the flow definition and puts the returned text in
 * the raw text bean FlowDiagramData. A zoom-in request instead forwards to the flow data function,
 * with the parent named in the request as the new base.
 */
package oracle.apps.fnd.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import oracle.apps.fnd.flow.server.FlowDiagramAMImpl;
import oracle.apps.fnd.flow.webui.FlowDiagramCO;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import org.junit.jupiter.api.Test;

/** The flow data page reads the definition from the database into its raw text bean. */
class FlowDataPagesTest
{
  @Test
  void flowDefinitionPageServesDataAndForwardsZoomIn()
  {
    RecordingDb db = new RecordingDb();
    // The text RecordingDb returns from the procedure, which the bean must end up holding.
    db.text = "BASE:WFDEMO\tORDER_PROCESS";
    FlowDiagramAMImpl am = new FlowDiagramAMImpl();
    am.setDBTransaction(new OADBTransactionImpl(db.connection()));
    OABodyBean body = new OABodyBean("body");
    OARawTextBean data = new OARawTextBean("FlowDiagramData");
    body.addIndexedChild(data);

    new FlowDiagramCO().processRequest(new OAPageContext(
      Map.of("baseType", "WFDEMO", "baseName", "ORDER_PROCESS", "xparam", "Y", "xparentType", "WFDEMO",
             "xparentName", "MAIN"), am, body), body);
    assertTrue(db.calls.get(0).contains("wf_taskflow.get_flow_definition(:2,:3,:4,:5)"));
    // Binds 2 to 5 take baseType, baseName, xparentType and xparentName, in that order.
    assertEquals("[setString [2, WFDEMO], setString [3, ORDER_PROCESS], setString [4, WFDEMO], "
                 + "setString [5, MAIN]]", db.calls.subList(2, 6).toString());
    assertEquals(db.text, data.getText());

    OAPageContext zoomIn = new OAPageContext(Map.of("baseType", "WFDEMO", "baseName", "MAIN",
                                             "parentType", "WFDEMO", "parentName", "FULFIL"), am, body);
    new FlowDiagramCO().processFormRequest(zoomIn, body);
    assertEquals("FND_GET_FLOW_DATA", zoomIn.getForwardURL());
    // Zooming from base MAIN into parent FULFIL makes FULFIL the baseName and moves MAIN to
    // xparentName. xparentType becomes WFDEMO and xparam is set to Y.
    assertEquals(Map.of("baseType", "WFDEMO", "baseName", "FULFIL", "xparentName", "MAIN",
                        "xparentType", "WFDEMO", "xparam", "Y"), zoomIn.getForwardParameters());
  }
}
