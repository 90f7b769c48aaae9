/*
 * Shows the selected script element's recorded Forms message data as a two-column XML tree, with a
 * context menu for text-matching tests and variable creation on the selected node. createControl
 * must run first, because it builds the tree, its viewer and the two actions that displayDetails,
 * the menu listener and getTextMatchingAction use without null checks. displayDetails gets text
 * through getContents and parses it later on the UI thread. If the first parse fails it retries
 * once after escaping "&#x0;" references, then converts the dom4j result to a W3C DOM document
 * that becomes the viewer input. Subclasses change the text shown by overriding getContents and
 * getSourceType.
 */
package oracle.oats.scripting.modules.formsLT.views.xmlTree;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.basic.textMatchingToolbar.ITextMatchingView;
import oracle.oats.scripting.modules.formsLT.actions.CreateVariableAction;
import oracle.oats.scripting.modules.formsLT.actions.TextMatchTestAction;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.utilities.TreeContentHelper;
import oracle.oats.scripting.ui.utilities.XmlTreeContentProvider;
import oracle.oats.scripting.ui.views.details.DetailsViewPage;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.w3c.dom.Node;

public class MessageTreeView extends DetailsViewPage implements ITextMatchingView {

    /**
     * Created in createControl and null until then; dispose checks for that.
     */
    private TreeViewer m_viewer;
    private TextMatchTestAction m_textMatchAction;
    private CreateVariableAction m_createVariableAction;
    /**
     * Reads the value of the selected node for getSelectedText, which feeds the create-variable
     * action.
     */
    private final TreeContentHelper treeContentHelper = new TreeContentHelper();

    /**
     * Column property keys, given to the viewer in the same order as the two columns are created:
     * structure first, value second.
     */
    private static final String STRUCTURE_PROPERTY = "structure";
    private static final String VALUE_PROPERTY = "value";

    private static final Logger m_logger = Logger
            .getLogger(MessageTreeView.class.getName());

    @Override
    public Control createControl(Composite parent) {
        // SWT.SINGLE allows at most one selected node, so the first element of the selection in
        // getSelectNode is the whole selection.
        Tree fTree = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.FULL_SELECTION | SWT.BORDER);
        fTree.setLinesVisible(true);
        fTree.setLayoutData(new GridData(GridData.FILL_BOTH));

        m_viewer = new TreeViewer(fTree);

