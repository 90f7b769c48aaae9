package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.jnlp.JNLPAppletContext;

/**
 * FNDApplet is a class usually extended by product teams to write their own
 * Applets. When Java Web Start is available, the applet context is replaced by
 * a JNLPAppletContext created for this applet.
 */
public class FNDApplet extends JApplet
{
    public static final String RCS_ID="$Header: FNDApplet.java 120.0.12020000.11 2017/01/24 21:08:22 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );
 	public static final String ICX_TICKET = "icx_ticket";

    /**
     * Static, so one probe result is shared by every applet instance of this class loader.
     */
    private static boolean javaWebStartEnabled = false;
    private static boolean runningFromForms = false;
    private java.applet.AppletContext fndAppletContext;
    private Map<String,String> icxTicketMap;
    private Frame defaultAppletFrame;
    private static AppletLog s_log = new AppletLog();

    /**
     * Returns true when the JNLPAppletContext class could be loaded and
     * instantiated while this class was initialized.
     */
    public static boolean isJavaWebStartEnabled()
    {
        return javaWebStartEnabled;
    }
    /**
     * Probes by loading and instantiating the class. Any exception, including a missing class or
     * missing no-argument constructor, leaves Java Web Start disabled.
     */
    static
    {
        try
        {
          Class jnlpClass = Class.forName("oracle.apps.fnd.formsClient.jnlp.JNLPAppletContext");
          jnlpClass.newInstance();
          javaWebStartEnabled = true;
        }
        catch(Exception e)
        {
          message("FNDApplet ENV not JWS");
        }
    }

    public FNDApplet()
    {
        super();
    }

    @Override
    public void destroy()
    {
        super.destroy();
    }

    /**
     * Returns an AppletContext - the JNLPAppletContext if Java Web Start is enabled
     * and it could be created, otherwise the default one.
     */
    @Override
    public java.applet.AppletContext getAppletContext()
    {
    	// Null until init runs.
    	return fndAppletContext;
    }

    private static void message(String msg)
    {
        // Writes output when logging is enabled
        if (s_log.isEnabled(1))
        {
        	s_log.write(FNDApplet.class, msg, 1);
        }
    }

    @Override
    public void init()
    {
        super.init();

    	// The frame must be found first because setTitle below writes to it. A null frame throws
    	// there, and the catch falls back to the default context.
    	if (javaWebStartEnabled)
    	{
	        try
	        {
	    		setDefaultAppletFrame();

	            // Create the JNLPAppletContext with reflection
	            Class jnlpClass = Class.forName("oracle.apps.fnd.formsClient.jnlp.JNLPAppletContext");
	    		// The constructor takes this applet, the default context and the ticket map.
	    		// setAccessible allows a non-public constructor.
	    		Constructor jnlpCtor = jnlpClass.getDeclaredConstructor(FNDApplet.class, java.applet.AppletContext.class, Map.class);
	    		jnlpCtor.setAccessible(true);

	    		// getParameter reads ICX_TICKET from this same map instance.
	    		this.icxTicketMap = new HashMap<String,String>();

	    		this.fndAppletContext =
	    			(java.applet.AppletContext) jnlpCtor.newInstance(this,
	    			                                                 super.getAppletContext(),
	    			                                                 this.icxTicketMap);

	    		// Get default message for this applet from the context and set title
                String title = getMessage("FND", "ORACLE_APPLICATIONS");
                if (title == null)
                {
                    message("message not returned successfully - hardcode to US");
                    title = "Oracle Applications";
                }
                this.setTitle(title);
                message("Title is set to: "+title+" product teams should override with the name of their Applet");
	          }
	          catch (Exception e)
	          {
	          	message("Failed to set Context :" + e.getMessage());
              e.printStackTrace();
	          	// Any failure in the block, including title setting, falls back to the default
	          	// applet context.
	          	this.fndAppletContext = super.getAppletContext();
	          }
      	}
      	else
      	{
      		this.fndAppletContext = super.getAppletContext();
      	}
    }

