package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.ViewObject;

public class OALogViewerAMImpl extends OAApplicationModuleImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public OALogViewerAMImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: OALogViewerAMImpl.java 120.1 2005/07/11 10:44:57 devuser2 noship $";
    static final public boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    /**
     * Container's getter for OALogViewerVO
     */
    public OALogViewerVOImpl getOALogViewerVO()
    {
      // Looked up once and then cached. If findViewObject returns null, the lookup is repeated on
      // the next call.
      if (OALogViewerVO == null)
      {
        OALogViewerVO = (OALogViewerVOImpl) findViewObject("OALogViewerVO");
      }

      return OALogViewerVO;
    }

    /**
     * Container's instance for OALogViewerVO
     */
    protected OALogViewerVOImpl OALogViewerVO;

    /**
     * This method is used to call a SQL Query and determine if the 
     * Current user is an Administrator
     */
    public Boolean  checkAdmin(String userId)
    {
      // Counts the user's responsibility assignments whose key is SYSTEM_ADMINISTRATOR. The :1
      // placeholder is bound through where-clause parameter index 0.
      ViewObject vo = this.createViewObjectFromQueryStmt("", "select count(*) " +
         "from FND_USER_RESP_GROUPS furg, FND_RESPONSIBILITY fr where "+
         "furg.USER_ID = :1 and furg.RESPONSIBILITY_ID = fr.RESPONSIBILITY_ID " +
         "and fr.RESPONSIBILITY_KEY = 'SYSTEM_ADMINISTRATOR'");

      vo.setWhereClauseParam(0, userId);
      vo.executeQuery();
      // count(*) always yields exactly one row, so next() returns it. The count is then compared
      // as text.
      String strAdminCount = vo.next().getAttribute(0).toString();    

      //remove the created viewobject every time when we are done with it
      vo.remove();

      // Any nonzero count means administrator; for example, "2" for two matching assignments.
      if (!"0".equals(strAdminCount))
      {
        //user is administrator
        return Boolean.TRUE;
      } 
      else
      {
        //user is not administrator
        return Boolean.FALSE;
      }
    }

    /**
     * This method returns the URL to the Search page in OAM
     * @return Returns the URL if a OAM Log Searcher page exist
     */
    public String getOAMUrl()
    {
	    // Function security is evaluated with the apps context of the root module's transaction.
	    WebAppsContext extnAppsContext = (WebAppsContext)((OADBTransactionImpl)getRootApplicationModule().getDBTransaction()).getAppsContext();
	    FunctionSecurity fs = new FunctionSecurity(extnAppsContext);

	    //Search for function
	    Function fn =
		fs.getFunction("OAM_BF_SYSLOG_SEARCH");
	      
	    // Returns null when OAM_BF_SYSLOG_SEARCH is not found. Otherwise the URL is built for the
	    // current responsibility and security group.
	    if (fn == null)
		    return null;  //Could not find function
	      else 
		    return fs.getRunFunctionURL(fn,
						 fs.getResp(),
				                 fs.getSecurityGroup(),null);
    }

    /** 
     * Resets the maximum fetch size of OALogViewerVO so that all the
     * log entries are fetched.
     */
    public void setMaxFetchSizeOnOALogViewerVO()
    {
      // A max fetch size of -1 removes the fetch limit, so every log row is fetched.
      findViewObject("OALogViewerVO").setMaxFetchSize(-1);
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) 
    {
        launchTester("oracle.apps.fnd.common.server", "OALogViewerAMLocal");
    }

    public void sampleOALogViewerAMImplExportable()
    {
    }

    public void sampleOALogViewerAMImplExportable2(String txt)
    {
    }

    /** 
     * The method returns the OALogViewerPVO1 PartialViewObject instance.
     */
    public OAViewObjectImpl getOALogViewerPVO1() 
    {
      return (OAViewObjectImpl)findViewObject("OALogViewerPVO1");
    }
    
    /** 
     * The method handles various PPR events.
     */
    public void handlePPREvent(String pprEvent) {
        /* Get the Row from the ViewObject */
	 OARow row = (OARow)(((OAViewObject)findViewObject("OALogViewerPVO1")).first());

         // The items are hidden only for "initializePPR". Any other event name, including null,
         // renders them.
         row.setAttribute("LogScrItemsRendered", "initializePPR".equals(pprEvent) ?Boolean.FALSE:Boolean.TRUE);
	}
 
    /** 
     * This method calls handlePPREvent with the Page Load PPR event.
     */
    public void initializePPR() {
      OAViewObject pvo = (OAViewObject)findViewObject("OALogViewerPVO1");
      if (pvo != null)
      {
        
        // With no rows fetched, a max fetch size of 0 stops a database fetch. The inserted row
        // then stays the only row.
        if(pvo.getFetchedRowCount()== 0)
        {
        pvo.setMaxFetchSize(0); 
        }
        /* Insert a new Row in the ViewObject */
        pvo.insertRow(pvo.createRow());
        /* Sets the custom key into the ViewObject */
        ((OARow)(pvo.first())).setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        // Must follow the insert, because handlePPREvent reads pvo.first().
        handlePPREvent("initializePPR");
      }
    }   
}
