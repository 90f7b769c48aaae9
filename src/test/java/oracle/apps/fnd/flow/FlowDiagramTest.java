/*
 * Tests the workflow diagram code through FlowDiagramHost, which loads flow.txt and labels.txt
 * from a directory, draws the diagram in a frame and records in mSent what it sends back to the
 * form. The tests cover the instance view (mode I) with its selected notified activity and green
 * drawing, and an error record. They also cover parsing of activity and transition lines by view
 * mode, and a refresh after zooming into a sub-process served by a local HTTP server. They need a
 * display, and close disposes each test's frame.
 */
package oracle.apps.fnd.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import oracle.apps.fnd.flow.example.FlowDiagramHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The flow diagram drawn by its host from line data (needs a display: Xvfb). */
class FlowDiagramTest
{
  @TempDir
  File mDir;
  /**
   * Set by each test so close can dispose its frame.
   */
  private FlowDiagramHost mHost;

  @AfterEach
  void close()
  {
    if (mHost != null)
      mHost.mFrame.dispose();
  }

  private static File example() throws Exception
  {
    // The example directory is the one holding flow.txt on the test class path.
    return new File(FlowDiagramTest.class.getResource("example/flow.txt").toURI()).getParentFile();
  }

  @Test
  void instanceViewDrawsTheProcessAndSelectsItsNotifiedSubProcess() throws Exception
  {
    mHost = new FlowDiagramHost(example(), "I");
    TaskFlow flow = mHost.mDiagram.currentFlow_;
    assertTrue(flow.isValid());
    assertEquals(5, flow.processActivities_.size());
    assertEquals(5, flow.transitions_.size());
    assertEquals("FULFIL", flow.getSelectedActivity().getName());
    // Loading in instance mode sends one SHOW_NOTES call for the selected FULFIL activity.
    assertEquals("[SHOW_NOTES[WFDEMO, FULFIL, 1, 103]]", mHost.mSent.toString());
    // visited transitions and the notified activity's status square are drawn green
    java.awt.image.BufferedImage shot = mHost.snapshot();
    int green = 0;
    for (int x = 0; x < shot.getWidth(); x++)
      for (int y = 0; y < shot.getHeight(); y++)
        if ((shot.getRGB(x, y) & 0xFFFFFF) == 0x00DC00)
          green++;
    // A lower bound rather than an exact count, so rendering details do not change the result.
    assertTrue(green > 200, "green pixels: " + green);
  }

  @Test
  void errorRecordLeavesTheDiagramInvalidAndTellsTheForm() throws Exception
  {
    // The labels come from the example; only flow.txt is replaced by a single error record.
    Files.copy(new File(example(), "labels.txt").toPath(), new File(mDir, "labels.txt").toPath());
    Files.writeString(new File(mDir, "flow.txt").toPath(), "ERROR:WFENG_PROCESS_NOT_FOUND\n");
    mHost = new FlowDiagramHost(mDir, "D");
    // No flow is kept, and the error name goes to the form together with WFDEMO and ORDER_PROCESS.
    assertEquals(null, mHost.mDiagram.currentFlow_);
    assertEquals("[ERROR[WFENG_PROCESS_NOT_FOUND, WFDEMO, ORDER_PROCESS]]", mHost.mSent.toString());
  }

