/*
 * Stand-in for the scripting IDE's UI: how the dialog of an element type looks (title, fields)
 * and the data the module hangs on it (e.g. the method definition).
 */
package oracle.oats.scripting.ui.property;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElementType;

public class ModelElementDialogDefinition implements Cloneable
{
    private final ModelElementType m_type;
    private String m_title;
    private Object m_userData;
    private List<ModelElementField> m_fields = new ArrayList<ModelElementField>();

    public ModelElementDialogDefinition(ModelElementType type, String title)
    {
        m_type = type;
        m_title = title;
    }

    public ModelElementType getType()
    {
        return m_type;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    public Object getUserData()
    {
        return m_userData;
    }

    public void setUserData(Object data)
    {
        m_userData = data;
    }

    public List<ModelElementField> getFields()
    {
        return m_fields;
    }

    @Override
    public ModelElementDialogDefinition clone()
    {
        try
        {
            ModelElementDialogDefinition copy = (ModelElementDialogDefinition) super.clone();
            copy.m_fields = new ArrayList<ModelElementField>(m_fields);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
