package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface intended to signify classes who may
 * respond to activation events (mostly navigation
 * events in standard Forms terms).
 * <p>
 * Though this interface serves mostly to identify
 * classes with a certain 'range-of-behavior', there
 * are a couple of methods defined for manipulating
 * fields.
**/
public interface Activatable
{
  
public static final String RCS_ID=
  "$Header: Activatable.java 120.0 2005/05/07 11:13:25 appldev ship $";
public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );


  /**
   * Makes the component behave as though it was activated 
   * @param activationType - number identifying what type of
   *                         event fired the activation.
  **/
  public void activate( int activationType );


  /**
   * Makes the component behave as though it was activated 
   * by the MOUSE button.
  **/
  public void activate();


  /**
   * returns true if the component is enabled, false otherwise
  **/
  public boolean isEnabled();
 
}
