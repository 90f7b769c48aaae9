package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * Interface containing various settings used by FormsLT Recorder
 */
public interface RecordSettings {
    /** Setting key which enables or disables debug recording for the Forms recorder */
    public static final String FORMSLT_ENABLE_DEBUG_RECORDING = "formslt.enable_debug_recording"; //$NON-NLS-1$      
    
}
