/*
 * Stand-in for the scripting IDE's model API: an in-memory tree of model elements.
 */
package oracle.oats.scripting.models;

public abstract class Model
{
    private final ModelStore m_store = new ModelStore();
    private ModelElement m_root;
    private int m_nextId = 1;

    public ModelStore getModelStore()
    {
        return m_store;
    }

    public ModelElement getRootModelElement()
    {
        return m_root;
    }

    protected void setRootModelElement(ModelElement root)
    {
        m_root = root;
    }

    /** The element with the given id, or null. */
    public ModelElement find(int id)
    {
        return m_root == null ? null : m_root.findById(id);
    }

    int nextId()
    {
        return m_nextId++;
    }

    void usedId(int id)
    {
        m_nextId = Math.max(m_nextId, id + 1);
    }
}
