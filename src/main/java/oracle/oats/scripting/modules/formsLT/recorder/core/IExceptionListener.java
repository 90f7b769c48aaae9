package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * Listener that could be used to notify about exception appeared in Forms
 * Recorder implementation.
 */
public interface IExceptionListener {

    /**
     * Notifies about an exception that occurred.
     *  
     * @param e occurred exception.
     */
    void onException(Exception e);
    
}
