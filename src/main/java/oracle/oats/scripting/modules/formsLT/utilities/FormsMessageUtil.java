package oracle.oats.scripting.modules.formsLT.utilities;

import java.io.StringReader;

import oracle.oats.scripting.modules.formsLT.utils.FormsLTDOMParser;
import oracle.oats.scripting.ui.utilities.XMLFormatUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility class to handle type XML document and perform several operations.
 */
public class FormsMessageUtil {
	
	/**
	 * Flag values are matched by isTargetToFilter, which also accepts the combined values 5, 6, 9
	 * and 10 for client or server with Message or TerminalMessage.
	 */
	public static final int FILTER_NONE = 0;
	public static final int FILTER_CLIENT = 7;
	public static final int FILTER_SERVER = 11;
	public static final int FILTER_MESSAGE = 13;
	public static final int FILTER_TERMINALMESSAGE = 14;
	
	// default xml tag names
	public static final String TAG_CLIENT = "ClientMessage";
	public static final String TAG_SERVER = "ServerMessage";
	public static final String TAG_MESSAGE = "Message";
	public static final String TAG_TERMINALMESSAGE = "TerminalMessage";
	
	/**
	 * Pretty print message with indentation. Previous line breaks in original message will be discarded.
	 *
	 * @param message  original forms message
	 * @return formated forms message
	 */
	public static String prettyPrintXml(String message) {
		return removeXmlhead(XMLFormatUtil.formatXML(message, true));
	}
	
	/**
	 * Pretty print message with indentation.
	 *
	 * @param message original forms message
	 * @param addlines line breaks will be added or not
	 *        true: add line breaks
	 *        false: discard line breaks in original message, no new line breaks
	 * @return formated Forms message
	 */
	public static String prettyPrintXml(String message, boolean addlines){
		return removeXmlhead(XMLFormatUtil.formatXML(message, addlines));
	}
	
	/**
	 * Add line breaks after every '>' character. Do not consider situation '> ->'.
	 */
	public static String addLineBreaksInXML(String message) {
		// Every '>' gains a CRLF, including one inside attribute values or text.
		message = message.replaceAll(">", ">\r\n");
		return message;
	}
	
	/**
	 * Remove the xml annotation header.
	 * It will remove all the characters before "?>"
	 */
	private static String removeXmlhead(String message) {
		if (message == null) {
			return null;
		}
		int index = message.indexOf("?>");
		if (index != -1) {
			// Drops everything up to and including the first "?>", so text before a declaration is
			// lost too.
			message = message.substring(index + "?>".length());
		}
		
		return message.trim();
	}
	
	/**
	 * remove all the server messages in the messagelog and return the result
	 * @param str messagelog
	 * @return the messagelog without server messages
	 */
	public static String filterServerMessage(String str){
		if(str == null) return null;
		// Returns the input unchanged when there is nothing to strip.
		if(str.indexOf("<ServerMessage") < 0) return str; //no server message
		
		int bIdx = 0;
		int eIdx = 0;
		StringBuilder sb = new StringBuilder();
		while((eIdx = str.indexOf("<ServerMessage", bIdx)) != -1){
			sb.append(str.substring(bIdx, eIdx));
			// Searches for the closing tag from bIdx, which finds the close of the message opened
			// at eIdx when messages are not nested.
			int cIdx = str.indexOf("</ServerMessage>", bIdx);
			if(cIdx == -1){
				bIdx = eIdx;
				break;
			}
			bIdx = cIdx + ("</ServerMessage>".length());
		}
		sb.append(str.substring(bIdx));
		str = sb.toString();
		
		return str;
	}
	
	/**
	 * remove the terminal messages in the messagelog and return the result
	 * @param str messagelog
	 * @param isClient
	 * 		    true: filter the terminal messages inside ClientMessage
	 *          false: filter the terminal messages inside ServerMessage
	 *          null: filter the terminal messages inside both ClientMessage and ServerMessage
	 * @return the filtered messagelog
	 */
	public static String filterTerminalMessage(String str, Boolean isClient){
		if(str == null) return null;
		if(str.indexOf("<TerminalMessage") < 0) return str; //no terminal message
		
		int bIdx = 0;
		int eIdx = 0;
		StringBuilder sb = new StringBuilder();

		while((eIdx = str.indexOf("<TerminalMessage", bIdx)) != -1){//one terminal message
			
			// The enclosing ClientMessage or ServerMessage is taken as the last '<' before the
			// TerminalMessage, so the terminal message must directly follow its parent's opening
			// tag.
			int csIndexBegin = str.lastIndexOf("<", eIdx - 1);//cs: client or server messgae
			String csTagBegin = str.substring(csIndexBegin, eIdx).trim();

			// Builds the closing tag by inserting '/' after '<', for example "<ClientMessage>"
			// becomes "</ClientMessage>"; attributes on the opening tag would be carried into it.
			String csTagEnd = csTagBegin.substring(0, 1) + "/" + csTagBegin.substring(1);
			int csIndexEnd = str.indexOf(csTagEnd, eIdx);
			if(csIndexEnd == -1){
				break;
			}
			csIndexEnd += csTagEnd.length();
			System.out.println(csTagBegin.startsWith("<ClientMessage"));
			if((isClient == null || isClient) && csTagBegin.startsWith("<ClientMessage")){//filter out the ClientMessage
				sb.append(str.substring(bIdx, csIndexBegin));
			} else if((isClient == null || !isClient) && csTagBegin.startsWith("<ServerMessage")){//filter out the ServerMessage
				sb.append(str.substring(bIdx, csIndexBegin));
			}else {//keep the message
				sb.append(str.substring(bIdx, csIndexEnd));
			}
			// Continue after the whole parent message whether it was dropped or kept.
			bIdx = csIndexEnd;
		}
		sb.append(str.substring(bIdx));
		str = sb.toString();
		return str;
	}
	
