package oracle.oats.scripting.modules.formsLT.diagnosis;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.oats.scripting.diagnosisTool.api.DiagnosisResults;
import oracle.oats.scripting.diagnosisTool.api.core.AbstractDiagnosor;
import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;
import oracle.oats.scripting.modules.formsLT.diagnosis.models.FormsLTDiagnosisInfo;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.utilities.RegistryUtility;

/**
 * This class contains the details of the FormsLT diagnosis tool
 */
public class FormsLTDiagnoser extends AbstractDiagnosor
{	
	/**
	 * The string identifier for the IE setting key
	 */
	private static final String IE8_REGISTRY_SETTING_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Internet Explorer";
	
	/**
	 * The string identifier for the IE setting version key
	 */
	private static final String IE8_REGISTRY_SETTING_VERSION_NAME = "Version";
	
	/**
	 * The string identifier for the IE setting protected mode security zone name key
	 */
	private static final String IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME = "PMDisplayName";
	
	/**
	 * The string identifier for the IE setting security zone display name key
	 */
	private static final String IE8_REGISTRY_SETTING_SECURITY_ZONE_DISPLAY_NAME = "DisplayName";
	
	/**
	 * The string format of the security zone name when viewed thru the protected mode
	 */
	private static final String IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME_SUFFIX = "[Protected Mode]";
	
	/**
	 * The string format of the security zone name when a name cannot be found
	 */
	private static final String IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME_NOT_AVAILABLE_STR = "Security Zone:";
	
	/**
	 * The string identifier for IE setting key for the XSS Filter
	 */
	private static final String XSS_SECURITY_SETTING_KEY = "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Zones\\";
	
	/**
	 * The string identifier for IE setting name for the XSS Filter
	 */
	private static final String XSS_SECURITY_SETTING_NAME = "1409";
	
	/**
	 * The value that indicates that the XSS Filter is turned on
	 */
	private static final int XSS_SECURITY_SETTING_ENABLED = 0;
	
	/**
	 * The string identifier for the IE Security Checker
	 */
	private static final String ID_IE8_SECURITY_SETTINGS_CHECKER = FormsLTMessages.Id_IE8_Security_Settings_Checker;
	
	/**
	 * The string identifier for the registry key for the IE Security Zone's Xss setting
	 */
	private static final String SUBJECT_CHECK_IE8_XSS_SECURITY_REGISTRY_KEY = FormsLTMessages.Subject_IE8_Xss_Security_Settings;
	
	/**
	 * The string identifiers for the suggestions that can be displayed in response to correcting an error
	 */
	private static final String SUGGESTION_DISABLE_IE8_XSS_SECURITY_SETTING = FormsLTMessages.Suggestion_Disable_IE8_Xss_Security_Setting;
	private static final String SUGGESTION_EXT_IE8_XSS_FILTER_SETTING_ENABLED_ERROR_MESSAGE = FormsLTMessages.Suggestion_Ext_IE8_Xss_Filter_Setting_Enabled_Error_Message;
	
	/**
	 * The string identifier for theJava Proxy Checker
	 */
	private static final String ID_JAVA_PROXY_CHECKER = FormsLTMessages.Id_Java_Proxy_Checker;
	
	/**
	 * The string identifiers for the subject that is being verified by the Java checker
	 */
	private static final String SUBJECT_VERIFY_JAVA_PROXY_SETTINGS = FormsLTMessages.Subject_Sun_Java_Proxy_Settings;
	
	/**
	 * The string identifiers for the suggestions that can be displayed in response to correcting an error
	 */
	private static final String SUGGESTION_JAVA_PROXY_CHANGE_TO_BROWSER = FormsLTMessages.Suggestion_Java_Proxy_Change_To_Browser;
	
	/**
	 * The new line constant to be used based on the running system
	 */
	private static final String NEW_LINE = System.getProperty("line.separator");

	private final List<DiagnosisInfo> m_diagInfoList = new ArrayList<DiagnosisInfo>();
	
	/**
	 * No automatic correction is offered; callers get null for every diagnosis.
	 */
	@Override
	public DiagnosisInfo fix(DiagnosisInfo info)
	{
		return null;
	}

