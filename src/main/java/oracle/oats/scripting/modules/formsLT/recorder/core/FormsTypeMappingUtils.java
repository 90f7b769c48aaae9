/*
 * Builds lookup tables once from the Forms component-action service definition and from the
 * FormsService API. One table maps component class plus action type to a method definition, one
 * maps component class to service object name, and one maps annotation data to FormsService method
 * names. The tables serve the queue runnable's step building and snapshot XML.
 */
package oracle.oats.scripting.modules.formslt.recorder.core;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.IServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ServiceClassDefinition;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;

public class FormsTypeMappingUtils {
	/**
	 * Keyed by "componentClass.actionType" as built by getKey.
	 */
	private Map<String, MethodDefinition> m_mapTypes;
	private Map<String, String> m_mapClasses;
	private Map<String, String> m_mapNiceClassNames;
	
	public FormsTypeMappingUtils(IServiceClassDefinition serviceClassDefinitions) {
		// Every component class listed in a class definition's user data is paired with each
		// action type in each of that class's method user data. For example, class data "A" and
		// method data "B" give the key "A.B". A later definition with the same key replaces the
		// earlier one.
		ServiceClassDefinition serviceDef = serviceClassDefinitions.getServiceClassDefinition(FormsLTComponentActionElement.ELEMENT_TYPE);

		m_mapTypes = new HashMap<String, MethodDefinition>(serviceDef.getClassDefinitions().length);
		m_mapClasses = new HashMap<String, String>(serviceDef.getClassDefinitions().length * 2);

		for(ClassMethodDefinition classDef: serviceDef.getClassDefinitions()) {
			String[] classUserData = classDef.getUserData();
			if (classUserData != null)
				for(String componentClass:classUserData ) {
					this.m_mapClasses.put(componentClass, classDef.getServiceObjectName());
					for (MethodDefinition methodDef : classDef.getMethodDefinitions()) {
						String[] methodUserData = methodDef.getUserData();
						if(methodUserData!=null) {
							for (String actionType : methodUserData) {
								String key = getKey(componentClass, actionType);
								m_mapTypes.put(key, methodDef);
							}
						}
					}
				}
		}
		
		// Each FormsService method annotated with MappedObjectClass maps every UserData value on
		// its return type to the method's name.
		Class<FormsService> clazz = FormsService.class;
		this.m_mapNiceClassNames = new HashMap<String,String>(clazz.getMethods().length * 2);
		for(Method method: clazz.getMethods()) {
			if(method.getAnnotation(MappedObjectClass.class)!=null) {
				Class<?> objectClass = method.getReturnType();
				String serviceObjectName = method.getName();
				String[] data = objectClass.getAnnotation(UserData.class).data();
				for(String s: data) {
					m_mapNiceClassNames.put(s, serviceObjectName);
				}
			}
		}
	}

	public MethodDefinition getTypeMapping(String componentClass, String actionType) {
		String key = getKey(componentClass, actionType);
		return m_mapTypes.get(key);
	}
	
	public String getClassMapping(String componentClassName) {
		return this.m_mapClasses.get(componentClassName);
	}

	private String getKey(String componentClass, String actionType) {
		// String.valueOf turns a null component class into the text "null" instead of failing.
		return new StringBuilder(String.valueOf(componentClass)).append('.').append(actionType).toString();
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, String> getNiceClassNamesMapping() {
		return m_mapNiceClassNames;
	}
}
