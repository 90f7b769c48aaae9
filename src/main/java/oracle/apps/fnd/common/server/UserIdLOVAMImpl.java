package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * An application module exposing UserIdLOVVO. The instance name must match the string used in
 * getUserIdLOVVO.
 */
public class UserIdLOVAMImpl extends OAApplicationModuleImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public UserIdLOVAMImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: UserIdLOVAMImpl.java 120.0 2005/05/07 09:31:20 builduser noship $";
    static final public boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    /**
     * Container's getter for UserIdLOVVO
     */
    public UserIdLOVVOImpl getUserIdLOVVO()
    {
      // Cached after the first successful lookup; a null result is looked up again on the next
      // call.
      if (UserIdLOVVO == null)
      {
        UserIdLOVVO = (UserIdLOVVOImpl) findViewObject("UserIdLOVVO");
      }

      return UserIdLOVVO;
    }

    /**
     * Container's instance for UserIdLOVVO
     */
    protected UserIdLOVVOImpl UserIdLOVVO;

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) 
    {
        // Runs the Business Components tester with the UserIdLOVAMLocal configuration.
        launchTester("oracle.apps.fnd.common.server", "UserIdLOVAMLocal");
    }

    public void sampleUserIdLOVAMImplExportable()
    {
    }

    public void sampleUserIdLOVAMImplExportable2(String txt)
    {
    }
}
