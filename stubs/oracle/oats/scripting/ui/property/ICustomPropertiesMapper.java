/*
 * Stand-in for the scripting IDE's UI: a module's own property-sheet entries for an element.
 */
package oracle.oats.scripting.ui.property;

import java.util.List;

import oracle.oats.scripting.models.ModelElement;

import org.eclipse.ui.views.properties.PropertyDescriptor;

public interface ICustomPropertiesMapper
{
    List<PropertyDescriptor> getPropertyDescriptor(ModelElement element);

    Object getPropertyValue(ModelElement element, Object id);

    void setPropertyValue(ModelElement element, Object id, Object value);
}
