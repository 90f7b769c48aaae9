/*
 * Stand-in for the scripting IDE's HTTP module: the transform delegate of variable substitution
 * rules. On a page request step it puts variables found earlier in place of their values in the
 * request's parameters, then finds the rule's pattern in the recorded response and collects what
 * it matches as new variables (each adds a variable step to the page's step).
 */
package oracle.oats.scripting.modules.http.transformRules.correlation;

import java.util.ArrayList;
import java.util.List;

import com.oroinc.text.regex.Pattern;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.internal.EncodeOptionNone;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavQueryStringElement;
import oracle.oats.scripting.modules.http.modelElements.step.WebHTTPInnerFrameElement;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;
import oracle.oats.scripting.modules.http.transformRules.variables.SourceVariableBuilder;
import oracle.oats.scripting.modules.http.transformRules.variables.VariablesContext;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.ITransformDelegate;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformEngine;
import oracle.oats.scripting.transforms.TransformException;

public abstract class VariableSubstitutionRuleDelegate implements ITransformDelegate
{
    public abstract String getRuleId();

    public void preTransform(TransformContext context)
    {
    }

    public void postTransform(TransformContext context)
    {
    }

    public void transformStep(StepElement element, RecordedElement recorded, TransformContext context)
        throws TransformException
    {
        if (!(element instanceof AbstractNavElement) || !(recorded instanceof RecordedNavElement))
            return;
        CorrelationRule rule = createCorrelateRule(context.getCurrentRule());
        doReplace((AbstractNavElement) element, (RecordedNavElement) recorded, rule, context);
        doFind((AbstractNavElement) element, (RecordedNavElement) recorded, rule, context);
    }

    protected CorrelationRule createCorrelateRule(CorrelationRuleInstance rule)
    {
        return new VariableSubstitutionRule(rule);
    }

    /** The root names of the variables the rule makes. */
    protected List<String> getVarNames(CorrelationRule rule)
    {
        List<String> names = new ArrayList<String>();
        names.add(rule.getFindPart().getSourceRootName());
        return names;
    }

    /** Puts the rule's variables in place of their values in the request's parameters. */
    protected void doReplace(AbstractNavElement nav, RecordedNavElement recorded, CorrelationRule rule,
        TransformContext context)
    {
        NavQueryStringElement query = nav.getQueryStringElement();
        if (query == null || recorded == null)
            return;
        List<ArrayList<ISourceVariable>> vars = VariablesContext.getCollectedVariablesListDuplicated(context,
            getVarNames(rule));
        String where = rule.getReplacePart().isMatchAny() ? null : rule.getReplacePart().getTarget();
        for (ModelElement child : query.getChildElementsList())
        {
            if (!(child instanceof NameValueElement))
                continue;
            NameValueElement param = (NameValueElement) child;
            Expression value = param.getValue();
            if (value == null)
                continue;
            try
            {
                SegmentList segments = SegmentParser.parse(value.toString());
                if (literalFindAndReplace(recorded.getTimestampBegin(), vars, segments, where))
                    param.setValue(segments.getCurrentValue());
            }
            catch (SegmentParserException e)
            {
                // a value not in segment syntax is left as recorded
            }
        }
    }

    /** Collects what the rule's pattern matches in the recorded response. */
    protected void doFind(AbstractNavElement nav, RecordedNavElement recorded, CorrelationRule rule,
        TransformContext context)
    {
        if (recorded == null || recorded.getContents() == null)
            return;
        VariableSubstitutionRuleFindPart find = (VariableSubstitutionRuleFindPart) rule.getFindPart();
        Pattern pattern = PatternSolver.getPerlPatternEx(find.getPattern());
        if (pattern == null)
            return;
        List<String> matches = PatternSolver.solveIt(pattern, recorded.getContents());
        String root = find.getSourceRootName();
        for (int i = 0; i < matches.size(); i++)
        {
            if (find.getResultIndex() != null && find.getResultIndex().intValue() != i)
                continue;
            ISourceVariable var = new SourceVariableBuilder().setSource(HTTPService.Source.Html)
                .setEncoder(EncodeOptionNone.getInstance()).setEncodeOperation(HTTPService.EncodeOptions.None)
                .setRootName(root).setVarName(TransformEngine.generateUniqueName(context, root))
                .setVarPattern(find.getPattern()).setVarLastValue(matches.get(i))
                .setVarErrorMsg(find.getErrorMessage()).setVarResultIndex(i)
                .setRequestTime(recorded.getTimestampBegin()).build((StepModel) nav.getModel());
            var.collected(nav instanceof WebHTTPInnerFrameElement ? recurseFindParentRecordedId(recorded, nav)
                : nav.getRecordedIdValue());
            var.contribute();
            putSourceVariableIntoContext(var, context);
        }
    }

    /** Of each list, the last variable found at or before the time. */
    protected List<ISourceVariable> filterLaterVariables(long time, List<ArrayList<ISourceVariable>> varsList)
    {
        List<ISourceVariable> result = new ArrayList<ISourceVariable>();
        for (List<ISourceVariable> vars : varsList)
        {
            ISourceVariable last = null;
            for (ISourceVariable v : vars)
                if (v.getRequestTime() <= time)
                    last = v;
            if (last != null)
                result.add(last);
        }
        return result;
    }

    /**
     * Replaces the values of the variables in the literal parts; with a where pattern, only inside
     * what it matches (its first group, else the whole match).
     */
    protected boolean literalFindAndReplace(long time, List<ArrayList<ISourceVariable>> varsList,
        SegmentList segments, String wherePattern)
    {
        return SegmentParser.literalFindAndReplace(
            new AllReplacer(time, filterLaterVariables(time, varsList), wherePattern), segments);
    }

    public static void putSourceVariableIntoContext(ISourceVariable var, TransformContext context)
    {
        VariablesContext.putVariable(context, var);
    }

    /** The recorded id of the page step an inner frame belongs to. */
    protected int recurseFindParentRecordedId(RecordedNavElement recorded, AbstractNavElement nav)
    {
        ModelElement e = nav;
        while (e instanceof WebHTTPInnerFrameElement)
            e = e.findParent();
        return e instanceof StepElement ? ((StepElement) e).getRecordedIdValue() : nav.getRecordedIdValue();
    }
}
