/*
 * Shows the Forms message traffic behind the selected script element as formatted text, with a
 * context menu for copy, wrap, text-match and create-variable actions. displayDetails picks the
 * text by element type: a component action's message log, raw messages, a result's response, a
 * sent message followed by its received children, or connection settings. It formats that text as
 * XML and queues it, with any search annotations, to the viewer on the UI thread. The
 * m_isAnnotationShown flag is cleared when displayDetails starts and set once annotations are
 * applied; annotation navigation waits up to two seconds for it. createControl must run first,
 * because every other method uses m_viewer or the actions it creates.
 */
package oracle.oats.scripting.modules.formsLT.views.formsMessage;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import oracle.oats.scripting.common.ScriptingProjectRegistry;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.modules.basic.textMatchingToolbar.ITextMatchingView;
import oracle.oats.scripting.modules.formsLT.actions.CreateVariableAction;
import oracle.oats.scripting.modules.formsLT.actions.TextMatchTestAction;
import oracle.oats.scripting.modules.formsLT.api.ConnectMode;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.actions.CopyTextAction;
import oracle.oats.scripting.ui.actions.WrapTextAction;
import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceLimitViewer;
import oracle.oats.scripting.ui.editors.contentEditor.HTMLSourceViewer;
import oracle.oats.scripting.ui.modelElementSearch.ElementSearchResults;
import oracle.oats.scripting.ui.modelElementSearch.ISearchAnnotations;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;
import oracle.oats.scripting.ui.utilities.XMLFormatUtil;
import oracle.oats.scripting.ui.views.details.DetailsViewPage;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;

public class FormsMessageView extends DetailsViewPage implements ITextMatchingView {

    /**
     * Built in createControl; dispose only releases it when it exists, so dispose is safe before
     * the control is created.
     */
    private HTMLSourceViewer m_viewer;

    private CopyTextAction m_copyAction;

    private WrapTextAction m_wrapTextAction;

    // create/handle action for text matching
    private TextMatchTestAction m_textMatchAction;

    /**
     * Receives both the selected element and the current text selection, refreshed each time the
     * menu opens.
     */
    private CreateVariableAction m_createVariableAction;

    /**
     * Read without locking by the queued navigation task, which waits on m_viewer while this is
     * false.
     */
    private boolean m_isAnnotationShown;

    private static final Logger m_logger = Logger.getLogger(FormsMessageView.class.getName());

    @Override
    public Control createControl(Composite parent) {
        m_viewer = new HTMLSourceLimitViewer(false);
        m_viewer.createViewer(parent);
        // The actions must exist before the menu is first shown, because fillContextMenu reads
        // them on every show.
        createActions();
        createContextMenu();
        return m_viewer.getViewer().getControl();
    }

    private void createActions() {
        // Both actions look at requests and responses together, so matching and variable creation
        // cover traffic in both directions.
        m_textMatchAction = new TextMatchTestAction(this, FormsService.NcaSource.RequestsAndResponses);
        m_createVariableAction = new CreateVariableAction(this.getParent(), FormsService.NcaSource.RequestsAndResponses);
        m_copyAction = new CopyTextAction(m_viewer);
        m_wrapTextAction = new WrapTextAction(m_viewer);
    }