	@Override
	public List<DiagnosisInfo> diagnose()
	{
		// Cleared on each call, so the returned list holds only the results of this run and is the
		// same list object every time.
		m_diagInfoList.clear();
		// The XSS check's result is added to the list before the proxy check's, which fixes their
		// order in the output.
		isIE8XssSettingEnabled();
		isJavaProxySettingCorrect();
		return m_diagInfoList;
	}
	
	/**
	 * Reports whether the Proxy setting configuration under Java is set
	 * correctly. Values of 0, 1, and 2 under
	 * "deployment.proxy.type" signify that the Java Proxy setting configuration
	 * should be manually checked.
	 */
	private boolean isJavaProxySettingCorrect()
	{
		boolean result = true;
		FormsLTDiagnosisInfo info = new FormsLTDiagnosisInfo();
		info.setId(ID_JAVA_PROXY_CHECKER);
		info.setSubject(SUBJECT_VERIFY_JAVA_PROXY_SETTINGS);			
		info.setSuggestion(SUGGESTION_JAVA_PROXY_CHANGE_TO_BROWSER);
		
		// Starts as Passed; only proxy types 0, 1 and 2 or an exception turn it to Failed, and a
		// missing file or missing key still passes.
		info.setResult(DiagnosisInfo.ResultType.Passed);
		try
		{
			Properties properties = JavaEnvSettingsUtil.getDeploymentProperties();
			if (properties != null) 
			{
				String value = properties.getProperty("deployment.proxy.type");
				
				if (value != null) 
				{
					// A non-numeric value throws NumberFormatException, which the catch below
					// reports as Failed.
					Integer setting = Integer.valueOf(value);
					
					// Values 3 and 4, and any other number, leave the result Passed.
					switch(setting)
					{
						case 0:
							result = false;
							info.setResult(DiagnosisInfo.ResultType.Failed);
							break;
						case 1:
							result = false;
							info.setResult(DiagnosisInfo.ResultType.Failed);
							break;			
						case 2:
							result = false;
							info.setResult(DiagnosisInfo.ResultType.Failed);
							break;
						case 3:
							break;
						case 4:
							break;
					}
					
					// Logged for every present value, including the passing ones 3 and 4.
					m_logger.debug("Proxy settings for Sun Java 1.5 is not set to \"Use Browser Settings\". Proxy settings for older versions of Sun Java and JInitiator should be manually verified.");
				}
				else
				{
					m_logger.debug("Proxy settings for Sun Java 1.5 and higher are set correctly to \"Use Browser Settings\". Proxy settings for older versions of Sun Java and JInitiator should be manually verified.");
				}
			}
			else
			{
				m_logger.debug("No deployment properties found.");
			}
		}
		catch (Exception e)
		{
			m_logger.error(e.getMessage());
			info.setResult(DiagnosisInfo.ResultType.Failed);
		}
		
		// Added in every path, so each run reports exactly one proxy entry.
		m_diagInfoList.add(info);
		return result;
	}

	/*
	 * This method will cause the
	 * IE Security Zones to be checked for the XSS Filter.
	 * The returned value is true, if it was detected that the
	 * XSS filter might be turned on from within any of the security zones
	 * otherwise the returned value will be false
	 */
	private boolean isIE8XssSettingEnabled()
	{
		boolean xssEnabled = false;		
		FormsLTDiagnosisInfo info = new FormsLTDiagnosisInfo();
        info.setId(ID_IE8_SECURITY_SETTINGS_CHECKER);
        info.setSubject(SUBJECT_CHECK_IE8_XSS_SECURITY_REGISTRY_KEY);
        info.setResult(DiagnosisInfo.ResultType.Passed);

		// Without an IE version starting with 8 or 9, the check passes without reading any zones.
		if (isIE8Installed())
		{
			List<SecurityZone> zones = getSecurityZones();
			StringBuilder suggestion = new StringBuilder();
			
			for (SecurityZone securityZone : zones) 
			{				
				boolean isXssEnabled = securityZone.isXssEnabled();
				if (isXssEnabled) 
				{
					xssEnabled = true;
					info.setResult(DiagnosisInfo.ResultType.Failed);
				}
			}
			
			// The suggestion is only set on failure; a passing entry keeps no suggestion.
			if (info.getResult().equals(DiagnosisInfo.ResultType.Failed))
			{
				suggestion.append(SUGGESTION_EXT_IE8_XSS_FILTER_SETTING_ENABLED_ERROR_MESSAGE).append(NEW_LINE);
				suggestion.append(NEW_LINE).append(SUGGESTION_DISABLE_IE8_XSS_SECURITY_SETTING);
				info.setSuggestion(suggestion.toString());
			}
		}
		else 
		{
			info.setResult(DiagnosisInfo.ResultType.Passed);
		}
		
		m_diagInfoList.add(info);
		return xssEnabled;
	}
	
