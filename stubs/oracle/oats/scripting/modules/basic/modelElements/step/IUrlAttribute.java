/*
 * Stand-in for the scripting IDE's basic module: a step that holds a URL, by attribute name.
 */
package oracle.oats.scripting.modules.basic.modelElements.step;

public interface IUrlAttribute
{
    String getUrlAttributeName();
}
