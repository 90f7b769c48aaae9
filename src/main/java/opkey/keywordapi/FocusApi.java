/*
 * Sends or builds Forms messages that set the FOCUS flag of one control. focus sends a single
 * message with the stored terminal response code. getMessage returns the same message built with
 * the caller's action code, and nothing is sent.
 */
package opkey.keywordapi;

import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class FocusApi {
    
    private int controlId;
    private int terminalResponseCode = -1;
    
    public FocusApi(final int controlId){
        this.controlId = controlId;
    }
    
    public FocusApi(final int controlId, final int terminalResponseCode){
        this.controlId = controlId;
        this.terminalResponseCode = terminalResponseCode;
    }

    /**
     * Builds one message with action code 2 and a single FOCUS property, then sends it. The
     * terminal response code is -1 unless the two-argument constructor was used. Neither
     * constructor checks login.
     */
    public void focus(final boolean focus) throws IOException{
        //create message
        LightweightMessage msg = new LightweightMessage((byte)2);
        msg.add(FormsID.FOCUS, focus);
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        //send message to server
        new MessageSender().sendMessageToServer(message, terminalResponseCode);
    }
    
    /**
     * Same content as focus, but the caller picks the action code and gets the message back
     * without it being sent.
     */
    public Message getMessage(int actionCode, final boolean value){
        //create message
        LightweightMessage msg = new LightweightMessage((byte)actionCode);
        msg.add(FormsID.FOCUS, value);
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        return message;
    }
}
