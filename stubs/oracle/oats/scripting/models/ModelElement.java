/*
 * Stand-in for the scripting IDE's model API: a node of a model with named expression
 * attributes and children; the source nodes and position the Java store reads it from are the
 * IDE editor's and not kept here.
 */
package oracle.oats.scripting.models;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public abstract class ModelElement
{
    private final ModelElementType m_type;
    private final Model m_model;
    private final int m_id;
    private ModelElement m_parent;
    private final List<ModelElement> m_children = new ArrayList<ModelElement>();
    private final Map<String, Expression> m_attributes = new LinkedHashMap<String, Expression>();
    private boolean m_removed;

    protected ModelElement(ModelElementType type, Model model)
    {
        m_type = type;
        m_model = model;
        m_id = model.nextId();
    }

    protected ModelElement(ModelElementType type, Model model, int id)
    {
        m_type = type;
        m_model = model;
        m_id = id;
        model.usedId(id);
    }

    /** Creates an element of the class that the type names, for the model. */
    public static ModelElement create(ModelElementType type, Model model)
    {
        try
        {
            Class<?> c = Class.forName(type.getClassName());
            try
            {
                Constructor<?> ctor = c.getConstructor(ModelElementType.class, Model.class);
                return (ModelElement) ctor.newInstance(type, model);
            }
            catch (NoSuchMethodException e)
            {
                return (ModelElement) c.getConstructor(Model.class).newInstance(model);
            }
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("cannot create " + type, e);
        }
    }

    public ModelElementType getType()
    {
        return m_type;
    }

    public int getId()
    {
        return m_id;
    }

    public Model getModel()
    {
        return m_model;
    }

    public boolean isValid()
    {
        return !m_removed;
    }

    /** Runs a change of the model; the model store counts as locked meanwhile. */
    public void execTransaction(Runnable r)
    {
        m_model.getModelStore().lock();
        try
        {
            r.run();
        }
        finally
        {
            m_model.getModelStore().unlock();
        }
    }

    public ModelElement findParent()
    {
        return m_parent;
    }

    public ModelElement findFirstChild()
    {
        return m_children.isEmpty() ? null : m_children.get(0);
    }

    public ModelElement findLastChild()
    {
        return m_children.isEmpty() ? null : m_children.get(m_children.size() - 1);
    }

    public ModelElement findPreviousSibling()
    {
        if (m_parent == null)
            return null;
        int i = m_parent.m_children.indexOf(this);
        return i > 0 ? m_parent.m_children.get(i - 1) : null;
    }

    public List<ModelElement> getChildElementsList()
    {
        return new ArrayList<ModelElement>(m_children);
    }

    /** All descendants of the given class, depth first in document order. */
    public List<ModelElement> getDescendents(Class<?> c)
    {
        List<ModelElement> result = new ArrayList<ModelElement>();
        for (ModelElement child : m_children)
        {
            if (c.isInstance(child))
                result.add(child);
            result.addAll(child.getDescendents(c));
        }
        return result;
    }

    ModelElement findById(int id)
    {
        if (m_id == id)
            return this;
        for (ModelElement child : m_children)
        {
            ModelElement found = child.findById(id);
            if (found != null)
                return found;
        }
        return null;
    }

    public void add(ModelElement child)
    {
        add(child, null);
    }

    /** Adds the child before the given one, or last when before is null. */
    public void add(ModelElement child, ModelElement before)
    {
        if (child.m_parent != null)
            child.m_parent.m_children.remove(child);
        int i = before == null ? -1 : m_children.indexOf(before);
        if (i < 0)
            m_children.add(child);
        else
            m_children.add(i, child);
        child.m_parent = this;
        child.m_removed = false;
    }

    public void remove()
    {
        if (m_parent != null)
            m_parent.m_children.remove(this);
        m_parent = null;
        m_removed = true;
    }

    /** Sets the attribute; null removes it. */
    public void setAttribute(String name, Expression value)
    {
        if (value == null)
            m_attributes.remove(name);
        else
            m_attributes.put(name, value);
    }

    public Expression getAttribute(String name)
    {
        return m_attributes.get(name);
    }

    public Expression getAttribute(String name, Expression defaultValue)
    {
        Expression e = m_attributes.get(name);
        return e == null ? defaultValue : e;
    }

    public List<String> getAttributeNames()
    {
        return new ArrayList<String>(m_attributes.keySet());
    }

    /** The attribute as a string (literal text, else the expression's text), or the default. */
    public String getStringAttr(String name, String defaultValue)
    {
        Expression e = m_attributes.get(name);
        if (e == null)
            return defaultValue;
        String s = Literal.stringValueOf(e);
        return s != null ? s : e.toString();
    }

    public void addNode(org.eclipse.jdt.core.dom.ASTNode node)
    {
    }

    public void setLength(int length)
    {
    }

    public void setOffset(int offset)
    {
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "#" + m_id + m_attributes;
    }
}