  @Test
  void recordsParseByMarkerFieldAndViewMode() throws Exception
  {
    mHost = new FlowDiagramHost(example(), "D");
    TaskFlow flow = mHost.mDiagram.currentFlow_;
    // A line with no record marker, such as the form tag, gives noToken.
    assertEquals("noToken", flow.getToken("<FORM ACTION=\"/OA_HTML/x\">"));
    assertEquals("BASE", flow.getToken("ACTIVITY:DATABASE:x"));
    // Leading spaces before a marker are allowed.
    assertEquals("TRANSITION", flow.getToken("  TRANSITION:a"));
    assertEquals(12, flow.gStartIndex);

    Coordinate min = new Coordinate(1000, 1000), max = new Coordinate(0, 0);
    Font font = new Font("SansSerif", Font.PLAIN, 10);
    ProcessActivity act = new ProcessActivity("WFDEMO\tEND\tEnd\t1\tFUNCTION\tEND.ICO\t105\tEND\t480,80\tAPPROVED\tERROR",
                                              flow, min, max, font, Color.blue, Color.white, "I");
    assertTrue(act.isEndNode_);
    assertEquals("APPROVED", act.usageResult_);
    assertEquals("ERROR", act.activityStatus_);
    assertEquals("end.gif", act.iconName_);
    // min.x falls from 1000 to 464, which is 16 left of the node's x of 480.
    assertEquals(464, min.x);
    ProcessActivity def = new ProcessActivity("WFDEMO\tEND\tEnd\t1\tFUNCTION\tEND.ICO\t105\tEND\t480,80\tAPPROVED\tERROR",
                                              flow, min, max, font, Color.blue, Color.white, "D");
    // Mode D ignores the status field.
    assertEquals("", def.activityStatus_);

    // The sixth field ends in three colon-separated points, and the last field T is the visited
    // flag, read only in mode I.
    String line = "60,80\t101\t*\t200,80\t102\t1;0;0;0;0.5;60,80:130,40:200,80\tT";
    Transition visited = new Transition(line, flow, min, max, font, Color.blue, Color.white, "I");
    assertTrue(visited.isVisited_);
    assertEquals(3, visited.points_.size());
    // min.y falls to 40 from the middle point 130,40.
    assertEquals(40, min.y);
    assertFalse(new Transition(line, flow, min, max, font, Color.blue, Color.white, "D").isVisited_);
  }

  @Test
  void refreshOfAZoomedInSubProcessPostsForItsOwnDataAgain() throws Exception
  {
    // A GET gets a form tag pointing at /OA_HTML/sub followed by the example flow; each POST gets
    // the sub-process data.
    String main = "<FORM ACTION=\"/OA_HTML/sub\">\n"
                  + Files.readString(new File(example(), "flow.txt").toPath());
    String sub = "BASE:WFDEMO\tFULFIL\tFulfil Order\t1\tPROCESS\tPROCESS.ICO\t103\t-\t0,0\n"
                 + "ACTIVITY:WFDEMO\tPICK\tPick\t1\tFUNCTION\tFUNCTION.ICO\t201\tSTART\t60,80\n"
                 + "ACTIVITY:WFDEMO\tSHIP\tShip\t1\tFUNCTION\tFUNCTION.ICO\t202\tEND\t200,80\n";
    List<String> posts = new ArrayList<>();
    // Port 0 takes a free port, which is read back for the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/OA_HTML/", ex ->
      {
        boolean post = ex.getRequestMethod().equals("POST");
        if (post)
          posts.add(new String(ex.getRequestBody().readAllBytes()));
        byte[] out = (post ? sub : main).getBytes();
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
      });
    server.start();
    try
    {
      mHost = new FlowDiagramHost(example(), "D");
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/OA_HTML/flow";
      // Colons in the URL are written as #, since the property itself is split on colons.
      mHost.mDiagram.setProperty("SHOW_TASKFLOW:WFDEMO:ORDER_PROCESS:" + url.replace(':', '#'));
      mHost.mDiagram.zoomIn("WFDEMO", "FULFIL", "WFDEMO", "ORDER_PROCESS");
      // REFRESH while zoomed in reloads the sub-process, not the main flow.
      mHost.mDiagram.setProperty("REFRESH");
      TaskFlow flow = mHost.mDiagram.currentFlow_;
      assertEquals("FULFIL", flow.getBaseActivity().getName());
      assertEquals(2, flow.processActivities_.size());
      // Two POSTs, one for the zoom and one for the refresh, with the same body: the refresh
      // repeats the zoom-in request.
      assertEquals(2, posts.size());
      assertEquals(posts.get(0), posts.get(1));
    }
    finally
    {
      server.stop(0);
    }
  }
}
