/*
 * Stand-in for the scripting IDE's UI: a dialog that edits an element.
 */
package oracle.oats.scripting.ui.property;

import oracle.oats.scripting.models.ModelElement;

public interface IPropertyDialog
{
    void show(ModelElement element);
}
