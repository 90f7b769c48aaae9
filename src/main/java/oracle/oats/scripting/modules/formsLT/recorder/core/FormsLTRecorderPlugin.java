package oracle.oats.scripting.modules.formslt.recorder.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The Oracle Forms Language Module (FormsLT)
 */
public class FormsLTRecorderPlugin extends Plugin
{
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.formsLT.recorder.core"; //$NON-NLS-1$
	/**
	 * Set in start and cleared in stop, so getDefault, createStatus and log fail with a
	 * NullPointerException outside the active bundle lifecycle.
	 */
	private static Plugin g_instance;

	public static Plugin getDefault() 
    {
		return g_instance;
	}

	public void start(BundleContext context) throws Exception 
    {
		super.start(context);
		g_instance = this;
	}

	public void stop(BundleContext context) throws Exception 
    {
		super.stop(context);
		g_instance = null;
	}

    /**
     * Returns the id of the plug-in that owns this class.
     * @return The plugin ID.
     */
    public String getPluginId()
    {
        return PLUGIN_ID;
    }

	/**
     * Creates a plugin status object.
     * @param severity Status code severity.
     * @param code Plugin specific code.
     * @param message Status message.
     * @param exception Related exception.
     * @return The status object.
     */
    public static IStatus createStatus(int severity, int code, String message, Throwable exception)
    {
        // The cast assumes the running plugin instance is this class.
        return new Status(severity, ((FormsLTRecorderPlugin)getDefault()).getPluginId(), code, message, exception);
    }

    /**
     * Writes the status to this plugin's log.
     * @param status Plugin log status. The status can be created with {@link #createStatus(int, int, String, Throwable)}.
     */
    public static void log(IStatus status)
    {
        getDefault().getLog().log(status);
    }
}
