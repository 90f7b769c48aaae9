/*
 * Stand-in for the scripting IDE's UI: shows a DOM document in a two-column tree (node name,
 * node value).
 */
package oracle.oats.scripting.ui.utilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlTreeContentProvider extends LabelProvider implements ITreeContentProvider, ITableLabelProvider
{
    private final TreeContentHelper m_helper = new TreeContentHelper();

    public Object[] getElements(Object input)
    {
        if (input instanceof Document)
            return new Object[] { ((Document) input).getDocumentElement() };
        return getChildren(input);
    }

    public Object[] getChildren(Object parent)
    {
        List<Node> result = new ArrayList<Node>();
        if (parent instanceof Node)
        {
            NodeList children = ((Node) parent).getChildNodes();
            for (int i = 0; i < children.getLength(); i++)
            {
                Node n = children.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE
                    || (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() > 0))
                    result.add(n);
            }
        }
        return result.toArray();
    }

    public Object getParent(Object element)
    {
        return element instanceof Node ? ((Node) element).getParentNode() : null;
    }

    public boolean hasChildren(Object element)
    {
        return getChildren(element).length > 0;
    }

    public Image getColumnImage(Object element, int column)
    {
        return null;
    }

    public String getColumnText(Object element, int column)
    {
        if (!(element instanceof Node))
            return String.valueOf(element);
        Node n = (Node) element;
        return column == 0 ? (n.getNodeType() == Node.ELEMENT_NODE ? n.getNodeName() : "#text") : m_helper.getNodeValue(n);
    }

    @Override
    public String getText(Object element)
    {
        return getColumnText(element, 0);
    }
}
