/*
 * IOException thrown by the decoder's process methods, wrapping the failure that stopped decoding.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.IOException;

public class MessageStreamDecoderException extends IOException {
    private static final long serialVersionUID = 1L;

    public MessageStreamDecoderException(String msg, Throwable t) {
        super(msg, t);
    }
}
