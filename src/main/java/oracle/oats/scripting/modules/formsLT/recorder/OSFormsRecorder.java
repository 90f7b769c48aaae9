/*
 * Recorder that creates a FormsRecordingSession on start. When the current browser is Internet
 * Explorer, it first runs the Forms LT diagnoser and, if the security settings check fails, asks
 * the user whether to continue. Declining stops the recorder without creating a session. stop and
 * onStopped shut down the session only when notified about this recorder, and the browser
 * callbacks and status setter do nothing.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import java.util.List;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.common.exception.CorePluginException;
import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;
import oracle.oats.scripting.modules.browser.IBrowserListener;
import oracle.oats.scripting.modules.browser.api.AbstractBrowser;
import oracle.oats.scripting.modules.browser.api.InternetExplorerBrowser;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.formsLT.diagnosis.FormsLTDiagnoser;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.recorders.AbstractRecorder;
import oracle.oats.scripting.recorders.IRecorder;
import oracle.oats.scripting.recorders.RecordingSession;
import oracle.oats.scripting.recorders.queue.RecorderQueueThread;

/**
 * Recorder that starts a Forms LT recording session alongside the running proxy or web recorder.
 */
public class OSFormsRecorder extends AbstractRecorder implements IBrowserListener {
	/**
	 * Platform line separator placed between the parts of the diagnostic message shown to the
	 * user.
	 */
	private static final String NEW_LINE = System.getProperty("line.separator");
	/**
	 * Null until start builds a session, and it stays null if the user declines or construction
	 * throws.
	 */
	private FormsRecordingSession m_recordingSession;
	public static final String EXT_ID = "oracle.oats.scripting.modules.formsLT.recorder.OSFormsRecorder";

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.AbstractRecorder#start(oracle.oats.scripting.recorders.queue.RecorderQueueThread)
	 */
	@Override
	public void start(RecorderQueueThread queueThread) throws Exception {
		super.start(queueThread);
		// onStarted runs before the session is built. If FormsRecordingSession throws, for example
		// because no proxy recorder is running, the exception leaves start.
		onStarted();

		// For Internet Explorer, run diagnostics. If issues are found notify user and allow the user to continue.
		final StringBuilder errorMsg = new StringBuilder();
		if(RecordingSession.getCurrentSession().getBrowserProxy().getBrowser() instanceof InternetExplorerBrowser) {
			// True means no IE8 security settings check failed; errorMsg then only holds the
			// trailing prompt and is not used.
			if (this.runDiagnostics(errorMsg) == true) {
				this.m_recordingSession = new FormsRecordingSession(queueThread, this);
			} else {
				final boolean continueRec = super.askQuestion(this, new CorePluginException(errorMsg.toString()), FormsLTMessages.FormsRecorder_Found_Potential_Issue_Starting_Recorder_Title);
				if(continueRec){
					this.m_recordingSession = new FormsRecordingSession(queueThread, this);
				} else {
					// Passing null is acceptable because stop ignores the project and only raises
					// onStopped for this recorder.
					stop(null);
				}
			}
		} else {
			this.m_recordingSession = new FormsRecordingSession(queueThread, this);    	
		}
	}					


	/*
	 * Appends the failed checks to result and returns false if any check failed.
	 */
	private boolean runDiagnostics(StringBuilder result) {
		boolean successfulDiag = true;
		final List<DiagnosisInfo> diagInfoList = new FormsLTDiagnoser().diagnose();
		for (DiagnosisInfo diagnosisInfo : diagInfoList) {
			//we only care about if it fails for now
			if (diagnosisInfo.getId().equals(FormsLTMessages.Id_IE8_Security_Settings_Checker)) {
				if(diagnosisInfo.getResult() == DiagnosisInfo.ResultType.Failed) {
					successfulDiag = false;
					result.append(diagnosisInfo.getSubject()).append(NEW_LINE);
					result.append(diagnosisInfo.getSuggestion());
				}
			}					
		}
		result.append(NEW_LINE).append(FormsLTMessages.FormsRecorder_Found_Issue_Continue_Recording); 

		return successfulDiag;
	}

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.IRecorder#getId()
	 */
	@Override
	public String getId() {
		return OSFormsRecorder.EXT_ID;
	}

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.AbstractRecorder#stop(oracle.oats.scripting.common.IScriptingProject)
	 */
	@Override
	public void stop(IScriptingProject project) {
		onStopped(this);
	}

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.AbstractRecorder#onStopped(oracle.oats.scripting.recorders.IRecorder)
	 */
	@Override
	public void onStopped(IRecorder recorder) {
		// Stop notifications for other recorders are ignored.
		if (recorder != this)
			return;

		// Guarded because a session is not created when the user declines or construction fails.
		if (this.m_recordingSession != null )
			this.m_recordingSession.shutDown();

		super.onStopped(recorder);
	}	

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.AbstractRecorder#getStatus()
	 */
	@Override
	public Status getStatus() {
		// Always UNDEFINED, and setStatus ignores its argument, so status is never tracked.
		return Status.UNDEFINED;
	}

	/** (non-Javadoc)
	 * @see oracle.oats.scripting.recorders.AbstractRecorder#setStatus(oracle.oats.scripting.recorders.AbstractRecorder.Status)
	 */
	@Override
	public void setStatus(Status status) {
	}	

	@Override
	public void onAfterLaunch() throws BrowserException {
		// Not used
	}

	@Override
	public void onBeforeLaunch() throws BrowserException {
		// Not used		
	}

	@Override
	public void onBrowserStateChanged(AbstractBrowser.State state) {
		// Not used		
	}

	@Override
	public void onClose() {
		// Not used				
	}
}
