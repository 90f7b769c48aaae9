/*
 * Stand-in for the scripting IDE's transform engine: what one run of the rules shares (the two
 * models, the rule being applied, named data the rules keep between steps).
 */
package oracle.oats.scripting.transforms;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;

public class TransformContext
{
    private final StepModel m_stepModel;
    private final RecordedModel m_recordedModel;
    private final Map<String, Object> m_data = new HashMap<String, Object>();
    private CorrelationRuleInstance m_currentRule;

    public TransformContext(StepModel stepModel, RecordedModel recordedModel)
    {
        m_stepModel = stepModel;
        m_recordedModel = recordedModel;
        if (stepModel != null && stepModel.getRecordedModel() == null)
            stepModel.setRecordedModel(recordedModel);
    }

    public Object getData(String key)
    {
        return m_data.get(key);
    }

    /** Keeps the value under the key; null removes it. */
    public void setData(String key, Object value)
    {
        if (value == null)
            m_data.remove(key);
        else
            m_data.put(key, value);
    }

    public CorrelationRuleInstance getCurrentRule()
    {
        return m_currentRule;
    }

    public void setCurrentRule(CorrelationRuleInstance rule)
    {
        m_currentRule = rule;
    }

    public StepModel getStepModel()
    {
        return m_stepModel;
    }

    public RecordedModel getRecordedModel()
    {
        return m_recordedModel;
    }
}
