/*
 * Holds the localized user-interface texts for the FormsLT module. Each public static String field
 * is filled in once, when the class is first initialized, by Eclipse NLS from the properties
 * bundle named below. NLS matches each field name to a key in that bundle. Callers read the fields
 * directly, so there is no instance and no lookup call.
 */
package oracle.oats.scripting.modules.formsLT.i18n;

import org.eclipse.osgi.util.NLS;

public class FormsLTMessages extends NLS {
	/**
	 * Base name of the properties bundle that NLS loads. It equals this class's fully qualified
	 * name, so the properties file is looked up in the same package under the class's simple name.
	 * Moving or renaming the class without changing this constant leaves the fields without their
	 * texts.
	 */
	private static final String BUNDLE_NAME = "oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages";

	/**
	 * Each field name must match a bundle key exactly, because NLS assigns the values by
	 * reflection. For that reason the fields stay public, static and non-final. Adding a text
	 * needs both a new field here and a matching key in the properties file.
	 */
	public static String ComparisonView_Messages;
	public static String ComparisonView_ObjectDetails;
	public static String CreateVariableAction_CreateVariable;
	public static String CreateVariableAction_SearchForValue;
	public static String FormsLTErrorRecoveryDefinitions_ConnectError;
	public static String FormsLTErrorRecoveryDefinitions_IOError;
	public static String FormsLTErrorRecoveryDefinitions_MatchError;
	public static String FormsLTErrorRecoveryDefinitions_PlaybackError;
	public static String FormsLTErrorRecoveryDefinitions_ComponentNotFound;
	public static String FormsLTInsertDialog_Warning;
	public static String FormsLTInsertDialog_WarningMsg;
	public static String FormsLTPropertyDialog_Path;
	public static String FormsLTPropertyDialog_PathChangedWarning;
	public static String FormsLTPropertyDialog_Action;
	public static String FormsLTPropertyDialog_UseAction;
	public static String FormsLTPropertyDialog_UseRaw;
	public static String FormsLTPropertyDialog_ClientMessages_Description;
	public static String FormsLTPropertyDialog_ClientMessages_Warning;
	public static String FormsLTPropertyDialog_MessageFormat;
	public static String FormsLTPropertyDialog_Messages;
	public static String FormsLTPropertyDialog_Object;
	public static String FormsLTPropertyDialog_TerminalMessages;
	public static String FormsLTPropertyDialog_TerminalMessagesGuess;
	public static String FormsLTPropertyDialog_TerminalMessagesSpecify;
	public static String FormsLTPropertyDialog_Value;
	public static String FormsLTPropertyDialog_Values;
	public static String FormsLTSimplePropertyDialog_Messages;
	public static String FormsMessageView_ConnectMode;
	public static String FormsMessageView_FormsURL;
	public static String FormsMessageView_MsgSentToServerAt;
	public static String FormsMessageView_Received;
	public static String FormsMessageView_ServerHost;
	public static String FormsMessageView_Serverport;
	public static String FormsRecorder_Found_Potential_Issue_Starting_Recorder_Title;
	public static String FormsRecorder_Found_Issue_Continue_Recording;
	public static String NewOracleFormsScriptWizard_NewScriptTitle;
	public static String RP_GeneralTab_FormsAppletParametersGroup;
	public static String RP_GeneralTab_EBSFormsClassName;
	public static String RP_GeneralTab_CustomFormsClassName;
	public static String RP_GeneralTab_MiscGroupTitle;
	public static String RP_GeneralTab_ForceHTTPRecording;
	public static String RP_GeneralTab_ModeGroupTitle;
	public static String RP_GeneralTab_Mode_SM;
	public static String RP_GeneralTab_Mode_FVM;
	public static String XmlMessageDialog_0;
	public static String MessageTreeView_ParsingError;
	public static String FormsDisconnect_Title;
	public static String FormsConnect_Title;
	public static String Id_IE8_Security_Settings_Checker;
	public static String SendMessageDialog_Message;
	public static String SendMessageDialog_SendMessage;
	public static String Subject_IE8_Xss_Security_Settings;
	public static String Suggestion_Disable_IE8_Xss_Security_Setting;
	public static String Suggestion_Ext_IE8_Xss_Filter_Setting_Enabled_Error_Message;
	public static String Id_Java_Proxy_Checker;
	public static String Subject_Sun_Java_Proxy_Settings;
	public static String Suggestion_Java_Proxy_Change_To_Browser;

	public static String TextMatchTestAction_AddTextMatchingTest;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FormsLTMessages.class);
	}

	/**
	 * The private constructor stops instantiation, since the class only serves as a holder for
	 * static fields that NLS fills.
	 */
	private FormsLTMessages() {
	}
}
