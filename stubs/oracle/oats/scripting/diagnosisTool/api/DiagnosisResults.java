/*
 * Stand-in for the scripting IDE's diagnosis tool: the results of a run, one per diagnoser.
 */
package oracle.oats.scripting.diagnosisTool.api;

public class DiagnosisResults
{
    public static class DiagnosisResult
    {
    }
}
