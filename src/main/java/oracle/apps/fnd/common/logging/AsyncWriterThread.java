/*
 * Runs a single batch publish on its own thread. The constructor captures a handler and a vector
 * of records; run passes the whole vector to the handler's publish(Vector) once, which for
 * AppsODLHandler removes each record as it is published.
 */
package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

class AsyncWriterThread extends Thread
{
  public static final String RCS_ID = "$Header: AsyncWriterThread.java 120.0 2005/05/07 09:29:58 builder noship $";
  private static final String _self = AsyncWriterThread.class.getName();
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0,_self.lastIndexOf(".")));

  private EventManager mEventManager;
  private Handler mHandler;
  private Vector mRecs;

  private static long flushInterval = 10;
  private static  boolean kill = false;
  private static Object lockObj = new Object();
  private static Object syncObj = new Object();
  
  AsyncWriterThread(Handler hdlr, Vector vec)
  {
    mHandler = hdlr;
    mRecs = vec;
  }

  static void kill()
  {
    try
    {
      kill = true;
      synchronized(lockObj)
      {
        syncObj.notifyAll();
      }
    }
    catch(Exception ex)
    {
    }
  }
  
  @Override
  public void run()
  {
     // A null handler means the records are never published.
     if(mHandler!=null)
     {
        mHandler.publish(mRecs);
     }
     // Dropping both references after the one publish lets the handler and records be collected
     // even if the thread object is kept.
     mHandler = null;
     mRecs = null;
  }
}
