/*
 * Stand-in for the scripting IDE's edit policy: where an element of a type may be inserted
 * relative to the selected one.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;

public interface IPositionRule
{
    enum Position { Before, After, Child, None }

    Position getDesiredPosition(ModelElement selected, ModelElementType type);
}