    private void createContextMenu() {
        MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        // The menu is emptied before each show, so fillContextMenu rebuilds it and enabled states
        // always reflect the current selection.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager m) {
                fillContextMenu(m);
            }
        });
        Menu menu = menuMgr.createContextMenu(m_viewer.getViewer().getTextWidget());
        m_viewer.getViewer().getTextWidget().setMenu(menu);
        // Registering with the site lets other contributions be placed into the named "additions"
        // groups added below.
        this.getParent().getSite().registerContextMenu(menuMgr, m_viewer.getViewer());
    }

    private void fillContextMenu(IMenuManager menuMgr) {
        // Enabled states are recomputed before the actions are added, so the items reflect the
        // current element and text selection.
        m_textMatchAction.setEnabledState();
        m_createVariableAction.setSelectedText(getSelectedText());
        m_createVariableAction.setEnabledState();
        m_copyAction.updateEnabled();
        menuMgr.add(m_copyAction);
        menuMgr.add(m_wrapTextAction);
        menuMgr.add(new Separator());
        menuMgr.add(m_textMatchAction);
        menuMgr.add(m_createVariableAction);
        menuMgr.add(new Separator("additions")); //$NON-NLS-1$
        menuMgr.add(new Separator("additions-end")); //$NON-NLS-1$
        menuMgr.add(new Separator());
    }

    @Override
    public void displayDetails() {
        // Cleared first so a navigation request made during this refresh waits for the new
        // annotations instead of using the old ones.
        m_isAnnotationShown = false;
        final ModelElement element = getSelectedElement();
        m_textMatchAction.setModelElement(element);
        m_createVariableAction.setModelElement(element);
        String content = "";
        try {
            // Step and recorded forms are both accepted, and the text is always read from the
            // recorded counterpart that ModelElementUtil resolves.
            if ((element instanceof FormsLTComponentActionElement) || (element instanceof RecordedFormsLTComponentActionElement)
                    || (element instanceof FormsLTRawMessagesElement) || (element instanceof RecordedFormsLTRawMessagesElement)) {
                final RecordedElement recElem = ModelElementUtil.getRecordedElement(element);
                if (recElem instanceof RecordedFormsLTComponentActionElement) {
                    content = ((RecordedFormsLTComponentActionElement) recElem).getMessageLog();
                }
                else if (recElem instanceof RecordedFormsLTRawMessagesElement) {
                    content = ((RecordedFormsLTRawMessagesElement) recElem).getMessages();
                }
            }
            else if ((Object) element instanceof FormsResultElement) {
                content = ((FormsResultElement) (Object) element).getResponseMessage();

            }
            else if ((element instanceof FormsMessageElement) || (element instanceof RecordedFormsMessageElement)) {
                content = getMessageDetails(element);
            }
            else if (element instanceof FormsConnectElement) {
                content = getConnectDetails((FormsConnectElement) element);
            }
        }
        catch (Exception e) {
            // A failure is only logged; content keeps whatever was set before the exception, which
            // is normally the empty string.
            m_logger.error("Error displayDetails", e); //$NON-NLS-1$
        }
        // getMessageDetails returns null for a non-message recorded element, and getters may
        // return null, so the viewer always gets a string.
        if (content == null) {
            content = ""; //$NON-NLS-1$
        }

        final Display display = CorePlugin.getActiveWorkbenchShell().getDisplay();
        try {
            // Formatting runs before queuing; if it throws, the exception is swallowed and the
            // viewer keeps its previous text and annotations.
            final String text = XMLFormatUtil.formatXML(content);
            display.asyncExec(new Runnable() {
                @Override
                public void run() {
                    m_viewer.setDocument(text);
                    // Annotations are looked up by the recorded element, because search results
                    // are keyed by recorded type and id.
                    showAnnotations(ModelElementUtil.getRecordedElement(element), null);
                }
            });
        }
        catch (Exception e) {
        }

    }

    /**
     * Builds a header with the local send time, the pretty-printed sent message, and then one
     * dashed block per child labelled as received. With one message child, the output is: header,
     * sent XML, dashes, label, child XML. A child of another type still gets the dashes and label
     * but no body. Returns null when the recorded element is not a message.
     */
    private String getMessageDetails(ModelElement element) {
        final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
        final RecordedElement recElem = ModelElementUtil.getRecordedElement(element);
        if (recElem instanceof RecordedFormsMessageElement) {
            RecordedFormsMessageElement recMessageElem = (RecordedFormsMessageElement) recElem;

            StringBuilder sb = new StringBuilder();
            sb.append(FormsLTMessages.FormsMessageView_MsgSentToServerAt);
            // The begin timestamp is treated as epoch milliseconds and shown in the default
            // locale's time format, without a date.
            sb.append(DateFormat.getTimeInstance().format(new Date(recMessageElem.getTimestampBegin())));
            sb.append(":").append(NL); //$NON-NLS-1$
            sb.append(FormsMessageUtil.prettyPrintXml(recMessageElem.getMessage()));

            final List<ModelElement> children = recElem.getChildElementsList();
            for (ModelElement child : children) {
                sb.append(NL).append("------------").append(NL); //$NON-NLS-1$
                sb.append(FormsLTMessages.FormsMessageView_Received).append(NL);
                if (child instanceof RecordedFormsMessageElement) {
                    final RecordedFormsMessageElement recChild = (RecordedFormsMessageElement) child;
                    sb.append(FormsMessageUtil.prettyPrintXml(recChild.getMessage()));
                }
                else if (child instanceof RecordedFormsLTRawMessagesElement) {
                    final RecordedFormsLTRawMessagesElement recChild = (RecordedFormsLTRawMessagesElement) child;
                    sb.append(FormsMessageUtil.prettyPrintXml(recChild.getMessages()));
                }
            }
            return sb.toString();
        }
        return null;
    }

    private String getConnectDetails(FormsConnectElement element) {
        final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
        StringBuilder sb = new StringBuilder();
        // The mode's text is compared with Socket's ordinal as a decimal string. Only a match
        // shows host and port, and every other value is reported as HTTP.
        if (((Object) element.getConnMode()).toString().equalsIgnoreCase(String.valueOf(ConnectMode.Socket.ordinal()))) {
            sb.append(FormsLTMessages.FormsMessageView_ConnectMode).append(ConnectMode.Socket).append(NL);
            sb.append(FormsLTMessages.FormsMessageView_ServerHost).append(element.getServerHost()).append(NL);
            sb.append(FormsLTMessages.FormsMessageView_Serverport).append(element.getServerPort()).append(NL);
        }
        else {
            sb.append(FormsLTMessages.FormsMessageView_ConnectMode).append(ConnectMode.HTTP).append(NL);
        }
        // The Forms URL is appended in either mode, but only when a recorded connect element
        // exists.
        final RecordedElement recElem = ModelElementUtil.getRecordedElement(element);
        if (recElem instanceof RecordedFormsConnectElement) {
            sb.append(FormsLTMessages.FormsMessageView_FormsURL).append(((RecordedFormsConnectElement) recElem).getFormsUrl())
                    .append(NL);
        }
        return sb.toString();
    }

    @Override
    public void showNextAnnotation() {
        showAnnotation(true);
    }

    @Override
    public void showPreviousAnnotation() {
        showAnnotation(false);
    }

    @Override
    public void dispose() {
        if (m_viewer != null) {
            m_viewer.dispose();
        }
    }

    /**
     * Search results are found by the recorded element's type name and then filtered by active
     * project, element id as a string, and this page's search scope. Each hit becomes a
     * non-persistent annotation at its offset and length.
     */
    private synchronized void showAnnotations(RecordedElement recorded, ModelElement element) {
        if (recorded != null) {
            ElementSearchResults results = (ElementSearchResults) ElementSearchResults.results.get(recorded.getType().toString());
            if (results != null) {
                ISearchAnnotations annotations = results.getElementAnnotations(ScriptingProjectRegistry.getActiveProject(), Integer.toString(recorded.getId()), this.getSearchScope());
                if (annotations != null) {
                    for (int i = 0; i < annotations.getAnnotationsCount(); i++) {
                        m_viewer.addAnnotation(new Annotation(annotations.getAnnotationType(i), false, "result"), new Position(annotations.getAnnotationOffset(i), annotations.getAnnotationLength(i)));
                    }
                }
            }
        }
        // Runs even when no results or recorded element exist, so the flag is always set and
        // waiting navigation can proceed.
        m_viewer.showAnnotations();
        m_isAnnotationShown = true;
    }

    /**
     * Next and previous navigation share this body; the forward argument picks the direction.
     */
    private void showAnnotation(final boolean forward) {
        final Display display = CorePlugin.getActiveWorkbenchShell().getDisplay();
        display.asyncExec(new Runnable() {
            @Override
            public void run() {
                // Object.wait requires holding the viewer's monitor, so the wait and the move
                // happen inside this block.
                synchronized (m_viewer) {
                    try {
                        // Waits at most 2000 ms, and only if annotations are not yet shown; an
                        // interrupt is ignored and the move still happens.
                        if (!m_isAnnotationShown)
                            m_viewer.wait(2000);
                    }
                    catch (InterruptedException e) {
                    }
                    if (forward)
                        m_viewer.showNextAnnotation();
                    else
                        m_viewer.showPreviousAnnotation();
                }
            }
        });
    }

    @Override
    public String getSelectedText() {
        // The selection is assumed to be a TextSelection; its text is what the create-variable
        // action receives.
        return ((TextSelection) m_viewer.getViewer().getSelectionProvider().getSelection()).getText();
    }

    @Override
    public Action getTextMatchingAction() {
        return m_textMatchAction;
    }

}
