package oracle.apps.fnd.util.lock;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents a thread in the lock graph.
 */
class ThreadNode extends Node {
    
    /**
     * RCS Identification.
     */
    public static final String RCS_ID = "$Header: ThreadNode.java 120.0 2005/05/07 11:21:04 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    private LockManager manager;
    private Thread      thread;

    // The following fields are package protected so that other classes of the package
    // can access them directly.
    Vector ownedLocks = new Vector();       // Locks held by this node's thread.
    Vector modes = new Vector();            // Mode of each entry of ownedLocks.
    Vector ownershipWeight = new Vector();  // Weight of each entry of ownedLocks.

    ThreadNode(LockManager manager, Thread thread) {
      this.manager = manager;
      this.thread = thread;
    }


    /**
     * Returns the lockManager (owner or context).
     */
    LockManager getLockManager() {
      return manager;
    }


    /**
     * Returns the thread that holds the locks represented by this node.
     */
    Thread getThread() {
        return thread;
    }


    /**
     * Returns the index of the specified ownedLock for the specifed mode. If not found, returns Integer.MIN_VALUE.
     */
    int getIndex(Lock lock, int mode) {
        // The same lock can appear once per mode, so both the lock and the mode must match.
        for (int k = 0; k < ownedLocks.size(); k++) {
            Lock lockEntry = (Lock) ownedLocks.elementAt(k);
            Integer modeFlag = (Integer) modes.elementAt(k); 
            if (lockEntry.equals(lock) && modeFlag.intValue() == mode)
                return k;
        }
        // Not found.
        return Integer.MIN_VALUE;
    }


    /**
     * Returns enumeration of locks owned by the thread.
     */
    Enumeration enumerateOutwardEdges() {
        // A thread's outward edges are the locks it holds.
        return ownedLocks.elements();
    }


}