	/**
	 * Delete ClientMessage or ServerMessage nodes matching any of the given filter flags.
	 * 
	 * @param messagelog  xml document
	 * @param filterPatternArr  filter flags selecting the nodes to delete
	 * 
	 * @return the original messagelog xml document with selected nodes deleted
	 */
	public static String filterMessage(String messagelog,int[] filterPatternArr) {
		if(messagelog == null) return null;
		
		try {
			FormsLTDOMParser parser = FormsLTDOMParser.newInstance();
			Document doc = parser.parse(new InputSource(new StringReader(messagelog)));
			// Assumes the first child of the document is the messagelog root whose children are
			// the ClientMessage and ServerMessage nodes.
			Node root = doc.getChildNodes().item(0);//should be messagelog
			
			
			NodeList nod_clientServerMessages = root.getChildNodes();//ClientMessage or ServerMessage
			for (int i = 0; i < nod_clientServerMessages.getLength(); i++) {
				Node nod = nod_clientServerMessages.item(i);
				if (nod instanceof Element) {
					boolean delNode = false;
					// A node is deleted when any one of the flags matches it.
					for(int filterPattern: filterPatternArr){
						if (isTargetToFilter((Element)nod, filterPattern)) {
							//find a ClientMessage or ServerMessage to filter
							root.removeChild(nod);// remove no matter the children is a Message or TerminalMessage
							delNode = true;
							break;
						}
					}
					if(delNode){
						// the next node has moved into this index
						i--;
						continue;
					}
					
				}
			}
			
			messagelog = FormsLTDOMParser.serializeNode(doc);

		} catch (Exception e) {
			// On any parse or serialise failure the original messagelog is returned unchanged.
			e.printStackTrace();
		}
		return messagelog;
	}
	/**
	 * Determine whether the candidate ClientMessage or ServerMessage should be filter based
	 * on the filter flag
	 * @param candidate
	 * @param filterFlag
	 * @return true if the candidate should be filtered
	 */
	private static boolean isTargetToFilter(Element candidate, int filterFlag) {
		
		// Only the first element child is classified; later children do not affect Message or
		// TerminalMessage matching.
		NodeList messageChilds = candidate.getChildNodes();
		Element messageChild = null;
		for (int i = 0; i < messageChilds.getLength(); i++) {
			Node nod = messageChilds.item(i);
			if (nod instanceof Element) {
				messageChild = (Element) nod;
				break;
			}
		}
		
		switch (filterFlag){
		case FILTER_MESSAGE:
			return messageChild != null && "Message".equals(messageChild.getNodeName()) ? true : false;
		case FILTER_TERMINALMESSAGE:
			return messageChild != null && "TerminalMessage".equals(messageChild.getNodeName()) ? true : false;
		case FILTER_CLIENT:
			return "ClientMessage".equals(candidate.getNodeName()) ? true : false;
		case FILTER_SERVER:
			return "ServerMessage".equals(candidate.getNodeName()) ? true : false;
		case 5:
			return "ClientMessage".equals(candidate.getNodeName()) && messageChild != null && "Message".equals(messageChild.getNodeName()) ? true : false;
		case 6:
			return "ClientMessage".equals(candidate.getNodeName()) && messageChild != null && "TerminalMessage".equals(messageChild.getNodeName()) ? true : false;
		case 9:
			return "ServerMessage".equals(candidate.getNodeName()) && messageChild != null && "Message".equals(messageChild.getNodeName()) ? true : false;
		case 10:
			return "ServerMessage".equals(candidate.getNodeName()) && messageChild != null && "TerminalMessage".equals(messageChild.getNodeName()) ? true : false;
		}	
		
		// Unknown flags, including FILTER_NONE, never match.
		return false;
	}

}
