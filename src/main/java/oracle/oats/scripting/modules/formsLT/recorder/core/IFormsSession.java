package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * This is a Session instance specific to Forms Recording. Stores information that
 * need to be preserved across recording instances.
 *
 */
public interface IFormsSession {
    /**
     * Sets the label of the last active step model panel
     * @param lastActiveSection label of the last active step model panel
     */
    void setLastActiveSection(final String lastActiveSection);
    
    /**
     * Gets the label of the last active step model panel
     * @return label of the last active step model panel
     */    
    String getLastActiveSection(); 


}
