/*
 * Collects end-user monitoring timings during playback. On each server update it looks for a
 * MONITOR property message and reads the server and database times from it. It stores them keyed
 * by the start time turned into a string. Callers read the map through getEUMData and drop entries
 * with removeEUMData, and free empties the map.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.EUMData;
import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

public class EUMListener extends AbstractEngineListener {

	private OracleFormsPlayback mOraclePlayback;
	/**
	 * Keyed by the start-time string, so a repeated start time overwrites the earlier entry.
	 */
	private Map<String,EUMData> mEUMData;
	
	public EUMListener (OracleFormsPlayback playback) {
		mEUMData = new HashMap<String,EUMData>();
		this.mOraclePlayback = playback;
	}
	
	public Map<String,EUMData> getEUMData() {
		return mEUMData;
	}
	
	public void removeEUMData(String startTime) {
		mEUMData.remove(startTime);
	}
		
	@Override
	public void onPostServerUpdate(WrappedMessage wm, Context ctx) {
		// Only the first property of the message is examined, and empty messages are skipped.
		if(wm.getHandlerId()==1 && wm.size()>0) {
			Object val = wm.getValueAt(0);
			int propId = wm.getPropertyAt(0);
			FormsID formsId = FormsID.getInstance(wm.getFormsVersion(), propId);
		
			if (formsId == FormsID.MONITOR && val instanceof Message) {
				Message msg = (Message) val;
				Message wmData = msg;
				
				// values 3, 4 and 5 hold server time, database time and start time
				if ( wmData.size() >= 6 ) {
					// A size of at least six guarantees that index 5 exists; the values are cast
					// without a check, so a time that is not an Integer throws ClassCastException.
					int serverTime = (Integer)wmData.getValueAt(3);
					int dBTime = (Integer)wmData.getValueAt(4);

					EUMData data = new EUMData(serverTime,dBTime);

					// The start time arrives as a byte array and is made into the map key by
					// OracleFormsPlayback.getByteArrayAsString.
					String startTime = OracleFormsPlayback.getByteArrayAsString( (byte[])wmData.getValueAt(5) );
					mEUMData.put(startTime, data);
				}
			}
		}
	}
		
	@Override
	public void free() {
		mEUMData.clear();
	}
}
