package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWCheckbox;

/**
 * A lightweight checkbox that adds the Activatable entry points. Unlike FormButton, it does no key
 * or focus filtering of its own.
 */
public class FormCheckbox extends LWCheckbox implements Activatable
{
  public static final String RCS_ID = "$Header: FormCheckbox.java 120.0 2005/05/07 11:14:03 builder ship $";
  /**
   * Evaluated once, when the class is initialized, which registers the header string.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

/*===========================================================================
  PUBLIC CONSTRUCTOR METHODS
  ===========================================================================*/

  //-------------------------------------------------------------------------
  //+ public constructor
  //-------------------------------------------------------------------------

  public FormCheckbox (String s, boolean isChecked)
  {
    super(s, isChecked);
  }

  //---------------------------------------------------------------------------
  //+ implementation of Activatable interface
  //---------------------------------------------------------------------------

  public void activate(int newAction)
  {

    //---------------------------------------------------------------------
    // /General Description:
    // This may be implemented in the instantiable objects to define
    // active/inactive states for the object.  If implemented, then
    // the activate() could be called elsewhere with a particular
    // action that instructs the object how to do it's "active" and
    // "inactive" states.  This is sort of analagous to the notion of
    // an repaint() call--the caller doesn't really tell the object
    // how to paint itself--it just triggers the action to take place.
    //---------------------------------------------------------------------

    super.activate(newAction);
  }

  public void activate()
  {
    // Delegates with action 0, so overriding activate(int) also changes this form.
    activate(0);
  }

}
