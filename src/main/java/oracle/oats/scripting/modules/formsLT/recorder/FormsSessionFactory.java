/*
 * Returns the current forms session from FormsRecordingSession's static field; this is null when
 * no recording session is active.
 */
package oracle.oats.scripting.modules.formsLT.recorder;

import oracle.oats.scripting.modules.formslt.recorder.core.IFormsSession;
import oracle.oats.scripting.modules.formslt.recorder.core.IFormsSessionFactory;

public class FormsSessionFactory implements IFormsSessionFactory {

	@Override
	public IFormsSession getFormsSession() {
		return FormsRecordingSession.getSession();	
	}
}