	/*
	 * Reads the name and XSS Filter setting of each IE security zone from the registry
	 */
	private List<SecurityZone> getSecurityZones()
	{
		// Zones are queried under subkeys 1 to 4; the SecurityZone id stays 0-based, so zone key 1
		// gets id 0.
		int zonecount = 4;
		List<SecurityZone> zones = new ArrayList<SecurityZone>();
		
		// Check registry zones 1-4
		for (int i = 0; i < zonecount; i++) 
		{
			String settingValue = RegistryUtility.regQuery(XSS_SECURITY_SETTING_KEY + (i + 1), XSS_SECURITY_SETTING_NAME, RegistryUtility.RegType.REG_DWORD);
			
			String zoneName = RegistryUtility.regQuery(XSS_SECURITY_SETTING_KEY + (i + 1), IE8_REGISTRY_SETTING_SECURITY_ZONE_DISPLAY_NAME);
			if (zoneName == null)
			{
				// if DisplayName key is not available then check for PMDisplayName	
				zoneName = RegistryUtility.regQuery(XSS_SECURITY_SETTING_KEY + (i + 1), IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME);
				if (zoneName != null) 
				{
					// Strips the protected-mode suffix and everything after it; the result is
					// trimmed when the zone is built.
					int suffixIndex = zoneName.indexOf(IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME_SUFFIX);
					if (suffixIndex >= 0)
					{
						zoneName = zoneName.substring(0, suffixIndex);
					}
				}
				else
				{
					// fall back if neither can be found
					zoneName = IE8_REGISTRY_SETTING_SECURITY_ZONE_NAME_NOT_AVAILABLE_STR + (i + 1);
				}
			}
			
			// if no value was returned at all, then the default for 1409 is 0 (enabled)
			boolean isXssEnabled = settingValue == null || Integer.valueOf(settingValue) == XSS_SECURITY_SETTING_ENABLED;
			zones.add(new SecurityZone(i, zoneName.trim(), isXssEnabled));
		}
		
		return zones;
	}
	
	/*
	 * This method determines whether IE8 is running on the host machine
	 * it does so by retrieving the version string from the value of the key whose path is
	 * HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Internet Explorer
	 * and looking for a version that starts with either 8 or 9.  Versions of IE that
	 * begin with either digits will have the protected mode security feature, which
	 * is what the XSS Filter is affected by.  If it exists then XSS Filtering
	 * is considered to be possible, otherwise we return false as XSS Filtering isn't possible
	 */
	private boolean isIE8Installed() 
	{
		boolean installed = false;
		
		String browserVersion = RegistryUtility.regQuery(IE8_REGISTRY_SETTING_KEY, IE8_REGISTRY_SETTING_VERSION_NAME);		
		// Only the first character is tested, so "8.0" and "9.0" match but "10.0" does not,
		// because its first character is '1'.
		if (browserVersion != null && (browserVersion.indexOf('8') == 0 || browserVersion.indexOf('9') == 0) ) 
		{
			installed = true;
		}
		
		return installed;
	}
	
	@Override
	public boolean hasLogs() 
	{
		return false;
	}

	@Override
	public void copyLogs(DiagnosisResults.DiagnosisResult result, File logFolder) 
	{
	}
}
