/*
 * Adds database session values to a LogRecord: the constructor marks the record as the debug type,
 * setDBInfo stores the sequence, time, Audsid, instance and transaction id in one call, and the
 * getters return them unchanged. Until setDBInfo runs, the numbers read 0 and the time reads null.
 */
package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;
import oracle.sql.DATE;

/**
 * Contains the DB information of the session that invoked the log API.
 *
 */
public class DebugLogRecord extends LogRecord {
    public static final String RCS_ID="$Header: DebugLogRecord.java 120.0 2005/05/07 09:30:18 appldev noship $";
    private static final String _self = DebugLogRecord.class.getName();
    public static final boolean RCS_ID_RECORDED =    VersionInfo.recordClassVersion( RCS_ID, _self.substring(0, _self.lastIndexOf(".")));
    private long    		mDbSequence = 0;
    private DATE    	    mDbTime = null;
    private long    		mDbAudsid = 0;
    private long    		mDbInstance = 0;
    private long			mTxnId = 0;

    /**
	 * Constructor
	 */
    public DebugLogRecord( ) {
        // Sets the inherited type code to DEBUG_LOGRECORD, which is distinct from the page flow
        // and perf record types.
        mType = EventManagerUtil.DEBUG_LOGRECORD;
    }

    /**
     * Overwrites all five values together, so callers must pass each one every time.
     */
    public void setDBInfo(long dbSequence, DATE dbTime, long dbAudSid, long dbInstance, long txnId) {
        mDbSequence = dbSequence;
        mDbTime = dbTime;
        mDbAudsid = dbAudSid;
        mDbInstance = dbInstance;
        mTxnId = txnId;
    }
    public long getDbSequence() {
        return mDbSequence;
    }
    public DATE getDbTimeStamp() {
        return mDbTime;
    }
    public long getDbAudsid() {
        return mDbAudsid;
    }
    public long getDbInstance() {
        return mDbInstance;
    }
    public long getTxnId() {
    	return mTxnId;
    }
} // class DebugLogRecord
