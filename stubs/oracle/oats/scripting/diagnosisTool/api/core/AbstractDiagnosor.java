/*
 * Stand-in for the scripting IDE's diagnosis tool: a set of environment checks that the tool
 * runs and may offer to fix.
 */
package oracle.oats.scripting.diagnosisTool.api.core;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

import oracle.oats.scripting.diagnosisTool.api.DiagnosisResults;
import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;

public abstract class AbstractDiagnosor
{
    protected final Logger m_logger = Logger.getLogger(getClass().getName());

    public abstract List<DiagnosisInfo> diagnose();

    public abstract DiagnosisInfo fix(DiagnosisInfo info);

    public abstract boolean hasLogs();

    public abstract void copyLogs(DiagnosisResults.DiagnosisResult result, File logFolder);
}
