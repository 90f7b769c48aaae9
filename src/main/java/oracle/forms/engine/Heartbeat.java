package oracle.forms.engine;

/**
 * Tells the server every interval that the client is alive: a HEARTBEAT (517) message to the
 * dispatcher's handler, sent as a round trip.
 */
public class Heartbeat implements Runnable
{
    private static final int HEARTBEAT = 517;
    private final Runform mRunform;
    private final long mInterval;
    private boolean mKilled;

    public Heartbeat(Runform runform, long interval)
    {
        mRunform = runform;
        mInterval = interval;
    }

    public synchronized void kill()
    {
        mKilled = true;
        notifyAll();
    }

    public void run()
    {
        while (true) {
            synchronized (this) {
                try {
                    // The flag is checked before waiting so a kill() that came first is not missed
                    // for a whole interval. An interval of 0 waits until kill() and sends nothing.
                    if (!mKilled)
                        wait(mInterval);
                } catch (InterruptedException e) {
                    // An interrupt ends the heartbeat the same way kill() does.
                    return;
                }
                // This is checked again after the wait because kill() wakes it early and the form
                // may have stopped in the meantime.
                if (mKilled || !mRunform.isRunning())
                    return;
            }
            // The message is sent outside the lock, so kill() is never blocked behind a round
            // trip.
            mRunform.onMessage(new Message(mRunform, HEARTBEAT, null), 0);
        }
    }
}
