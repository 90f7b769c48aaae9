/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: its model cursor adds each recorded step
 * at the end of the step model's active record section.
 */
package oracle.oats.scripting.modules.http.proxyRecorder;

import oracle.oats.scripting.models.IModelCursor;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProvider;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProviderFactory;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

public class ProxyModelCursorProviderFactory implements IProxyRecorderModelCursorProviderFactory
{
    public IProxyRecorderModelCursorProvider initialiseProxyRecorderModelCursorProvider()
    {
        return new IProxyRecorderModelCursorProvider()
        {
            public IModelCursor getModelCursor(final StepModel stepModel)
            {
                return new IModelCursor()
                {
                    public void add(StepElement element)
                    {
                        ModelElementUtil.getActiveRecordSection(stepModel).add(element);
                    }
                };
            }
        };
    }
}
