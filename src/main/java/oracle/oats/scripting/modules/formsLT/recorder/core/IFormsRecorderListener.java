package oracle.oats.scripting.modules.formslt.recorder.core;

import oracle.oats.scripting.modules.formsLT.shared.IHandler;

/**
 * Listener on Applet or HTTP Recorder events.
 */
public interface IFormsRecorderListener extends IExceptionListener {

    /**
     * Called when HTML page with the Applet parameters is hooked. 
     * @param hookResult the hook result parsed
     */
    void onAppletPageHooked(AppletHtmlPageHookResult hookResult);

    /**
     * Called when Applet reports that Forms initialized.
     */
    void onFormsInitialized();

    /**
     * Called when socket disconnected.
     */
    void onDisconnected();
    
    /**
     * Called when Forms Recorder stopped.
     * @param throwable Exception which reason the stop or null if not an error 
     */
    void onStopped(final Exception throwable);

    /**
     * Called when message received from the server.
     * <p>
     * @param message received message
     */
    void onMessageReceived(final IHandler message);

    /**
     * {@inheritDoc}
     */
    @Override
    void onException(Exception e);
    
}
