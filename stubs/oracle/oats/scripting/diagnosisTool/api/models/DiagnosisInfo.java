/*
 * Stand-in for the scripting IDE's diagnosis tool: the outcome of one check.
 */
package oracle.oats.scripting.diagnosisTool.api.models;

public class DiagnosisInfo
{
    public enum ResultType { Passed, Failed, Warning }

    private String m_id;
    private ResultType m_result;
    private String m_subject;
    private String m_suggestion;

    public DiagnosisInfo()
    {
    }

    public DiagnosisInfo(String id, ResultType result, String subject, String suggestion)
    {
        m_id = id;
        m_result = result;
        m_subject = subject;
        m_suggestion = suggestion;
    }

    public String getId() { return m_id; }

    public void setId(String id) { m_id = id; }

    public ResultType getResult() { return m_result; }

    public void setResult(ResultType result) { m_result = result; }

    public String getSubject() { return m_subject; }

    public void setSubject(String subject) { m_subject = subject; }

    public String getSuggestion() { return m_suggestion; }

    public void setSuggestion(String suggestion) { m_suggestion = suggestion; }

    @Override
    public String toString()
    {
        return m_id + ": " + m_subject + " -> " + m_result + (m_suggestion == null ? "" : " (" + m_suggestion + ")");
    }
}
