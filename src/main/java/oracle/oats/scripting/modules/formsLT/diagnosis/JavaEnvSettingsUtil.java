package oracle.oats.scripting.modules.formsLT.diagnosis;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.oats.utilities.EnvironmentUtil;

/**
 * Utility methods for locating and reading the Java deployment settings
 */
public class JavaEnvSettingsUtil 
{
	/**
	 * The deployment file path
	 */
	private static final String DEPLOYEMENT_FILE_PATH = File.separator + "Deployment" + File.separator + "deployment.properties";
	
	/**
	 * Returns the path to the java user profile folder
	 * @return the path to the java user profile folder
	 */
	public static String getJREProfileHome()
	{
		// The version is parsed as a float, so "6.1" gives 6.1 and selects the newer profile path;
		// an unparsable value keeps the older path.
		String strVersion = System.getProperty("os.version");
		boolean isAboveXP = false;
		if (strVersion != null)
		{
			try
			{
				float version = Float.parseFloat(strVersion);
				if (version >= 6.0f)
				{
					isAboveXP = true;
				}
			}
			catch (Exception e)
			{
			}
		}

		String USER_HOME = EnvironmentUtil.getUserHome();
		if (isAboveXP)
		{
			// For example, with os.version 6.1 this gives <home>\AppData\LocalLow\Sun\Java on
			// Windows.
			return (USER_HOME + File.separator + "AppData" + File.separator
					+ "LocalLow" + File.separator + "Sun" + File.separator + "Java");
		}
		else
		{
			return (USER_HOME + File.separator + "Application Data"
					+ File.separator + "Sun" + File.separator + "Java");
		}
	}
	
	/**
	 * This method returns a properties object that contains
	 * the java deployment settings
	 * @return the properties object containing deployment settings, or null if the file does not exist
	 * @throws Exception
	 */
	public static Properties getDeploymentProperties() throws Exception
	{
		Properties ps = null;
		File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
		// A missing file returns null instead of throwing; read errors still propagate to the
		// caller.
		if (!deployFile.exists())
			return null;

		InputStream in = null;
		try
		{
			in = new FileInputStream(deployFile);
			ps = new Properties();
			ps.load(in);
			// The stream is closed here and again in finally; a second close on FileInputStream
			// has no effect.
			in.close();
		} 
		finally
		{
			if (in != null)
				in.close();
		}
		return ps;
	}
}