        // structure and value columns
        for (int i = 0; i < 2; i++) {
            TreeColumn treeColumn = new TreeColumn(fTree, SWT.LEFT);
            treeColumn.setWidth(300);
        }
        String[] properties = { STRUCTURE_PROPERTY, VALUE_PROPERTY };
        m_viewer.setColumnProperties(properties);
        // The content and the labels come from separate instances of the same provider class.
        m_viewer.setContentProvider(new XmlTreeContentProvider());
        m_viewer.setLabelProvider(new XmlTreeContentProvider());
        // The actions are built here because displayDetails and fillContextMenu dereference both
        // fields directly.
        createAction();
        createContextMenu();
        return m_viewer.getControl();
    }

    private void createAction() {

        // The source type comes from an overridable method, so a subclass can point both actions
        // at other recorded data without changing this setup.
        m_textMatchAction = new TextMatchTestAction(this, getSourceType());
        m_createVariableAction = new CreateVariableAction(getParent(), getSourceType());
    }

    /**
     * Tells both actions which kind of recorded content this view shows; SnapshotTreeView returns
     * ObjectDetails instead.
     */
    protected FormsService.NcaSource getSourceType() {
        return FormsService.NcaSource.RequestsAndResponses;
    }

    private void createContextMenu() {
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        // The menu is emptied before each showing, so fillContextMenu rebuilds it every time with
        // enabled states taken from the current selection.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
			public void menuAboutToShow(IMenuManager m) {
                fillContextMenu(m);
            }
        });
        Menu menu = menuMgr.createContextMenu(m_viewer.getTree());
        m_viewer.getTree().setMenu(menu);
        // Registering the manager lets other plug-ins add entries at the "additions" separators
        // that fillContextMenu appends.
        getParent().getSite().registerContextMenu(menuMgr, m_viewer);
    }

    private void fillContextMenu(IMenuManager menuMgr) {
        m_textMatchAction.setEnabledState();
        // The selected text is handed to the variable action before setEnabledState is called on
        // it; with no selection it receives null.
        m_createVariableAction.setSelectedText(getSelectedText());
        m_createVariableAction.setEnabledState();
        menuMgr.add(m_textMatchAction);
        menuMgr.add(m_createVariableAction);
        menuMgr.add(new Separator("additions"));
        menuMgr.add(new Separator("additions-end"));
    }

    @Override
	public void displayDetails() {
        ModelElement element = getSelectedElement();
        m_textMatchAction.setModelElement(element);
        m_createVariableAction.setModelElement(element);
        String content = getContents(element);
        // Null, empty or whitespace-only content such as "   " clears the tree and skips parsing.
        if (content == null || content.trim().length() == 0) {
            m_viewer.getTree().removeAll();
            return;
        }

        Display display = CorePlugin.getActiveWorkbenchShell().getDisplay();
        try {
            final String text = content;
            // asyncExec queues the parse on the display's UI thread and returns at once, so the
            // tree changes after this method has returned.
            display.asyncExec(new Runnable() {
                @Override
				public void run() {
                    try {
                        Document doc = null;
                        try {
                            doc = XmlUtil.loadXmlToDom4j(text);
                        } catch (DocumentException e) {
                            // One retry on a parse error, with "&#x0;" escaped by
                            // transformInvalidXmlChar.
                            doc = XmlUtil.loadXmlToDom4j(transformInvalidXmlChar(text));
                        }
                        catch (Exception e)
                        {
                            // Other exceptions from the first parse show a warning and return
                            // before setInput, so the tree keeps its previous input.
                            MessageDialog.openWarning(new Shell(), FormsLTMessages.MessageTreeView_ParsingError, e.getLocalizedMessage());
                            return;
                        }

                        // The viewer works on W3C DOM nodes, which getSelectNode also casts to, so
                        // the dom4j document is converted first.
                        org.w3c.dom.Document domDoc = XmlUtil.dom4jToDom3c(doc);
                        m_viewer.setInput(domDoc);
                        m_viewer.expandToLevel(2);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    private static String transformInvalidXmlChar(String xml) {
        // Null input is passed back as null.
        if (xml == null)
            return null;
        // Example: "&#x0;" becomes "&amp;#x0;", so the parser reads it as the literal text "&#x0;"
        // rather than as a character reference. Other spellings such as "&#0;" or "&#x00;" are
        // left as they are.
        return xml.replaceAll("&#x0;", "&amp;#x0;");
    }

    /**
     * Component-action and raw-message steps are mapped to their recorded element: a component
     * action gives its message log and raw messages give their messages. A result element gives
     * its response message. Any other element, or a recorded element of neither kind, gives null,
     * which displayDetails treats as empty. Exceptions are logged and also give null.
     */
    protected String getContents(ModelElement element) {

        if (element == null) {
            return null;
        }

        String content = null;

        try {
            if (element instanceof FormsLTComponentActionElement
                    || element instanceof FormsLTRawMessagesElement) {

                RecordedElement recElem = ModelElementUtil
                        .getRecordedElement(element);

                if (recElem instanceof RecordedFormsLTComponentActionElement) {
                    content = ((RecordedFormsLTComponentActionElement) recElem)
                            .getMessageLog();
                } else if (recElem instanceof RecordedFormsLTRawMessagesElement) {
                    content = ((RecordedFormsLTRawMessagesElement) recElem)
                            .getMessages();
                }

            } else if ((Object) element instanceof FormsResultElement) {
                FormsResultElement element1 = (FormsResultElement) (Object) element;
                content = element1.getResponseMessage();

            }
        } catch (Exception e) {
            m_logger.error("Error displayDetails", e);
        }
        return content;

    }

    protected int getExpandLevel() {
        return 2;
    }

    @Override
	public void dispose() {
        if (m_viewer != null) {
            Tree tree = (Tree) m_viewer.getTree();
            tree.dispose();
        }
    }

    /**
     * Returns null when nothing is selected. Otherwise the cast assumes the viewer's elements are
     * the org.w3c.dom.Node objects of the document set as input in displayDetails.
     */
    public Node getSelectNode() {

        IStructuredSelection selection = (IStructuredSelection)m_viewer.getSelection();
        if(selection.isEmpty()){
            return null;
        }        
        Node node = (Node)selection.getFirstElement();              
        return node;
    }
    
    public String getSelectedText(){         
        Node node = getSelectNode();
        return (node != null) ? treeContentHelper.getNodeValue(node):null;
    }  

    @Override
    public Action getTextMatchingAction() {
        return m_textMatchAction;
    }
}
