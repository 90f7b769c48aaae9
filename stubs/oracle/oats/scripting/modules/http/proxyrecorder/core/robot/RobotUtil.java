/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: screen captures taken while recording,
 * with java.awt.Robot, as JPEG files in a temporary folder. Without a display nothing is captured.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core.robot;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class RobotUtil
{
    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "formslt-screenshots");

    /** The image of the screen area, or null without a display. */
    public static BufferedImage createScreenCapture(Rectangle area)
    {
        if (GraphicsEnvironment.isHeadless() || area == null || area.isEmpty())
            return null;
        try
        {
            return new Robot().createScreenCapture(area);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /** Captures the whole screen to a new file; its path, or null. */
    public static String runCaptureScreenRequest()
    {
        if (GraphicsEnvironment.isHeadless())
            return null;
        try
        {
            BufferedImage img = createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
            if (img == null)
                return null;
            DIR.mkdirs();
            File f = File.createTempFile("screen", ".jpg", DIR);
            ImageIO.write(img, "jpg", f);
            return f.getPath();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void clearScreenshotDir()
    {
        File[] files = DIR.listFiles();
        if (files != null)
            for (File f : files)
                f.delete();
    }
}
