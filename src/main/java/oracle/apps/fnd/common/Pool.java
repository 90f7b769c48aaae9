package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.ConnectionManager;

/** 
* 
*    Pool objects manage a collection of objects of a particular type.
*    Each object is &quot;<i>Poolable</i>&quot; in the sense that it can be
*    managed in a pool. Objects in the pool are either available or locked.
*    When an object is returned to the pool it is available for reuse. 
*    When an object is concurrently <i>borrowed</i> from the pool, it is locked and not available to any other thread for 
*    the duration of the borrowing. An object is returned to the pool in order to make it available for reuse.
*    <p>A pool is a thread-safe object in the sense that
*    multiple threads can efficiently share the collection.
*    The Pool will create and initialize objects upon demand up to a maximum point. 
*    The pool can also be set to keep some objects available for
*    immediate use. This is called <i>buffering</i> and is accomplished
*    by creating and initializing minimal number of of objects.
*    <p>The Pool uses an input argument (a Hashtable) that
*    contains the run-time initialization information that each Poolable object
*    can use, if necessary. An example of how a Poolable object would use the
*    information would be to acquire a database connection. The alternative
*    is to require Poolable to have all initialization data (usernames, 
*    passwords, drivers, etc) hardcoded.
*    <P>
*    To use a Pool, obtain a reference to a Poolable object
*    with <code>borrowObject</code> and
*    return it with <code>returnObject</code> when finished.
*    Here's a simple example:
* 
*    <pre>
*    public void doWork(Hashtable args) {
*      Poolable po = getPool().borrowObject(args);
*        try {
*          if (po != null) // doesn't always happen
*          {
*            // do the work
*          }
*        }
*        finally
*        {
*          getPool().returnObject(po);
*        }
*    }
*    </pre>
*
* 
* @rep:product FND
* @rep:lifecycle active
*/
public abstract class Pool implements Runnable, DatabaseClass {
    //~ Static fields/initializers ---------------------------------------------

