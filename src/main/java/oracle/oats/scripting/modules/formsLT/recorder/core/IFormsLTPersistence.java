package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * Provides access to the OATS settings
 */
public interface IFormsLTPersistence {

    /**
     * Returns true if forced HTTP recording mode does present.
     * @return true if forced HTTP recording mode does present
     */
    boolean isForcedHttpRecordingMode();

    /**
     * @return name of the applet implementation
     */
    String getFormsAppletClassName();

    /**
     * 
     * @return true if recording Oracle EBS
     */
    boolean isEBS();

}
