/*
 * Receives the engine's post-processing callbacks and forwards each message to the recorder
 * listener through onMessageReceived. A few callbacks do more first. A client update of a
 * RunFormClass with the initial-version action reports that forms have initialized. A client
 * update that activates a window waits half a second and attaches a screen capture. A server
 * update of the status bar whose text starts with FRM- is preceded by a ValidateStatusTextEvent.
 * Client updates of destroyed messages are not forwarded. Terminal messages from both directions
 * go to the same onMessageReceived call.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.IEngine;
import oracle.oats.scripting.modules.formsLT.shared.events.ValidateStatusTextEvent;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormStatusBarClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormWindowClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.RunFormClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsRecorderListener;
import oracle.oats.scripting.modules.http.proxyrecorder.core.robot.RobotUtil;

/**
 * Forwards engine message events to the forms recorder listener.
 */
public class RecorderEngineListener implements IEngine.IListener {

	private final IFormsRecorderListener m_formsRecorderListener;

	public RecorderEngineListener( IFormsRecorderListener formsLTRecorder) {
		m_formsRecorderListener = formsLTRecorder;
	}

	private void addConnectIfInitializeForms(WrappedMessage wm) {

		if (wm instanceof RunFormClass
				&& wm.getActionType() == FormsID.INITIAL_VERSION) {
			m_formsRecorderListener.onFormsInitialized();
		}
	}

    protected void addScreenshotIfWindowActivated(WrappedMessage wm) {
        if (wm instanceof FormWindowClass) {

            final FormWindowClass window = (FormWindowClass) wm;
            if (FormsID.WINDOW_ACTIVATED.equals(window.getActionType())) {
                try {
                    // The half-second pause blocks the thread delivering this callback before the
                    // capture starts.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The capture's path is stored on the message, so the recorder receives it along
                // with the message in onPostClientUpdate.
                String screenshotLocation = RobotUtil.runCaptureScreenRequest();
                wm.setScreenshotFile(screenshotLocation);
            }
        }
    }
	
	/**
	 * Returns null for a null message, a message of another class, a null property, or text
	 * without the FRM- prefix. For example, a property whose String.valueOf starts with FRM-
	 * yields an event carrying that whole text.
	 */
	private ValidateStatusTextEvent validateStatusBarMessage(WrappedMessage wm) {
		String statusMessage = null;
		ValidateStatusTextEvent validateEvent = null;
		if(wm == null) return null;
		if(wm instanceof FormStatusBarClass){
			Object propValue = wm.getProperty(FormsID.STBAR_MSGLINE);
			if(propValue != null){
				statusMessage = String.valueOf(propValue);
				if(statusMessage != null && statusMessage.startsWith("FRM-") ){
					validateEvent = new ValidateStatusTextEvent(statusMessage);
				}
			}
		}
		return validateEvent;

	}

	/**
	 * fromServer and toServer both end in onMessageReceived; they differ only in which callbacks
	 * call them.
	 */
	private void fromServer(WrappedTerminalMessage wtm) {

		m_formsRecorderListener.onMessageReceived(wtm);
	}

	private void toServer(WrappedTerminalMessage wtm) {

		m_formsRecorderListener.onMessageReceived(wtm);
	}

	@Override
	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
		// The validation event is sent before the message itself, so the recorder sees it first.
		ValidateStatusTextEvent message = validateStatusBarMessage(wm);
		if (message != null) m_formsRecorderListener.onMessageReceived(message);
		m_formsRecorderListener.onMessageReceived(wm);

	}

	@Override
	public void onPostClientUpdate(WrappedMessage wm, Context ctx) {
		// Both steps run before the destroyed check, so an initialization notice or a screenshot
		// still happens for a message that is then not forwarded.
		addConnectIfInitializeForms(wm);
        addScreenshotIfWindowActivated(wm);
        
		if (wm.isDestroyed()) {

			return;
		}

		m_formsRecorderListener.onMessageReceived(wm);
	}

	@Override
	public void onPostClientGet(WrappedMessage wm, Context ctx) {
		m_formsRecorderListener.onMessageReceived(wm);
	}

	@Override
	public void onPostCreate(WrappedMessage wm, Context ctx) {
		m_formsRecorderListener.onMessageReceived(wm);
	}

	@Override
	public void onPostDestroy(WrappedMessage wm, Context ctx) {
		m_formsRecorderListener.onMessageReceived(wm);
	}

	@Override
	public void onPostServerGet(WrappedMessage wm, Context ctx) {
		m_formsRecorderListener.onMessageReceived(wm);
	}

	@Override
	public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx) {
		toServer(wtm);
	}

	@Override
	public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx) {
		toServer(wtm);
	}

	@Override
	public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm,
			Context ctx) {

		toServer(wtm);
	}

	@Override
	public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx) {
		fromServer(wtm);
	}

	@Override
	public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx) {
		fromServer(wtm);
	}

	@Override
	public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm,
			Context ctx) {
		fromServer(wtm);
	}

	@Override
	public void free() {

	}

}
