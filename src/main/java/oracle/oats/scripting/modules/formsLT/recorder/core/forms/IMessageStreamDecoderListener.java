/*
 * Receives decoded messages, with separate callbacks for each direction and for plain and terminal
 * messages.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;

public interface IMessageStreamDecoderListener {
	void toServer(TerminalMessageEnvelope m);

	void toServer(MessageEnvelope m);

	void fromServer(TerminalMessageEnvelope m);

	void fromServer(MessageEnvelope m);
}
