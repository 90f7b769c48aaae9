package oracle.apps.fnd.util.lock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * Deadlock detection over shared/exclusive locks, in the order LockDemo.test2 means its
 * threads to run, made deterministic by waiting for each thread to block.
 */
class LockManagerTest
{
  interface Step
  {
    void run() throws Exception;
  }

  /**
   * Keeps whatever the step threw so the test thread can assert on it after join. Daemon, so a
   * thread left blocked cannot keep the JVM running.
   */
  private static Thread start(AtomicReference<Throwable> caught, Step step)
  {
    Thread t = new Thread(() ->
      {
        try
        {
          step.run();
        }
        catch (Throwable e)
        {
          caught.set(e);
        }
      });
    t.setDaemon(true);
    t.start();
    return t;
  }

  /**
   * Polls for up to 500 x 10 ms, about 5 s. A thread in a timed wait shows TIMED_WAITING and fails
   * this check.
   */
  private static void awaitBlocked(Thread t) throws InterruptedException
  {
    for (int i = 0; i < 500 && t.getState() != Thread.State.WAITING; i++)
      Thread.sleep(10);
    assertEquals(Thread.State.WAITING, t.getState());
  }

  /**
   * The same 5 s bound, for any condition.
   */
  private static void awaitTrue(java.util.function.BooleanSupplier c) throws InterruptedException
  {
    for (int i = 0; i < 500 && !c.getAsBoolean(); i++)
      Thread.sleep(10);
    assertTrue(c.getAsBoolean());
  }

  /** The demo's cycle passes through a promotion wait; it is found from either lock. */
  @Test
  void deadlockThroughPromotionIsBrokenAtTheOtherWait() throws Exception
  {
    // the manager walks its locks in hash order, so several rounds start at each lock
    for (int round = 0; round < 12; round++)
    {
      LockManager manager = new LockManager();
      SharedLock l1 = new SharedLock(manager);
      SharedLock l2 = new SharedLock(manager);
      AtomicReference<Throwable> c1 = new AtomicReference<>(), c2 = new AtomicReference<>();
      Object go = new Object();
      boolean[] t1may = {false};
      // t1 takes l1 shared, then holds back on go until t2 is blocked, so its request for l2
      // always comes after t2's hold.
      Thread t1 = start(c1, () ->
        {
          l1.lockShared();
          synchronized (go) { while (!t1may[0]) go.wait(); }
          try
          {
            l2.lockShared();
          }
          catch (DeadlockDetectedException e)
          {
            // Releasing l1 here is what lets t2's promotion finish. Without it, t2 would stay
            // waiting and the joins would time out.
            l1.releaseShared();
            throw e;
          }
        });
      awaitTrue(() -> l1.isLocked());
      // t2 holds l2 exclusive, shares l1 with t1, then blocks promoting l1 until t1's read hold
      // goes.
      Thread t2 = start(c2, () ->
        {
          l2.lockExclusive();
          l1.lockShared();
          l1.lockExclusive();
        });
      awaitBlocked(t2);
      // t1 now asks for l2 shared and waits behind t2's exclusive hold, which closes the cycle.
      synchronized (go) { t1may[0] = true; go.notifyAll(); }
      // Detection runs only once both waits are registered; any earlier and there is no cycle to
      // find.
      awaitTrue(() -> manager.isLockWaitedOn(l2));

      manager.detectDeadlock();

      t1.join(5000);
      t2.join(5000);
      assertFalse(t1.isAlive() || t2.isAlive(), "threads still blocked");
      // The cycle is always broken at t1's wait for l2, never at t2's promotion, whichever lock
      // the walk starts from.
      assertTrue(c1.get() instanceof DeadlockDetectedException, String.valueOf(c1.get()));
      assertSame(l2, ((DeadlockDetectedException)c1.get()).getBrokenLock());
      assertNull(c2.get());
      assertEquals(Lock.EXCLUSIVE, l1.getMode());
    }
  }

  /** A promotion waiting only for a reader that is still busy is no deadlock. */
  @Test
  void promotionWaitIsNotADeadlock() throws Exception
  {
    LockManager manager = new LockManager();
    SharedLock l = new SharedLock(manager);
    AtomicReference<Throwable> c1 = new AtomicReference<>(), c2 = new AtomicReference<>();
    Object release = new Object();
    boolean[] done = {false};
    Thread reader = start(c1, () ->
      {
        l.lockShared();
        // The reader keeps l shared until released, so the writer's promotion has to wait on it.
        synchronized (release) { while (!done[0]) release.wait(); }
        l.releaseShared();
      });
    awaitTrue(() -> l.isLocked());
    Thread writer = start(c2, () ->
      {
        l.lockShared();
        l.lockExclusive();
        l.releaseExclusive();
      });
    // The writer waits only on the reader, and the reader waits on nothing, so there is no cycle.
    awaitTrue(() -> manager.isLockWaitedOn(l));

    manager.detectDeadlock();

    // Still alive after detection: no wait was broken.
    assertTrue(writer.isAlive());
    synchronized (release) { done[0] = true; release.notifyAll(); }
    reader.join(5000);
    writer.join(5000);
    assertNull(c1.get());
    assertNull(c2.get());
    assertEquals(Lock.SHARED, l.getMode());    // the writer's read hold is restored
  }

  /** Two readers that both promote wait for each other; one of them is told. */
  @Test
  void twoPromotingReadersAreReported() throws Exception
  {
    LockManager manager = new LockManager();
    SharedLock l = new SharedLock(manager);
    AtomicReference<Throwable> c1 = new AtomicReference<>(), c2 = new AtomicReference<>();
    java.util.concurrent.CyclicBarrier bothRead = new java.util.concurrent.CyclicBarrier(2);
    Step promote = () ->
      {
        l.lockShared();
        // The barrier makes both threads hold the read lock before either promotes, so each
        // promotion waits on the other's read hold.
        bothRead.await();
        try
        {
          l.lockExclusive();
        }
        catch (DeadlockDetectedException e)
        {
          l.releaseShared();
          throw e;
        }
      };
    Thread a = start(c1, promote);
    Thread b = start(c2, promote);
    awaitTrue(() -> manager.isLockWaitedOn(a, l) && manager.isLockWaitedOn(b, l));

    manager.detectDeadlock();

    a.join(5000);
    b.join(5000);
    assertFalse(a.isAlive() || b.isAlive());
    // Exactly one is told (XOR). Its releaseShared lets the other promote, which leaves l
    // EXCLUSIVE.
    assertTrue(c1.get() instanceof DeadlockDetectedException ^
               c2.get() instanceof DeadlockDetectedException);
    assertEquals(Lock.EXCLUSIVE, l.getMode());
  }

  /** A promoted reader that nests exclusive holds keeps its read holds aside until the last one. */
  @Test
  void nestedExclusiveHoldsRestoreReadsAtTheLastRelease() throws Exception
  {
    SharedLock l = new SharedLock(new LockManager());
    l.lockShared();
    l.lockExclusive();                    // promotion: the read hold is kept aside
    l.lockExclusive();
    l.lockShared();                       // counted while exclusive
    l.releaseExclusive();
    // One exclusive hold is still held, so the lock stays EXCLUSIVE even though a shared hold is
    // counted.
    assertEquals(Lock.EXCLUSIVE, l.getMode());
    l.releaseShared();
    l.releaseExclusive();
    assertEquals(Lock.SHARED, l.getMode());
    l.releaseShared();
    assertEquals(Lock.UNLOCKED, l.getMode());
  }
}