    @Override
    public String getParameter(String key)
    {
    	// When the map holds no ticket, the regular applet parameter is returned. A null key
    	// throws here under Java Web Start.
    	if ((fndAppletContext instanceof JNLPAppletContext) && (key.equals(ICX_TICKET)))
    	{
    		String ticket = icxTicketMap.get(ICX_TICKET);
    		if (ticket != null)
    			return ticket;
    	}

    	return super.getParameter(key);
    }

    /**
     * Acts only under Java Web Start. The context must implement WindowListener, and windowClosed
     * receives a null event.
     */
    public final void exitApplet(int code)
    {
    	if (fndAppletContext instanceof JNLPAppletContext)
    	{
    		((WindowListener)fndAppletContext).windowClosed(null);
    	}
    }

    /**
     * Returns true if the Frame returned by getFrame() differs from the default
     * applet frame discovered in init().
     */
    public boolean hasSeparateFrame()
    {
    	message("has Separate Frame: "+(defaultAppletFrame!=getFrame()));
    	// getFrame returns the same field in this class, so the result is false unless a subclass
    	// overrides getFrame.
    	return defaultAppletFrame!=getFrame();
    }

    /**
     * The method used to discover what Frame the Applet is parented to
     */
    private Frame setDefaultAppletFrame()
    {
    	try
    	{
    		message("Discovering Applet's Frame "+this.getParent());
	    	Component c = this.getParent();
	    	// Walks up to the first Frame ancestor. With none, the frame is null and no exception
	    	// is raised.
	    	while (c!=null && !(c instanceof Frame))
	    	{
	    		message("Parent is : "+c.getClass().getName());
	    		c = c.getParent();
	    	}
	    	defaultAppletFrame = (Frame)c;
    	}
    	catch (Exception e)
    	{
    		message("Unable to discover Applet's frame");
    	}
    	return defaultAppletFrame;
    }

    /**
     * Returns the Frame the Applet is parented to.
     */
    public Frame getFrame()
    {
    	return defaultAppletFrame;
    }

    public Frame getDefaultAppletFrame()
    {
        return defaultAppletFrame;
    }

    /**
     * Records that the applet is running from forms.
     */
    public static void setRunningFromForms()
    {
    	message("setRunningFromForms to true");
    	runningFromForms = true;
    }
    /**
     * runningFromForms is static and is only ever set to true in this class.
     */
    public boolean isRunningFromForms()
    {
    	message("isRunningFromForms is returning "+runningFromForms);
    	return runningFromForms;
    }

    /**
     * Sets the title of the applet's frame; a null or blank title is replaced
     * by "Oracle Applications".
     */
    public void setTitle(String title)
    {
    	message("In setTitle - check value before setting");
    	// A null, empty or whitespace-only title becomes "Oracle Applications". The frame from
    	// init must exist, or this throws.
    	if (title==null || title.trim().length()==0)
    		title = "Oracle Applications";

    	message("In setTitle - set title to: "+title);
   		getDefaultAppletFrame().setTitle(title);
   	}

    /**
     * Returns the translated message for the given application and key from the
     * JNLPAppletContext, or null when Java Web Start is not enabled or the lookup fails.
     *
     * @param appName
     * @param key
     */
    public String getMessage(String appName, String key, String...tokens)
    {
    	String traceName = "FNDApplet.getMessage";

        message("BEGIN getMessage");

        String result = null;
    	try
    	{
	        // The cast requires the context created in init. Only IOException is caught, so other
	        // failures propagate.
	        if (getAppletContext() instanceof JNLPAppletContext)
	        {
	        	result = ((JNLPAppletContext)getAppletContext()).getMessage(appName, key, tokens);
	        }
	        else
	        {
	        	message("ENV not JWS");
	        }
    	} catch (IOException e)
    	{
    		message("getMessage failed with exception "+e);
    	} finally
    	{
    		message("Done getting message");
    	}

    	return result;

    }

}
