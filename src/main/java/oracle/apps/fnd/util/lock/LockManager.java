package oracle.apps.fnd.util.lock;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.IntegerUtils;

/**
 * Tracks which threads hold and wait on which locks, so that
 * deadlocks between threads can be detected and broken.
 */

public class LockManager
{
    private Hashtable broken = new Hashtable();  // Key: BrokenKey, Value: this manager
    private BrokenKey brokenKey = new BrokenKey(null, null);
    private Hashtable locks = new Hashtable();   // Key: lock, Value: LockRepresentation instance
    private Hashtable threads = new Hashtable(); // Key: Thread, Value ThreadNode


  /**
   * Search for deadlocks in ALL locks, and resolve them
   */
  public synchronized void detectDeadlock()
  {
    // Marks must be reset before each run, or nodes finished in an earlier run would be skipped
    // and cycles missed.
    _clearMarks();
    Enumeration lockNodes = locks.elements();
    while (lockNodes.hasMoreElements())
    {
      Lock lock = ((LockRepresentation)lockNodes.nextElement()).getLock();
      
      // A cycle is resolved at its lock-to-thread edge, so a true result reaching the top level
      // means a cycle had no removable edge.
      if (_detectDeadlock(lock))
        throw new InternalError("Missed a deadlock cycle by starting "+
          "at a spot where we can not delete an edge");

      // Runs after cycle breaking. It removes every wait edge on this lock after the first
      // waiter-to-lock edge found.
      _detectCloverleaf(lock);
    }
  }


    /**
     * Breaks the waits on the lock of waiting threads, once more than
     * one edge from the waiters back to the lock has been found.
     */
    private void _detectCloverleaf(Lock lock)
    { int waiterCount = 0;

      // Find all waiters
      java.util.Enumeration threadVector = lock.enumerateOutwardEdges();
      while (threadVector.hasMoreElements())
      { ThreadNode threadNode = (ThreadNode)threadVector.nextElement();
        Enumeration locksOnThread = threadNode.enumerateOutwardEdges();
        while (locksOnThread.hasMoreElements())
          if (((Lock)locksOnThread.nextElement()).equals(lock))
            if ( ++waiterCount > 1 )
            {
              // Every additional matching edge is broken, so one waiter is left and the rest are
              // released.
              removeWaitEdge( threadNode.getThread(), lock );
              setBroken( threadNode.getThread(), lock );
              lock.informDeadlock( threadNode.getThread() );
            }
        }
    }

    private synchronized void _clearMarks()
    {
      Enumeration threadNodes = threads.elements();
      while (threadNodes.hasMoreElements())
        ((ThreadNode)threadNodes.nextElement()).setMark(0);
      Enumeration lockNodes = locks.elements();
      while (lockNodes.hasMoreElements())
        ((LockRepresentation)lockNodes.nextElement()).getLock().setMark(0);
    }

    // Marks: 0 = unvisited, 1 = on the current search path, 2 = finished
    private synchronized boolean _detectDeadlock(Node current)
    {
      // A lock that is not in the manager's table has a null waiter enumeration, so it is treated
      // as having no outward edges.
      if (current == null)
        return false;
      if (current.getMark() == 1)
        return true;                    // deadlock detected!
      if (current.getMark() == 2)
        return false;

      current.setMark(1);

      boolean foundDeadlockBelow = false;
      java.util.Enumeration above = current.enumerateOutwardEdges();
      while (above.hasMoreElements())
      {
        Node node = (Node)above.nextElement();
        // A thread waiting to promote a lock it holds does not wait for itself: that edge back
        // to the lock is no cycle.
        if (current instanceof ThreadNode &&
            isLockWaitedOn(((ThreadNode)current).getThread(), (Lock)node))
          continue;
        boolean returned = _detectDeadlock(node);
        if (returned)
        {
          // The path alternates between locks and threads, so a child of a lock is a ThreadNode.
          if (current instanceof Lock)
          {
            // The cycle is resolved at this Lock-Thread edge: the
            // waiting thread is broken out of its wait if it does
            // not already hold the lock.
            java.lang.Thread thread = ((ThreadNode)node).getThread();
            Lock lock = (Lock)current;

            // A waiter that already holds the lock, for example for a re-entrant or mode upgrade,
            // keeps its wait; only waits by non-holders are broken.
            if (getLockEdgeCount(thread, lock, Lock.ANY) == 0)
            {
              removeWaitEdge(thread, lock);
              setBroken(thread, lock);
              lock.informDeadlock(thread);
              // Once an edge on the cycle is removed, the cycle counts as resolved and is not
              // reported further up; otherwise it is passed up to a lock where it can be.
              returned = false;
            }
          }
          foundDeadlockBelow |= returned;
        }
      }
      current.setMark(2);
      return foundDeadlockBelow;
    }

