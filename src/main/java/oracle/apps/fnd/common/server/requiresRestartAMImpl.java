package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * An application module exposing fndMessagesVO. The instance name must match the string in
 * getfndMessagesVO.
 */
public class requiresRestartAMImpl extends OAApplicationModuleImpl 
{
    /**
     * This is the default constructor (do not remove)
     */
    public requiresRestartAMImpl() 
    {
    }

    static final public String  RCS_ID = "$Header: requiresRestartAMImpl.java 120.0 2005/05/07 09:31:31 builduser noship $";

    /**
     * Container's getter for fndMessagesVO
     */
    public fndMessagesVOImpl getfndMessagesVO()
    {
      // Cached after the first successful lookup; a null result is looked up again next time.
      if (fndMessagesVO == null)
      {
        fndMessagesVO = (fndMessagesVOImpl) findViewObject("fndMessagesVO");
      }

      return fndMessagesVO;
    }

    /**
     * Container's instance for fndMessagesVO
     */
    protected fndMessagesVOImpl fndMessagesVO;

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) 
    {
        // Runs the tester with the requiresRestartAMLocal configuration.
        launchTester("oracle.apps.fnd.common.server", "requiresRestartAMLocal");
    }

    public void samplerequiresRestartAMImplExportable()
    {
    }

    public void samplerequiresRestartAMImplExportable2(String txt)
    {
    }
}
