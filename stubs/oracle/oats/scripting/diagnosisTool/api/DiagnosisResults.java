/*
 * Stand-in for the scripting IDE's diagnosis tool: the results of a run, one per diagnoser.
 */
package oracle.oats.scripting.diagnosisTool.api;

import java.util.List;

import oracle.oats.scripting.diagnosisTool.api.models.DiagnosisInfo;

public class DiagnosisResults
{
    public static class DiagnosisResult
    {
        private final List<DiagnosisInfo> m_infos;

        public DiagnosisResult(List<DiagnosisInfo> infos)
        {
            m_infos = infos;
        }

        public List<DiagnosisInfo> getInfos()
        {
            return m_infos;
        }
    }
}
