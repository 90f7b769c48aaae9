/*
 * Bundle activator for the forms module's UI plug-in. The platform calls start and stop, which
 * publish and clear the static instance that getDefault returns. Image lookups resolve against
 * this bundle's id.
 */
package oracle.oats.scripting.modules.formsLT;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class OracleFormsPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.formsLT"; //$NON-NLS-1$

	/**
	 * Set only between start and stop, so getDefault returns null before start and after stop.
	 */
	private static OracleFormsPlugin g_instance;

	/**
	 * Get the instance <code>OracleFormsPlugin</code>.
	 * 
	 * @return OracleFormsPlugin
	 */
	public static OracleFormsPlugin getDefault() {
		return g_instance;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		g_instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		g_instance = null;
	}

	public static String getScriptFolder() {
		return "/script"; //$NON-NLS-1$
	}

	public static ImageDescriptor getImageDescriptor(String path) {
	    return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
}
