/*
 * Stand-in for the scripting IDE's core: what a field's validator checks.
 */
package oracle.oats.scripting.common.core;

public enum ValidationType
{
    None, Required
}
