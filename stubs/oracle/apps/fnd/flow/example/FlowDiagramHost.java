// Stand-in for the host of the flow diagram: the bean area of a form (host program, not in the
// tree), in one short example. It does the host's part in the host's order - getUIContainer()
// on screen, then init(), setSender() and setProperty("SHOW_TASKFLOW:...") or
// ("SHOW_INSTANCE:...") - with the applet parameters and data read from a folder:
// flow.txt (definition), flowI.txt (instance), labels.txt and OA_MEDIA/*.gif.
// Run: xvfb-run -a java -cp target/classes oracle.apps.fnd.flow.example.FlowDiagramHost <folder> D|I [out.png]
package oracle.apps.fnd.flow.example;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import oracle.apps.fnd.flow.FlowDiagram;
import oracle.apps.fnd.formsClient.BAContext;
import oracle.apps.fnd.formsClient.UserAreaSender;

public class FlowDiagramHost
{
  /** What the diagram sent to the form: each event with the values added before it. */
  public final List<String> mSent = new ArrayList<>();
  public final FlowDiagram mDiagram = new FlowDiagram();
  public final Frame mFrame = new Frame("Flow diagram");

  public FlowDiagramHost(File folder, String viewMode) throws Exception
  {
    String base = folder.toURI().toURL().toString();
    Map<String, String> params = Map.of(
      "web_agent", base.replace(':', '#'),
      "transUrl", (base + "labels.txt").replace(':', '#'),
      "view_mode", viewMode, "language", "US", "labels", "Fit\tZoom In\tZoom Out");
    URL codeBase = new URL(base + "OA_JAVA/");
    AppletContext context = (AppletContext)java.lang.reflect.Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { AppletContext.class },
      (p, m, a) -> m.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL)a[0]) : null);
    mDiagram.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return params.get(name); }
      public AppletContext getAppletContext() { return context; }
      // Resize requests are dropped here, whereas a browser's applet stub resizes the applet.
      public void appletResize(int width, int height) { }
    });
    mFrame.add(mDiagram.getUIContainer());
    mFrame.setSize(760, 520);
    mFrame.setVisible(true);
    mDiagram.init();
    mDiagram.setSender(new UserAreaSender()
    {
      private final List<String> mValues = new ArrayList<>();
      public void add(String value) { mValues.add(value); }
      public void removeAll() { mValues.clear(); }
      public void send(String event) { mSent.add(event + mValues); mValues.clear(); }
      public AppletContext getAppletContext() { return context; }
      public BAContext getContext() { return null; }
    });
    String data = (base + ("I".equals(viewMode) ? "flowI.txt" : "flow.txt")).replace(':', '#');
    mDiagram.setProperty("I".equals(viewMode) ? "SHOW_INSTANCE:WFDEMO:1001:#:" + data
                                              : "SHOW_TASKFLOW:WFDEMO:ORDER_PROCESS:" + data);
    mFrame.validate();
  }

  /** Paints the bean area as the form shows it. */
  public BufferedImage snapshot()
  {
    java.awt.Container area = (java.awt.Container)mDiagram.getUIContainer();
    BufferedImage img = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    area.printAll(g);
    g.dispose();
    return img;
  }

  public static void main(String[] args) throws Exception
  {
    FlowDiagramHost host = new FlowDiagramHost(new File(args[0]), args.length > 1 ? args[1] : "D");
    Thread.sleep(1500);
    if (args.length > 2)
      ImageIO.write(host.snapshot(), "png", new File(args[2]));
    System.out.println("sent to the form: " + host.mSent);
    if (args.length > 2)
      host.mFrame.dispose();
  }
}
