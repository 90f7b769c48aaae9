/*
 * Stand-in for the scripting IDE's recorder framework: work queued by a recorder and run on the
 * queue thread against the recorded and step models.
 */
package oracle.oats.scripting.recorders.core.queue;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;

public interface IQueueRunnable
{
    void run(RecordedModel recordedModel, StepModel stepModel);
}
