/*
 * Moves one Forms control by sending a LOCATION point. locate sends it with action code 2 and the
 * stored terminal response code. getMessage builds the same message with the caller's action code
 * and returns it unsent. Neither constructor checks login.
 */
package opkey.keywordapi;

import java.awt.Point;
import java.io.IOException;

import opkey.MessageSender;
import opkey.Utils;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class LocationApi {
    
    private int controlId;
    private int terminalResponseCode = -1;
    
    public LocationApi(final int controlId){
        this.controlId = controlId;
    }
    
    public LocationApi(final int controlId, final int terminalResponseCode){
        this.controlId = controlId;
        this.terminalResponseCode = terminalResponseCode;
    }

    /**
     * x and y are sent as given, in a single LOCATION property. The terminal response code is -1
     * unless the two-argument constructor set it.
     */
    public void locate(final int x, final int y) throws IOException{
        //create message
        LightweightMessage msg = new LightweightMessage((byte)2);
        msg.add(FormsID.LOCATION, new Point(x, y));
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        //send message to server
        new MessageSender().sendMessageToServer(message, terminalResponseCode);
    }
    
    /**
     * Same point as locate, but the action code comes from the caller and nothing is sent.
     */
    public Message getMessage(int actionCode, final int x, final int y){
        //create message
        LightweightMessage msg = new LightweightMessage((byte)actionCode);
        msg.add(FormsID.LOCATION, new Point(x, y));
        
        //create form message
        Message message = Utils.createMessageFromLightweightMessage(controlId, msg);
        
        return message;
    }
}
