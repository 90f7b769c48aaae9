package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Ends a batch of messages in one direction. Response codes as the client reads them: 1 the
 * sender is done, 2 the server asks for a client reply, 3 the reply to a server GET; -1 marks a
 * reader error.
 *
 * Wire record: tag byte TAG, then the response code as an int.
 */
public class TerminalMessage {
    /**
     * This tag is read by Message.readDetails, not by this class.
     */
    static final int TAG = 0x54;

    private final int mResponseCode;

    public TerminalMessage() {
        // The default code is 1: the sender is done.
        this(1);
    }

    public TerminalMessage(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /** Reads the rest of a terminal record whose tag Message.readDetails has consumed. */
    public static TerminalMessage readDetails(DataInputStream in) throws IOException {
        // No tag is read here. On a stream not positioned just after the tag, this misreads the
        // record.
        return new TerminalMessage(in.readInt());
    }

    public void writeDetails(DataOutputStream out) throws IOException {
        // Unlike readDetails, this writes the tag as well.
        out.writeByte(TAG);
        out.writeInt(mResponseCode);
    }
}
