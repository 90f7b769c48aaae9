/*
 * Opens the Forms session by sending the initial-connection message for control controlId. connect
 * reads the login context kept in SessionManager and folds it into a server command line. It sends
 * that line together with fixed client display, color and font settings and the caller's server
 * parameters. The responses returned by MessageSender are stored on the ResultObject, where
 * callers read the server's reply.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;
import java.util.List;

import opkey.MessageSender;
import opkey.ResultObject;
import opkey.SessionManager;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

import org.json.JSONObject;

public class ConnectionApi
{
	private int controlId;
	private int terminalResponseCode = -1;

	public ConnectionApi(int controlId) throws AuthenticateException
	{
		Utils.checkLoginSucced();
		this.controlId = controlId;
	}

	public ConnectionApi(int controlId, int terminalResponseCode)
	{
		this.controlId = controlId;
		this.terminalResponseCode = terminalResponseCode;
	}

	public ResultObject connect(String serverPar) throws IOException
	{
		String icx_ticket, resp_app, resp_key, secgrp_key, start_func, other_params, config;

		icx_ticket = SessionManager.get().getIcx_ticket();
		resp_app = SessionManager.get().getResp_app();
		resp_key = SessionManager.get().getResp_key();
		secgrp_key = SessionManager.get().getSecgrp_key();
		start_func = SessionManager.get().getStart_func();
		other_params = SessionManager.get().getOther_params();
		config = SessionManager.get().getConfig();
		// Spaces in the responsibility key become '^', so "General Ledger" becomes
		// "General^Ledger"; resp_key must not be null, or this throws a NullPointerException.
		resp_key = resp_key.replaceAll(" ", "^");

		System.out.println(">>Api Called new ConnectionApi(" + controlId + ").connect(" + serverPar + ");");
		// Each session value is wrapped in single quotes, and the ticket is written with a leading
		// '.'.
		String cmdLine = "server module=/media/APP/apps_data/apps/apps_st/appl/fnd/12.0.0/forms/US/FNDSCSGN  fndnam=APPS  config='" + config
				+ "' icx_ticket='." + icx_ticket + "' resp='" + resp_app + "/" + resp_key + "' secgrp='" + secgrp_key + "' start_func='" + start_func
				+ "' other_params='" + other_params + "'";
		System.out.println(">>Connection Cmd Line " + cmdLine);

		ResultObject resObj = new ResultObject();
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.INITIAL_VERSION, 1012003);
		msg.add(FormsID.INITIAL_RESOLUTION, new Point(96, 96));
		msg.add(FormsID.INITIAL_DISP_SIZE, new Point(1920, 1080));
		msg.add(FormsID.INITIAL_CMDLINE, cmdLine);
		msg.add(FormsID.INITIAL_COLOR_DEPTH, 256);
		// WINSYS_COLOR_ADD is added once per entry, so the server receives these values as a list
		// in exactly this order; the second entry is a Byte rather than an Integer.
		msg.add(FormsID.WINSYS_COLOR_ADD, 0);
		msg.add(FormsID.WINSYS_COLOR_ADD, Byte.valueOf("-1"));
		msg.add(FormsID.WINSYS_COLOR_ADD, 65535);
		msg.add(FormsID.WINSYS_COLOR_ADD, 4210752);
		msg.add(FormsID.WINSYS_COLOR_ADD, 8421504);
		msg.add(FormsID.WINSYS_COLOR_ADD, 65280);
		msg.add(FormsID.WINSYS_COLOR_ADD, 12632256);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16711935);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16762880);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16756655);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16711680);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16777215);
		msg.add(FormsID.WINSYS_COLOR_ADD, 16776960);
		msg.add(FormsID.FONT_NAME, "Dialog");
		msg.add(FormsID.FONT_SIZE, 900);
		// Style and weight are Byte values, which the Utils renderers write as plain values like
		// the integers.
		msg.add(FormsID.FONT_STYLE, Byte.valueOf("0"));
		msg.add(FormsID.FONT_WEIGHT, Byte.valueOf("0"));
		msg.add(FormsID.INITIAL_SCALE_INFO, new Point(8, 18));
		msg.add(FormsID.WINSYS_REQUIREDVA_LIST, Boolean.TRUE);
		msg.add(FormsID.SERVER_USER_PARAMS, serverPar);
		Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
		// This send always passes 1 as the terminal response code rather than the stored field.
		List<JSONObject> out = new MessageSender().sendMessageToServer(message, 1);
		resObj.setResponseOutput(out);
		resObj.setPass();
		resObj.end();

		return resObj;
	}

}
