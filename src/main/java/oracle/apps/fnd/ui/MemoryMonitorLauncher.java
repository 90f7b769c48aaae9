/*
 * Opens a new MemoryMonitor frame on each double-click of the component it is registered on; other
 * click counts are ignored, and every double-click creates another frame.
 */
package oracle.apps.fnd.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <b>INTERNAL ONLY: </b>MemoryMonitorLauncher
 *
 * @rep:scope internal
 * @rep:product applfnd
 */
public class MemoryMonitorLauncher extends MouseAdapter {
    public static final String RCS_ID = "$Header: MemoryMonitorLauncher.java 120.0 2005/05/07 11:14:12 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            MemoryMonitor mm = new MemoryMonitor();
            mm.pack();
            mm.show();
        }
    }

}