    /**
     * Checks if a particular thread was broken out of its
     * wait on a particular lock.
     *
     * The natural use of this method is as follows:<blockquote><pre>
     * try
     * {
     *   // Try to get the lock...
     *
     * } finally
     * {
     *   // Actually release the lock waiting request...
     *
     *   if (manager.wasBroken(Thread.currentThread(), thisLock))
     *     throw new DeadlockDetectedException(...);
     * }</pre></blockquote>
     */
    protected synchronized boolean wasBroken(Thread requestor, Lock waitedOn)
    {
      // One shared key is reused for lookups to avoid allocating; this is only sound because every
      // access holds the manager's monitor.
      brokenKey.waiter = requestor;
      brokenKey.waitedOn = waitedOn;

      // Removing the entry makes the broken state consumable exactly once.
      return broken.remove(brokenKey) != null;
    }

    /**
     * Indicate to the manager that a particular thread
     * has been broken out of its wait on a particular
     * lock.
     */
    protected synchronized void setBroken(Thread requestor, Lock waitedOn)
    {
      broken.put(new BrokenKey(requestor, waitedOn), this);
    }

    /**
     * @private
     *
     * Records that a particular thread holds a lock in the
     * given mode.
     */
    synchronized void addLockEdge(Thread thread, Lock lock, int mode)
    {
      ThreadNode node = (ThreadNode)threads.get(thread);

      if (node == null)
      { node = new ThreadNode(this, thread);
        threads.put(thread, node);
      }
      // getIndex returns Integer.MIN_VALUE when there is no entry for this lock and mode;
      // otherwise the weight is increased.
      int index = node.getIndex(lock, mode);
      if (index == Integer.MIN_VALUE)
      {
        node.ownedLocks.addElement(lock);
        node.modes.addElement(IntegerUtils.getInteger(mode));
        node.ownershipWeight.addElement(IntegerUtils.getInteger(1));
      } else
      {
        int weight = ((Integer)node.ownershipWeight.elementAt(index)).intValue();
        node.ownershipWeight.setElementAt(IntegerUtils.getInteger(weight+1), index);
      }

      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      if (rep == null)
      { rep = new LockRepresentation(this, lock);
        locks.put(lock, rep);
      }

      int number = 0;
      // The holder counts are indexed by mode, so a negative mode throws here. ANY must never be
      // passed to this method.
      if (mode >= rep.numberOfHoldersPerLevel.size())
        rep.numberOfHoldersPerLevel.setSize(mode+1);
      Integer integer = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
      if (integer != null)
        number = integer.intValue();
      // Each take adds one per-mode holder count, so two takes by the same thread count as two
      // holders.
      rep.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(number+1), mode);
    }

    /**
     * @private
     *
     * Records that a particular thread no longer holds a given
     * lock in the given mode.
     *
     * Note: only {@link Lock} instances should call this
     * method, and only when their {@link Lock#takeOwnership}
     * status has been removed.
     */
    synchronized void removeLockEdge(Thread thread, Lock lock, int mode)
    {
      ThreadNode node = (ThreadNode)threads.get(thread);

      if (node == null)
        throw new IllegalStateException("Can not remove edge that "+
                                        "doesn't exist.");

      int index = node.getIndex(lock, mode);
      if (index == Integer.MIN_VALUE)
        throw new IllegalStateException("Can not remove edge that "+
                                        "doesn't exist.");
      int weight = ((Integer)node.ownershipWeight.elementAt(index)).intValue();
      if (weight == 1)
      { node.ownershipWeight.removeElementAt(index);
        node.modes.removeElementAt(index);
        node.ownedLocks.removeElementAt(index);
      } else
        node.ownershipWeight.setElementAt(IntegerUtils.getInteger(weight-1), index);

      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      int number = 0;
      // A mode this lock never recorded throws ArrayIndexOutOfBoundsException here, but only after
      // the thread-side edge has already been removed.
      Integer integer = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
      if (integer != null)
        number = integer.intValue();
      // Counts that reach zero are stored as null so that the removal check treats them as empty.
      if (number-1 > 0)
        rep.numberOfHoldersPerLevel.setElementAt(IntegerUtils.getInteger(number-1), mode);
      else
        rep.numberOfHoldersPerLevel.setElementAt(null, mode);

      // The lock entry is removed only when it has no holders and no waiters. A later add
      // recreates it.
      _checkLockForRemoval(rep);
    }


    /**
     * Check that the Lock indicated should remain in the Locks
     * table.
     *
     * We remove the lock if there are no more waiters for
     * the lock, and there are no more owners.
     */
    private synchronized void _checkLockForRemoval
                               (LockRepresentation lockrep)
    {
      Lock lock = lockrep.getLock();
      boolean zeroValues = true;
      for (int i = 0; i < lockrep.numberOfHoldersPerLevel.size(); i++)
      { Integer integer = (Integer)lockrep.numberOfHoldersPerLevel.elementAt(i);
        if (integer != null && integer.intValue() != 0)
        { zeroValues = false;
          break;
        }
      }
      // Called after each release, so a subclass must still report its locked mode when it
      // releases ownership.
      if (!zeroValues && lock.getMode() == Lock.UNLOCKED)
        throw new InternalError("An unlocked lock has a holder: lock "+
                                 lock);
      boolean waiters = (lockrep.waiters.size() == 0);
      if ( zeroValues && waiters )
        locks.remove(lock);
      return;
    }


    /**
     * How many times does a particular thread own a lock?
     *
     * This method is given a mode number of {@link Lock#ANY}
     * to indicate that the number of locks in any mode is being
     * requested.
     */
    synchronized int getLockEdgeCount(Thread thread, Lock lock, int mode)
      
    {
      ThreadNode node = (ThreadNode)threads.get(thread);
      if (node == null)
        return 0;
      if (mode == Lock.ANY)
      {
        int sum = 0;
        for (int i = 0; i < node.ownershipWeight.size(); i++)
        {
          Integer integer = (Integer)node.ownershipWeight.elementAt(i);
          // One lock may appear once per mode in the owner lists; the ANY query sums the weights
          // for all modes.
          if (node.ownedLocks.elementAt(i).equals(lock))
            sum += integer.intValue();
        }
        return sum;
      }

      int index = node.getIndex(lock, mode);
      if (index == Integer.MIN_VALUE)
        return 0;
      Integer integer = (Integer)node.ownershipWeight.elementAt(index);
      return integer.intValue();
    }


    /**
     * How many threads own a lock?
     *
     * This method is given a mode number of {@link Lock#ANY}
     * to indicate that the number of locks in any mode is being
     * requested.
     */
    synchronized int getNumberOfHolders(Lock lock, int mode)
    {
      LockRepresentation rep = (LockRepresentation)locks.get(lock);
      if (rep == null)
        return 0;
      if (mode == Lock.ANY)
      {
        int sum = 0;
        for (int i = 0; i < rep.numberOfHoldersPerLevel.size(); i++)
        { Integer integer = (Integer)rep.numberOfHoldersPerLevel.elementAt(i);
          sum += (integer != null) ? integer.intValue() : 0;
        }
        return sum;
      }

      // A mode above any recorded mode has no holders, so 0 is returned.
      if (mode >= rep.numberOfHoldersPerLevel.size())
        return 0;
      Integer integer = (Integer)rep.numberOfHoldersPerLevel.elementAt(mode);
      return (integer != null) ? integer.intValue() : 0;
    }

    /**
     * @private
     *
     * Establishes that a given thread is waiting (blocking)
     * on a given lock in the system.
     */
    synchronized void addWaitEdge(Thread thread, Lock lock)
    {
      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      if (rep == null)
      { rep = new LockRepresentation(this, lock);
        locks.put(lock, rep);
      }

      ThreadNode node = (ThreadNode)threads.get(thread);
      if (node == null)
      { node = new ThreadNode(this, thread);
        threads.put(thread, node);
      }
      // Waiters are ThreadNodes, found through the threads table, so the same thread maps to the
      // same node.
      if (rep.waiters.contains(node))
        throw new IllegalStateException
          ("May not have a thread wait twice at once.");
      rep.waiters.addElement(node);
    }

    /**
     * @private
     *
     * Removes a wait edge from the system.  Throws an
     * IllegalStateException if the given edge isn't
     * in the system.
     */
     synchronized void removeWaitEdge(Thread thread, Lock lock)
     {
       LockRepresentation rep = (LockRepresentation)locks.get(lock);
       if (rep == null)
         throw new IllegalStateException
           ("Can't find wait edge to remove");
       ThreadNode node = (ThreadNode)threads.get(thread);
       if (node == null)
         throw new IllegalStateException
           ("Can't find waiting thread to remove");

       // Removing a wait never removes the lock entry, so a lock that has only had waiters stays
       // in the table.
       if (!rep.waiters.removeElement(node))
         throw new IllegalStateException
           ("May not remove a non-existant thread.");
     }



    /**
     * Call with a thread and a lock to see if a
     * particular thread is waiting on a particular
     * lock instance.
     */
    synchronized boolean isLockWaitedOn(Thread thread, Lock lock)
    {
      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      if (rep == null || thread == null)
        return false;

      // waiters holds ThreadNode instances, not threads
      ThreadNode node = (ThreadNode)threads.get(thread);
      return node != null && rep.waiters.contains(node);
    }

    /**
     * Call to see if any thread is waiting on a particular
     * lock instance.
     */
    synchronized boolean isLockWaitedOn(Lock lock)
    {
      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      if (rep == null)
        return false;

      return (rep.waiters.size() != 0);
    }


    synchronized Enumeration enumerateWaiters(Lock lock)
    {
      LockRepresentation rep = (LockRepresentation)locks.get(lock);

      if (rep == null)
        return null;

      return rep.waiters.elements();
    }


    /**
     * Log lock state information (an information dump of the lock manager
     * state.  A somewhat expensive operation...)
     */
    public synchronized void dumpState(PrintStream p)
    {
      p.println("LockManager Lock State Dump:");
      Hashtable lockLookup = new Hashtable();
      // Owners are gathered from the thread side, because lock entries keep only per-mode counts
      // and not thread identities.
      Enumeration myThreads = threads.elements();
      while (myThreads.hasMoreElements())
      { ThreadNode threadNode = (ThreadNode)myThreads.nextElement();
        for (int i = 0; i < threadNode.ownedLocks.size(); i++)
        {
          Lock lock = (Lock)threadNode.ownedLocks.elementAt(i);
          Vector owners = (Vector)lockLookup.get(lock);
          if (owners == null)
            lockLookup.put(lock, owners = new Vector());
          owners.addElement(threadNode.getThread());
        }
      }
      Enumeration myLocks = locks.elements();
      if (!myLocks.hasMoreElements())
        p.println("  <No locks present>");
      while (myLocks.hasMoreElements())
      { LockRepresentation lockrep = (LockRepresentation)myLocks.nextElement();
        Lock lock = lockrep.getLock();
        p.print("    ");
        p.print(lock);
        p.println(":");
        p.print("      Owners:  ");
        Vector owners = (Vector)lockLookup.get(lock);
        if (owners == null)
          p.println("<unowned>");
        else
          for (int i = 0; i < owners.size(); i++)
          { if (i != 0)
              p.print("               ");
            p.println(owners.elementAt(i));
          }
        p.print("      Waiters: ");
        if (lockrep.waiters.size() == 0)
          p.println("<no waiters>");

        for (int i = 0; i < lockrep.waiters.size(); i++)
        {
          if (i != 0)
            p.print("               ");
          ThreadNode waiter = (ThreadNode)lockrep.waiters.elementAt(i);
          p.println(waiter.getThread());
        }
      }
    }

    private static class BrokenKey
    {
      public Thread waiter;
      public Lock waitedOn;

      public BrokenKey(Thread waiter, Lock waitedOn)
      {
        this.waiter = waiter;
        this.waitedOn = waitedOn;
      }

      public int hashCode()
      {
        // Only real keys are hashed, and those always have a waiter and lock. A key with null
        // fields throws here.
        return waiter.hashCode() ^ waitedOn.hashCode();
      }

      public boolean equals(Object instance)
      {
        if (instance instanceof BrokenKey)
        {
          BrokenKey other = (BrokenKey)instance;
          return (other.waiter.equals(waiter) &&
                  other.waitedOn.equals(waitedOn));
        } else
          return false;
      }
    }

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: LockManager.java 120.0 2005/05/07 11:20:56 appldev ship $ */
    public static final String RCS_ID = "$Header: LockManager.java 120.0 2005/05/07 11:20:56 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");
}
