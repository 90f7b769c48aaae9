package oracle.apps.fnd.formsClient;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;

/**
 * Caches resource texts by name. A miss sends a GETRESOURCE request through the sender and blocks
 * the calling thread until setResource delivers a reply.
 */
public class BAResourceManager {

    public static final String RCS_ID="$Header: BAResourceManager.java 120.1 2005/09/29 12:50:19 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );


    private BAContext mContext;
    private Hashtable mCache;
    private UserAreaSender mSender;

    private boolean m_setResourceCalled = false;
    private boolean m_debug = false;



    // constructor
    public BAResourceManager(BAContext context)
    {


        mContext = context;
        mCache  = new Hashtable();

        mSender = mContext.mSender;

        if(mSender == null )
        {
            debug_private("mContext.mSender is null");
        }


    } // end constructor






    /**
     * Stores a reply and wakes the threads blocked in getResource; each goes on once its own name
     * is cached.
     */
    public synchronized void setResource(String resName, String resText)
    {

        if(m_debug)
            debug_private("BAResMgr::setResource, resName = " + resName
                          + " ,resText=" + resText);

        // Hashtable rejects null keys and values, so a null name or text throws here, before the
        // flag is set.
        mCache.put(resName,resText);

        if(m_debug)
            debug_private("BAResMgr::setResource, m_setResourceCalled = " +
                          m_setResourceCalled);

        m_setResourceCalled = true;

        if(m_debug)
            debug_private("BAResMgr::setResource, after setting to true, m_setResourceCalled = " +
                          m_setResourceCalled);


        // Wakes every waiting thread, as the reply may be for any of them. The caller already
        // holds the monitor because the method is synchronized.
        notifyAll();

        if(m_debug)
            debug_private("BAResMgr::setResource, notified");


    }




    /**
     * Returns the cached text or fetches it, waiting for the reply under this name.
     */
    public synchronized String getResource(String resName)
    {

        if(m_debug)
            debug_private("BAResMgr::getResource,resName ="+ resName);


        String resText = (String)mCache.get(resName);


        if(resText == null)
        {

            // getResource was called, so set m_setResourceCalled
            // to false.
            m_setResourceCalled = false;


            // The flag is cleared before sending. setResource cannot run until wait() releases the
            // monitor, so a reply cannot be missed.
            mSender.add(resName);
            mSender.send("GETRESOURCE");


            // while false, wait.
            if(m_debug)
                debug_private("m_setResourceCalled = " + m_setResourceCalled);

            // wait for the setResource of this name to happen.
            while(!mCache.containsKey(resName))
            {
                if(m_debug)
                    debug_private("getResource, m_setResourceCalled is false, ...");

                try
                {
                    // An interrupt is ignored and the loop waits again. The loop also absorbs
                    // spurious wakeups.
                    wait();
                }
                catch (InterruptedException ie)
                {

                }

            }

            if(m_debug)
                debug_private("finish waiting");

            resText = (String) mCache.get(resName);


        }


        if(resText == null)
        {
            return resName;
        }
        else
        {
            return resText;
        }

    } // end getResource







    private void debug_private(String message)
    {
        AOLDebug.tracePrint( message) ;
    }



} // end BAResourceManager
