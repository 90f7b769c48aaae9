/*
 * Checks that EUMListener, added as an engine listener on a playback Context, picks the monitor
 * data out of a run-form update coming from the server and files it under its tag string. The test
 * nests a monitor message inside an update addressed to the run-form handler, under the MONITOR
 * property ID for the context's forms version, and feeds it through fromServer wrapped in an
 * envelope.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.EUMData;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;

import org.junit.jupiter.api.Test;

/** The server's monitor data (server and database time of a round trip) as playback hears it. */
class EUMListenerTest
{
    @Test
    void monitorUpdateOfTheRunFormGivesServerAndDatabaseTime()
    {
        Context context = new Context(Context.ContextType.PLAYBACK, Context.ContextMode.SM);
        EUMListener listener = new EUMListener(null);
        context.addEngineListener(listener);

        Message monitor = new Message((byte) 2, 0, 0);
        monitor.add(1, Integer.valueOf(0));
        monitor.add(2, Integer.valueOf(0));
        monitor.add(3, Integer.valueOf(0));
        // The fourth and fifth values come back as server time 120 and database time 45.
        monitor.add(4, Integer.valueOf(120));
        monitor.add(5, Integer.valueOf(45));
        // The sixth value, as ISO-8859-1 bytes, is the key under which the listener files the
        // data.
        monitor.add(6, "T0900".getBytes(StandardCharsets.ISO_8859_1));
        Message update = new Message((byte) 2, Context.RUNFORM_CLASS_ID, Context.RUNFORM_HANDLER_ID);
        update.add(FormsID.MONITOR.getVersionSpecificID(context.getFormsVersion()), monitor);
        context.fromServer(new MessageEnvelope(update, 1000, 1010));

        EUMData data = listener.getEUMData().get("T0900");
        assertEquals(120, data.getServerTime());
        assertEquals(45, data.getDBTime());
    }
}
