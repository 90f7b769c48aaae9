/*
 * Display-only text item that attaches a CursorChangeListener on initialisation, so the pointer
 * shows the default cursor while over the item and reverts to the previous cursor on leaving.
 */
package oracle.apps.fnd.ui;

import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.handler.IHandler;
import oracle.forms.ui.VTextField;

/** 
 * DisplayItem 
 * 
 * A base class for the various display-only text items.
 */

public class DisplayItem extends VTextField 
{
    public final static String RCS_ID = 
               "$Header: DisplayItem.java 120.0 2005/05/07 11:13:51 appldev ship $";
    public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    /** 
     * Initialize the component. 
     */
    public void init( IHandler iHandler )
    {
        super.init(iHandler);

        this.addMouseListener( new CursorChangeListener(this, Cursor.DEFAULT_CURSOR)); 
    }

}
