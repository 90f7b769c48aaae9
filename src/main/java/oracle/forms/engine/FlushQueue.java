/*
 * Acts as a single-consumer work loop. post can be called from any thread: it appends under the
 * lock and wakes run. run takes each Runnable in posting order and runs it outside the lock, so a
 * task may post more work without deadlock. clearLooper throws away pending work and stops the
 * loop once the current task returns; anything posted after that is queued but never run.
 */
package oracle.forms.engine;

import java.util.Vector;

/**
 * The client's work looper ("Flush Queue" thread): runs the Runnables posted to it, in order,
 * until clearLooper() ends it.
 */
public class FlushQueue implements Runnable
{
    private final Runform mRunform;
    private final Vector mWork = new Vector();
    private boolean mCleared;

    public FlushQueue(Runform runform)
    {
        mRunform = runform;
    }

    public synchronized void post(Runnable work)
    {
        mWork.addElement(work);
        notifyAll();
    }

    public synchronized void clearLooper()
    {
        mCleared = true;
        mWork.removeAllElements();
        notifyAll();
    }

    public void run()
    {
        while (true) {
            Runnable work;
            synchronized (this) {
                try {
                    // A clear has to wake the loop even while the queue is empty, so both
                    // conditions are tested.
                    while (!mCleared && mWork.isEmpty())
                        wait();
                } catch (InterruptedException e) {
                    return;
                }
                // Tested after waking, so work still queued when the looper is cleared is not run.
                if (mCleared)
                    return;
                work = (Runnable)mWork.remove(0);
            }
            work.run();
        }
    }
}
