/*
 * Drives the memory monitor end to end. A synthetic double click handed to MemoryMonitorLauncher
 * must leave a showing MemoryMonitor frame. Its first text field holds the runtime's total memory,
 * and its second LWButton refills the second field. The frame is then captured to a PNG next to
 * the dialog shots and closed with a window-closing event. The finally block disposes it in any
 * case, so no frame is left over.
 */
package oracle.apps.fnd.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.jupiter.api.Test;

/** A double click opens the memory monitor, which shows the JVM's memory (needs a display). */
class MemoryMonitorTest
{
  @Test
  void doubleClickShowsTheMonitorAndItsButtonsUpdateIt() throws Exception
  {
    // The Label serves only as the event's source and is never shown.
    Component source = new Label();
    // The click count of 2 (the seventh argument) is what makes this a double click.
    MouseEvent click = new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
    EventQueue.invokeAndWait(() -> new MemoryMonitorLauncher().mouseClicked(click));
    MemoryMonitor monitor = (MemoryMonitor)Arrays.stream(Frame.getFrames())
      .filter(f -> f instanceof MemoryMonitor && f.isShowing()).findFirst().orElse(null);
    assertNotNull(monitor);
    try
    {
      assertEquals("Memory Monitor", monitor.getTitle());
      LWTextField total = DialogsExample.find(monitor, LWTextField.class, 0);
      // The tolerance is 64 << 20 = 67,108,864 bytes (64 MiB), because the heap can grow between
      // the monitor's reading and this one.
      assertEquals(Runtime.getRuntime().totalMemory(), Long.parseLong(total.getText()), 64 << 20);
      LWTextField free = DialogsExample.find(monitor, LWTextField.class, 1);
      // Clearing the field first proves that the button's action writes a fresh number rather than
      // leaving the old text.
      free.setText("");
      EventQueue.invokeAndWait(() ->
        monitor.actionPerformed(new java.awt.event.ActionEvent(
          DialogsExample.find(monitor, oracle.ewt.lwAWT.LWButton.class, 1), 0, "")));
      assertTrue(Long.parseLong(free.getText()) > 0);

      // Gives the frame time to paint before the screen capture.
      Thread.sleep(300);
      BufferedImage img = new java.awt.Robot().createScreenCapture(
        new java.awt.Rectangle(monitor.getLocationOnScreen(), monitor.getSize()));
      new File("target/dialogs-example").mkdirs();
      ImageIO.write(img, "png", new File("target/dialogs-example/MemoryMonitor.png"));

      EventQueue.invokeAndWait(() ->
        monitor.dispatchEvent(new WindowEvent(monitor, WindowEvent.WINDOW_CLOSING)));
      // A merely hidden window stays displayable, so this holds only once the closing event has
      // disposed the frame.
      assertFalse(monitor.isDisplayable());
    }
    finally
    {
      monitor.dispose();
    }
  }
}
