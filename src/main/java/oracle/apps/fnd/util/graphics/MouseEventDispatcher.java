package oracle.apps.fnd.util.graphics;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

/***
 * This class is partially responsible to form and fire mouse related events
 * that are not guaranteed to be processed by the programmer by the standard
 * java framework. When registering a component to be dispatched by this 
 * class, you get to receive extra MOUSE_EXITED and MOUSE_ENTERED events
 * each time the mouse leaves/enters a given mouse region. A mouse region does
 * not have to be physically a real component in the awt. The definition of
 * a mouse region is completely up to the implementor of the method 
 * findRecipient().
 *
 * In addition, this class takes care of routing mouse button and move events 
 * to the mouse region owner when the mouse moves outside the physical boundary
 * of the mouse region.
 *
 * WARNING: mixing dispatching of mouse events using this class and
 *          to a class that implements the method findRecipient may
 *          result in conflicts on processMouseEvent(). The user of this 
 *          mouse dispatcher may safely take events created using
 *          createNewEvent()
 */
public abstract class MouseEventDispatcher 
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: MouseEventDispatcher.java 120.0 2005/05/07 11:20:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

  /** The mouse region that currently owns the mouse, or null if none.
   */
  private Object  _mouseRegion    = null;
  private double x, y;
  private boolean dragging = false;
  private boolean movedInDrag = false;


  public void processMouseEvent(MouseEvent e)
    throws Exception
  {
    int eid = e.getID();

    // XXX: This is a badly coded version of the "drag and roll over"
    // algorithm. If you need to enhance it, you should really rewrite
    // the algorithm!!
    
    // Var dragging is true if we're currently dragging by
    // means of a persistent mouse down/mouse up type of interaction.
    // Var movedInDrag is true if dragging is true and mouse moved
    // while the button is down.

    // First, handle the cases where the mouse enters or exits. While
    // we are processing a persistent drag, these events are ignored.
    if (eid == MouseEvent.MOUSE_ENTERED) {
      if (dragging) return; // Do not mess with this
      final Object recp2 = findRecipient(e);
      _fireMouseOwnerChanged(e, _mouseRegion, recp2);
      _mouseRegion = recp2;
      return;
    } else if (eid == MouseEvent.MOUSE_CLICKED) {
      return;
    } else if (eid == MouseEvent.MOUSE_EXITED) {
      // XXX: We should really check whether we are
      // dragging... this test is insufficient
      if (dragging) return; // Do not mess with this
      _fireMouseOwnerChanged(e, _mouseRegion, null);
      _mouseRegion = null;
      return;
    } else if (dragging) {
      // We are dragging - if we have dragged out of the boundary
      // of the mouse region, correct the event
      if (eid == MouseEvent.MOUSE_MOVED) {
        // Old semantics...
        e = createNewEvent(e, MouseEvent.MOUSE_DRAGGED);
        eid = MouseEvent.MOUSE_DRAGGED;
      }
      
      if (eid == MouseEvent.MOUSE_DRAGGED) {
        movedInDrag = true;
      }

      if (eid == MouseEvent.MOUSE_DRAGGED || 
          eid == MouseEvent.MOUSE_CLICKED ||
          eid == MouseEvent.MOUSE_RELEASED) {

        // Send the event *inside* the region.
        if (_mouseRegion != null)
          dispatchMouseEvent(createNewEvent(e), _mouseRegion);

        if (eid == MouseEvent.MOUSE_RELEASED) {
          // Send a click event *inside* the region; but only if mouse
          // has not moved while we were dragging
          if (!movedInDrag) {
            MouseEvent clkEvent = createNewEvent(e, MouseEvent.MOUSE_CLICKED);
            if (_mouseRegion != null) {
              dispatchMouseEvent(clkEvent, _mouseRegion);
            }
          }

          Object region0 = _mouseRegion;
          // On release, ownership goes to whatever is now under the pointer, with exit and enter
          // sent if that changed.
          Object region1 = findRecipient(e);
          x = e.getX(); y = e.getY();

          _fireMouseOwnerChanged(e, region0, region1);
          _mouseRegion = region1;
          dragging = false;
        }
        return;
      } // else... event not resolved

      // If the event needs to be routed outside, then switch off
      // dragging.
      dragging = false;
    } // End of the dragging if

    // This is before "normal" processing (!dragging)
    if (eid == MouseEvent.MOUSE_DRAGGED) {
      // This event will be discarded.
      // We are dragging outside the region
      return;
    }
    
    // **************************************************************
    // Normal processing - not dragging
    // **************************************************************
    // Determine if the mouse region has changed and if necessary
    // broadcast the new region
    Object recp = findRecipient(e);

    // The identity test only decides whether the notice is sent. _fireMouseOwnerChanged also skips
    // it for regions that are equal but not the same object.
    if (recp != _mouseRegion) {
    
      // The region has changed
      _fireMouseOwnerChanged(e, _mouseRegion, recp);
    }
    _mouseRegion = recp;
    x = e.getX(); 
    y = e.getY();

    // A press on no region still starts a drag. Later drags then go nowhere, because _mouseRegion
    // is null.
    if (eid == MouseEvent.MOUSE_PRESSED) {
      // Start dragging: Until we encounter a release event,
      // we will route all mouse commands to the current mouse region
      // until it mouse exists...
      dragging = true;
      movedInDrag = false;
    }

    // If the event corresponds to a registered component, 
    // forward it along to that component.
    if (recp != null) {
      dispatchMouseEvent(e, recp);
    }
  }



