/*
 * Stand-in for the scripting IDE's UI: the recording preferences (system property
 * "record.thinkTime", on by default).
 */
package oracle.oats.scripting.ui.preferences;

public class RecordPersistence
{
    public boolean isRecordThinkTime()
    {
        return Boolean.parseBoolean(System.getProperty("record.thinkTime", "true"));
    }
}
