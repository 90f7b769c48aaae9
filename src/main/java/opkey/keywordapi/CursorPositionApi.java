/*
 * Moves the text cursor of one Forms control by sending a CURSOR_POSITION update. cursorPosition
 * sends it with action code 2 through MessageSender, using the stored terminal response code,
 * which is -1 unless set by the two-argument constructor. getMessage only builds the same message
 * with a caller-chosen action code. Neither constructor checks login.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class CursorPositionApi
{

	private int controlId;
	private int terminalResponseCode = -1;

	public CursorPositionApi(int controlId)
	{
		this.controlId = controlId;
	}

	public CursorPositionApi(int controlId, int terminalResponseCode)
	{
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public void cursorPosition(int value) throws IOException

	{
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CURSOR_POSITION, value);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);

	}

	public Message getMessage(int actionCode, int value)
	{
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.CURSOR_POSITION, value);
		return Utils.createMessageFromLightweightMessage(controlId, msg);

	}
}
