/*
 * Stand-in for the scripting IDE's basic module: marks the steps that define a script variable.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

public interface IVarElement
{
}
