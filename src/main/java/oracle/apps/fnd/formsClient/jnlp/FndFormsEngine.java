package oracle.apps.fnd.formsClient.jnlp;

import javax.jnlp.ServiceManager;
import javax.jnlp.SingleInstanceService;
import javax.jnlp.UnavailableServiceException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.forms.engine.Main;

/**
 * The <I>FndFormsEngine</I> class is a version of oracle.forms.engine.Main  for Oracle Applications
 * that has built-in JNLP Launch capability
 *
 */

public class FndFormsEngine extends Main
{
  /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: FndFormsEngine.java 120.0.12020000.5 2018/09/21 16:49:26 devuser2 noship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient.jnlp");

	
  public FndFormsEngine()
  {
  	AppletLog log = AppletLog.getAnonymousLog();
  	JNLPFormsLauncher instListener = new JNLPFormsLauncher();
	try
    {
        // Outside JNLP the lookup throws UnavailableServiceException. The instance check is then
        // skipped and construction still completes.
        SingleInstanceService sinapi =
        (SingleInstanceService) ServiceManager.lookup( "javax.jnlp.SingleInstanceService" );
        sinapi.addSingleInstanceListener( instListener );
	    
	    // check the instance limit before the applet goes on
	    JNLPAppletContext appletContext = new JNLPAppletContext();
		// The limit is checked in the constructor, before init runs.
		if (appletContext.maxInstExceeded())
		{
			// The constructor still returns normally. Anything further after the notification is
			// left to notifyMaxInstExceeded.
			log.write(this, "Max instance is exceeded - raise notification", 1);
			appletContext.notifyMaxInstExceeded();
		}
		else
			log.write(this, "Maximum instances have not been reached or there is no limit....launch Applet ", 1);
    }
    catch( UnavailableServiceException use )
    {
    	use.printStackTrace();
		if (log.isEnabled(4))
			log.write(this, "Single Instance Registration Failed", 4);
    }
    if (log.isEnabled(1))
    	log.write(this, "SingleInstanceService Listener registered as "+ instListener.getClass().getName(), 1);
  };
  
  public void init()
  {
	super.init();
	
		// set the HTTP cookie
	JNLPAppletContext jnlpAppletContext = new JNLPAppletContext();
	// This uses a new JNLPAppletContext; the one from the constructor is not kept.
	jnlpAppletContext.setHTTPCookie(this);
	
  }
}
