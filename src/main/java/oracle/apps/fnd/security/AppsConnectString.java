package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Assemble, encapsulate, present and provide access
 * to the fully-qualified APPS JDBC connect string.
 */

public class AppsConnectString extends ConnectString implements Cloneable
{
  /**
   * The superclass constructors read the environment through these accessors. Only the driver-type
   * and URL keys are replaced; host, name, port and TWO_TASK keep the base keys.
   */
  public static final String RCS_ID =
    VersionInfo.recordVersion(
      "$Header: AppsConnectString.java 120.0 2005/05/07 10:59:56 appldev noship $",
      AppsConnectString.class);

/**
 * Overrides return values of some of the ConnectString accessor methods.
 */

  protected String JDBC_DRIVER_TYPE()
  { return Const.APPS_JDBC_DRIVER_TYPE; }

  /**
   * This is called from the ConnectString constructor before this class is initialised, so it must
   * keep returning a constant.
   */
  protected String JDBC_URL()
  { return Const.APPS_JDBC_URL; }

/**
 * Assemble a connect string from the contents of the environment
 * stored in a Hashtable, e.g. props.
 *
 * @param ht A populated Hashtable or Properties instance.
 * @exception NullPointerException The parameter is null.
 */

  public AppsConnectString(Hashtable ht)
  {
    super(ht);
  }

/**
 * Assemble a connect string from the contents of the environment
 * stored in an EnvironmentStore.
 *
 * @param es The EnvironmentStore.
 * @exception NullPointerException The parameter is null.
 */

  public AppsConnectString(EnvironmentStore es)
  {
    super(es);
  }

/**
 * Copying is done using {@link Object#clone} copying strategy.
 * This class is Cloneable.
 *
 * @return Returns a new object with the same field values.
 */

  public Object clone()
  {
    // Object.clone keeps the runtime class, so the result is an AppsConnectString.
    return super.clone();
  }
}
