/*
 * Stand-in for the scripting IDE's HTTP module: builds a variable found in a page's response;
 * contributing it adds an HTTP variable step (name, pattern, source, result index) to the step
 * whose recorded id it was collected with.
 */
package oracle.oats.scripting.modules.http.transformRules.variables;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;
import oracle.oats.scripting.modules.http.modelElements.step.VarElement;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

public class SourceVariableBuilder
{
    private HTTPService.Source m_source = HTTPService.Source.Html;
    private HTTPService.EncodeOptions m_encodeOperation = HTTPService.EncodeOptions.None;
    private String m_rootName;
    private String m_varName;
    private String m_varPattern;
    private String m_varLastValue;
    private String m_varErrorMsg;
    private int m_varResultIndex;
    private long m_requestTime;
    private String m_docXPath;

    public SourceVariableBuilder setSource(HTTPService.Source source)
    {
        m_source = source;
        return this;
    }

    public SourceVariableBuilder setEncoder(IEncoder encoder)
    {
        return this;
    }

    public SourceVariableBuilder setEncodeOperation(HTTPService.EncodeOptions op)
    {
        m_encodeOperation = op;
        return this;
    }

    public SourceVariableBuilder setRootName(String rootName)
    {
        m_rootName = rootName;
        return this;
    }

    public SourceVariableBuilder setVarName(String varName)
    {
        m_varName = varName;
        return this;
    }

    public SourceVariableBuilder setVarPattern(String pattern)
    {
        m_varPattern = pattern;
        return this;
    }

    public SourceVariableBuilder setVarLastValue(String value)
    {
        m_varLastValue = value;
        return this;
    }

    public SourceVariableBuilder setVarErrorMsg(String msg)
    {
        m_varErrorMsg = msg;
        return this;
    }

    public SourceVariableBuilder setVarResultIndex(int index)
    {
        m_varResultIndex = index;
        return this;
    }

    public SourceVariableBuilder setRequestTime(long time)
    {
        m_requestTime = time;
        return this;
    }

    public SourceVariableBuilder setDocXPath(String path)
    {
        m_docXPath = path;
        return this;
    }

    public ISourceVariable build(final StepModel stepModel)
    {
        return new ISourceVariable()
        {
            private int m_recId = -1;
            private boolean m_contributed;

            public void collected(int recId)
            {
                m_recId = recId;
            }

            public void contribute()
            {
                if (m_contributed || stepModel == null)
                    return;
                StepElement source = ModelElementUtil.findStepElement(stepModel, m_recId);
                if (source == null)
                    return;
                VarElement var = new VarElement(stepModel);
                var.setName(m_varName);
                var.setAttribute("pattern", m_varPattern == null ? null : new Literal(m_varPattern));
                var.setAttribute("sourceType", new EnumExpression(m_source.ordinal()));
                var.setAttribute("encodeOption", new EnumExpression(m_encodeOperation.ordinal()));
                var.setAttribute("resultIndex", new LiteralInt(m_varResultIndex));
                var.setAttribute("errorMessage", m_varErrorMsg == null ? null : new Literal(m_varErrorMsg));
                var.setAttribute("docXPath", m_docXPath == null ? null : new Literal(m_docXPath));
                source.add(var);
                m_contributed = true;
            }

            public String getVarName()
            {
                return m_varName;
            }

            public String getRootName()
            {
                return m_rootName;
            }

            public String getVarLastValue()
            {
                return m_varLastValue;
            }

            public long getRequestTime()
            {
                return m_requestTime;
            }

            @Override
            public String toString()
            {
                return m_varName;
            }
        };
    }
}
