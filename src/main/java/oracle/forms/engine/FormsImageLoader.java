package oracle.forms.engine;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads the client's images: default images (splash, bgnd, oracle_logo ...) as GIF resources
 * beside this class under images/, custom images relative to the applet's imageBase parameter
 * or its code base. A name that cannot be found gives null.
 */
public class FormsImageLoader
{
    /**
     * A single instance shared by all callers, so setApplet affects every later getCustomImage.
     */
    private static final FormsImageLoader sInstance = new FormsImageLoader();
    private Main mApplet;
    private Registry mRegistry;

    public static FormsImageLoader sharedInstance()
    {
        return sInstance;
    }

    public Main getApplet()
    {
        return mApplet;
    }

    public void setApplet(Main applet)
    {
        mApplet = applet;
    }

    public void setRegistry(Registry registry)
    {
        mRegistry = registry;
    }

    public Image getDefaultImage(String name)
    {
        // Resolved beside this class: "splash" becomes images/splash.gif. Null if the resource is
        // absent.
        URL url = FormsImageLoader.class.getResource("images/" + name + ".gif");
        return url != null ? Toolkit.getDefaultToolkit().getImage(url) : null;
    }

    public Image getCustomImage(String name)
    {
        try {
            URL base = null;
            if (mApplet != null) {
                String imageBase = mApplet.getParameter("imageBase");
                // Only the value documentBase, in any case, selects the document base. Any other
                // value, or no parameter, selects the code base.
                base = (imageBase != null && imageBase.equalsIgnoreCase("documentBase"))
                    ? mApplet.getDocumentBase() : mApplet.getCodeBase();
            }
            // Without an applet, name must be an absolute URL. A relative name throws here, and
            // the method returns null.
            URL url = base != null ? new URL(base, name) : new URL(name);
            return Toolkit.getDefaultToolkit().getImage(url);
        } catch (Exception e) {
            return null;
        }
    }
}
