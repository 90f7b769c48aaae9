/*
 * Sends custom generic property updates to one Forms control, each as a sequence of
 * CUSTOM_GENERIC_PROPERTY entries with action code 2, through MessageSender. sendGenericMessage
 * adds a fixed code, an element count and the string array; sendGenericMessage2 adds a different
 * fixed code and 0, with no array. All entries share one property id, so they are told apart only
 * by their position.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class CustomGenericPropertyApi
{

	private int controlId;
	private int terminalResponseCode = -1;

	public CustomGenericPropertyApi(int controlId)
	{
		this.controlId = controlId;
	}

	public CustomGenericPropertyApi(int controlId, int terminalResponseCode)
	{
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public void sendGenericMessage(String value) throws IOException
	{
		Integer size = 0;
		String[] valSet = new String[] {};
		// Null or empty input leaves an empty array and size 0. String.split drops trailing empty
		// strings, so "a,b," gives ["a","b"] and size 2, while "a,,b" gives three elements with an
		// empty middle one.
		if (value != null && !("".equals(value)))
		{
			valSet = value.split(",");
			size = valSet.length;
		}

		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, 21002);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, size);
		// The count added just before this always equals the length of this array.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, valSet);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);

	}

	public void sendGenericMessage2() throws IOException

	{
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, 20002);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, 0);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);

	}

}
