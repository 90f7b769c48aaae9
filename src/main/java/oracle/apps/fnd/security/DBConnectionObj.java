package oracle.apps.fnd.security;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;

/**
 * A pooled applications connection. Besides its connection it knows whether the connection still
 * needs an applications session (needAppInit: when new, and whenever it is handed to another
 * session id) and its session settings (needAltSession: when new), and which contexts listen for
 * a request to give it back (harvest), with the priority at which they release it.
 */
public class DBConnectionObj extends DBConnObj implements PoolHarvestNotifier
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: DBConnectionObj.java $", DBConnectionObj.class);

  private boolean mNeedAppInit = true;
  private boolean mNeedAltSession = true;
  private String mSessionId;
  /**
   * A new object starts at the HIGH release level, with its last access set to now.
   */
  private int mReleaseLevel = PoolHarvestListener.RELEASE_PRIORITY_HIGH;
  private long mLastAccess = System.currentTimeMillis();
  private final Map<PoolListener, AppsContext> mListeners = new LinkedHashMap<>();

  public DBConnectionObj(Hashtable attributes)
  {
    super(attributes);
    mSessionId = (String) attributes.get(Const.SESSION_ID);
  }

  /** Takes the object for a borrower: another session id means a new applications session. */
  public boolean initialize(Hashtable attributes)
  {
    String sessionId = (String) attributes.get(Const.SESSION_ID);
    // A change to or from a null session id also counts as a new session. The same id keeps a
    // finished initialization.
    if (sessionId == null ? mSessionId != null : !sessionId.equals(mSessionId))
      mNeedAppInit = true;
    mSessionId = sessionId;
    mLastAccess = System.currentTimeMillis();
    return super.initialize(attributes);
  }

  /** 0 for the same database and session, 1 for the same database, -1 otherwise. */
  public int initializationCost(Hashtable attributes)
  {
    int cost = super.initializationCost(attributes);
    if (cost < 0)
      return cost;
    String sessionId = (String) attributes.get(Const.SESSION_ID);
    // 1 also when the same session still needs its applications session, or when no session id is
    // requested.
    return (sessionId != null && sessionId.equals(mSessionId) && !mNeedAppInit) ? 0 : 1;
  }

  public boolean needAppInit()
  {
    return mNeedAppInit;
  }

  public void setNeedAppInit(boolean needAppInit)
  {
    mNeedAppInit = needAppInit;
  }

  public boolean needAltSession()
  {
    return mNeedAltSession;
  }

  public void setNeedAltSession(boolean needAltSession)
  {
    mNeedAltSession = needAltSession;
  }

  public synchronized PoolListener addListener(AppsContext ctx, PoolListener listener)
  {
    if (listener != null)
      mListeners.put(listener, ctx);
    return listener;
  }

  public synchronized PoolListener removeListener(PoolListener listener)
  {
    // Null when the listener was not registered. A listener added with a null context is still
    // removed.
    return (listener != null && mListeners.remove(listener, mListeners.get(listener)))
      ? listener : null;
  }

  /**
   * Asks the harvest listeners to give the connection back when its release level is at least the
   * level requested; returns how many were asked.
   */
  public int notifyListeners(int requestedEvents)
  {
    Map<PoolListener, AppsContext> listeners;
    synchronized (this)
    {
      if (mReleaseLevel < requestedEvents)
        return 0;
      // Copied under the lock and called outside it, so listeners may add or remove listeners
      // while being told.
      listeners = new LinkedHashMap<>(mListeners);
    }
    int count = 0;
    for (Iterator<Map.Entry<PoolListener, AppsContext>> it = listeners.entrySet().iterator();
         it.hasNext();)
    {
      Map.Entry<PoolListener, AppsContext> e = it.next();
      // Only harvest listeners are asked and counted; other listeners stay registered but are
      // passed over.
      if (e.getKey() instanceof PoolHarvestListener)
      {
        ((PoolHarvestListener) e.getKey()).releaseConnection(
          new PoolHarvestEvent(e.getValue(), getConnection(), mReleaseLevel));
        count++;
      }
    }
    return count;
  }

  public synchronized int listenerCount()
  {
    return mListeners.size();
  }

  public int getReleaseLevel()
  {
    return mReleaseLevel;
  }

  public void setReleaseLevel(int level)
  {
    mReleaseLevel = level;
  }

  public long getLastAccessMillis()
  {
    return mLastAccess;
  }

  public void dispose()
  {
    synchronized (this)
    {
      // Listeners are dropped before the connection is closed, so no later harvest asks them.
      mListeners.clear();
    }
    super.dispose();
  }
}
