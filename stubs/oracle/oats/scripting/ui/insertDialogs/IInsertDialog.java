/*
 * Stand-in for the scripting IDE's UI: a dialog that makes a new element of a model.
 */
package oracle.oats.scripting.ui.insertDialogs;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.exception.InvalidElementTypeException;

public interface IInsertDialog
{
    ModelElement create(Model model) throws InvalidElementTypeException;
}
