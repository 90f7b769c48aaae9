/*
 * Turns a JSON array that describes control messages and terminal entries into Forms message
 * objects, then sends them or encrypts them. createMessages does the parsing: a first pass picks
 * the terminal response code, and a second pass builds the objects in input order. call and
 * convertToMessages both run createMessages before they read terminalResponseCode, and both copy
 * the session's encryption key into the shared extender first. callSimple skips parsing and sends
 * the raw string. Each call result is also kept in the static lastOutPutList.
 */
package opkey.keywordapi;

import burp.BurpExtender;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import opkey.MessageSender;
import opkey.ResultObject;
import opkey.SessionManager;
import opkey.Utils;
import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenericApi {

    /**
     * Rewritten by every createMessages call. call and convertToMessages read it right afterwards,
     * so its value belongs to the last batch parsed by this instance.
     */
    int terminalResponseCode = -1;
    /**
     * Static, so it is shared by every instance. call replaces the list with each batch's output
     * rather than adding to it.
     */
    public static List<JSONObject> lastOutPutList = new ArrayList<>();

    /**
     * The login check runs on every construction, so each call through a new GenericApi is checked
     * again.
     */
    public GenericApi() throws AuthenticateException {
        //check login
        Utils.checkLoginSucced();
    }

    /**
     * The string goes to sendStringMessage without being parsed. Unlike call, this does not
     * refresh the extender key or lastOutPutList.
     */
    public ResultObject callSimple(final String data) throws IOException {
        //create empty result object
        ResultObject resObj = new ResultObject();

        List<JSONObject> out = new MessageSender().sendStringMessage(data);

        resObj.setResponseOutput(out);

        resObj.setPass();
        //wirte global response log 
        resObj.end();

        return resObj;
    }

    /**
     * Parses first, so a malformed batch throws before the key is updated or anything is sent.
     */
    public ResultObject call(final String data) throws IOException {
        //create empty result object
        ResultObject resObj = new ResultObject();

        //convert string to message list
        List<Object> msgs = createMessages(data);

        //update global rc4Key                
        BurpExtender extender = SessionManager.get().getBurpExtender();
        // The key is copied from the current session before sending, so the extender encrypts with
        // that session's key.
        extender.rc4Key = SessionManager.get().getEncryptionKey();

        //send message list to server
        List<JSONObject> out = new MessageSender().sendMessageListToServer(msgs, terminalResponseCode);

        // Stores the output of this send for later readers, replacing any earlier batch.
        lastOutPutList = out;

        resObj.setResponseOutput(out);

        // The result is marked pass once the send returns. Failures surface only as thrown
        // exceptions.
        resObj.setPass();
        //wirte global response log 
        resObj.end();

        return resObj;
    }

    /**
     * Builds Forms messages and terminal messages from a JSON array description.
     */
    public List<Object> createMessages(final String data) {

        System.out.println(data);
        // Invalid JSON or a non-array input throws here, before any message is built.
        JSONArray array = new JSONArray(data);
        // Reset to -1 so a batch with no terminal entry does not keep the previous batch's code.
        // If there are several terminal entries, the last one wins: codes 1 then 3 leave 3. An
        // entry with msgType but no responseCode throws.
        this.terminalResponseCode = -1;
        for (int i = 0; i < array.length(); i++) {
            JSONObject messageObject = array.getJSONObject(i);
            if (messageObject.has("msgType")) {
                this.terminalResponseCode = messageObject.getInt("responseCode");
            }
        }

        List<Object> msgList = new ArrayList<>();

        // The second pass keeps input order, so terminal messages stay at their positions among
        // the control messages.
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Any object that has the key msgType is treated as a terminal entry, whatever its
            // value.
            if (obj.has("msgType")) {
                int tmcode = obj.getInt("responseCode");
                TerminalMessage tm = new TerminalMessage(tmcode);
                msgList.add(tm);
            } else {
                // Any failure inside one message, such as a missing key or a wrong type, is
                // printed and thrown, so no shortened batch is built or sent.
                try {
                    // A non-terminal entry must wrap its data under the key "message". All of the
                    // getters below throw if a key is missing.
                    JSONObject messageObject = obj.getJSONObject("message");

                    // Retrieve information from the message object
                    int mHandlerId = messageObject.getInt("mHandlerId");

                    int mActionCode = messageObject.getInt("mActionCode");

                    String mActionString = messageObject.getString("mActionString");
                    if (!mActionString.equalsIgnoreCase("MSG_UPDATE")) {
                    }
                    System.out.println(">> HandlerId " + mHandlerId);
                    System.out.println(">> ActionCode " + mActionCode);
                    System.out.println(">> ActionString " + mActionString);

                    JSONObject valueObject = new JSONObject();

                    valueObject.put("ControlId", mHandlerId);

                    // Iterate through the properties array
                    JSONArray propertiesArray = messageObject.getJSONArray("properties");
                    // The action code is cast to a byte, so values outside -128..127 wrap around,
                    // for example 130 becomes -126.
                    LightweightMessage msg = new LightweightMessage((byte) mActionCode);
                    // Each property adds at most one entry. A property whose action is not
                    // recognised, or whose type matches no branch, adds nothing.
                    for (int i1 = 0; i1 < propertiesArray.length(); i1++) {
                        System.out.println(">>Property Data " + i1);
                        JSONObject propertyObject = propertiesArray.getJSONObject(i1);

                        // Retrieve information from the property object
                        String actionString = propertyObject.getString("actionString");
                        int action = propertyObject.getInt("action");
                        String type = propertyObject.getString("type");

                        System.out.println(">> Property ActionString " + actionString);
                        System.out.println(">> Property Action " + action);
                        System.out.println(">> Property DataType " + type);

                        // Outer action names are matched without regard to case, so "pressed"
                        // works too. PRESSED and CANCEL carry no value.
                        if (actionString.equalsIgnoreCase("PRESSED")) {
                            msg.add(FormsID.PRESSED, null);
                        } else if (actionString.equalsIgnoreCase("CANCEL")) {
                            msg.add(FormsID.CANCEL, null);
                        } else if (actionString.equalsIgnoreCase("MOUSEUP")) {

                            // Nested mouse data sits under the key "messagesss", spelled as it
                            // stands. If that key is absent, the catch fails the whole batch.
                            JSONObject mainObject = propertyObject.getJSONObject("messagesss").getJSONObject("message");

                            JSONArray mainpropertiesArray = mainObject.getJSONArray("properties");

                            int pointx = 0;
                            int pointy = 0;
                            int mod = 0;
                            // Iterate through the properties array
                            for (int p1 = 0; p1 < mainpropertiesArray.length(); p1++) {
                                JSONObject childPropertyObject = mainpropertiesArray.getJSONObject(p1);
                                // Nested names are matched case-sensitively with equals. If a name
                                // appears more than once, the last one wins. A missing position or
                                // modifier stays 0.
                                if (childPropertyObject.getString("actionString").equals("MOUSEDOWN_POS")) {
                                    pointx = childPropertyObject.getInt("pointx");
                                    pointy = childPropertyObject.getInt("pointy");
                                }

                                if (childPropertyObject.getString("actionString").equals("MOUSEDOWN_MOD")) {
                                    mod = childPropertyObject.getInt("value");
                                }

                            }

                            // The nested sub-message reuses the outer action code and is added as
                            // the value of the MOUSEUP property.
                            LightweightMessage sub = new LightweightMessage((byte) mActionCode);
                            sub.add(FormsID.MOUSEDOWN_POS, new Point(pointx, pointy));
                            // The modifier is cast to a byte, so 300 becomes 44.
                            sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));

                            msg.add(FormsID.MOUSEUP, sub);

                        } else if (actionString.equalsIgnoreCase("MOUSEDOWN")) {

                            // Parsed in the same way as MOUSEUP, with the result stored under
                            // MOUSEDOWN.
                            JSONObject mainObject = propertyObject.getJSONObject("messagesss").getJSONObject("message");

                            JSONArray mainpropertiesArray = mainObject.getJSONArray("properties");

                            int pointx = 0;
                            int pointy = 0;
                            int mod = 0;
                            // Iterate through the properties array
                            for (int p1 = 0; p1 < mainpropertiesArray.length(); p1++) {
                                JSONObject childPropertyObject = mainpropertiesArray.getJSONObject(p1);
                                if (childPropertyObject.getString("actionString").equals("MOUSEDOWN_POS")) {
                                    pointx = childPropertyObject.getInt("pointx");
                                    pointy = childPropertyObject.getInt("pointy");
                                }

                                if (childPropertyObject.getString("actionString").equals("MOUSEDOWN_MOD")) {
                                    mod = childPropertyObject.getInt("value");
                                }

                            }

                            LightweightMessage sub = new LightweightMessage((byte) mActionCode);
                            sub.add(FormsID.MOUSEDOWN_POS, new Point(pointx, pointy));
                            sub.add(FormsID.MOUSEDOWN_MOD, new Byte((byte) mod));

                            msg.add(FormsID.MOUSEDOWN, sub);

                        } else if (actionString.equalsIgnoreCase("VALUE")) {
                            // Three separate contains checks: "java.lang.String" adds a String
                            // value, and a type such as "java.lang.Long" adds nothing and raises
                            // no error.
                            if (type.contains("String")) {
                                String text = propertyObject.getString("value");
                                msg.add(FormsID.VALUE, text);
                            }
                            if (type.contains("Integer")) {
                                int text = propertyObject.getInt("value");
                                msg.add(FormsID.VALUE, text);
                            }
                            if (type.contains("Boolean")) {
                                boolean text = propertyObject.getBoolean("value");
                                msg.add(FormsID.VALUE, text);
                            }
                        } else if (actionString.equalsIgnoreCase("EVENT_MENU")) {
                            int mvalue = propertyObject.getInt("value");
                            msg.add(FormsID.EVENT_MENU, mvalue);
                        } else if (actionString.equalsIgnoreCase("TAB_TOPPAGE")) {
                            msg.add(FormsID.TAB_TOPPAGE, propertyObject.getInt("value"));
                        } else if (actionString.equalsIgnoreCase("WINDOW_ACTIVATED")) {
                            msg.add(FormsID.WINDOW_ACTIVATED, propertyObject.getBoolean("value"));
                        } else if (actionString.equalsIgnoreCase("LOCATION")) {
                            // Point-valued properties read pointx and pointy; both keys are
                            // required.
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.LOCATION, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("OUTERSIZE")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.OUTERSIZE, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("CURSOR_POSITION")) {
                            int pointx = propertyObject.getInt("value");
                            msg.add(FormsID.CURSOR_POSITION, pointx);
                        } else if (actionString.equalsIgnoreCase("CANVASORIGIN")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            Point p = new Point(pointx, pointy);
                            msg.add(FormsID.CANVASORIGIN, p);
                        } else if (actionString.equalsIgnoreCase("FOCUS")) {
                            boolean pointx = propertyObject.getBoolean("value");
                            msg.add(FormsID.FOCUS, pointx);
                        } else if (actionString.equalsIgnoreCase("SELECTION")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            Point p = new Point(pointx, pointy);
                            msg.add(FormsID.SELECTION, p);
                        } else if (actionString.equalsIgnoreCase("SKEY")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.SKEY, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("KEY")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.KEY, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("VISIBLE")) {
                            boolean pointx = propertyObject.getBoolean("value");
                            msg.add(FormsID.VISIBLE, pointx);
                        } else if (actionString.equalsIgnoreCase("CUSTOM_GENERIC_PROPERTY")) {
                            // The array check must come first, because "[Ljava.lang.String;" also
                            // contains "String". Any supplied value is ignored and an empty array
                            // is added.
                            if (type.contains("[Ljava.lang.String;")) {
                                System.out.println(">>Adding String[]");
                                msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, new String[]{});
                            } else if (type.contains("String")) {
                                String text = null;
                                // value is optional here. When it is absent, null is added.
                                if (propertyObject.has("value")) {
                                    text = propertyObject.getString("value");
                                }
                                msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, text);
                            } else if (type.contains("Integer")) {
                                int text = propertyObject.getInt("value");
                                msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, text);
                            } else if (type.contains("Boolean")) {
                                boolean text = propertyObject.getBoolean("value");
                                msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, text);
                            }
                        } else if (actionString.equalsIgnoreCase("VISIBLERECT")) {
                            // Rectangle(width, height) places the rectangle at origin 0,0.
                            int pointx = propertyObject.getInt("width");
                            int pointy = propertyObject.getInt("height");
                            msg.add(FormsID.VISIBLERECT, new Rectangle(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("INITIAL_VERSION")) {
                            int value = propertyObject.getInt("value");
                            msg.add(FormsID.INITIAL_VERSION, value);
                        } else if (actionString.equalsIgnoreCase("INITIAL_RESOLUTION")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.INITIAL_RESOLUTION, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("INITIAL_DISP_SIZE")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.INITIAL_DISP_SIZE, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("INITIAL_CMDLINE")) {
                            String text = propertyObject.getString("value");
                            msg.add(FormsID.INITIAL_CMDLINE, text);
                        } else if (actionString.equalsIgnoreCase("INITIAL_COLOR_DEPTH")) {
                            int text = propertyObject.getInt("value");
                            msg.add(FormsID.INITIAL_COLOR_DEPTH, text);
                        } else if (actionString.equalsIgnoreCase("WINSYS_COLOR_ADD")) {
                            // With a Byte type the value is cast down, so 200 becomes -56. Other
                            // types keep the int.
                            if (type.contains("Byte")) {
                                byte text = (byte) propertyObject.getInt("value");
                                msg.add(FormsID.WINSYS_COLOR_ADD, text);
                            } else {
                                int text = propertyObject.getInt("value");
                                msg.add(FormsID.WINSYS_COLOR_ADD, text);
                            }
                        } else if (actionString.equalsIgnoreCase("FONT_NAME")) {
                            String text = propertyObject.getString("value");
                            msg.add(FormsID.FONT_NAME, text);
                        } else if (actionString.equalsIgnoreCase("FONT_SIZE")) {
                            int text = propertyObject.getInt("value");
                            msg.add(FormsID.FONT_SIZE, text);
                        } else if (actionString.equalsIgnoreCase("FONT_STYLE")) {
                            if (type.contains("Byte")) {
                                byte text = (byte) propertyObject.getInt("value");
                                msg.add(FormsID.FONT_STYLE, text);
                            } else {
                                int text = propertyObject.getInt("value");
                                msg.add(FormsID.FONT_STYLE, text);
                            }
                        } else if (actionString.equalsIgnoreCase("FONT_WEIGHT")) {
                            if (type.contains("Byte")) {
                                byte text = (byte) propertyObject.getInt("value");
                                msg.add(FormsID.FONT_WEIGHT, text);
                            } else {
                                int text = propertyObject.getInt("value");
                                msg.add(FormsID.FONT_WEIGHT, text);
                            }
                        } else if (actionString.equalsIgnoreCase("INITIAL_SCALE_INFO")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.INITIAL_SCALE_INFO, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("WINSYS_REQUIREDVA_LIST")) {
                            boolean text = propertyObject.getBoolean("value");
                            msg.add(FormsID.WINSYS_REQUIREDVA_LIST, text);
                        } else if (actionString.equalsIgnoreCase("SERVER_USER_PARAMS")) {
                            String text = propertyObject.getString("value");
                            msg.add(FormsID.SERVER_USER_PARAMS, text);
                        } else if (actionString.equalsIgnoreCase("LOV_SELECTION")) {
                            int text = propertyObject.getInt("value");
                            msg.add(FormsID.LOV_SELECTION, text);
                        } else if (actionString.equalsIgnoreCase("LOV_FIND_VAL")) {
                            String text = propertyObject.getString("value");
                            msg.add(FormsID.LOV_FIND_VAL, text);
                        } else if (actionString.equalsIgnoreCase("CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION")) {
                            // Separate ifs, as for VALUE: a type matching none of them adds
                            // nothing.
                            if (type.contains("String")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, propertyObject.getString("value"));
                            }
                            if (type.contains("Integer")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, propertyObject.getInt("value"));
                            }
                            if (type.contains("Boolean")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, propertyObject.getBoolean("value"));
                            }
                        } else if (actionString.equalsIgnoreCase("CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT")) {
                            if (type.contains("String")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, propertyObject.getString("value"));
                            }
                            if (type.contains("Integer")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, propertyObject.getInt("value"));
                            }
                            if (type.contains("Boolean")) {
                                msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, propertyObject.getBoolean("value"));
                            }
                        } else if (actionString.equalsIgnoreCase("LOV_REQUEST_ROW")) {
                            int pointx = propertyObject.getInt("pointx");
                            int pointy = propertyObject.getInt("pointy");
                            msg.add(FormsID.LOV_REQUEST_ROW, new Point(pointx, pointy));
                        } else if (actionString.equalsIgnoreCase("HEARTBEAT")) {
                            // HEARTBEAT carries no value.
                            msg.add(FormsID.HEARTBEAT, null);
                        } else if (actionString.equalsIgnoreCase("WINDOW_CLOSE")) {
                            msg.add(FormsID.WINDOW_CLOSE, propertyObject.getBoolean("value"));
                        } else {
                            // An unknown action is only printed. The message is still built from
                            // its other properties.
                            System.out.println(">>Unknown Action " + actionString);
                        }

                    }

                    // The JSON handler id becomes the target control of the message.
                    Message message = Utils.createMessageFromLightweightMessage(mHandlerId, msg);
                    msgList.add(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }//end if message object
        }//end for 
        return msgList;
    }

    /**
     * Builds and encrypts the batch but does not send it. The encryption uses the terminal
     * response code that createMessages has just set, and the session key is refreshed first, as
     * in call.
     */
    public byte[] convertToMessages(final String data) {

        List<Object> msgList = createMessages(data);

        System.out.println(">>Terminal Response Code Test " + terminalResponseCode);
        BurpExtender extender = SessionManager.get().getBurpExtender();
        extender.rc4Key = SessionManager.get().getEncryptionKey();
        // Encryption uses the extender's shared key field, which was set on the line above.
        byte[] bytesToSend = extender.convertMessagesIntoEncryptedBytes(msgList, terminalResponseCode);

        return bytesToSend;
    }
}
