package oracle.apps.fnd.common;

import java.util.Enumeration;

/**<PRE>

  Description: Interface for Environment Store.

================================== ABSTRACT ===================================

  The Environment Store, like System Environment Variables, is a collection of
  key/value pairs that are used by components to configure their environment.

* </PRE> */

public interface EnvironmentStore 
{
  /**
   * Version string registered through VersionInfo when the interface is initialized.
   */
  public static final String RCS_ID = "$Header: EnvironmentStore.java 120.0 2005/05/07 09:28:00 appuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

/*===========================================================================*
 |                                PUBLIC
 *===========================================================================*/

 
  /*===========================================================================
    Function : setEnv
    Input    : 1. key, String, name of the variable
               2. var, String, value of the variable
    Output   : None
  *===========================================================================*/
  
  public void setEnv(String key, String var);
  
  /*===========================================================================
    Function : getEnv
    Input    : 1. key, String, name of the variable
    Output   : value of the variable
  *===========================================================================*/
  
  public String getEnv(String key);

  /*===========================================================================
    Function : getEnvNames
    Input    : None
    Output   : names of the variables
  *===========================================================================*/
  
  public Enumeration getEnvNames(); 
  
  /**
   * Clears all variables of the store.
   */
  public void clear();
  
  /**
   * Resets only the language-related settings, leaving the other variables in place.
   */
  public void clearNLSSetting();
  
  /**
   * Resets the single variable named by key.
   */
  public void reset(String key);
  
} // end interface
