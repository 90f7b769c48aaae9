/*
 * Sets the checked state of one Forms checkbox control by sending a VALUE update. select and
 * deselect differ only in the boolean they add, true or false. Each is sent with action code 2
 * through MessageSender, using the stored terminal response code, which is -1 unless given.
 * getCheckBoxMessage builds the same kind of message with a caller-chosen action code and does not
 * send it. Only the one-argument constructor checks login.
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

public class CheckboxApi
{

	private int controlId;
	private int terminalResponseCode = -1;

	public CheckboxApi(int controlId) throws AuthenticateException
	{
		Utils.checkLoginSucced();
		this.controlId = controlId;

	}

	public CheckboxApi(int controlId, int terminalResponseCode)
	{
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	/**
	 * Returns a passing result once the send returns; an IOException from MessageSender propagates
	 * and no result is returned.
	 */
	public ResultObject select() throws IOException
	{
		System.out.println(">>Api Called new CheckboxApi(" + controlId + ").select();");
		ResultObject resObj = new ResultObject();
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.VALUE, true);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	public ResultObject deselect() throws IOException
	{
		System.out.println(">>Api Called new CheckboxApi(" + controlId + ").deselect();");
		ResultObject resObj = new ResultObject();
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.VALUE, false);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		new MessageSender().sendMessageToServer(message, terminalResponseCode);
		resObj.setPass();
		resObj.end();
		return resObj;
	}

	public Message getCheckBoxMessage(int actionCode, boolean value)
	{
		LightweightMessage msg = new LightweightMessage((byte) actionCode);
		msg.add(FormsID.VALUE, value);
		return Utils.createMessageFromLightweightMessage(controlId, msg);
	}

}
