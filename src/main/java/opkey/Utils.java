/*
 * Converts Forms engine messages into readable JSON or XML, builds messages from lightweight
 * message objects, and provides a login guard for the keyword APIs. getJson and getXML walk a
 * Message property by property. They write the handler header, then render each value by its
 * runtime type, recursing into nested Messages. createMessageFromLightweightMessage works the
 * other way, turning a LightweightMessage tree into a Message addressed to one control id, and the
 * keyword API classes build their outgoing messages through it. Both renderers share
 * getWrappedMessageActionString for the action name, getMessagePropStringFromID for the property
 * name and escapeXMLChar for string values.
 */
package opkey;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

import opkey.exceptions.AuthenticateException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightProperty;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils
{

	/**
	 * Throws AuthenticateException with its default message when the session reports no successful
	 * login; the one-argument keyword API constructors call this before storing their control id.
	 */
	public static void checkLoginSucced() throws AuthenticateException
	{
		if (!SessionManager.get().isLoginSucced())
			throw new AuthenticateException();
	}

	/**
	 * Maps action codes 0 to 8 to their MSG_ names; any other code comes back as its decimal text,
	 * so a byte of 9 yields "9" and a byte of -1 yields "-1".
	 */
	private static String getWrappedMessageActionString(byte actionCode)
	{

		switch (actionCode)
		{
		case 7:
			return "MSG_CLIENT_GET";
		case 8:
			return "MSG_CLIENT_SET";
		case 1:
			return "MSG_CREATE";
		case 5:
			return "MSG_CREATE_DELTA";
		case 3:
			return "MSG_DESTROY";
		case 4:
			return "MSG_GET";
		case 2:
			return "MSG_UPDATE";
		case 6:
			return "MSG_UPDATE_DELTA";
		case 0:
			return "MSG_UNKNOWN_ACTION";
		}
		return String.valueOf(actionCode);
	}

	/**
	 * Replaces only '<', '&' and '"' with entity text and copies every other character unchanged,
	 * '>' and apostrophes included. Null returns null and an empty string returns an empty string;
	 * for example a<b&"c becomes a&lt;b&amp;&quot;c.
	 */
	public static String escapeXMLChar(String text)
	{
		if (text == null)
			return null;
		StringBuilder buffer = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
			switch (text.charAt(i))
			{
			case 60: // '<'
				buffer.append("&lt;");
				break;
			case 38: // '&'
				buffer.append("&amp;");
				break;
			case 34: // '"'
				buffer.append("&quot;");
				break;
			default:
				buffer.append(text.charAt(i));
				break;
			}

		return buffer.toString();
	}

	/**
	 * Returns the literal text "null" when FormsID.getInstance found no id, so the renderers
	 * always have a name to write.
	 */
	private static String getMessagePropStringFromID(FormsID id)
	{
		if (id == null)
			return "null";
		else
			return id.getName();
	}

	/**
	 * Builds {"message":{mActionString, mActionCode, mHandlerClassId, mHandlerId,
	 * properties:[...]}} with one object per property, in message order. Each property object
	 * holds actionString, action and type, plus value fields chosen by the value's runtime type. A
	 * nested Message value is rendered by recursion, so the output depth follows the message tree.
	 */
	public static JSONObject getJson(Message message)
	{
		int handlerClassId = 0;
		FormsVersion formsVersion = FormsVersion.Version12;
		JSONObject mainObject = new JSONObject();

		JSONObject mainActionObject = new JSONObject();
		mainObject.put("message", mainActionObject);
		mainActionObject.put("mActionString",
				getWrappedMessageActionString(message.getActionCode()));
		mainActionObject.put("mActionCode", message.getActionCode());
		mainActionObject.put("mHandlerClassId", message.getHandlerClassId());
		mainActionObject.put("mHandlerId", message.getHandlerId());

		JSONArray propertiesArray = new JSONArray();
		for (int i = 0; i < message.size(); i++)
		{
			int propId = message.getPropertyAt(i);
			// Property ids are resolved against the Version12 table here, while getXML uses
			// Version11g, so the same id can get a different actionString in the two outputs.
			FormsID propFormsID = FormsID.getInstance(formsVersion, propId);
			Object propValue = message.getValueAt(i);
			int propType = message.getPropertyTypeAt(i);

			JSONObject property = new JSONObject();
			propertiesArray.put(property);
			property.put("actionString", getMessagePropStringFromID(propFormsID));
			property.put("action", propId);

			// array-typed properties are always written out as an empty string array
			if (propType == 2)
			{
				System.out.println("Setting Array");
				// Because of this replacement, an array-typed property reaches the String[] branch
				// below and is written with type "[Ljava.lang.String;" and length 0.
				propValue = new String[] {};
			}
			if (propValue == null)
			{
				property.put("type", "null");
			} else
			{
				// Type code 8 sets the type label to the Message class name, whatever the value's
				// own class is.
				if (propType == 8)
				{
					property.put("type", "oracle.forms.engine.Message");
				} else
				{
					property.put("type", propValue.getClass().getName());
				}

				// Integer, Boolean, Float, Character and Byte values skip this chain and are put
				// as they are in the final else branch.
				if (!(propValue instanceof Integer) && !(propValue instanceof Boolean)
						&& !(propValue instanceof Float) && !(propValue instanceof Character)
						&& !(propValue instanceof Byte))
				{
					if (propValue instanceof String)
					{
						property.put("value", escapeXMLChar((String) propValue));
					} else
					{
						if (propValue instanceof Date)
						{
							property.put("value", ((Date) propValue).getTime());
						} else
						{
							if (propValue instanceof Point)
							{

								property.put("pointx", ((Point) propValue).getX());
								property.put("pointy", ((Point) propValue).getY());
							} else
							{
								if (propValue instanceof Rectangle)
								{
									property.put("topleftx", ((Rectangle) propValue).getX());
									property.put("toplefty", ((Rectangle) propValue).getY());

									property.put("width", ((Rectangle) propValue).getWidth());
									property.put("height", ((Rectangle) propValue).getHeight());

								} else
								{
									if (propValue instanceof Message)
									{
										// The nested message goes under the key "messagesss" and
										// carries its own full {"message":...} wrapper from the
										// recursive call.
										property.put("messagesss", getJson((Message) propValue));
									} else
									{
										if (propValue instanceof String[])
										{
											String data[] = (String[]) (String[]) propValue;
											// For example, {"x","y"} gives length 2, value0 "x"
											// and value1 "y", with each element escaped.
											property.put("length", data.length);
											for (int j = 0; j < data.length; j++)
											{
												property.put("value" + j, escapeXMLChar(data[j]));

											}

										} else
										{
											// A value matching none of these classes ends up with
											// only actionString, action and type.
											if (propValue instanceof byte[])
											{
												byte data[] = (byte[]) (byte[]) propValue;
												property.put("length", data.length);
												// Bytes are joined as signed decimals separated by
												// commas, with no trailing comma, so {1, -2, 3}
												// becomes "1,-2,3" and an empty array gives "".
												StringBuffer buffer = new StringBuffer();
												for (int j = 0; j < data.length; j++)
												{
													buffer.append(data[j]);
													if (j < data.length - 1)
													{
														buffer.append(',');
													}
												}
												property.put("value", buffer.toString());
											}
										}
									}
								}
							}
						}

					}

				} else
				{
					property.put("value", propValue);

				}
			}
		}

		mainActionObject.put("properties", propertiesArray);

		return mainObject;
	}

	/**
	 * Renders the same header and per-property fields as getJson, but as a <Message> element with
	 * one <Property> element per entry and CRLF line breaks. A null message yields "". Any
	 * Throwable during rendering is printed, and the text built so far is returned.
	 */
	public static String getXML(Message message)
	{
		int handlerClassId = 0;
		FormsVersion formsVersion = FormsVersion.Version11g;

		if (message != null)
		{

			StringBuilder buffer = new StringBuilder(512);
			try
			{

				buffer.append("<Message mActionString=\"");
				buffer.append(getWrappedMessageActionString(message.getActionCode()));
				buffer.append("\" mActionCode=\"");
				buffer.append(message.getActionCode());
				buffer.append("\" mHandlerClassId=\"");
				// The mHandlerClassId attribute comes from the local handlerClassId, which is 0,
				// not from the message.
				buffer.append(handlerClassId);
				buffer.append("\" mHandlerId=\"");
				buffer.append(message.getHandlerId());
				buffer.append("\">\r\n");

				for (int i = 0; i < message.size(); i++)
				{
					int propId = message.getPropertyAt(i);
					FormsID propFormsID = FormsID.getInstance(formsVersion, propId);
					Object propValue = message.getValueAt(i);
					int propType = message.getPropertyTypeAt(i);

					buffer.append("<Property actionString=\"");
					buffer.append(getMessagePropStringFromID(propFormsID));
					buffer.append("\" action=\"");
					buffer.append(propId);
					buffer.append("\" type=\"");

					if (propValue == null)
					{
						// A null value closes the element right after type="null".
						buffer.append("null\" />\r\n");
					} else
					{
						if (propType == 8)
						{
							buffer.append("oracle.forms.engine.Message");
						} else
						{
							buffer.append(propValue.getClass().getName());
						}

						if (!(propValue instanceof Integer) && !(propValue instanceof Boolean)
								&& !(propValue instanceof Float) && !(propValue instanceof Character)
								&& !(propValue instanceof Byte))
						{
							if (propValue instanceof String)
							{
								buffer.append("\" value=\"");
								buffer.append(escapeXMLChar((String) propValue));
								buffer.append("\"/>\r\n");
							} else
							{
								if (propValue instanceof Date)
								{
									buffer.append("\" value=\"");
									buffer.append(((Date) propValue).getTime());
									buffer.append("\"/>\r\n");
								} else
								{
									if (propValue instanceof Point)
									{
										buffer.append("\" pointx=\"");
										buffer.append(((Point) propValue).getX());
										buffer.append("\" pointy=\"");
										buffer.append(((Point) propValue).getY());
										buffer.append("\"/>\r\n");
									} else
									{
										if (propValue instanceof Rectangle)
										{
											buffer.append("\" topleftx=\"");
											buffer.append(((Rectangle) propValue).getX());
											buffer.append("\" toplefty=\"");
											buffer.append(((Rectangle) propValue).getY());

											buffer.append("\" width=\"");
											buffer.append(((Rectangle) propValue).getWidth());
											buffer.append("\" height=\"");
											buffer.append(((Rectangle) propValue).getHeight());
											buffer.append("\"/>\r\n");

										} else
										{
											if (propValue instanceof Message)
											{
												// A nested Message becomes child content: the
												// Property tag is closed with ">" so the recursive
												// <Message> sits inside it before </Property>.
												buffer.append("\" >\r\n");
												buffer.append(getXML((Message) propValue));
												buffer.append("</Property>\r\n");
											} else
											{
												if (propValue instanceof String[])
												{
													String data[] = (String[]) (String[]) propValue;
													buffer.append("\" length=\"");
													buffer.append(data.length);
													for (int j = 0; j < data.length; j++)
													{

														// Each element adds a value0, value1, ... attribute,
														// and the quote at the start of each append closes
														// the previous attribute; ["a","b"] gives length="2"
														// value0="a" value1="b".
														buffer.append("\" value").append(j).append("=\"");
														buffer.append(escapeXMLChar(data[j]));

													}

													buffer.append("\"/>\r\n");
												} else
												{
													if (propValue instanceof byte[])
													{
														byte data[] = (byte[]) (byte[]) propValue;
														buffer.append("\" length=\"");
														buffer.append(data.length);
														buffer.append("\" value=\"");
														for (int j = 0; j < data.length; j++)
														{
															buffer.append(data[j]);
															if (j < data.length - 1)
															{
																buffer.append(',');
															}
														}
														buffer.append("\"/>\r\n");
													} else
													{
														buffer.append("<Error value=\"Unexpected property type "
																+ propValue.getClass().getName() + "\"/>\r\n");
													}
												}
											}
										}
									}
								}
							}
						} else
						{
							// Wrapper values are written as their toString text, so Boolean true
							// becomes value="true".
							buffer.append("\" value=\"");
							buffer.append(propValue);
							buffer.append("\"/>\r\n");

						}
					}
				}

				buffer.append("</Message>\r\n");

			} catch (Throwable th)
			{
				th.printStackTrace();
			}
			return buffer.toString();
		} else
		{
			return "";
		}

	}

	/**
	 * Builds a Message addressed to controlId from a LightweightMessage, converting each property
	 * id to its Version12 number. A property whose value is itself a LightweightMessage is
	 * converted recursively with the same controlId and added as a nested Message. All other
	 * values are added unchanged, in the order getProperties yields them.
	 */
	public static Message createMessageFromLightweightMessage(int controlId, LightweightMessage lwMsg)
	{
		FormsVersion formsVersion = FormsVersion.Version12;
		Message msg = new Message(lwMsg.getMessageType(), 0, controlId);
		for (LightweightProperty lwProp : lwMsg.getProperties())
		{
			if (lwProp.getValue() instanceof LightweightMessage)
			{
				LightweightMessage sub = (LightweightMessage) lwProp.getValue();
				msg.add(lwProp.getPropId().getVersionSpecificID(formsVersion),
						createMessageFromLightweightMessage(controlId, sub));
			} else
			{
				int propId = lwProp.getPropId().getVersionSpecificID(formsVersion);
				System.out.println(lwProp.getPropId());

				if (lwProp.getValue() instanceof String[])
				{
					System.out.println("String array found");
				}

				msg.add(propId, lwProp.getValue());
			}
		}
		return msg;
	}
}
