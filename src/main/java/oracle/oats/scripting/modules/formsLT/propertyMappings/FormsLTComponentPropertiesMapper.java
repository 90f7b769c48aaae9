/*
 * Builds the property sheet rows for a formsLT component action element and converts between shown
 * values and stored attribute expressions. A lookup from attribute id to mapping is built on first
 * use, from the element type's field definitions and then its property mapping. Rows come out as
 * path first, then the parameters of the element's method. The value methods need that lookup, so
 * getPropertyDescriptor must run before them.
 */
package oracle.oats.scripting.modules.formsLT.propertyMappings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.modelElementFields.ModelElementFields;
import oracle.oats.scripting.ui.property.ICustomPropertiesMapper;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.property.PropertyAttributeMapping;
import oracle.oats.scripting.ui.property.PropertyMapping;
import oracle.oats.scripting.ui.property.PropertyMappings;

import org.apache.log4j.Logger;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class FormsLTComponentPropertiesMapper implements
		ICustomPropertiesMapper {
	/**
	 * Built from the first element seen and never rebuilt, so later elements of another type reuse
	 * the first type's mappings.
	 */
	private Map<String, PropertyAttributeMapping> m_propertyMappings;

	private static final Logger m_logger = Logger
			.getLogger(FormsLTComponentPropertiesMapper.class.getName());

	public List<PropertyDescriptor> getPropertyDescriptor(
			ModelElement p_modelElement) {

		FormsLTComponentActionElement ade = (FormsLTComponentActionElement) p_modelElement;
		if (m_propertyMappings == null) {
			buildPropertiesMap(ade);
		}

		List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();

		PropertyDescriptor prop = getPropertyDescriptor(ade, "path");
		if (prop != null) {
			properties.add(prop);
		}
		MethodDefinition def = getMethodDefinition(ade);
		// Each parameter id of the method found for this element's type, class and method name
		// adds one row; ids with no mapping are logged and skipped.
		for (String id : def.getParameters()) {
			prop = getPropertyDescriptor(ade, id);
			if (prop != null) {
				properties.add(prop);
			}
		}
		return properties;
	}

	public Object getPropertyValue(ModelElement element, Object id) {

		// The stored attribute is an expression; the mapping turns it into the value the property
		// sheet shows.
		return m_propertyMappings.get((String) id).expressionToValue(
				element.getAttribute((String) id));
	}

	public void setPropertyValue(ModelElement element, Object id, Object value) {
		// This is the reverse of getPropertyValue: the mapping turns the edited value back into an
		// expression before it is stored.
		element.setAttribute((String) id, m_propertyMappings.get((String) id)
				.valueToExpression(value));
	}

	private void buildPropertiesMap(FormsLTComponentActionElement ade) {

		m_propertyMappings = new LinkedHashMap<String, PropertyAttributeMapping>();

		List<ModelElementField> fields = ModelElementFields.getSingleton()
				.get(ade.getType()).getFields();

		for (ModelElementField field : fields) {

			PropertyAttributeMapping attr = new PropertyAttributeMapping(field);
			m_propertyMappings.put(attr.getId(), attr);
		}

		// Property mapping entries are put after field entries, so for a shared id the property
		// mapping wins, while LinkedHashMap keeps the id at its first insertion position.
		PropertyMapping mapping = PropertyMappings.getPropertyMappings().get(
				ade.getType());
		for (PropertyAttributeMapping attr : mapping.getAttributes().values()) {
			m_propertyMappings.put(attr.getId(), attr);
		}
	}

	private PropertyDescriptor getPropertyDescriptor(ModelElement element,
			String id) {
		PropertyAttributeMapping attr = m_propertyMappings.get(id);
		if (attr != null) {
			return attr.getPropertyDescriptor(element);
		} else {
			m_logger.warn("Missing field definition in "
					+ "modelElementFieldDefinitions" + " or " + "under "
					+ "propertyMapping" + " for " + id + " type = "
					+ element.getType());
			return null;
		}
	}

	private MethodDefinition getMethodDefinition(
			FormsLTComponentActionElement element) {
		return ServiceClassDefinitions.getInstance().getMethodDefinition(
				element.getType(), element.getObjectClassName(),
				element.getMethodName());
	}

}
