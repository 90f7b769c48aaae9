/*
 * Sends press and cancel actions to one Forms control identified by controlId. press fills the
 * control id into a fixed JSON template, a PRESSED update followed by a terminal message with
 * response code 1, and hands it to GenericApi. cancel builds a CANCEL update through
 * Utils.createMessageFromLightweightMessage and sends it with MessageSender. Only the one-argument
 * constructor requires a successful login; the two-argument one skips that check and sets the
 * terminal response code, which otherwise stays -1.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.ResultObject;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class ActionApi
{

	private int controlId;
	private int terminalResponseCode = -1;

	public ActionApi(int handlerId) throws AuthenticateException
	{
		Utils.checkLoginSucced();
		this.controlId = handlerId;
	}

	public ActionApi(int controlId, int terminalResponseCode)
	{
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public ResultObject press() throws IOException, AuthenticateException
	{
		String jsonCall = "[{\"message\":{\"mHandlerId\":<opkey_handlerid>,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"PRESSED\",\"action\":325,\"type\":\"null\"}]}}, {\"msgType\":\"terminalMessage\",\"responseCode\":1}]";
		System.out.println(">>Api Called new ActionApi(" + controlId + ").press();");
		ResultObject resObj = new ResultObject();

		// replaceAll treats the placeholder as a regex, which here matches literally; controlId 57
		// turns the single occurrence into "mHandlerId":57.
		jsonCall = jsonCall.replaceAll("<opkey_handlerid>", controlId + "");
		new GenericApi().call(jsonCall);
		// Pass is recorded whenever the call returns; an IOException from it propagates instead.
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	/**
	 * Builds a PRESSED message for this control with the caller's action code but does not send
	 * it; getCancelMessage below does the same for CANCEL.
	 */
	public Message getPressedMessage(int actionCode)
	{
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.PRESSED, null);
		return Utils.createMessageFromLightweightMessage(controlId, msg);

	}

	public Message getCancelMessage(int actionCode)
	{
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.CANCEL, null);
		return Utils.createMessageFromLightweightMessage(controlId, msg);

	}

	public ResultObject cancel() throws IOException
	{
		System.out.println(">>Api Called new ActionApi(" + controlId + ").cancel();");
		ResultObject resObj = new ResultObject();
		// Action code 2 is the one Utils names MSG_UPDATE.
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CANCEL, null);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
		resObj.setPass();
		resObj.end();
		return resObj;
	}

}
