package oracle.apps.fnd.util.graphics;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.common.VersionInfo;

/***
 * This class implements utility method useful when doing event processing.
 */
public class EventUtils
{

// Do not cleanup !! statement below
  public static final String RCS_ID="$Header: EventUtils.java 120.2 2005/10/26 16:12:39 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");

////////////////////////////////////////////////////////////////////////////////
// private static members
////////////////////////////////////////////////////////////////////////////////
  private static QueueItem queueHead;
  private static QueueItem queueTail;
  
  // A component which processes the queued items when it receives a
  // ComponentEvent. It's used in invokeAndWait/invokeLater
  private static Component selfDispatchingComponent;
  
  static {
    selfDispatchingComponent = 
      new Component() 
      {
        {
          // Component, container, focus, mouse motion and window events.
          enableEvents(AWTEvent.COMPONENT_EVENT_MASK |
                       AWTEvent.CONTAINER_EVENT_MASK |
                       AWTEvent.FOCUS_EVENT_MASK |
                       AWTEvent.MOUSE_MOTION_EVENT_MASK |
                       AWTEvent.WINDOW_EVENT_MASK);
        }
        
        // Every ComponentEvent drains the queue; other event types go through normal handling.
        protected void processEvent(AWTEvent evt) {
          if (evt instanceof ComponentEvent) {
            EventUtils._processAllInvoked();
          } else {
            super.processEvent(evt);
          }
        }

        // Pending ComponentEvents collapse into one, since a single drain empties the whole queue.
        protected AWTEvent coalesceEvents(AWTEvent existing, AWTEvent newevt) {
          if (existing instanceof ComponentEvent &&
              newevt instanceof ComponentEvent) {
            return existing; // There's no info in these events
          } else {
            return null;
          }
        }
      };
  }
    

////////////////////////////////////////////////////////////////////////////////
// private static methods
////////////////////////////////////////////////////////////////////////////////

  private static synchronized void postItem(QueueItem qi)
  {
    if (queueHead != null) {
      qi.next = null;
      queueTail.next = qi;
      queueTail = qi;
    } else {
      qi.next = null;
      queueHead = queueTail = qi;
    }

    // Post an event in the AWT to be processed.
    selfDispatchingComponent.setVisible
      (! selfDispatchingComponent.isVisible());
  }
  
  // Process all queued events.
  static void _processAllInvoked()
  {
    while (true) {
      QueueItem qi = null;
      
      // Only the unlink is done under the lock, so a callback may post new items without deadlock;
      // those items are picked up by this same loop.
      synchronized (EventUtils.class) {
        if (queueHead == null)
          break;
      
        // Else...
        qi = queueHead;
        queueHead = queueHead.next;
      }
      
      _processInvoked(qi);
    }
  }
  
  private static void _processInvoked(QueueItem qi)
  {
    Object r = qi.r;
    CallBackState cs = qi.cs;

    try {
      if (r instanceof Runnable)
        ((Runnable)r).run();
      else if (r instanceof ExceptionalRunnable)
        ((ExceptionalRunnable)r).run();
    } catch (Throwable t) {
      // A failure in an invokeLater callback has no state to record it in, so it is dropped.
      if (cs != null) cs.caughtException = t;
    }
    
    if (cs != null) {
      // The completed flag is set and notified under the monitor of cs, the same one the waiter
      // checks in its loop, so no wakeup is lost.
      synchronized(cs) {
        cs.completed = true;
        cs.notifyAll();
      }
    }
  }
  
////////////////////////////////////////////////////////////////////////////////
// public static methods
////////////////////////////////////////////////////////////////////////////////

  /** Identical to SwingUtilities.invokeLater()
   */
  public static void invokeLater(Runnable r) {
    postItem(new QueueItem(r, null));
  }
  
  /** Identical to SwingUtilities.invokeAndWait()
   */
  public static void invokeAndWait(Runnable r) throws InterruptedException, 
    InvocationTargetException
  {
    _invokeAndWait(r);
  }

  /** Like invokeAndWait but works with an ExceptionalRunnable to make
   * exception handling easier.
   */
  public static void invokeAndWait(ExceptionalRunnable r) throws InterruptedException, 
    InvocationTargetException
  {
    _invokeAndWait(r);
  }

  private static void _invokeAndWait(Object r) 
    throws InterruptedException, InvocationTargetException
  {
    CallBackState cs = new CallBackState();
    postItem(new QueueItem(r, cs));
    
    // Wait for the call back to complete.
    synchronized(cs) {
      // The loop guards against spurious wakeups. Calling this on the dispatch thread would wait
      // forever, because the drain can never run.
      while (!cs.completed)
        cs.wait();
    }
    
    if (cs.caughtException != null) {
      // The exception was caught during a processAllInvoked call.
      throw new InvocationTargetException(cs.caughtException);
    }
  }
  
// XXX: memory leak - classloaders would not be garbage collected
// since we keep a reference to the EventDispatchThread class.
  private static Class eventDispatchThreadClass;
  public static boolean isEventDispatchThread()
  {
    Thread t = Thread.currentThread();

    // The first matching thread's class is cached. Later calls compare only against that class, so
    // the first result decides all later ones.
    if (eventDispatchThreadClass == null) {
      Class cl = t.getClass();
      // XXX: should do better than indexOf...
      if (cl.getName().indexOf("EventDispatchThread") < 0 &&
          cl.getName().indexOf("JMEventQueue") < 0)
        return false;

      eventDispatchThreadClass = cl;

      return true;
    } else {
      return eventDispatchThreadClass.isInstance(t);
    }
  }
  
////////////////////////////////////////////////////////////////////////////////
// main
////////////////////////////////////////////////////////////////////////////////
  
  public static void main(String[] args) throws Exception
  {
    final Frame f = new Frame("Test frame");

    f.pack();
    f.setSize(500, 500);
    f.setVisible(true);

    // Runs forever, posting a stack dump once a second to show which thread runs the callbacks.
    for (int ii = 0; true; ii++) {
      Thread.sleep(1000);

      final int jj = ii;

      EventUtils.invokeLater
        (new Runnable() {
          public void run() {
            Thread.dumpStack();
          }
        });
    }
  }
  
////////////////////////////////////////////////////////////////////////////////
// inner classes
////////////////////////////////////////////////////////////////////////////////
  
  /** Used by invokeAndWait */
  private static class CallBackState 
  {
    public Throwable caughtException;
    public boolean completed;
  }
  
  private static class QueueItem
  {
    Object r;
    CallBackState cs;
    QueueItem next;

    public QueueItem(Object r, CallBackState cs)
    {
      this.r = r;
      this.cs = cs;
    }
  }
  
  /** Exactly equivalent to oracle.apps.fnd.util.ExceptionalRunnable     
   */
  public static interface ExceptionalRunnable extends 
    oracle.apps.fnd.util.ExceptionalRunnable
  {
  }
};
