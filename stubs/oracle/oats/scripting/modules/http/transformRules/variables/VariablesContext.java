/*
 * Stand-in for the scripting IDE's HTTP module: the variables collected so far in one run of the
 * rules, kept in the transform context by root name, in the order they were found.
 */
package oracle.oats.scripting.modules.http.transformRules.variables;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.transforms.TransformContext;

public class VariablesContext
{
    private static final String KEY = VariablesContext.class.getName();

    @SuppressWarnings("unchecked")
    private static Map<String, ArrayList<ISourceVariable>> getMap(TransformContext context)
    {
        Map<String, ArrayList<ISourceVariable>> map = (Map<String, ArrayList<ISourceVariable>>) context.getData(KEY);
        if (map == null)
        {
            map = new LinkedHashMap<String, ArrayList<ISourceVariable>>();
            context.setData(KEY, map);
        }
        return map;
    }

    public static void putVariable(TransformContext context, ISourceVariable var)
    {
        String key = var.getRootName() != null ? var.getRootName() : var.getVarName();
        ArrayList<ISourceVariable> list = getMap(context).get(key);
        if (list == null)
        {
            list = new ArrayList<ISourceVariable>();
            getMap(context).put(key, list);
        }
        list.add(var);
    }

    /** For each name, a copy of the list of variables collected under it (empty when none). */
    public static List<ArrayList<ISourceVariable>> getCollectedVariablesListDuplicated(TransformContext context,
        List<String> names)
    {
        List<ArrayList<ISourceVariable>> result = new ArrayList<ArrayList<ISourceVariable>>();
        for (String name : names)
        {
            ArrayList<ISourceVariable> list = getMap(context).get(name);
            result.add(list == null ? new ArrayList<ISourceVariable>() : new ArrayList<ISourceVariable>(list));
        }
        return result;
    }
}
