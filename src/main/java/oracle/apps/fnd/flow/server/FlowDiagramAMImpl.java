package oracle.apps.fnd.flow.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/***************************************************************************
 * This is the application module implementation class for FlowDiagramAM
 ***************************************************************************
 */
public class FlowDiagramAMImpl extends OAApplicationModuleImpl
{
  /**
   * Recorded at class load through VersionInfo under the placeholder package name; keep the header
   * string format intact.
   */
  public static final String RCS_ID = "$Header: FlowDiagramAMImpl.java 120.2 2007/08/22 07:42:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Main entry point to test this Application Module
   */
  public static void main(String[] args)
  {
    // Starts the application module tester against the FlowDiagramAMLocal configuration in this
    // package; used only for standalone testing.
    launchTester("oracle.apps.fnd.flow.server", /* package name */
                 "FlowDiagramAMLocal"); /* Configuration Name */
  }
}
