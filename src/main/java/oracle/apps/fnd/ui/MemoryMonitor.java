/*
 * Shows the Java runtime's total and free heap, in bytes, in a small frame of read-only fields.
 * Both buttons route through actionPerformed to updateStats, which reads Runtime afresh on each
 * call; the collect button first requests a garbage collection. Closing the window hides and
 * disposes the frame.
 */
package oracle.apps.fnd.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * <b>INTERNAL ONLY: </b>MemoryMonitor
 *
 * @rep:scope internal
 * @rep:product applfnd
 */
public class MemoryMonitor extends BufferedFrame implements ActionListener {
    public static final String RCS_ID = "$Header: MemoryMonitor.java 120.0 2005/05/07 11:14:11 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    private LWTextField m_totalMemory = new LWTextField(10);
    private LWTextField m_freeMemory  = new LWTextField(10);
    private LWButton    m_update      = new LWButton("Update Stats");
    private LWButton    m_gc          = new LWButton("Garbage Collect");
    // 2 = right-aligned label
    private LWLabel     m_totalLabel  = new LWLabel ("Total Memory ", 2);
    private LWLabel     m_freeLabel   = new LWLabel ("Free Memory ",  2);
    private String      m_title = "Memory Monitor";

    public MemoryMonitor() {

        super();
        setTitle(m_title);
        // Zero rows lets rows grow as needed, so the six components added below fill three rows:
        // label and field, label and field, then the two buttons.
        setLayout(new GridLayout(0,2));
        setBackground(Color.lightGray);
        m_totalMemory.setEditable(false);
        m_freeMemory.setEditable(false);
        m_update.addActionListener(this);
        m_gc.addActionListener(this);


        add(m_totalLabel);
        add(m_totalMemory);
        add(m_freeLabel);
        add(m_freeMemory);
        add(m_update);
        add(m_gc);

        // No WindowListener is registered, so without this mask window events would not reach
        // processWindowEvent and closing would not dispose the frame.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // Fills the fields at construction so they are not blank before the first click.
        updateStats();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_update)
            updateStats();

        if (e.getSource() == m_gc) {
            // System.gc is only a request, so the free figure read next may be unchanged.
            System.gc();
            updateStats();
        }
    }

    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if (e.getID() == e.WINDOW_CLOSING) {
            setVisible(false);
            dispose();
        }
    }


    private void updateStats() {
        Runtime rt = Runtime.getRuntime();
        m_totalMemory.setText(Long.toString(rt.totalMemory()));
        m_freeMemory.setText(Long.toString(rt.freeMemory()));
    }
}