////////////////////////////////////////////////////////////////////////////////
// private methods
////////////////////////////////////////////////////////////////////////////////

  private MouseEvent createNewEvent(MouseEvent event, int id)
  {
    return new MouseEvent(event.getComponent(), id,
                          event.getWhen(), event.getModifiers(),
                          event.getX(), event.getY(),
                          event.getClickCount(), event.isPopupTrigger());
  }


  private MouseEvent createNewEvent(MouseEvent event)
  {
    return this.createNewEvent(event, event.getID());
  }
  

  /** This method fires a MOUSE_EXITED event to the previous region and a
   * MOUSE_ENTERED event to the new region if they differ. It should be
   * used in the implementation of processMouseEvent().
   */
  private void _fireMouseOwnerChanged(MouseEvent e, 
                                      Object prevRegion, 
                                      Object newRegion)
    throws Exception
  {
    // Equal regions count as unchanged, so no exit and enter pair is sent.
    if (prevRegion == newRegion || 
        (prevRegion != null && prevRegion.equals(newRegion))) 
      {
        return;
      }
    
    // Set the event type for both mouse region owner.

    if (prevRegion != null)
      dispatchMouseEvent
        (createNewEvent(e, MouseEvent.MOUSE_EXITED), 
         prevRegion);

    if (newRegion != null)
      dispatchMouseEvent
           (createNewEvent
             (e, MouseEvent.MOUSE_ENTERED), 
            newRegion);
    
  }
  
////////////////////////////////////////////////////////////////////////////////
// protected methods
////////////////////////////////////////////////////////////////////////////////

  /** UNDOCUMENTED SEMANTICS: default initial value: false. 
   * WARNING: changing this value may disable some event generation.
   */
  protected void setLastRegionSteals(boolean v)
  {
    // Setting this to true makes the current region keep events as if a press were active. Enter
    // and exit handling is then suppressed until the next release.
    dragging = v;
  }
  
////////////////////////////////////////////////////////////////////////////////
// abstract methods
////////////////////////////////////////////////////////////////////////////////
  
  /***
   * Implementor's responsability: specify by informed programming who
   * should receive an awt.event.MouseEvent.
   */
  protected abstract Object findRecipient(MouseEvent e) throws Exception;
  protected abstract void dispatchMouseEvent(MouseEvent e, Object target) 
    throws Exception;
};
