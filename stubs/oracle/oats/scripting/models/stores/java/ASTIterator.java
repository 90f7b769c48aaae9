/*
 * Stand-in for the scripting IDE's Java store: walks the statements of a block while they are
 * turned into steps of a model.
 */
package oracle.oats.scripting.models.stores.java;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;

import oracle.oats.scripting.models.Model;

public class ASTIterator
{
    private final List<? extends ASTNode> m_nodes;
    private final Model m_model;
    private int m_next;

    public ASTIterator(List<? extends ASTNode> nodes, Model model)
    {
        m_nodes = nodes;
        m_model = model;
    }

    public boolean hasNext()
    {
        return m_next < m_nodes.size();
    }

    public ASTNode next()
    {
        return m_nodes.get(m_next++);
    }

    public ASTNode peek()
    {
        return hasNext() ? m_nodes.get(m_next) : null;
    }

    public Model getModel()
    {
        return m_model;
    }
}
