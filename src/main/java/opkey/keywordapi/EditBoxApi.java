/*
 * Selects a value in one Forms edit box. setValue fills a fixed JSON template with the control id
 * and the escaped text and hands it to GenericApi.call, which turns the JSON into messages, sends
 * them and records the result. getMessage builds a single value-update message that the caller
 * sends. The one-argument constructor checks login before storing the id, while the two-argument
 * constructor stores a terminal response code and does no check.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;
import java.util.regex.Matcher;

import opkey.ResultObject;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

import org.json.JSONObject;

public class EditBoxApi {
    
    /**
     * Handler id of the target control, put into every message this object builds.
     */
    private int controlId;
    private int terminalResponseCode = -1;
    
    /**
     * The login check runs before the id is stored, so a failed check throws AuthenticateException
     * and no instance is created.
     */
    public EditBoxApi(final int controlId) throws AuthenticateException{
        //check login
        Utils.checkLoginSucced();
        
        this.controlId = controlId;
    }
    
    public EditBoxApi(final int controlId, final int terminalResponseCode){
        this.controlId = controlId;
        this.terminalResponseCode = terminalResponseCode;
    }
    
    public ResultObject setValue(final String text) throws IOException, AuthenticateException{
        System.out.println(">>Api Called new EditBoxApi("+controlId+").setValue("+text+");");
         //create empty result object
        ResultObject resObj = new ResultObject();
        
        // The template holds two control messages and a final terminal entry with responseCode 1,
        // which GenericApi.createMessages uses as the terminal response code for the whole batch.
        String jsonCall = "[{\"message\":{\"mHandlerId\":<opkey_handlerid>,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"VALUE\",\"action\":131,\"type\":\"java.lang.String\",\"value\":\"<opkey_value>\"},{\"actionString\":\"SELECTION\",\"pointx\":4,\"pointy\":4,\"action\":195,\"type\":\"java.awt.Point\"},{\"actionString\":\"CURSOR_POSITION\",\"action\":193,\"type\":\"java.lang.Integer\",\"value\":4}]}}, {\"message\":{\"mHandlerId\":<opkey_handlerid>,\"mActionCode\":2,\"mActionString\":\"MSG_UPDATE\",\"mHandlerClassId\":0,\"properties\":[{\"actionString\":\"SKEY\",\"pointx\":9,\"pointy\":0,\"action\":176,\"type\":\"java.awt.Point\"}]}}, {\"msgType\":\"terminalMessage\",\"responseCode\":1}]";
        // Both occurrences of the placeholder are replaced, so for id 57 each message gets
        // "mHandlerId":57.
        jsonCall = jsonCall.replaceAll("<opkey_handlerid>", controlId+"");
        //escape the value for JSON and for the regex replacement
        String quoted = JSONObject.quote(text);
        // Example: the text a"b is quoted as "a\"b", the outer quotes are cut off to leave a\"b,
        // and quoteReplacement keeps replaceAll from reading the backslash, so a\"b lands in the
        // JSON as is.
        jsonCall = jsonCall.replaceAll("<opkey_value>", Matcher.quoteReplacement(quoted.substring(1, quoted.length() - 1)));
        
        // Creating the GenericApi runs the login check again, and call parses the JSON, so parse
        // or send errors are thrown from here before the result is marked.
        new GenericApi().call(jsonCall);
        
        resObj.setPass();
        //wirte global response log 
        resObj.end();
        
        return resObj;
    }
    
    /**
     * Puts both ends of the selection and the cursor at the end of the text: "abc" gives
     * Point(3,3) and cursor 3. text must not be null because its length is read. actionCode is
     * cast to a byte.
     */
    public Message getMessage(int actionCode, final String text){
        //create message
        LightweightMessage msg = new LightweightMessage((byte)actionCode);
        msg.add(FormsID.VALUE, text);
        msg.add(FormsID.SELECTION, new Point(text.length(), text.length()));
        msg.add(FormsID.CURSOR_POSITION, text.length());
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        return message;
    }
}
