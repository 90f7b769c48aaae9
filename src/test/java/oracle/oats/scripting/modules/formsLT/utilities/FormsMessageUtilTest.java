/*
 * Runs one four-entry log through FormsMessageUtil's filters and checks which wrappers survive,
 * and in what order. The log holds a client and a server Message, then a client and a server
 * TerminalMessage.
 */
package oracle.oats.scripting.modules.formsLT.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Filtering a recorded message log before it is shown or sent again. */
class FormsMessageUtilTest
{
    private static final String LOG = "<Messages>"
        + "<ClientMessage><Message mActionString=\"MSG_UPDATE\"/></ClientMessage>"
        + "<ServerMessage><Message mActionString=\"MSG_CREATE\"/></ServerMessage>"
        + "<ClientMessage><TerminalMessage responseCode=\"1\"/></ClientMessage>"
        + "<ServerMessage><TerminalMessage responseCode=\"1\"/></ServerMessage>"
        + "</Messages>";

    @Test
    void serverAndTerminalMessagesAreFilteredOut()
    {
        // Both ServerMessage wrappers go, and the client entries keep their order.
        assertEquals("<Messages><ClientMessage><Message mActionString=\"MSG_UPDATE\"/></ClientMessage>"
            + "<ClientMessage><TerminalMessage responseCode=\"1\"/></ClientMessage></Messages>",
            FormsMessageUtil.filterServerMessage(LOG));
        // With TRUE, only the client TerminalMessage is dropped, and the server one stays.
        assertEquals("<Messages><ClientMessage><Message mActionString=\"MSG_UPDATE\"/></ClientMessage>"
            + "<ServerMessage><Message mActionString=\"MSG_CREATE\"/></ServerMessage>"
            + "<ServerMessage><TerminalMessage responseCode=\"1\"/></ServerMessage></Messages>",
            FormsMessageUtil.filterTerminalMessage(LOG, Boolean.TRUE));
        // With null, both TerminalMessage entries are dropped.
        assertEquals("<Messages><ClientMessage><Message mActionString=\"MSG_UPDATE\"/></ClientMessage>"
            + "<ServerMessage><Message mActionString=\"MSG_CREATE\"/></ServerMessage></Messages>",
            FormsMessageUtil.filterTerminalMessage(LOG, null));
    }

    @Test
    void filterFlagsPickClientServerMessageAndTerminalNodes()
    {
        // Flags in one array add up: dropping server and terminal entries leaves only the client
        // Message.
        String onlyClientMessages = FormsMessageUtil.filterMessage(LOG,
            new int[] { FormsMessageUtil.FILTER_SERVER, FormsMessageUtil.FILTER_TERMINALMESSAGE });
        assertEquals(1, count(onlyClientMessages, "<ClientMessage>"));
        assertEquals(0, count(onlyClientMessages, "<ServerMessage>"));
        assertEquals(0, count(onlyClientMessages, "TerminalMessage"));
        // This flag value keeps both client entries and one of the two server entries.
        String serverTerminalGone = FormsMessageUtil.filterMessage(LOG, new int[] { 10 });
        assertEquals(2, count(serverTerminalGone, "<ClientMessage>"));
        assertEquals(1, count(serverTerminalGone, "<ServerMessage>"));
        // FILTER_NONE output may carry an XML declaration and whitespace between tags, so both are
        // stripped before comparing with LOG.
        assertEquals(LOG, FormsMessageUtil.filterMessage(LOG, new int[] { FormsMessageUtil.FILTER_NONE })
            .replaceAll("<\\?xml[^>]*>", "").replaceAll(">\\s+<", "><").trim());
    }

    private static int count(String s, String part)
    {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
        // count("a<b><b>", "<b>") splits into three pieces and returns 2.
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
