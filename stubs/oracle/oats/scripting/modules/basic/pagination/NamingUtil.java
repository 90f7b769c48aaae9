/*
 * Stand-in for the scripting IDE's basic module: fills a step-group name pattern; each
 * "{{attrName}}" in it becomes the value.
 */
package oracle.oats.scripting.modules.basic.pagination;

public class NamingUtil
{
    /** The pattern with {{attrName}} replaced by the value; null when there is no pattern. */
    public static String transform(String namePattern, String attrName, String value)
    {
        if (namePattern == null)
            return null;
        return namePattern.replace("{{" + attrName + "}}", value == null ? "" : value);
    }
}