    public static final String RCS_ID =
    "$Header: Pool.java 120.19 2010/11/23 12:25:31 absandhw ship $";
    /**
     * The class name is the prefix for every system property read here, such as ".harvesting",
     * ".dispose", ".userThreadWait" and ".leak.mode".
     */
    private static final Class SELF = Pool.class;
    public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, SELF);
    private static final Class[] sParameterTypes = { Hashtable.class, };
    private static Hashtable sPoolables = new Hashtable();

    //~ Instance fields --------------------------------------------------------
    
    /** 
     * Vector containing Poolable objects
     */
    private Vector abandonedObjects = new Vector();
    private Vector availableObjects = new Vector();
    private Vector lockedObjects = new Vector();
    private int poolSizeCounter = 0;
    private int bufferEmptyCounter;
    private Hashtable recentObjectAttributes;
    private boolean shutDown;
    private int maxNumberObjects;
    private int initNumberObjects;
    private int bufferMin = 5;
    private int bufferMax = 50;
    private boolean usingDynamicBufferMax = true;
    private long maxWaitTime;
    private int selectionPolicy = SIMPLE;
    public static final int USERDEFINED = 0;
    public static final int SIMPLE = 1;
    public static final int BINARY = 2;
    public static final int COST = 3;
    private boolean usePoolThread = true;
    private static boolean s_harvestFlag;
    public static final boolean s_aggressive_disposal;
    private static final boolean s_dispose;
    /**
     * Exception with thread's stack of thread that called shutdown().
     */
    private Exception m_shutdownStack;
    //-------------------------------------------------------------------------
    // Default value for other fields
    //-------------------------------------------------------------------------

    /**
      * The default time that the Pool thread should wait before
     *   restoring the pool to its minimum size
      */
    private static final int defaultBufferDecayInterval = 60;

    private int bufferDecayInterval = defaultBufferDecayInterval;
    private int bufferDecaySize = 1;

    /**
     * The Pool thread
     */
    private Thread poolThread = null;

    /**
     * An object to synchronize pool thread on
     */
    private static class PoolThreadMonitor {
    }
    private Object poolThreadMonitor = null;
    
    /**
     * Flag to signify whether poolThread.start has been called
     */
    private boolean poolThreadStarted = false;

    /**
     * Milliseconds a user thread waits in borrowObject() before it
     * tries again to get an object.
     */
    private final int m_userThreadWait =
    Integer.getInteger(Pool.SELF.getName() + ".userThreadWait", 500).intValue();

    private int restartCounter = 0;
    private Vector waitingThreads = new Vector();
    private int logLevel;
    private AppsLog mLog;
    private long creationTime;
    private long restartTime;
    private PoolEventCodes eventCodes = createEventCodes();
    private Statistics statistics;

    //~ Methods ----------------------------------------------------------------
    public static final class LeakSettings {
        public static final int GLOBAL_MODE = 0;
        public static final int SESSION_MODE = 1;
        public static final int AGGRESSIVE_MODE = 2;
        public static final int TO_STDERR = 3;
        public static final int TO_APPSLOG = 4;
        public static final int TO_CORELOG = 5;
        
        /**
         * Indexed by the mode constants 0..5, with defaults set in the static block below.
         */
        private static final boolean[] s_modes = new boolean[6];
        private static Pattern s_ignore;

        static {
            // default settings
            s_modes[GLOBAL_MODE] = true;
            s_modes[SESSION_MODE] = false;
            s_modes[AGGRESSIVE_MODE] = false;
            s_modes[TO_STDERR] = false;
            s_modes[TO_APPSLOG] = false;
            s_modes[TO_CORELOG] = false;
            
            String ignore = get("leak.ignore");
            if (null != ignore) {
                s_ignore = Pattern.compile(ignore);
            } else {
                s_ignore = null;
            }
            
            String mode = get("leak.mode");
            if (null != mode) {
                mode = mode.toLowerCase();
                
                init("global", mode, GLOBAL_MODE);
                init("ses(sion)?", mode, SESSION_MODE);
                init("aggr(o|essive)?", mode, AGGRESSIVE_MODE);
                init("std.?err", mode, TO_STDERR);
                init("apps.?log", mode, TO_APPSLOG);
                init("core.?log", mode, TO_CORELOG);
            }   
        }

        
        private LeakSettings() {
            super();
        }
        
        private static void init(String name, String mode, int index) {
            // A mode word must be followed by any single character and then an on or off word. For
            // example, "stderr=on" enables TO_STDERR. A mode with both an on word and an off word,
            // or neither, keeps its default.
            final boolean enabled = mode.matches(".*" + name + ".(enable(d)?|on|yes|true|1).*");
            final boolean disabled = mode.matches(".*" + name + ".(disable(d)?|off|no|false|0).*"); 

            if ((enabled && disabled) || (!enabled && !disabled)) {
                // error or unknown to ignore or default to
                return;
            }
            
            if (enabled) {
                s_modes[index] = true;
            } else if (disabled) {
                s_modes[index] = false;
            }
        }
        
        private static String get(String name) {
            String result = null;
            try {
                result = System.getProperty(Pool.SELF.getName() + "." + name);
            } catch (final Exception ignored) {}
            return result;
        }
        
        public static boolean getMode(int index) {
            if (index < 0 || index >= s_modes.length) {
                return false; // must be in the range of [0..s_modes.length)
            }
            return s_modes[index];
        }
        
        public static Pattern getIgnorePattern() {
            return s_ignore;
        }
        
        public static String settings() {
            return "LeakSetting:\n"
            + "\tglobal:" + s_modes[GLOBAL_MODE] 
                + ",session:" + s_modes[SESSION_MODE]
                + ",aggressive:" + s_modes[AGGRESSIVE_MODE]
                + ",stderr:" + s_modes[TO_STDERR]
                + ",appslog:" + s_modes[TO_APPSLOG]
                + ",corelog:" + s_modes[TO_CORELOG]
            + "\n"
            + "\tignoring:" + s_ignore;
        }
    }

    static {
        String harvesting = null;
        try {
            harvesting = System.getProperty(SELF.getName() + ".harvesting");
        } catch (final Exception ignored) { /* ignored */ }
        
        // harvesting is enabled, except in case of explicit false value
        s_harvestFlag = !"false".equalsIgnoreCase(harvesting); 
        
        // aggressive disposal follows the aggressive leak mode setting
        s_aggressive_disposal = LeakSettings.getMode(LeakSettings.AGGRESSIVE_MODE);
        
        // disposal is enabled by default
        boolean dispose = true;
        try {
            dispose = Boolean.valueOf(
                    System.getProperty(SELF.getName() + ".dispose", String.valueOf(dispose)));
        } catch (final Exception ignored) { /* ignored */ }
        s_dispose = dispose;
    }
    
    /**
      * Constructs a pool object. Protected constructor, cannot be called directly.
     */
    protected Pool() {
        log("Pool()", "Construct new Pool()", 2);

        setShutDown(false);
        setMaxWaitTime(60000);
        setMaxNumberObjects(20);

        statistics = createStatistics(eventCodes);
        restartTime = creationTime = System.currentTimeMillis();
        // The pool thread starts from the constructor, before any subclass constructor has run. It
        // can therefore observe fields that a subclass has not yet set.
        startPoolThread();
    }

    //----------------------------------------------------------------------
    // Methods designed to be overridden by subclasses
    //----------------------------------------------------------------------
    public abstract Class getPoolableClass()
                             throws ClassNotFoundException;

    //-------------------------------------------------------------------------
    // METHODS FOR PUBLIC ACCESS
    //-------------------------------------------------------------------------

    /**
     * Shuts the pool down, destroying all available objects. Fails if
     * objects are still locked. Optionally restarts the pool afterwards.
     *
     * @param pRestart - true to restart the pool after the shutdown
     */
    public void shutdown(boolean pRestart) throws PoolException {
        String methodName = "shutdown(boolean)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START: pRestart = " + pRestart, 2);
        }

        boolean threadsWaiting;

        synchronized (this) {
            // Objects whose borrowing thread has died are cleared and force-disposed first, so
            // they do not count as locked and block the shutdown.
            processAbandonedObjects(true);

            // Shutdown refuses to run while any live borrower still holds an object. No state has
            // changed yet when this throws, apart from the abandoned cleanup above.
            if (lockedObjects.size() > 0) {
                throw new PoolException("Cannot shut down pool because it contains locked objects");
            }

            try {
                // destroyAvailableObject removes element 0 each pass, so this loop empties the
                // list. If the object could not be found there, the same element would come back
                // forever.
                while (availableObjects.size() > 0) {
                    destroyAvailableObject((Poolable) availableObjects.elementAt(0));
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                throw new PoolException("Exception destroying available objects", aioobe);
            }

            setShutDown(true);
            notifyAll();

            // The caller's stack is recorded only on a final shutdown, and only the first one is
            // kept. The pool thread clears it once the pool runs again.
            if (!pRestart && null == m_shutdownStack) {
                m_shutdownStack = new PoolException("Here's the stack for who shutdown the Pool.");
            }

            threadsWaiting = true;
        }

        // Wait until no thread waiting in borrowObject() is still alive
        while (threadsWaiting) {
            threadsWaiting = false;
            synchronized (this) {
                try {
                    for (int i = 0; i < waitingThreads.size(); i++) {
                        if (((Thread) waitingThreads.elementAt(i)).isAlive()) {
                            threadsWaiting = true;
                            break;
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    throw new PoolException("Exception checking for waitingThreads", aioobe);
                }
            }
            Thread.yield();
        }

        if (pRestart) {
            synchronized (this) {
                // Restarting bumps restartCounter. In-flight creations compare it against their
                // snapshot and discard objects built before the restart.
                poolSizeCounter = 0;
                restartCounter++;
                statistics.reInitialize();
                restartTime = System.currentTimeMillis();
                setShutDown(false);
            }

            // The pool thread sleeps on poolThreadMonitor while the pool is shut down, and this
            // wakes it to refill the buffer.
            if (poolThread != null) {
                notifyPoolThread();
            }
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END: pRestart = " + pRestart + "; restartCounter " + restartCounter, 2);
        }
    }

    /**
     * Call borrowObject() to lease an object from the pool. If everything
     * is just right, the returned object will be ready for use immediately. If
     * more work is needed or the pool has a problem, null will be returned.
     *
     * @param pAttributes - The application-specific data that is needed to
     *      configure a poolable object before it can be used.
     *
     * @return Poolable An initialized, reusable object, or null if there
     *      was an error.
     */
    public Poolable borrowObject(Hashtable pAttributes)
                          throws PoolException {
        String methodName = "borrowObject(Hashtable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        long currTime = System.currentTimeMillis();
        Poolable object = null;
        boolean availableExists = false;
        boolean constructNew = false;
        boolean startPoolThread = false;
        int availableBeforeCreate;
        int poolSizeCounterSnapshot = 0;

        long time_lock = getMaxWaitTime();
        Thread currThread = Thread.currentThread();
        boolean done = false;

        // The loop ends with a usable object or when time_lock runs out. An object that is not
        // usable is destroyed and the search starts over.
        while (!done) {
            // Attempt 1 to get an object from the buffer.
            // If successful, return initialized object
            if (object != null) {
                // Objects that fail isUsable are destroyed from the locked list, which frees their
                // slot.
                if (object.isUsable()) {
                    done = true;
                } else {
                    destroyLockedObject(object);
                    object = null;
                }
            } else 
            // Now we have to try to shore up the buffer. Let's see if we
            // even have time for that.
            if ((time_lock - (System.currentTimeMillis() - currTime)) <= 0) {
                done = true;
            } else 
            // A little time is left for us to work.
            // Check to see if any objects made it into the available
            // collection since last time, and then get wait time left.
            {
                // Attempt 2 to get an object from the buffer. If
                // successful, return initialized object.
                object = selectObject(pAttributes);

                if (object != null) {
                    continue;
                }
                     
                // Now we've fetched all we can out of the buffer and
                // we need to take direct action. Let's synchronize on the
                // pool in order to determine what
                // needs to be done. There are three ways to get
                // an initialized object: create a new one, take one
                // from availableObjects, or set one free by removing an
                // available object and creating a new object.
                synchronized (this) {
                    // The pool manager can write to the buffer, so we
                    // can count on the check for the actual size of
                    // the buffer to be accurate. It may be the case that
                    // the buffer is short and we may also have already
                    // exceeded our max, but hey, at least we can now get
                    // a good count.
                    availableBeforeCreate = availableObjects.size();

                    // Determine if we can create a new object
                    if (poolSizeCounter < getMaxNumberObjects()) {
                        availableExists = false;
                        constructNew = true;
                        // The slot is reserved before construction so concurrent borrowers cannot
                        // overshoot maxNumberObjects while createObject runs unlocked. Every
                        // failure path must give the slot back.
                        poolSizeCounter++;
                        newEvent(eventCodes.BEING_CREATED);
                        // The restart count is recorded so a shutdown-and-restart during creation
                        // can be detected. A restart resets poolSizeCounter to 0, so an object
                        // built against the old generation must not be kept.
                        poolSizeCounterSnapshot = restartCounter;
                    } 
                    // Now we have to see if there are any poolables
                    // available for scavenging
                    else {
                        constructNew = false;
                        if (availableBeforeCreate > 0) {
                            availableExists = true;
                        } else {
                            startPoolThread = true;
                        }
                    }
                }

                // notifyPoolThread() synchronizes on poolThreadMonitor,
                // so it is called outside the synchronized(this) block
                // to avoid deadlock
                if (startPoolThread) {
                    startPoolThread = false;

                    // Attempt 3: Notify the pool thread so it can work
                    // on the buffer while we are doing other things
                    notifyPoolThread();

                    if (isLoggingEnabled(3)) {
                        log(methodName, "Started pool thread.", 3);
                    }
                }

                // Try to construct a new poolable
                if (constructNew) {
                    if (availableBeforeCreate == 0) {
                        bufferEmptyCounter++;
                    }

                    if (isLoggingEnabled(3)) {
                        String message = (availableBeforeCreate == 0) ? ("Buffer has been empty " +
                                                                bufferEmptyCounter +
                                                                " times")
                                                               :
                                                               (availableBeforeCreate +
                                                                " available objects not usable.");

                        log(methodName, message, 3);
                    }

                    try {
                        object = createObject(pAttributes);
                    }
                    catch (PoolException pe) {
                        // Decrement the counters accordingly
                        synchronized (this) {
                            // After a shutdown the counters were already reset by shutdown(), so
                            // decrementing here would drive poolSizeCounter negative. The rollback
                            // is therefore skipped.
                            if (!isShutDown()) {
                                poolSizeCounter--;
                                newEvent(eventCodes.BEING_CREATED, false);

                                newEvent(eventCodes.REQUEST);
                                newEvent(eventCodes.CREATE_FAILED);
                                // This wakes one borrower waiting in wait(), since the slot
                                // reserved for this attempt is free again.
                                notify();
                            }
                        }

                        // The creation failure reaches the caller as an exception, not as a null
                        // return. Callers must be ready for both outcomes.
                        throw pe;
                    }

                    synchronized (this) {
                        // If the poolable was successfully created
                        // (so far) and the pool manager was not shut
                        // down in the meantime, lock it for this thread
                        if ((!isShutDown()) &&
                            (restartCounter == poolSizeCounterSnapshot)) {
                            lockedObjects.addElement(object);
                            object.setBorrowingThread(currThread);
                            newEvent(eventCodes.CREATED);
                            newEvent(eventCodes.BEING_CREATED, false);
                        }
                        // Else the pool manager was shut down while
                        // we were creating the new object, or pManager
                        // restarted meanwhile then object is broken,
                        // and we must destroy it
                        else {
                            constructNew = false;
                        }
                    }

                    // If the pool was shut down or restarted meanwhile,
                    // destroy the object.
                    if (constructNew) {
                        logObjectStat(object, "borrowed");
                        logPoolSize();
                    } else {
                        object.dispose();

                        // Notify the client that the pool manager was shut
                        // down
                        putErrorStackMessage(pAttributes,
                                             new Message("FND",
                                                         "POOL-SHUTDOWN"));

                        return null;
                    }
                }
                // Now let's see if anything can be scavenged from
                // the locked objects
                else if (recoverLastAbandonedObject()) {
                    continue;
                }
                // Finally, we are left with scavenging from
                // availableObjects
                else if (availableExists && removeLeastRecentlyUsedObject()) {
                } else {
                    // the last option: wait
                    // Lock the pool manager in order to tie down the
                    // shutdown flag during wait()
                    synchronized (this) {
                        // If the pool manager did not shut down
                        // then wait for things to get better
                        if (!isShutDown()) {
                            try {
                                // The remaining time is checked again under the lock. For example,
                                // with time_lock 60000 and 59800 ms already spent, only one wait
                                // of up to m_userThreadWait (500 ms by default) still happens.
                                if ((time_lock -
                                                      (System.currentTimeMillis() -
                                                       currTime)) > 0) {
                                    // The thread is registered before waiting so that shutdown()
                                    // can spin until every waiting borrower has gone.
                                    waitingThreads.addElement(currThread);
                                    wait(m_userThreadWait);
                                    waitingThreads.removeElement(currThread);
                                }
                            } catch (InterruptedException e) {
                                // Having been woken and interrupted,
                                // we try to move on to the next spot
                                waitingThreads.removeElement(currThread);
                            }
                        } else {
                            // Notify the client that the pool manager was
                            // shut down
                            putErrorStackMessage(pAttributes,
                                                 new Message("FND",
                                                             "POOL-SHUTDOWN"));
                            return null;
                        }
                    }
                }
            }
        }

        synchronized (this) {
            newEvent(eventCodes.REQUEST);
            if (null != object) {
                newEvent(eventCodes.REQUEST_SUCCESSFUL);
            } else {
                newEvent(eventCodes.REQUEST_TIMED_OUT);
            }
        }

        if (null == object) {
            // no poolable object available
            ErrorStack stack = getErrorStack(pAttributes);
            if (null != stack) {
                Message message =
                new Message("FND", "POOL-NO AVAILABLE OBJECTS");
                stack.addMessage(message);
                stack.addToken("POOLDATA", String.valueOf(this));

                if (isLoggingEnabled(6)) {
                    log(methodName, message, 6);
                }
            }
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END", 2);
        }

        if (ConnectionManager.TrackHandler.isEnabled) {
        		ConnectionManager.TrackHandler.borrow(object);
        }
        // When object is null, we have tried our very best and failed
        return object;
    }

    /**
     * This method enables users to return objects using the
     * information the Pool Manager can keep around in a Hashtable.
     * @param pAttributes The Hashtable to use
     */
    public void returnObject(Hashtable pAttributes) {
        String methodName = "returnObject(Hashtable)";

        try {
            // This builds a new Poolable from the attributes and returns it. If no locked object
            // matches it, returnObject(Poolable) only logs it, so it is disposed here.
            Poolable object = createObject(pAttributes);
            boolean matched = !isShutDown() && lockedObjects.contains(object);
            returnObject(object);
            if (!matched) {
                object.dispose();
            }
        } catch (PoolException e) {
            if (isLoggingEnabled(6)) {
                log(methodName, e.getWrappedException().getMessage(), 6);
            }
        }
    }

    /**
     * If the pool manager is not shut down and the object is found in the
     * locked list, the object is added back into the available objects,
     * and it is removed from the locked list.
     *
     * @param   pObject     The Poolable object to be returned
     */
    public void returnObject(Poolable pObject) {
        String methodName = "returnObject(Poolable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        // lockedObjects is a Vector, so its own lock guards the removal. The check against
        // shutdown is not atomic with it.
        if ((pObject != null) && !isShutDown()) {
            // Only objects this pool lent out come back. A duplicate return, or an object from
            // elsewhere, is only logged.
            if (lockedObjects.removeElement(pObject)) {
                if (pObject.isReusable()) {
                    synchronized (this) {
                        // Reusable objects go to the front, so firstAvailableObject hands out the
                        // most recently returned one. The tail holds the least recently used ones,
                        // which are removed first.
                        availableObjects.insertElementAt(pObject, 0);
                        if (ConnectionManager.TrackHandler.isEnabled) {
                    		ConnectionManager.TrackHandler.checkin(pObject);
                    	}
                        notify();
                    }

                    logObjectStat(pObject, "returned");
                } else {
                    synchronized (this) {
                        // An object that is not reusable leaves the pool, and its slot goes back
                        // to the cap.
                        poolSizeCounter--;
                        newEvent(eventCodes.DESTROYED);
                        // In case a new thread was waiting for a poolable
                        // in case the current thread was being constructed or
                        // if borrowObject() was waiting for an available pool thread to exit
                        notify();
                    }

                    pObject.dispose();
                    logObjectStat(pObject, "disposed");
                }

                logPoolSize();
            } else if (isLoggingEnabled(1)) {
                log(methodName,
                    "Object not on locked list; object not returned", 1);
            }
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END", 2);
        }
    }

    /**
     * This method first determines the appropriate Poolable class
     * and then creates and returns a new object of this class.
     *
     * @param   pAttributes   The Hashtable needed by the Poolable to
     *                           initialize itself when it is created
     * @return An object of the class specified
     * @throws PoolException if the object cannot be created
     */
    protected Poolable createObject(Hashtable pAttributes)
                             throws PoolException {
        String methodName = "createObject(Hashtable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }
        Poolable object = null;
        try {
            Class clazz = getPoolableClass();
            // Constructors are cached per Poolable class in a static table shared by all pools.
            // The Poolable must have a public constructor that takes a single Hashtable.
            Constructor c = (Constructor) sPoolables.get(clazz);
            if (null == c) {
                c = clazz.getConstructor(sParameterTypes);
                sPoolables.put(clazz, c);
            }
            
            if (isLoggingEnabled(1)) {
                log(methodName, String.valueOf(c), 1);
            }
            object = (Poolable) c.newInstance(new Object[] {
                pAttributes,
            });
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            // A PoolException thrown by the Poolable's constructor is rethrown as it is. Any other
            // failure is wrapped.
            if (cause instanceof PoolException) {
                throw ((PoolException) cause);
            }
            throw new PoolException("Exception creating new Poolable object.",
                                    e.getTargetException());
        } catch (Exception e) {
            throw new PoolException("Exception creating new Poolable object." ,
                                    e);
        }

        if (object == null) {
            throw new PoolException("Newly created Poolable object is null.");
        }
        logObjectStat(object, "created");
        // These attributes are remembered so the pool thread can create buffer objects when resize
        // receives no attributes.
        this.recentObjectAttributes = pAttributes;

        if (isLoggingEnabled(2)) {
            log(methodName, "END: " + object, 2);
        }

        return object;
    }

    /**
     * Removes an available object from the available list and then
     * destroys it.
     *
     * @param pObject The available object to be destroyed
     */
    private void destroyAvailableObject(Poolable pObject) {
        String methodName = "destroyAvailableObject(Poolable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        boolean objectFound = false;

        // An object can only be destroyed by either the Pool thread,
        // or the user thread. They will effect different changes to
        // availableObjects, so we lock things down. If the object is
        // found, decrement the pool size
        synchronized (this) {
            if (availableObjects.removeElement(pObject)) {
                objectFound = true;
                poolSizeCounter--;
                newEvent(eventCodes.DESTROYED);
            }
        }

        // The rest is just some minor book keeping, so we can just do some
        // quick logging
        if (objectFound) {
            pObject.dispose();
            logObjectStat(pObject, "destroyed");
            logPoolSize();
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END", 2);
        }
    }

    /**
     * Removes a locked object from the locked list and then destroys it. Since
     * a locked object can only be destroyed by the user thread, there's no
     * problem of multithreaded access. But let's synchronize anyways.
     *
     * @param pObject The locked object to be destroyed
     */
    private void destroyLockedObject(Poolable pObject) {
        String methodName = "destroyLockedObject(Poolable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        boolean objectFound = false;

        // An object can only be destroyed by either the Pool thread,
        // or the user thread. They will effect different changes to
        // availableObjects, so we lock things down. If the object is
        // found, decrement the pool size
        synchronized (this) {
            if (lockedObjects.removeElement(pObject)) {
                objectFound = true;
                poolSizeCounter--;
                newEvent(eventCodes.DESTROYED);
            }
        }

        // The rest is just some minor book keeping, so we can just do some
        // quick logging
        if (objectFound) {
            pObject.dispose();
            logObjectStat(pObject, "destroyed");
            logPoolSize();
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END", 2);
        }
    }

    /**
     * This method removes the last object from "availableObjects" and
     * destroys it.
     *
     * @return boolean indicate whether an available object is removed.
     */
    private boolean removeLeastRecentlyUsedObject() {
        String methodName = "removeLeastRecentlyUsedObject()";
        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }
        Poolable po = null;
        boolean removedPoolable = false;
        // An object can only be removed by either the Pool thread,
        // or the user thread. They will effect different changes to
        // availableObjects, so we lock things down.
        synchronized (this) {
            try {
                // This takes the tail, which holds the least recently used object because returns
                // are inserted at index 0. On an empty list it throws NoSuchElementException,
                // which is caught and reported as false.
                po = (Poolable) availableObjects.lastElement();
                availableObjects.removeElementAt(availableObjects.size() - 1);
                poolSizeCounter--;
                newEvent(eventCodes.DESTROYED);

                // The statistics tell background decay apart from scavenging by a borrower.
                if (Thread.currentThread() == poolThread) {
                    newEvent(eventCodes.DESTROYED_BY_THREAD);
                } else {
                    newEvent(eventCodes.AVAILABLE_REMOVED);
                }

                removedPoolable = true;
            } catch (NoSuchElementException nsee) {
                // Do nothing since availableObjects vector may have been
                // empty.
                removedPoolable = false;
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // Do nothing since availableObjects vector may have been
                // empty.
                removedPoolable = false;
            }
        }

        if (removedPoolable) {
            if (po != null) {
                po.dispose();
            } else if (isLoggingEnabled(5)) {
                log(methodName, "Removed null object from available list.", 5);

            }

            logObjectStat(po, "destroyed");
            logPoolSize();
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END: returning " + removedPoolable, 2);
        }

        return removedPoolable;
    }

    protected int harvestObjects() {
        return 0;
    }

    protected Poolable harvestObject() { 
        return null;
    }

    /**
     * This method removes all objects whose borrowing thread has died from
     * "lockedObjects" and disposes them if forced, in aggressive disposal
     * mode or when the pool is full. Don't call this method on regular basis
     * since it locks "this" while scanning the whole "lockedObjects".
     *
     * @return the number of disposed objects
     */
    private int processAbandonedObjects(boolean force) 
                                 throws PoolException {

        String methodName = "processAbandonedObjects(boolean)";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        Poolable leakedPoolable = null;
        int leakyCount = 0;

        Vector leaky = new Vector();
        ArrayIndexOutOfBoundsException aioobe = null;
        synchronized (this) {
            try {
                Poolable poolable;
                Thread borrower;

                // After removing element i, the index steps back so the element that shifted into
                // slot i is also checked.
                for (int i = 0; i < lockedObjects.size(); ++i) {
                    poolable = ((Poolable) lockedObjects.elementAt(i));
                    borrower = poolable.getBorrowingThread();
                    if ((borrower != null) && (!borrower.isAlive())) {
                        lockedObjects.removeElementAt(i);
                        // The abandoned object is removed from the count at once, whether or not
                        // it gets disposed below.
                        --poolSizeCounter;
                        newEvent(eventCodes.DESTROYED);
                        newEvent(eventCodes.ABANDONED);

                        leaky.addElement(poolable);
                        processAbandonedObject(poolable);
                        --i;
                    }
                }
            } catch (ArrayIndexOutOfBoundsException xx) {
                aioobe = xx;
            }
        }
        if (aioobe != null) {
            log(methodName, aioobe);
        }

        // Abandoned objects are disposed only when forced, in aggressive mode, or when the pool is
        // at its cap. Otherwise they leave the lists and are not disposed here. They stay
        // referenced in abandonedObjects.
        if (s_aggressive_disposal || force ||
            (poolSizeCounter == getMaxNumberObjects())) {
            try {
                for (int i = 0; i < leaky.size(); i++) {
                    leakedPoolable = (Poolable) leaky.elementAt(i);
                    try {
                        leakedPoolable.dispose();
                        ++leakyCount;
                    } catch (Exception xx) {
                        log(methodName, xx);
                    }
                    logObjectStat(leakedPoolable,
                                  "removed because abandoned");
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                log(methodName, e);
            }
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END", 2);
        }

        return leakyCount;
    }

    private boolean recoverLastAbandonedObject() 
                                         throws PoolException {
        String methodName = "recoverLastAbandonedObject()";

        if (isLoggingEnabled(2)) {
            log(methodName, "START", 2);
        }

        Poolable leakedPoolable = null;
        boolean leakDetected = false;

        ArrayIndexOutOfBoundsException aioobe = null;
        
        synchronized (this) {
            try {
                Thread borrower = null;
                final int done = 0;
                // The scan runs from the newest locked object down to index 0 and stops at the
                // first object with a dead borrower. At most one object is recovered per call.
                int i = lockedObjects.size() - 1;

                while (i >= done) {
                    leakedPoolable = (Poolable) lockedObjects.elementAt(i);
                    borrower = leakedPoolable.getBorrowingThread();

                    if ((borrower != null) && !borrower.isAlive()) {
                        lockedObjects.removeElementAt(i);
                        --poolSizeCounter;
                        newEvent(eventCodes.DESTROYED);
                        newEvent(eventCodes.ABANDONED);

                        processAbandonedObject(leakedPoolable);
                        leakDetected = true;

                        break;
                    }
                    --i;
                }
            } catch (ArrayIndexOutOfBoundsException xx) {
                aioobe = xx;
            }
        }
        if (aioobe != null) {
            log(methodName, aioobe);
        }

        if (leakDetected && (leakedPoolable != null)) {
            logObjectStat(leakedPoolable, "removed because abandoned");
            logPoolSize();
            // Disposal happens outside the pool lock so other threads are not held up by a slow
            // dispose.
            leakedPoolable.dispose();
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END: returning " + leakDetected, 2);
        }

        return leakDetected;
    }

    /**
     * Manages the actual selection of poolable objects.
     */
    private Poolable selectObject(Hashtable pAttributes)
                           throws PoolException {
        boolean objectsAreAvailable;
        Poolable object = null;

        boolean initOK;

        // Before we bother trying to find a selected object,
        // let's make sure we have something to look at.
        synchronized (this) {
            // First, let's check to make sure the pool manager
            // isn't shut down
            if (isShutDown()) {
                // put it in the stack
                putErrorStackMessage(pAttributes,
                                     new Message("FND",
                                                 "POOL-SHUTDOWN"));

                return null;
            }

            if (availableObjects.size() > 0) {
                objectsAreAvailable = true;
            } else {
                objectsAreAvailable = false;
            }
        }
        // The availability check and the selection take the lock separately. The chosen policy
        // re-checks the list under its own lock and may return null.
        if (objectsAreAvailable) {
            // See if there is an object that we can use.
            // Let's branch on the policy and try to find such
            // an object.
            switch (getSelectionPolicy()) {
                case USERDEFINED:
                    object = userdefinedSelection(pAttributes);
                    break;

                case SIMPLE:
                    object = firstAvailableObject(pAttributes);
                    break;

                case BINARY:
                    object = firstInitializableObject(pAttributes);
                    break;

                case COST:
                    object = costBasedSelection(pAttributes);
                    break;

                // An unknown selection policy fails only here, on a borrow with objects available.
                // setSelectionPolicy does not check the value.
                default:
                    throw new PoolException("Selection policy is not valid.");

            }

            // Now if we have a locked object, let's try
            // to initialize it
            if (object != null) {
                // Initialization runs outside the pool lock. On failure the object goes back to
                // available, at the tail, and the borrow attempt fails with an exception.
                initOK = object.initialize(pAttributes);
                if (initOK) {
                    logObjectStat(object, "borrowed");
                    logPoolSize();
                } else {
                    synchronized (this) {
                        lockedObjects.removeElement(object);
                        availableObjects.addElement(object);

                        // In case a new thread was waiting for a poolable
                        // because this current thread did not finish configuring
                        // the Poolable for the thread time out.
                        notify();
                    }

                    throw new PoolException(
                                            "Object initialization failed.");
                }
            }
        }

        // Either the selected object or null is returned
        return object;
    }

    protected Poolable userdefinedSelection(Hashtable pAttributes)
                                     throws PoolException {
        return firstAvailableObject(pAttributes);
    }

    private Poolable firstAvailableObject(Hashtable pAttributes)
                                   throws PoolException {
        Poolable object = null;

        boolean pool_thread_start = false;

        // If we have something,
        // get it and send it back. Need to make sure
        // the object vector didn't change in the meantime
        try {
            synchronized (this) {
                // First, let's check to make sure the pool manager
                // isn't shut down
                if (isShutDown()) {
                    // put it in the stack
                    putErrorStackMessage(pAttributes,
                                         new Message("FND",
                                                     "POOL-SHUTDOWN"));

                    return null;
                }

                if (availableObjects.size() > 0) {
                    object = (Poolable) availableObjects.elementAt(0);
                    availableObjects.removeElement(object);
                    lockedObjects.addElement(object);

                    // Dropping below bufferMin wakes the pool thread so it refills the buffer
                    // outside the borrower's path.
                    if (isBelowBufferMin()) {
                        pool_thread_start = true;
                    }

                    object.setBorrowingThread(Thread.currentThread());
                }
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) { // shouldn't happen
            throw new PoolException("Exception getting first available object." ,
                                    aioobe);
        }

        // If the buffer falls below the minimal amount, notify
        // the pool thread to start
        if (pool_thread_start) {
            notifyPoolThread();
        }

        // Either we had an object to return, or we don't
        return object;
    }

    private Poolable firstInitializableObject(Hashtable pAttributes)
                                       throws PoolException {
        Poolable object = null;

        boolean pool_thread_start = false;

        // We expect to find what we want,
        // which is an initializable object, in any location that
        // we try to access it. Just in case, though, we
        // use the catch clause.
        try {
            synchronized (this) {
                // First, let's check to make sure the pool manager
                // isn't shut down
                if (isShutDown()) {
                    // put it in the stack
                    putErrorStackMessage(pAttributes,
                                         new Message("FND",
                                                     "POOL-SHUTDOWN"));

                    return null;
                }
                int index = 0;

                while (index < availableObjects.size()) {
                    object = (Poolable) availableObjects.elementAt(index);
                    // A negative initializationCost means the object cannot serve these
                    // attributes. The first object with a cost of zero or more is taken.
                    if (object.initializationCost(pAttributes) < 0) {
                        object = null;
                    } else {
                        availableObjects.removeElement(object);
                        lockedObjects.addElement(object);

                        if (isBelowBufferMin()) {
                            pool_thread_start = true;
                        }

                        object.setBorrowingThread(Thread.currentThread());
                        break;
                    }
                    ++index;
                }
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) { // shouldn't happen
            throw new PoolException("Exception getting first initializable object" ,
                                    aioobe);
        }

        // If the buffer falls below the minimal amount, notify
        // the pool thread to start
        if (pool_thread_start) {
            notifyPoolThread();
        }

        // Either we had an object to return, or we don't
        return object;
    }

    private Poolable costBasedSelection(Hashtable pAttributes)
                                 throws PoolException {
        String methodName = "costBasedSelection(Hashtable)";

        Poolable object = null;
        Poolable candidate = null;
        int initTime;

        int min = Integer.MAX_VALUE;
        int machineNumber = -1;
        boolean pool_thread_start = false;
        int i = 0;

        // We expect to find what we want,
        // which is a lowest-cost object,in any location that
        // we try to access it. Just in case, though, we
        // use the catch clause.
        try {
            synchronized (this) {
                // First, let's check to make sure the pool manager
                // isn't shut down
                if (isShutDown()) {
                    // put it in the stack
                    putErrorStackMessage(pAttributes,
                                                                                              new Message("FND",
                                                                                                          "POOL-SHUTDOWN"));
                    object = null;

                    return object;
                }

                // We'll traverse our list of available objects and try to
                // find the absolute lowest cost. If there is a tie, the first
                // one retrieved will be used. If we find one with a 0 cost,
                // we're obviously done, and are at the lowest cost possible.
                // Objects with a negative cost are never picked.
                while (i < availableObjects.size()) {
                    candidate = (Poolable) availableObjects.elementAt(i);

                    initTime = candidate.initializationCost(pAttributes);

                    // A cost of zero ends the scan at once. Otherwise the lowest positive cost
                    // wins, and the first one seen breaks a tie. Negative costs are never chosen.
                    if (initTime == 0) {
                        object = candidate;

                        break;
                    } else if ((initTime > 0) && (initTime < min)) {
                        min = initTime;
                        object = candidate;

                    }
                    ++i;
                }

                // If we found an object, move it from the available
                // to the locked list, and set the thread that should
                // return it.
                if (object != null) {
                    availableObjects.removeElement(object);
                    lockedObjects.addElement(object);
                    if (isBelowBufferMin()) {
                        pool_thread_start = true;
                    }

                    object.setBorrowingThread(Thread.currentThread());

                }
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            if (isLoggingEnabled(5)) {
                log(methodName,
                    "Exception getting lowest-cost object: " + aioobe.toString(), 5);
            }

            // Defensive path for an index error during the scan: the best candidate found so far
            // is still locked for this thread.
            synchronized (this) {
                if (object != null) {
                    availableObjects.removeElement(object);
                    lockedObjects.addElement(object);
                    if (isBelowBufferMin()) {
                        pool_thread_start = true;
                    }

                    object.setBorrowingThread(Thread.currentThread());

                }
            }
        }

        // If the buffer falls below the minimal amount, notify
        // the pool thread to start
        if (pool_thread_start) {
            notifyPoolThread();
        }

        // Either we had an object to return, or we don't
        return object;
    }

    /**
     * Generally called only once by a Pool's constructor, it starts the Pool thread and returns immediately.
     */
    private void startPoolThread() {
        String methodName = "startPoolThread()";

        if (isLoggingEnabled(2)) {
            log(methodName, "BEGIN", 2);
        }

        // The thread is a daemon with minimum priority, so it never keeps the JVM alive. A
        // SecurityException only means it keeps the default settings.
        poolThread = new Thread(this);
        try {
            poolThread.setDaemon(true);
            poolThread.setPriority(Thread.MIN_PRIORITY);
        } catch (SecurityException e) { // setDaemon()
        }

        poolThreadMonitor = new PoolThreadMonitor();
        poolThread.start();
        // run() sleeps while this flag is false. It is set after start(), so the first pass may
        // wait until the thread is notified or the flag is read as true.
        poolThreadStarted = true;
    }

    /**
     * The PoolThread object, implementing the run method
     */
    public void run() {
        String methodName = "run()";

        if (isLoggingEnabled(2)) {
            log(methodName, "BEGIN", 2);
        }

        int bufferMaxNow;

        // Should loop forever, modulo shutdowns and restarts
        while (true) {
            // First check if the pool manager is shut down or uninitialized
            // If so, put the thread into wait mode until someone restarts it
            if ((isShutDown()) || !poolThreadStarted) {
                synchronized (poolThreadMonitor) {
                    try {
                        if (isLoggingEnabled(1)) {
                            log(methodName, "Waiting until notified.", 1);
                        }
                        poolThreadMonitor.wait();
                        if (isLoggingEnabled(1)) {
                            log(methodName, "Notified to continue.", 1);
                        }
                    } catch (InterruptedException xlog) {
                        if (isLoggingEnabled(2)) {
                            log(methodName, "END", 2);
                        }
                    }
                }
            } else {
                // Once the pool runs again, the recorded shutdown stack no longer applies.
                if (null != m_shutdownStack) {
                    m_shutdownStack = null;
                }

                // The pool thread is not necessarily aware of changes to
                // maximum number of objects or minimum buffer fill
                // since those changes could have come from outside.
                // We call the resize method and let it determine if resizing
                // needs to occur. We here calculate the appropriate values
                // of the resize argument set and call resize.
                bufferMaxNow = bufferMax;
                if (usingDynamicBufferMax) {
                    bufferMaxNow = getDynamicBufferMax(bufferMin, bufferMax,
                                                       poolSizeCounter);
                }

                // The buffer is resized with the minimum as the growth floor and the current
                // maximum as the shrink ceiling. At most bufferDecaySize objects are removed per
                // cycle.
                resize(true, true, bufferMin, bufferMaxNow, bufferDecaySize,
                       null);

                synchronized (this) {
                    // In case resizing or shutdown influenced
                    // something, we call notifyAll.
                    notifyAll();
                }

                synchronized (poolThreadMonitor) {
                    try {
                        // Wait until time for decay or a notify from outside
                        if (isLoggingEnabled(1)) {
                            log(methodName,
                                "Waiting for " + bufferDecayInterval +
                                " seconds.", 1);
                        }
                        // The interval is in seconds. With the default 60, the thread wakes every
                        // 60000 ms unless it is notified earlier. An interval of 0 makes wait()
                        // block until notified.
                        poolThreadMonitor.wait(bufferDecayInterval * 1000);
                    } catch (InterruptedException xlog) {
                        if (isLoggingEnabled(2)) {
                            log(methodName, "Interrupted while waiting", 2);
                        }
                    }
                    if (isLoggingEnabled(1)) {
                        log(methodName, "Continuing.", 1);
                    }
                }
            }
        }
    }

    public final int getDynamicBufferMax(int minSize, int maxSize,
                                         int currentPoolSize) {
        // With a dynamic maximum, bufferMax is a percentage of the current pool size added to
        // bufferMin. For example, min 5, max 50 and pool size 20 give 50*20/100 = 10, plus 5,
        // which makes 15.
        int dBio = (int) ((maxSize * currentPoolSize) / 100F);

        dBio += minSize;

        return dBio;
    }

    public int resize(boolean growEnable, boolean shrinkEnable, int min,
                      int maxNumberObjects, int decayIncrement,
                      Hashtable pAttributes) {
        String methodName = "resize(boolean,boolean,int,int,int,Hashtable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "BEGIN", 2);
        }

        // Abandoned objects are cleared first so their slots count toward the cap before deciding
        // to grow.
        processAbandonedObjects(false ); 

        Hashtable hashtable = pAttributes;

        // The final return value (number of objects destroyed (<0) or
        // created (>0)
        int sizeChange = 0;
        // These counts are read without the pool lock, so they are a snapshot that may already be
        // stale.
        int availObjectCount = availableObjects.size();
        int availabeMinDiff = (availObjectCount - min);
        int availableMaxDiff = (availObjectCount - maxNumberObjects);

        if (isLoggingEnabled(1)) {
            log("resize()", "Buffer size = " + availObjectCount, 1);
        }

 
        if (s_harvestFlag) {
            harvestObjects();
        }

        // Absurd values cause no action to occur
        if ((min >= 0) && (maxNumberObjects >= 0) && (decayIncrement >= 0)) {
            // First see if some available objects need to be
            // destroyed.
            if (shrinkEnable && (availableMaxDiff > 0)) {
                // Shrinking is bounded by the excess over the maximum and by decayIncrement. For
                // example, 12 available against a maximum of 8 with a decay step of 1 removes one
                // object per cycle.
                int remaining = Math.min(availableMaxDiff, decayIncrement);
                int currentRemoved = 0;

                while ((currentRemoved < remaining) &&
                       removeLeastRecentlyUsedObject()) {
                    if (isLoggingEnabled(1)) {
                        log(methodName, "Deleted available object.", 1);
                    }

                    --sizeChange;

                    // We have done a removal. Let's see if we need to continue
                    if (!continueResizeLoop(availableMaxDiff,
                                            maxNumberObjects)) {
                        break;
                    }
                    ++currentRemoved;
                }
            }
            // ... otherwise, see if new objects need to
            // be created.
            else if (growEnable && (availabeMinDiff < 0)) {
                // If no attributes map was supplied, use one generated
                // from a previous creation.
                if (null == hashtable) {
                    // With no attributes given and none remembered, createAvailableObject does
                    // nothing and returns false, so the buffer cannot grow yet.
                    hashtable = recentObjectAttributes;
                }
                boolean objectCreated = false;
                do {
                    try {
                        objectCreated = createAvailableObject(hashtable);
                    } catch (PoolException pe) {
                        objectCreated = false;
                        // The remembered attributes are cleared so the failing input is not
                        // retried on every cycle until a borrower supplies new attributes.
                        recentObjectAttributes = null; // force fail next time
                        // in case it was caused by
                        // a Hashtable problem.
                        break;
                    }

                    if (objectCreated) {
                        log(methodName, "Created available object.", 1);

                        ++sizeChange;

                        // Success means we need to see if another is needed
                        if (!continueResizeLoop(availabeMinDiff, min)) {
                            break;
                        }
                    }
                } while (objectCreated);
            }
        }

        if (isLoggingEnabled(2)) {
            log(methodName, "END: returning " + sizeChange, 2);
        }

        return sizeChange;
    }

    private boolean continueResizeLoop(int limitLocationBefore,
                                       int limitTarget) {
        boolean result;
        int limitLocationAfter = (availableObjects.size() - limitTarget);

        // If there is now exactly the right about of objects available
        // then we are done.
        if ((limitLocationAfter == 0) ||

            // ... or if it went from negative to positive
            ((limitLocationAfter > 0) && (limitLocationBefore < 0)) ||

            // ... or if it went from positive to negative
            ((limitLocationAfter < 0) && (limitLocationBefore > 0))) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public final boolean isBelowBufferMin() {
        return availableObjects.size() < bufferMin;
    }

    private final void notifyPoolThread() {
        synchronized (poolThreadMonitor) {
            poolThreadMonitor.notify();
        }
    }

    /**
     * Create a new available object
     *
     * @param pAttributes attributes for new object
     *
     * @return true if successful, false otherwise
     */
    private boolean
    createAvailableObject(Hashtable pAttributes)
                   throws PoolException {
        String methodName = "createAvailableObject(Hashtable)";

        if (isLoggingEnabled(2)) {
            log(methodName, "BEGIN", 2);
        }

        boolean constructNew = false;

        Poolable object = null;

        int poolSizeCounterSnapshot = 0;

        // Attempt to create a new object if allowed
        if (pAttributes != null) {
            // When at the cap, objects whose borrower died are reclaimed first so a slot may open.
            // In aggressive mode this is skipped.
            if (!s_aggressive_disposal &&
                (poolSizeCounter == getMaxNumberObjects())) {
                processAbandonedObjects(false);             
            }
            synchronized (this) {
                // The same reserve-then-construct protocol as in borrowObject: a slot is reserved
                // under the lock and a restart snapshot is taken.
                if (poolSizeCounter < getMaxNumberObjects()) {
                    constructNew = true;
                    ++poolSizeCounter;
                    newEvent(eventCodes.BEING_CREATED);
                    poolSizeCounterSnapshot = restartCounter;
                }
            }
        }

        if (constructNew) {
            try {
                object = createObject(pAttributes);
            } catch (PoolException pe) {
                synchronized (this) {
                    // If the poolable was not successfully created, undo
                    // the counter changes unless the pool manager was shut
                    // down in the meantime, then rethrow the exception.
                    if (!isShutDown()) {
                        --poolSizeCounter;
                        newEvent(eventCodes.BEING_CREATED, false);

                        if (Thread.currentThread() == poolThread) {
                            newEvent(eventCodes.CREATE_FAILED_BY_THREAD);
                        }

                        notify();
                    }
                }

                throw pe;
            }

        }

        // Success if we have constructed, the pool manager
        // hasn't shut down, the attributes Hashtable is good, anf the
        // poolable is initialized.
        boolean success = false;

        if (constructNew) {
            synchronized (this) {
                // The object is kept only if the pool has not shut down or restarted since the
                // slot was reserved. Otherwise it is disposed below.
                if ((!isShutDown()) &&
                    (restartCounter == poolSizeCounterSnapshot)) {
                    success = true;

                    // The new object is added to available objects
                    availableObjects.addElement(object);
                    newEvent(eventCodes.BEING_CREATED, false);
                    newEvent(eventCodes.CREATED);

                    if (Thread.currentThread() == poolThread) {
                        newEvent(eventCodes.CREATED_BY_THREAD);
                    }

                    // This wakes one borrower that may be waiting for an available object.
                    notify();
                } else {
                    constructNew = false;
                }
            }

            // If the poolable wasn't successfully created, or
            // the pool manager was shut down during the constructor,
            // we must destroy it.
            if (!success) {
                object.dispose();
                object = null;
            }
        }

        return success;
    }

    //-------------------------------------------------------------------------
    // OTHER METHODS
    //-------------------------------------------------------------------------
    protected void logObjectStat(Poolable poolable,
                                 String strAction) {
        String methodName = "logObjectStat(Poolable,String)";

        if (isLoggingEnabled(1)) {
            log(methodName,
                "Pool object " + poolable + " " + strAction + "", 1);
        }
    }

    protected void logPoolSize() {
        String methodName = "logPoolSize()";

        if (isLoggingEnabled(1)) {
            int[] poolSize = getPoolSize();
            log(methodName, "Number of available objects: " + poolSize[0] +
                "; Number of locked objects: " + poolSize[1], 1);
        }
    }

    protected void setLogLevel(int setting) {
        logLevel = setting;
    }

    protected int getLogLevel() {
        return logLevel;
    }

    private void setShutDown(boolean flag) {
        shutDown = flag;
    }

    public synchronized boolean isShutDown() {
        return shutDown;
    }

    public void setMaxNumberObjects(int pMaxNumberObjects) {
        this.maxNumberObjects = pMaxNumberObjects;
    }

    public int getMaxNumberObjects() {
        return maxNumberObjects;
    }

    public void setBufferMin(int pBufferMin) {
        bufferMin = pBufferMin;
    }

    public int getBufferMin() {
        return bufferMin;
    }

    public void setBufferMax(String pBufferMax)
                      throws IllegalArgumentException {
        int newBufferMax = 0;
        boolean newIsDynamic = false;

        if (pBufferMax == null) {
            throw new IllegalArgumentException("pBufferMax is null");
        }

        // this will throw IllegalArgumentException if not parseable
        String workingString = pBufferMax;

        // A trailing "%" turns on the dynamic maximum. For example, "50%" gives bufferMax 50 as a
        // percentage and "50" gives a fixed 50. Any other unparsable text throws
        // IllegalArgumentException and leaves the settings unchanged.
        if (pBufferMax.endsWith("%")) {
            newIsDynamic = true;
            workingString =
            pBufferMax.substring(0, pBufferMax.lastIndexOf("%"));
        }

        try {
            newBufferMax = Integer.parseInt(workingString);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("pBufferMax: " + pBufferMax);
        }

        usingDynamicBufferMax = newIsDynamic;
        this.bufferMax = newBufferMax;
    }

    public boolean getUsingDynamicBufferMax() {
        return usingDynamicBufferMax;
    }

    public String getBufferMax() {
        return String.valueOf(bufferMax) +
        (usingDynamicBufferMax ? "%" : "");
    }

    public synchronized int getBufferMaxNow() {
        int returnValue;

        if (!getUsingDynamicBufferMax()) {
            returnValue = bufferMax;
        } else {
            returnValue = getDynamicBufferMax(bufferMin, bufferMax,
                                              poolSizeCounter);
        }

        return returnValue;
    }

    public void setBufferDecaySize(int pBufferDecaySize) {
        this.bufferDecaySize = pBufferDecaySize;
    }

    public int getBufferDecaySize() {
        return bufferDecaySize;
    }

    public void setBufferDecayInterval(int pBufferDecayInterval) {
        // Zero is allowed here, which makes the pool thread wait until notified with no decay
        // timer.
        if (pBufferDecayInterval < 0) {
            throw new IllegalArgumentException("pBufferDecayInterval value " +
                                               "is negative.");
        }

        bufferDecayInterval = pBufferDecayInterval;
    }

    public int getBufferDecayInterval() {
        return bufferDecayInterval;
    }

    public synchronized void setMaxWaitTime(long pMaxWaitTime) {
        maxWaitTime = pMaxWaitTime;
    }

    public synchronized long getMaxWaitTime() {
        return maxWaitTime;
    }

    public void setSelectionPolicy(int pSelectionPolicy) {
        this.selectionPolicy = pSelectionPolicy;
    }

    public int getSelectionPolicy() {
        return selectionPolicy;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getRestartTime() {
        return restartTime;
    }

    public synchronized int numberOfAvailableObjects() {
        return availableObjects.size();
    }

    public synchronized int numberOfLockedObjects() {
        return lockedObjects.size();
    }

    public synchronized int[] getPoolSize() {
        int[] result = {
            numberOfAvailableObjects(),
            numberOfLockedObjects(),
        };

        return result;
    }

    public synchronized int[] getStatistics() {
        int[] result = statistics.get();
        
        // The live sizes overwrite these slots in the array returned by statistics.get().
        result[eventCodes.NUMBER_AVAILABLE] = availableObjects.size();
        result[eventCodes.NUMBER_LOCKED] = lockedObjects.size();
        result[eventCodes.POOL_SIZE] = poolSizeCounter;
        result[eventCodes.CLIENT_WAITING] = numberOfAliveWaitingThreads();
        result[eventCodes.BUFFER_EMPTY] = bufferEmptyCounter;
        result[eventCodes.RESTART] = restartCounter;

        return result;
    }

    protected PoolEventCodes createEventCodes() {
        return new PoolEventCodes();
    }

    public PoolEventCodes getEventCodes() {
        return eventCodes;
    }

    protected Statistics createStatistics(PoolEventCodes codes) {
        return new Statistics(codes);
    }

    protected synchronized void newEvent(final int eventCode,
                                         final boolean total) {
        statistics.record(eventCode, total);
    }

    protected synchronized void newEvent(final int eventCode) {
        statistics.record(eventCode);
    }

    public synchronized int numberOfAliveWaitingThreads() {
        int result = 0;
        try {
            for (int i = 0; i < waitingThreads.size(); i++) {
                if (((Thread) waitingThreads.elementAt(i)).isAlive())
                    result++;
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) { // Shouldn't happen
        }
        // The post-increment has no effect, and the count is returned as it was before.
        return result++;
    }

    public void setLog(AppsLog pLog) {
        mLog = pLog;
    }

    public AppsLog getLog() {
        return mLog;
    }

    protected void log(final AppsLog log, final String methodName,
                       final String message, final int level) {
        if (null == log || null == methodName || null == message) {
            // ignore request to log
            return;
        }

        log.write(this, "Pool." +
                  methodName + ": " + message, level);
    }

    protected void log(final String methodName, final Throwable e) {
        // Exceptions are logged only when level 4 is enabled. When that check passes, getLog() is
        // non-null.
        if (null == methodName || null == e || !isLoggingEnabled(4)) {
            return;
        }
        getLog().write(this.getClass().getName() + "." + methodName, e);
    }

    protected void log(final AppsLog log, final String methodName,
                       final Message message, final int level) {
        if (null == log || null == methodName || null == message) {
            // ignore request to log
            return;
        }

        log.write(this, message, level);
    }

    protected void log(String methodName, String message,
                       int level) {
        log(getLog(), methodName, message, level);
    }

    protected void log(String methodName, Message message,
                       int level) {
        log(getLog(), methodName, message, level);
    }

    protected boolean isLoggingEnabled(final AppsLog log, final int level) {
        if (null == log) {
            return false;
        }
        return log.isEnabled(level);
    }

    protected boolean isLoggingEnabled(final int level) {
        return isLoggingEnabled(getLog(), level);
    }

    private ErrorStack putErrorStackMessage(Hashtable table,
                                            Message message) {
        // put it in the stack
        ErrorStack stack = getErrorStack(table);
        if (null != stack) {
            stack.addMessage(message);
        }

        return stack;
    }

    private ErrorStack getErrorStack(Hashtable table) {
        if (null == table) {
            return null;
        }

        // An ErrorStack is found only under Const.ERROR_STACK. Without one, shutdown and timeout
        // messages are dropped.
        return (ErrorStack) table.get(Const.ERROR_STACK);
    }

    public String toString()
    {
        String[] atts = new String[] {
            String.valueOf(shutDown), String.valueOf(usePoolThread),
            String.valueOf(creationTime), String.valueOf(restartCounter),
            String.valueOf(restartTime), String.valueOf(logLevel),
            String.valueOf(usingDynamicBufferMax),
            String.valueOf(bufferDecayInterval),
            String.valueOf(bufferDecaySize),
            String.valueOf(bufferEmptyCounter),
            String.valueOf(poolSizeCounter),
            String.valueOf(maxNumberObjects),
            String.valueOf(initNumberObjects), String.valueOf(bufferMin),
            String.valueOf(bufferMax), String.valueOf(maxWaitTime),
            String.valueOf(selectionPolicy),
            String.valueOf(availableObjects.size()),
            String.valueOf(lockedObjects.size()),
            String.valueOf(waitingThreads.size()),
            String.valueOf(statistics),
        };
        // The buffer is sized to hold every field plus a separator, with 50 extra characters for
        // the header.
        int expect = 50;
        for (int i = 0; i < atts.length; ++i) {
            expect += (1 + atts[i].length());
        }

        StringBuffer result = new StringBuffer(expect);
        result.append("[").append(Pool.class.getName()).append("@").append(Integer.toHexString(hashCode()));

        result.append(" ").append("$Revision: 120.19 $");

        result.append(" {");
        try
        {for (int i = 0; i < atts.length; ++i) {
            if (0 != i) {
                result.append(",");
            }
            result.append(atts[i]);
        }
        } catch (Exception e) {
        } finally {
        result.append("}");
        }

        result.append("]");

        return result.toString();
    }

    protected Vector getAbandonedObjects() {
        return abandonedObjects;
    }

    protected Vector getAvailableObjects() {
        return availableObjects;
    }

    protected Vector getLockedObjects() {
        return lockedObjects;
    }

    protected void processAbandonedObject(Object abandonedObject) {
        abandonedObjects.addElement(abandonedObject);
        // Only the 100 most recent abandoned objects are kept. The oldest is dropped first.
        if (abandonedObjects.size() > 100) {
            // Remove the first abandoned 
            abandonedObjects.removeElementAt(0);
        }
    }
}
