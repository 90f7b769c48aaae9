/*
 * Stand-in for the scripting IDE's UI: picks the dialog class an element is edited with.
 */
package oracle.oats.scripting.ui.property;

import oracle.oats.scripting.models.ModelElement;

public interface IPropertyDialogProvider
{
    Class<?> getDialogClass(ModelElement element);
}
