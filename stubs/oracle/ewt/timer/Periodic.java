/* Stand-in for the lightweight toolkit's periodic timer (outside code, not available here): a
 * thread that runs its target every delay milliseconds once scheduled, until cancelled or
 * killed. The two-argument constructor schedules at once. */
package oracle.ewt.timer;

public class Periodic extends Thread {
  private final Runnable _target;
  private int _delay = -1;
  private boolean _killed;

  public Periodic(Runnable target) {
    super("Periodic");
    _target = target;
  }

  public Periodic(Runnable target, int delay) {
    this(target);
    schedule(delay);
  }

  public synchronized void schedule(int delay) {
    _delay = delay;
    if (getState() == State.NEW && !_killed)
      start();
    notifyAll();
  }

  public synchronized void cancel() {
    _delay = -1;
    notifyAll();
  }

  public synchronized void kill() {
    _killed = true;
    notifyAll();
  }

  public synchronized boolean isKilled() {
    return _killed;
  }

  public void run() {
    while (true) {
      synchronized (this) {
        try {
          while (!_killed && _delay < 0)
            wait();
          if (_killed)
            return;
          wait(Math.max(1, _delay));
        } catch (InterruptedException e) {
          return;
        }
        if (_killed)
          return;
        if (_delay < 0)
          continue;
      }
      _target.run();
    }
  }
}
