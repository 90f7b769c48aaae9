/*
 * Holds the formsLT recorder settings (EBS flag, forced HTTP recording, applet class name and
 * mode) in fields backed by a PreferenceUtil store. The constructor loads them at once: built-in
 * defaults go into the fields, are registered as store defaults, and then stored values overwrite
 * them. Setters only change the fields. Nothing reaches the store until save writes all four keys
 * and asks the plugin to save its preferences.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import oracle.oats.scripting.modules.formslt.recorder.core.IFormsLTPersistence;
import oracle.oats.scripting.ui.utilities.PreferenceUtil;

public class FormsLTPersistence implements IFormsLTPersistence
{
   private PreferenceUtil m_preferences = null; 
   // Preference keys
   private static final String SET_FORMSTYPE           = "SET_RECORDMODE";
   private static final String SET_FORCE_HTTP_RECORD   = "SET_FORCE_HTTP_RECORD";
   private static final String FORMS_APPLET_CLASS_NAME = "FORMS_APPLET_CLASS_NAME";
   private static final String SET_MODE = "SET_MODE";
   
   /**
    * These are the only mode values setMode accepts.
    */
   public static final String  MODE_SM           = "SM";
   public static final String  MODE_FVM          = "FVM";
   public static final String  MODE_VM           = "VM";
   
   public static final String DEFAULT_FORMS_APPLET_CLASS_VALUE = "oracle.forms.engine.Main"; 
   public static final String DEFAULT_FORMS_JWS_CLASS_VALUE = "oracle.apps.fnd.formsClient.jnlp.FndFormsEngine";
   
   // default values
  private static final String  DEFAULT_MODE            = MODE_FVM;  
  private static final boolean DEFAULT_ISEBS           = true;  
  private static final boolean DEFAULT_FORCE_HTTP_RECORD_VALUE       = false;  
   
   /**
    * Working copies; they can differ from the store until save is called.
    */
   private boolean m_isEBS;  
   private boolean m_forceHttpRecording;
   private String  m_formsAppletClassName;
   private String  m_mode = DEFAULT_MODE ; 	 
   
   public FormsLTPersistence()
   {
      m_preferences = new PreferenceUtil(Plugin.getDefault());
      load();
   }

   private void load()
   {
      // setDefaults must run first, since setPreferencesDefaults registers whatever the fields
      // hold at that moment as the store defaults.
      setDefaults();
      setPreferencesDefaults();
      // The field still holds the default applet class here, so an unset key yields that value.
      m_formsAppletClassName = m_preferences.getString(FORMS_APPLET_CLASS_NAME, m_formsAppletClassName );
      m_isEBS = m_preferences.getBoolean(SET_FORMSTYPE, DEFAULT_ISEBS);
      m_forceHttpRecording = m_preferences.getBoolean(SET_FORCE_HTTP_RECORD, DEFAULT_FORCE_HTTP_RECORD_VALUE);
      m_mode = m_preferences.getString(SET_MODE, DEFAULT_MODE);
   }
   
   public void save()
   {
      m_preferences.setValue(SET_FORMSTYPE, m_isEBS);
      m_preferences.setValue(FORMS_APPLET_CLASS_NAME, m_formsAppletClassName );
      m_preferences.setValue(SET_FORCE_HTTP_RECORD, m_forceHttpRecording );
      m_preferences.setValue(SET_MODE, m_mode );
      // Asks the plugin to save its preferences once all four values are set.
      Plugin.getDefault().savePluginPreferences();
   }
   private void setPreferencesDefaults()
   {
      m_preferences.setDefault(SET_FORMSTYPE, m_isEBS);
      m_preferences.setDefault(FORMS_APPLET_CLASS_NAME, m_formsAppletClassName );
      m_preferences.setDefault(SET_FORCE_HTTP_RECORD, m_forceHttpRecording);
      m_preferences.setDefault(SET_MODE, m_mode);
   }
   /**
    * Resets the fields only; the store keeps its values until save.
    */
   public void setDefaults()
   {
      m_isEBS                 = DEFAULT_ISEBS;
      m_formsAppletClassName  = DEFAULT_FORMS_APPLET_CLASS_VALUE;
      m_forceHttpRecording    = DEFAULT_FORCE_HTTP_RECORD_VALUE;
      m_mode                  = DEFAULT_MODE;
   }
   public boolean isEBS()
   {
      return m_isEBS;
   }
   public void setEBSRecordMode(boolean recordMode)
   {
      m_isEBS = recordMode;
   }
   public String getFormsAppletClassName()
   {
      return m_formsAppletClassName;
   }
   public void setFormsAppletClassName(String formsAppletClassName)
   {
      m_formsAppletClassName = formsAppletClassName;
   }

   public boolean isForcedHttpRecordingMode()
   {
      return m_forceHttpRecording;
   }

   public void setForceHTTPRecording(boolean forceRecording)
   {
      m_forceHttpRecording = forceRecording;
   }
   public void setMode(String mode)
   {
      // Matching is exact and case-sensitive, so "fvm" or null throws RuntimeException and leaves
      // the mode unchanged.
      if (MODE_SM.equals(mode) || MODE_FVM.equals(mode) || MODE_VM.equals(mode))
       m_mode = mode;
      else
         throw new RuntimeException("Unknown Mode: " + mode);
   }
   public String getMode()
   {
      return m_mode;
   }
   
}
