/*
 * Stand-in for the scripting IDE's model API: the model of what was recorded.
 */
package oracle.oats.scripting.models;

public class RecordedModel extends Model
{
    public RecordedModel()
    {
        setRootModelElement(new RecordedElement(this));
    }
}
