/*
 * Two threads share one LockManager and take two locks in opposite orders, so each ends up waiting
 * for a lock the other holds. The main thread sleeps, asks the manager to detect the deadlock,
 * then joins both threads. test1 uses MutexLock; test2 mixes shared and exclusive holds on
 * SharedLock. A thread that catches DeadlockDetectedException releases the lock it took first.
 */
package oracle.apps.fnd.util.lock.Demo;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.MutexLock;
import oracle.apps.fnd.util.lock.SharedLock;

public class LockDemo {

  /**
   * RCS Identification.
   */
  public static final String RCS_ID = "$Header: LockDemo.java 120.1 2005/11/04 10:13:15 devuser ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock.Demo");

  public static void test1() {

    final LockManager lockManager = new LockManager();

    // getName is overridden so that toString prints the lock as MutexLock "1" instead of its hash
    // code.
    final MutexLock l1 = new MutexLock(lockManager) {
        public String getName() {
          return "\"1\"";
        }
    };

    final MutexLock l2 = new MutexLock(lockManager) {
        public String getName() {
          return "\"2\"";
        }
    };

    Thread thread =
        new Thread() {
          public void run() {
              try {
                l1.lock();
                // Yielding lets the other thread take its first lock before this one asks for its
                // second, which makes the crossed wait likely.
                Thread.yield();
                l2.lock();
              }
              catch (DeadlockDetectedException e1) {
                e1.printStackTrace();
                // Releasing l1 brings its mode back to -1, so release calls notifyAll and wakes
                // Thread 2 waiting in l1.lock().
                l1.release();
              }
          }
          public String toString() {
            return "Thread 1";
          }
    };

    Thread thread1 =
        new Thread() {
          public void run() {
              try {
                l2.lock();
                Thread.yield();
                l1.lock();
              }
              catch (DeadlockDetectedException e1) {
                e1.printStackTrace();
                l2.release();
              }
      }
          public String toString() {
            return "Thread 2";
          }
    };

    thread.start();
    thread1.start();

    try {
      // The pause gives both threads time to block, so a cycle exists when detectDeadlock runs.
      Thread.sleep(2000);
    } catch (InterruptedException ignore) {}

//    Check for deadlock after giving both threads time to block.
    lockManager.detectDeadlock();

    try {
      thread.join();
      thread1.join();
    }
    catch (InterruptedException ignore) {}

  }

  public static void test2() {

    final LockManager lockManager = new LockManager();

    final SharedLock l1 = new SharedLock(lockManager) {
        public String getName() {
          return "\"1\"";
        }
    };

    final SharedLock l2 = new SharedLock(lockManager) {
        public String getName() {
          return "\"2\"";
        }
    };

    Thread thread =
        new Thread() {
      public void run() {
          try {
            // Thread 1 holds l1 shared, then waits in lockShared on l2 while Thread 2 holds l2
            // exclusively.
            l1.lockShared();
            Thread.yield();
            l2.lockShared();
            Thread.yield();
          }
          catch (DeadlockDetectedException e1) {
            l1.releaseShared();
          }
      }
      public String toString() {
        return "Thread 1";
      }
    };

    Thread thread1 =
        new Thread() {
          public void run() {
              try {
                l2.lockExclusive();
                Thread.yield();
                // The shared hold on l1 succeeds next to Thread 1's shared hold. The exclusive
                // request then waits, because promotion needs Thread 2 to be the only holder.
                l1.lockShared();
                Thread.yield();
                l1.lockExclusive();
              }
              catch (DeadlockDetectedException e1) {
                l2.releaseExclusive();
              }
          }
          public String toString() {
            return "Thread 2";
          }
    };

    thread.start();
    thread1.start();

    try {
      Thread.sleep(2000);
    } catch (InterruptedException ignore) {
    }
//    Check for deadlock after giving both threads time to block.
    lockManager.detectDeadlock();

    try {
      thread.join();
      thread1.join();
    }
    catch (InterruptedException ignore) {}

  }

  public static void main(String[] args) {
      // Only test2 runs.
      test2();
  }

}
