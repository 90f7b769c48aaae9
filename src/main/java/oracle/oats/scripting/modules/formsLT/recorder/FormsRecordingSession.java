/*
 * Links Forms LT recording to a proxy or web recorder that is already running. The constructor
 * finds that recorder and registers a Forms hook on its hook manager. It also builds a listener
 * that turns connect, disconnect and decoded messages into runnables on that recorder's queue
 * thread. The current forms session sits in a static field, so getSession reaches it from
 * anywhere; a disconnect swaps in a fresh session, and shutDown sets it to null. The recording
 * mode (SM, VM or FVM) is looked up again on each use and decides which runnable type is queued.
 * shutDown raises the disconnect, removes the hook, closes the log and stops the executor, in that
 * order.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.common.exception.CorePluginException;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.IServiceClassDefinition;
import oracle.oats.scripting.modules.formsLT.recorder.forms.http.FormsLTProxyRecorderHook;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsConnectEvent;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsDisconnectEvent;
import oracle.oats.scripting.modules.formslt.recorder.core.AppletHtmlPageHookResult;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsFriendlyVerboseQueueRunnable;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsLTRecordingMode;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsSimpleQueueRunnable;
import oracle.oats.scripting.modules.formslt.recorder.core.FormsVerboseQueueRunnable;
import oracle.oats.scripting.modules.formslt.recorder.core.HTTPStreamHandler;
import oracle.oats.scripting.modules.formslt.recorder.core.IActiveRecordSection;
import oracle.oats.scripting.modules.formslt.recorder.core.IExceptionListener;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsRecorderListener;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsSession;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.BackgroundExecutor;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoder;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoderListener;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.RecorderEngineListener;
import oracle.oats.scripting.modules.formslt.recorder.core.log.IRecordedMessageLogger;
import oracle.oats.scripting.modules.formslt.recorder.core.log.RecordedMessageLogger;
import oracle.oats.scripting.modules.formslt.recorder.core.socket.SocketProxy;
import oracle.oats.scripting.modules.http.proxyRecorder.HookManager;
import oracle.oats.scripting.modules.http.proxyRecorder.ProxyModelCursorProviderFactory;
import oracle.oats.scripting.modules.http.proxyRecorder.ProxyPersistence;
import oracle.oats.scripting.modules.http.proxyRecorder.ProxyRecorder;
import oracle.oats.scripting.modules.http.proxyRecorder.RecorderHookManager;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProvider;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProviderFactory;
import oracle.oats.scripting.modules.http.proxyrecorder.core.robot.RobotUtil;
import oracle.oats.scripting.modules.http.webRecorder.WebHTTPRecorder;
import oracle.oats.scripting.recorders.core.queue.IQueueRunnable;
import oracle.oats.scripting.recorders.queue.RecorderQueueThread;
import oracle.oats.scripting.recorders.util.Recorders;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.NullProgressMonitor;

public class FormsRecordingSession {

	private final BackgroundExecutor m_backgroundExecutor;
	/**
	 * Static, so only one forms session exists at a time; each new FormsRecordingSession or
	 * disconnect overwrites it, and it is null before construction and after shutDown.
	 */
	private static FormsSession m_formsSession;
    private IRecordedMessageLogger m_recordedLog;
    private final HookManager m_hookMgr;
    private final FormsLTProxyRecorderHook m_formsRecorderHook;
    private final FormsRecorderListener m_formsRecorderListener;
    private final OSFormsRecorder m_recorder;
    private final IScriptingProject m_project;
    private RecorderHookManager m_WebHTTPRecorder;
    /**
     * Compared case-insensitively with the persisted record mode to choose between the web
     * recorder and the proxy recorder.
     */
    private final String RECORD_MODE_WEB = "Web";

	/**
	 * Construction order matters: the listener is needed by the executor as its exception
	 * listener, and the executor must exist before the forms session, whose constructor reads
	 * m_backgroundExecutor. Throws IllegalStateException when the matching recorder is not running
	 * and IllegalArgumentException for an unknown mode.
	 */
	public FormsRecordingSession(RecorderQueueThread queueThread, OSFormsRecorder recorder) {

		m_project = queueThread.getScriptingProject();

		// Is "Proxy Recorder" or "Web Recorder" running?
		final ProxyPersistence persist = new ProxyPersistence();  
		RecorderHookManager recorderWithHook = null;
		// Any other persisted value, including null, falls back to looking up the proxy recorder.
		if(RECORD_MODE_WEB.equalsIgnoreCase(persist.getRecordMode())) {
			recorderWithHook = (RecorderHookManager)Recorders.getSingleton().getRunningRecorderByClassname(
					    this.m_project, WebHTTPRecorder.class.getName());
		} else {
			recorderWithHook = (RecorderHookManager)Recorders.getSingleton().getRunningRecorderByClassname(
					    this.m_project, ProxyRecorder.class.getName());
		}
		if (null == recorderWithHook) {
			throw new IllegalStateException("Forms LT Recorder Requires Proxy Recorder to be Running");
		}
		m_WebHTTPRecorder = recorderWithHook;
		// Forms runnables are queued on the proxy or web recorder's queue thread, not on the
		// queueThread passed in, so Forms steps interleave with the HTTP traffic recorded there.
		final RecorderQueueThread proxyQueueThread = recorderWithHook.getRecorderQueueThread();

		m_recorder = recorder;	
		m_formsRecorderListener = new FormsRecorderListener(this, proxyQueueThread);
		IExceptionListener exListener = m_formsRecorderListener;
		// Errors raised in the executor reach the listener's onException, which reports them to
		// the recorder as a fatal CorePluginException.
		m_backgroundExecutor = new BackgroundExecutor(exListener);
		createNewFormsSession(m_formsRecorderListener);		
		// All three valid modes create the same logger in the project's recorded data folder; an
		// unknown mode already throws inside getContextMode before this switch is reached.
		switch (getContextMode()){
		case SM:
		case VM:
			m_recordedLog = new RecordedMessageLogger(this.m_project.getRecordedDataFolder());
			break;	
		case FVM:
			m_recordedLog = new RecordedMessageLogger(this.m_project.getRecordedDataFolder());
			break;	
		default:
			throw new IllegalArgumentException("Fatal Error: Invalid Mode--" + getContextMode());
		}

		// The hook is registered last, so the hook manager only sees it once the session, log and
		// executor exist.
		m_formsRecorderHook = new FormsLTProxyRecorderHook(m_formsRecorderListener, this, new FormsLTPersistence());
		m_hookMgr = recorderWithHook.getHookManager();
		m_hookMgr.addHook(m_formsRecorderHook);
	}

	/**
	 * Reads the recording mode from the Forms LT persistence settings.
	 */
	private Context.ContextMode getContextMode() {
		// A new FormsLTPersistence is created on every call. The match is exact and
		// case-sensitive: "FVM" gives ContextMode.FVM, while "fvm" or null throws.
		final FormsLTPersistence persist = new FormsLTPersistence();

		if( "SM".equals(persist.getMode()) ) {
			return Context.ContextMode.SM;
		} else if( "FVM".equals(persist.getMode()) ) {
			return Context.ContextMode.FVM;
		} else if( "VM".equals(persist.getMode()) ) {
			return Context.ContextMode.VM;
		} else {
			throw new IllegalArgumentException("Fatal Error: Invalid Mode--" + persist.getMode());
		}
	}

	/**
	 * Returns null before any recording session is constructed or after shutDown.
	 */
	public static FormsSession getSession() {
		return m_formsSession;
	}

	private void createNewFormsSession(FormsRecorderListener formsRecorderListener) {
		m_formsSession = new FormsSession(formsRecorderListener);
	}

	/**
	 * Removes the forms LT hook and stops the background executor
	 */
	public void shutDown() {
		// The disconnect is raised first so a connected session can queue its disconnect event
		// before the hook is removed and the log is closed.
		m_formsRecorderListener.onDisconnected();

		m_formsRecorderHook.stopHook();
		m_hookMgr.removeHook(m_formsRecorderHook);

		switch (getContextMode()){
		case SM:
		case VM:
			m_recordedLog.close();
			break;	
		case FVM:
			m_recordedLog.close();
			break;	
		default:				
			throw new IllegalArgumentException("Fatal Error: Invalid Mode--" + getContextMode());
		}
		m_backgroundExecutor.shutDown();
		RobotUtil.clearScreenshotDir();
		// Cleared so FormsSessionFactory returns null once recording ends.
		m_formsSession = null;
	}

	/**
	 * Wraps the cause and hands it to the owning recorder's fatal-exception handler.
	 */
	protected void onException(Exception e){
		m_recorder.onFatalException(m_recorder, new CorePluginException("Error occurred in Forms LT recorder", e));
	}
	
	/**
	 * Inner class, so it uses the enclosing session's executor, recorded log and web or proxy
	 * recorder directly. It is created once per recording session and also passed to each new
	 * FormsSession.
	 */
	public class FormsRecorderListener implements IFormsRecorderListener {
		/**
		 * The hash code in the logger name tells separate listener instances apart in the log.
		 */
		private final Logger m_logger = Logger.getLogger(FormsRecorderListener.class.getName() + '.' + this.hashCode());
		private RecorderQueueThread m_queueThread;
		private AppletHtmlPageHookResult m_hookedPage;
		private final IProxyRecorderModelCursorProviderFactory m_proxyRecorderModelCursorProviderFactory = new ProxyModelCursorProviderFactory();
		private final IProxyRecorderModelCursorProvider m_proxyRecorderModelCursorProvider;
		private final IActiveRecordSection m_activeRecordSection;
		private FormsRecordingSession m_recordingSession;
		private final IServiceClassDefinition m_serviceClassDefinitions = ServiceClassDefinitions.getInstance();


		public FormsRecorderListener(FormsRecordingSession recordingSession, RecorderQueueThread queueThread){
			if(this.m_logger.isInfoEnabled())
				this.m_logger.info("Created forms listener");
			this.m_queueThread = queueThread;
			this.m_recordingSession = recordingSession;
			m_proxyRecorderModelCursorProvider = m_proxyRecorderModelCursorProviderFactory.initialiseProxyRecorderModelCursorProvider();
			// Used only by FVM runnables: resolves the last child of the model's active record
			// section.
			m_activeRecordSection = new IActiveRecordSection() {
				
				@Override
				public StepElement getActiveRecordSection(StepModel stepModel) {
					return (StepElement)ModelElementUtil.getActiveRecordSection(stepModel).findLastChild();					
				}
			};
		}

		@Override
		public void onDisconnected() {
			if(this.m_logger.isInfoEnabled())
				this.m_logger.info("onDisconnected");

			// A disconnect is only processed when a connect was received
			if(null != getSession() && getSession().getState() == SessionState.Connected) {
				// Runs only when a connect was processed. The executor is flushed before the
				// disconnect event is built and queued.
				m_backgroundExecutor.flush();

				FormsDisconnectEvent disConnEvent = new FormsDisconnectEvent();
				this.onMessageReceived(disConnEvent);
			} 
		}
		
		@Override
		public void onAppletPageHooked(AppletHtmlPageHookResult hookedPage) {
			this.m_hookedPage = hookedPage;			
		}		
		
		/**
		 * The web recorder's pending proxy messages are sent even when no applet page was hooked.
		 * Without a hooked page, no connect event is produced.
		 */
		public void onFormsInitialized() {
			if(null != m_WebHTTPRecorder && m_WebHTTPRecorder instanceof WebHTTPRecorder) {
				((WebHTTPRecorder)m_WebHTTPRecorder).sendAllPendPrxoyMessages();
			}
			
			if(this.m_logger.isInfoEnabled())
				this.m_logger.info("onFormsInitialized");

			if(this.m_hookedPage == null){//if the page was not detected
				return;
			}
			
			if(!this.m_hookedPage.isHooked()){
				return;
			}
			
			FormsConnectEvent connEvent = null;		
			String host = this.m_hookedPage.getServerHost();
			String portStr = this.m_hookedPage.getServerPort();
			// A null or empty port string becomes 0, and "9000" becomes 9000. A non-numeric value
			// throws NumberFormatException out of this method.
			int port = (null == portStr || portStr.length() <= 0) ? 0 : Integer.valueOf(portStr).intValue();
			// The recording mode is passed as its enum ordinal, so the declaration order of
			// FormsLTRecordingMode is part of the event data.
			int connMode = this.m_hookedPage.getRecordingMode().ordinal();
			
			connEvent = new FormsConnectEvent(connMode, host, port, "");					
			this.onMessageReceived(connEvent);			
		}

		/**
		 * Builds one runnable for the current mode, puts it on the proxy queue, and only then
		 * changes session state for connect or disconnect events. The FVM runnable captures the
		 * session current at this call, so it keeps that session even after a disconnect replaces
		 * it.
		 */
		public void onMessageReceived(IHandler message) {
			IQueueRunnable runnable = null;
			
			switch (getContextMode()){
			case SM:
				runnable = new FormsSimpleQueueRunnable(message,
						m_recordedLog,
						this.m_proxyRecorderModelCursorProvider,
						this.m_serviceClassDefinitions);
				break;	
			case FVM:
				runnable = new FormsFriendlyVerboseQueueRunnable(message,
						m_recordedLog,
						getSession(),
						this.m_proxyRecorderModelCursorProvider,
						this.m_activeRecordSection,
						this.m_serviceClassDefinitions);
				break;	
			case VM:
				runnable = new FormsVerboseQueueRunnable(message,
						m_recordedLog,
						this.m_proxyRecorderModelCursorProvider);
				break;	
			default:				
				throw new IllegalArgumentException("Fatal Error: Invalid Mode--" + getContextMode());
			}			
			
			this.m_queueThread.putToQueue(runnable);

			// Connect marks the session Connected, which is what later lets onDisconnected emit a
			// disconnect.
			if(message instanceof FormsConnectEvent){
				getSession().connect();
			} else if(message instanceof FormsDisconnectEvent){
				// If this is a disconnect event, cleanup the session
				getSession().disconnect();				   
				// A fresh session replaces the disconnected one before the wait, so messages
				// arriving afterwards go to the new session. The wait runs with a progress monitor
				// that reports nothing.
				createNewFormsSession(this);
				m_queueThread.waitFor(new NullProgressMonitor());
			} 

			if(this.m_logger.isDebugEnabled())
				this.m_logger.debug("onMessageReceived(" + message.toString() + ")");
		}

		/**
		 * Only logs the failure; stopping is handled through the recorder's own onStopped.
		 */
		public void onStopped(Exception failure) {
			if(this.m_logger.isDebugEnabled()){
				this.m_logger.debug("onStopped(" + failure + ")");
			}
		}		

		@Override
		public void onException(Exception e) {
			// Delegates to the enclosing session, which wraps the error and reports it to the
			// recorder.
			m_recordingSession.onException(e);
		}

		
	};

	/**
	 * A session is created for each applet session and lasts from the time the user navigates to a forms page, to the time they navigate away.
	 * The session tracks state.
	 */
	public class FormsSession implements IFormsSession {
		private final Logger m_logger = Logger.getLogger(FormsSession.class.getName() + '.' + this.hashCode());
		private final MessageStreamDecoderListener m_messageStreamDecoderListener;
		private final Context m_context;
		private FormsLTRecordingMode m_recordingMode;
		private final MessageStreamDecoder m_messageDecoder;
		private final HTTPStreamHandler m_httpStreamHandler;
		private SocketProxy m_socketProxy;
		/**
		 * Starts as NotStarted, and only connect and disconnect change it. onDisconnected acts
		 * only in the Connected state, so a second disconnect is ignored.
		 */
		private SessionState state = SessionState.NotStarted;
		private String mLastActiveSection;

		public FormsSession(FormsRecorderListener formsRecorderListener) {
			if (this.m_logger.isInfoEnabled()) {
				this.m_logger.info("Constructor setting to Pragma");
			}			
			setRecordingMode(FormsLTRecordingMode.Pragma);
			this.m_context = new Context(Context.ContextType.RECORDING, getContextMode());
			this.m_context.addEngineListener(new RecorderEngineListener(formsRecorderListener));

			this.m_messageStreamDecoderListener = new MessageStreamDecoderListener(this.m_context,
					FormsRecordingSession.this.m_backgroundExecutor);
			this.m_messageDecoder = new MessageStreamDecoder(this.m_messageStreamDecoderListener);
			this.m_httpStreamHandler = new HTTPStreamHandler(this.m_messageDecoder);
		}
		
		public Context getContext() {
			return this.m_context;
		}

		public void setRecordingMode(FormsLTRecordingMode recordingMode) {
			if (this.m_logger.isInfoEnabled()) {
				this.m_logger.info("Set to " + recordingMode);
			}
			this.m_recordingMode = recordingMode;
		}

		public FormsLTRecordingMode getRecordingMode() {
			if (this.m_logger.isInfoEnabled()) {
				this.m_logger.info("Recording Mode = " +this.m_recordingMode);
			}
			return this.m_recordingMode;
		}

		public HTTPStreamHandler getHTTPStreamHandler() {
			return this.m_httpStreamHandler;
		}

		/**
		 * A failure to create or start the proxy is logged, not thrown, so callers cannot tell
		 * from this call whether it started. It reports to the enclosing session's listener.
		 */
		public void startSocketProxy(int port, String serverHost, int serverPort) {
			if (this.m_logger.isInfoEnabled()) {
				this.m_logger.info("starting socketProxy (" + port + "," + serverHost + ","  + serverPort);
			}
			try {
				this.m_socketProxy = new SocketProxy(this.m_messageDecoder,
						port, serverHost, serverPort, m_formsRecorderListener);
				this.m_socketProxy.start();
			} catch (Exception e) {
				this.m_logger.error("Failed to start SocketProxy on: " + serverHost + ':' +  port, e);
			}
		}

		private void connect() {
			this.state = SessionState.Connected;
		}

		private void disconnect() {			
			if (this.m_logger.isInfoEnabled()) {
				this.m_logger.info("disconnect");
			}

			this.state = SessionState.Disconnected;

			if (FormsLTRecordingMode.Socket == getRecordingMode()) {
				if (null != this.m_socketProxy) {
					if (this.m_logger.isInfoEnabled()) {
						this.m_logger.info("Stopping the socket proxy");
					}
					this.m_socketProxy.stopRecording();
				}
				if (this.m_logger.isInfoEnabled()) {
					this.m_logger.info("Socket proxy is already not running");
				}
			} else if (FormsLTRecordingMode.Pragma == this.m_recordingMode) {
				if (this.m_logger.isInfoEnabled()) {
					this.m_logger.info("Stopping the HTTP stream handler");
				}
				this.m_httpStreamHandler.stopRecording();
			}
		}

		private SessionState getState() {
			return this.state;
		}

		public void setLastActiveSection(String section) {
			this.mLastActiveSection = section;
		}

		public String getLastActiveSection() {
			return this.mLastActiveSection;
		}

	};

	/**
	 * Lifecycle of a FormsSession: it is Connected after a connect event and Disconnected after a
	 * disconnect event.
	 */
	public enum SessionState {
		NotStarted, Connected, Disconnected
	}

	public BackgroundExecutor getFormsLTBackgroundWorker() {
		return m_backgroundExecutor;
	}
}
