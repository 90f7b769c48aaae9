/*
 * Stand-in for the scripting IDE's UI: the registry of insert dialogs by element type (the IDE
 * reads them from the plug-ins' extensions); a type with none gets a plain one.
 */
package oracle.oats.scripting.ui.insertDialogs;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.models.ModelElementType;

public class InsertDialogs
{
    private static final InsertDialogs INSTANCE = new InsertDialogs();

    private final Map<ModelElementType, InsertDialog> m_dialogs = new HashMap<ModelElementType, InsertDialog>();

    public static InsertDialogs getInsertDialogs()
    {
        return INSTANCE;
    }

    public synchronized InsertDialog get(ModelElementType type)
    {
        InsertDialog d = m_dialogs.get(type);
        if (d == null)
        {
            d = new InsertDialog(type, type.toString());
            m_dialogs.put(type, d);
        }
        return d;
    }
}
