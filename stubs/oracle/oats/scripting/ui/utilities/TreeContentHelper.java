/*
 * Stand-in for the scripting IDE's UI: the text an XML node shows in a tree (an element's
 * attributes, a text node's text).
 */
package oracle.oats.scripting.ui.utilities;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TreeContentHelper
{
    public String getNodeValue(Node node)
    {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return node.getNodeValue() == null ? "" : node.getNodeValue().trim();
        StringBuilder sb = new StringBuilder();
        NamedNodeMap attrs = node.getAttributes();
        for (int i = 0; attrs != null && i < attrs.getLength(); i++)
        {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(attrs.item(i).getNodeName()).append("=\"").append(attrs.item(i).getNodeValue()).append('"');
        }
        return sb.toString();
    }
}
