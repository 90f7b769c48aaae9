/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: where recorded steps are added.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

import oracle.oats.scripting.models.IModelCursor;
import oracle.oats.scripting.models.StepModel;

public interface IProxyRecorderModelCursorProvider
{
    IModelCursor getModelCursor(StepModel stepModel);
}
