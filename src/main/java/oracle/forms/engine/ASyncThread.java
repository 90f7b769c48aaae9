package oracle.forms.engine;

/**
 * While the server asks for asynchronous processing, polls it for pending work: every delay
 * seconds (1 on a socket connection) it sends an empty round trip, whose reply carries what the
 * server has queued for the client. Runform notifies it to wake it for kill().
 */
public class ASyncThread extends Thread
{
    private final Runform mRunform;
    private final int mDelaySeconds;
    private volatile boolean mKilled;

    public ASyncThread(Runform runform)
    {
        this(runform, 1);
    }

    public ASyncThread(Runform runform, int delaySeconds)
    {
        super("Forms-ASyncThread");
        setDaemon(true);
        mRunform = runform;
        // Waits at least one second; a delay of zero or less becomes 1.
        mDelaySeconds = Math.max(1, delaySeconds);
    }

    public void kill()
    {
        mKilled = true;
    }

    public void run()
    {
        while (!mKilled) {
            synchronized (this) {
                try {
                    // The timed wait serves as the pause between polls. A notify ends it early,
                    // and the kill flag is checked again after waking.
                    wait(mDelaySeconds * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Stops without polling once the thread is killed or Runform has stopped running.
            if (mKilled || !mRunform.isRunning())
                return;
            mRunform.onMessage(null, 0);
        }
    }
}
