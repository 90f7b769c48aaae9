/*
 * Supplies a custom property dialog class for Forms LT component action steps. The step's type,
 * object class name and method name select a method definition from the shared service class
 * definitions, and that definition's override dialog gives the class; any other element or lookup
 * result yields null.
 */
package oracle.oats.scripting.modules.formsLT.classMethodMapping;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.property.IPropertyDialogProvider;

/**
 * Defines an extension to provide custom dialogs for Forms LT methods.
 */
public class PropertyDialogProvider implements IPropertyDialogProvider
{
   /**
    * Retrieves the dialog for the specified model element.
    */
   @Override
   public Class<?> getDialogClass(ModelElement element)
   {
      if (!(element instanceof FormsLTComponentActionElement))
         return null;

      FormsLTComponentActionElement actionElement = (FormsLTComponentActionElement)element;
      MethodDefinition definition =  ServiceClassDefinitions.getInstance().getMethodDefinition(actionElement.getType(), actionElement.getObjectClassName(), actionElement.getMethodName());
      // Both the definition and its override dialog must be present; otherwise the method falls
      // through to null.
      if ((definition != null) && (definition.getOverrideDialog() != null))
         return definition.getOverrideDialog().getDialogClass();

      return null;
   }
}
