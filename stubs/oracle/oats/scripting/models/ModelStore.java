/*
 * Stand-in for the scripting IDE's model store: only tells whether a change is under way
 * (ModelElement.execTransaction).
 */
package oracle.oats.scripting.models;

public class ModelStore
{
    private int m_lockCount;

    public boolean isLocked()
    {
        return m_lockCount > 0;
    }

    void lock()
    {
        m_lockCount++;
    }

    void unlock()
    {
        m_lockCount--;
    }
}
