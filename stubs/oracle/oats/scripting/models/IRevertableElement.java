/*
 * Stand-in for the scripting IDE's model API: a step that can be set back to its recorded data.
 */
package oracle.oats.scripting.models;

public interface IRevertableElement
{
    void revertToRecordedData(RecordedModel recordedModel);

    boolean willParentHandleRevert();
}
