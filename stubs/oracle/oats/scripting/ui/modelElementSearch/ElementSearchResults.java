/*
 * Stand-in for the scripting IDE's UI: where a module's search keeps its annotations (one results
 * object per element type name, in the shared map).
 */
package oracle.oats.scripting.ui.modelElementSearch;

import java.util.HashMap;
import java.util.Map;

public abstract class ElementSearchResults
{
    public static Map<String, Object> results = new HashMap<String, Object>();

    public abstract void putElementAnnotations(Object project, Object recordId, Object scope, Object annotations);

    public abstract ISearchAnnotations getElementAnnotations(Object project, Object recordId, Object scope);
}
