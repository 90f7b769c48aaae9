package oracle.oats.scripting.modules.formsLT.recorder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Plugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.formsLT.recorder";

	// The shared instance
	private static Plugin g_instance;

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Plugin getDefault() {

		return g_instance;
	}

	@Override
	public void start(BundleContext context) throws Exception {

		super.start(context);

		// The shared instance is published only after the superclass has finished starting, so
		// getDefault never hands out a half-started plug-in.
		g_instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {

		super.stop(context);

		// Cleared on stop so getDefault returns null afterwards; createStatus and log then fail
		// until the plug-in is started again.
		g_instance = null;
	}


	public String getPluginId() {

		return PLUGIN_ID;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 *
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {

		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}


	public static IStatus createStatus(int severity, int code, String message, Throwable exception) {

		// The plug-in must be started, since getDefault is dereferenced without a null check.
		return new Status(severity, getDefault().getPluginId(), code, message, exception);
	}

	public static void log(IStatus status) {

		getDefault().getLog().log(status);
	}

}
