/*
 * Stand-in for the scripting IDE's transform engine: the variable names used so far in one run
 * of the rules, and unique names made from a root name (root, root_1, root_2, ...); and the run
 * of one rule over a script: its delegate sees every step (depth first, as the steps stood when
 * the run began) with the step's recorded element.
 */
package oracle.oats.scripting.transforms;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;

public class TransformEngine
{
    private static final String KEY = TransformEngine.class.getName() + ".varNames";

    @SuppressWarnings("unchecked")
    private static Set<String> getNames(TransformContext context)
    {
        Set<String> names = (Set<String>) context.getData(KEY);
        if (names == null)
        {
            names = new HashSet<String>();
            context.setData(KEY, names);
        }
        return names;
    }

    public static void addVarName(TransformContext context, String name)
    {
        if (name != null)
            getNames(context).add(name);
    }

    public static String generateUniqueName(TransformContext context, String root)
    {
        Set<String> names = getNames(context);
        String name = root;
        for (int i = 1; names.contains(name); i++)
            name = root + "_" + i;
        names.add(name);
        return name;
    }

    public static void transform(TransformContext context, ITransformDelegate delegate, CorrelationRuleInstance rule)
        throws TransformException
    {
        context.setCurrentRule(rule);
        delegate.preTransform(context);
        List<StepElement> steps = new ArrayList<StepElement>();
        collect(context.getStepModel().getRootModelElement(), steps);
        for (StepElement step : steps)
        {
            if (!step.isValid() && step.findParent() == null)
                continue;
            ModelElement recorded = context.getRecordedModel().find(step.getRecordedIdValue());
            delegate.transformStep(step, recorded instanceof RecordedElement ? (RecordedElement) recorded : null, context);
        }
        delegate.postTransform(context);
    }

    private static void collect(ModelElement e, List<StepElement> steps)
    {
        for (ModelElement child : e.getChildElementsList())
        {
            if (child instanceof StepElement)
                steps.add((StepElement) child);
            collect(child, steps);
        }
    }
}
