/*
 * Stand-in for the scripting IDE's basic module: where the service-class definitions of the
 * modules are looked up by element type.
 */
package oracle.oats.scripting.modules.basic.definitions.classMethodMapping;

import oracle.oats.scripting.models.ModelElementType;

public interface IServiceClassDefinition
{
    ServiceClassDefinition getServiceClassDefinition(ModelElementType type);
}
