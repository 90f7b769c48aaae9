/*
 * Stand-in for the scripting IDE's UI: an editor that can select an element.
 */
package oracle.oats.scripting.ui.models;

import oracle.oats.scripting.models.ModelElement;

public interface IModelElementSelector
{
    void selectModelElement(ModelElement element);
}
