/*
 * Selects an entry in one Forms list control by index. select builds a single VALUE update with
 * action code 2, sends it and returns a pass result. getMessage builds the same update with the
 * caller's action code and does not send it.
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

public class ListApi {
    
    /**
     * Handler id of the list, used for every message.
     */
    private int controlId;
    private int terminalResponseCode = -1;
    
    /**
     * Login is checked before the id is stored, so a failed check leaves no instance.
     */
    public ListApi(final int controlId) throws AuthenticateException{
        //check login
        Utils.checkLoginSucced();
        
        this.controlId = controlId;
    }
    
    public ListApi(final int controlId, final int terminalResponseCode){
        this.controlId = controlId;
        this.terminalResponseCode = terminalResponseCode;
    }
    
    /**
     * The index is sent as an integer VALUE. It is not range-checked here. The terminal response
     * code is -1 unless it was given to the constructor. IOException from the send propagates, and
     * the result is marked pass only after the send returns.
     */
    public ResultObject select(final int index) throws IOException{
        System.out.println(">>Api Called new ListApi("+controlId+").select("+index+");");
        //create empty result object
        ResultObject resObj = new ResultObject();
        
        //create message
        LightweightMessage msg = new LightweightMessage((byte)2);
        msg.add(FormsID.VALUE, index);
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        //send message to server
        new MessageSender().sendMessageToServer(message, terminalResponseCode);
        
        resObj.setPass();
        //wirte global response log 
        resObj.end();
        
        return resObj;
    }
    
    /**
     * The same VALUE content as select, but the message is returned to the caller, who is
     * responsible for sending it.
     */
    public Message getMessage(int actionCode, final int index){
        //create message
        LightweightMessage msg = new LightweightMessage((byte)actionCode);
        msg.add(FormsID.VALUE, index);
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        return message;
    }
}
