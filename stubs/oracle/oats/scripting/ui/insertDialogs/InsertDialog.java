/*
 * Stand-in for the scripting IDE's UI: the dialog definition used to insert an element type.
 */
package oracle.oats.scripting.ui.insertDialogs;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;

public class InsertDialog extends ModelElementDialogDefinition
{
    public InsertDialog(ModelElementType type, String title)
    {
        super(type, title);
    }

    @Override
    public InsertDialog clone()
    {
        return (InsertDialog) super.clone();
    }
}
