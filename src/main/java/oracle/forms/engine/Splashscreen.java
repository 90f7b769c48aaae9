package oracle.forms.engine;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

/**
 * The splash screen shown while the client starts: the image in an undecorated window centred
 * on the given point.
 */
public class Splashscreen
{
    private static Window sWindow;

    public static synchronized void initSplashscreen(final Image image, Point center)
    {
        // Only one splash window exists at a time; later calls are ignored until exitSplashscreen.
        if (sWindow != null)
            return;
        sWindow = new Window(null) {
            public void paint(Graphics g) {
                g.drawImage(image, 0, 0, this);
            }
        };
        // getWidth(null) gives -1 while the image is still loading, so the image must be fully
        // loaded before this call.
        int w = image.getWidth(null), h = image.getHeight(null);
        // For example, a 200x100 image centred on (500,400) has its top-left corner at (400,350).
        sWindow.setBounds(center.x - w / 2, center.y - h / 2, w, h);
        sWindow.setVisible(true);
    }

    public static synchronized void exitSplashscreen()
    {
        if (sWindow != null) {
            sWindow.dispose();
            sWindow = null;
        }
    }
}
