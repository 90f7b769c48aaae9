/* Stand-in for the lightweight toolkit's image helpers (outside code, not available here). */
package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

public class ImageUtils {
  private static final Component _sTracker = new Component() {};

  private ImageUtils() {
  }

  /** Waits until the image is loaded; true when it loaded without error. */
  public static boolean loadImage(Image image) {
    if (image == null)
      return false;
    MediaTracker tracker = new MediaTracker(_sTracker);
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
      return false;
    }
    return !tracker.isErrorID(0);
  }
}
