/*
 * Stand-in for the scripting IDE's model API: where recorded steps are added.
 */
package oracle.oats.scripting.models;

public interface IModelCursor
{
    void add(StepElement element);
}
