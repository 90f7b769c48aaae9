package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.InfoBoxMessenger;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
 * <b>INTERNAL ONLY: </b>InfoBox is the informational dialog box that
 * displays label/value lines in a scrollable, read-only text area.
 *
 * @rep:scope internal
 * @rep:product applfnd
 */
public class InfoBox extends CommonDialog implements ActionListener
{
    public static final String RCS_ID = "$Header: InfoBox.java 120.1 2005/09/29 13:14:06 editor1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private FormButton mOKButton;		// OK button

    private   InfoBoxMessenger mMsgr;           // messenger used to dispatch messages
    private   int m_lineCount = 0;
    private   LWContainer m_infoPanel = new LWContainer();   // message box GridBagLayout container
    private LWContainer           mPanel;		// panel that contains the main interior components of dialog
    private   ScrollBox mScrollBox;
    private   FormattedTextArea textArea;

    private static final int EDITBOX_MARGIN=10;
    private static final int DEFAULT_UNIT_INCREMENT=10;

    // Viewable information area size
    private static final int MIN_HEIGHT=4;
    private static final int MAX_HEIGHT=18;
    private static final int MIN_WIDTH=10;
    private static final int MAX_WIDTH=75;

    /** Constructor
     *
     * @param msgr       Messenger to get information from and dispatch to
     * @param owner      Owner of this dialog
     * @param title      Dialog Title
     * @param firstTitle Title for label above first value
     * @param secondTitle Title for block of other labels & values
     * @param count      The total line count
     * @param labels     The array of labels
     * @param values     The array of values
     * @param okTitle    The OK button label
     * @param leftRightLayout true if layout to be left-to-right
     */
    public InfoBox(InfoBoxMessenger msgr,
                   LWWindow owner,
                   String title,
                   String firstTitle,
                   String secondTitle,
                   int count,
                   String[] labels,
                   String[] values,
                   String okTitle,
                   boolean leftRightLayout)
    {
        // Set up the parent dialog and the layout direction.
        super(owner, msgr);
		setLeftRightLayout(leftRightLayout);

        // Saves the messeger for later use.
        this.mMsgr = msgr;

        // Initialize the user controls
        mOKButton  = new FormButton(okTitle, this);
        mOKButton.addActionListener(this);

        // The OK button is the only button, so it is both the first and the last in its group.
        addButton(mOKButton, true, 1);

        mOKButton.setActionCommand("OK");
        firstButtonInGroup(mOKButton);
        lastButtonInGroup(mOKButton);

        m_infoPanel.setBackground(Color.white);

        // Set dialog title
        setTitle(title);

        // The line count comes from labels, so values must be at least as long as labels.
        m_lineCount = labels.length;
        String infoText = "";
        String buffer = "";

        // One "label:  value" line per entry
	  for (int i = 0; i < m_lineCount; i++)
        {
	    // Each entry ends in " \n", which calculateSize splits on to count lines and find the
	    // widest one.
	    infoText = infoText + labels[i] + ":  " + values[i]+" \n"; 
	  }

        // Width is measured in characters and height in lines, clamped to 10..75 and 4..18; e.g. 3
        // lines of 40 characters give 40x4.
        Dimension dim = calculateSize(infoText);

        textArea = new FormattedTextArea(this, infoText,
                                         dim.height,
                                         dim.width);
        textArea.setEditable(false);

        mScrollBox = new ScrollBox(textArea, 0, 0);

        // Set user layout for enclosing info panel
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        m_infoPanel.setLayout(g);
        gc.insets.right = EDITBOX_MARGIN;
        gc.insets.left = EDITBOX_MARGIN;
        gc.insets.top = EDITBOX_MARGIN;
        gc.insets.bottom = EDITBOX_MARGIN;

        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.fill = gc.BOTH;

        // Add scroll box containing the text area
        g.setConstraints(mScrollBox, gc);
        m_infoPanel.add(mScrollBox);

        registerComponent(textArea, true);


        ((Container)getContent()).add("Center", m_infoPanel);

        // Add the dialog to the desktop
        mMsgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);


         // Packing and centering here size the dialog before it is shown; postShow repeats both
         // after display.
         pack();
         center();

    }


    /** Gives the text area the focus and re-lays out the dialog after showing. */
    public void postShow()
    {
        super.postShow();
        // The read-only text area takes the focus so that scrolling keys reach it.
        setValidationFocus(textArea);
        // Re-packs after showing because component sizes can change once the dialog is on screen.
        pack();
        center();
    }

    /** Handle keyboard events received.  Map bound keys to dialog actions. */
    public void handleDialogKeyEvent(java.awt.event.KeyEvent e, boolean isValidationContext)
    {
        String function = null;

        // A key already handled elsewhere is left alone so it does not trigger a second action.
        if (e.isConsumed()) {
            AOLDebug.tracePrint("KEYS", "Key already consumed!");
            return;
        }

        if (isBlockingKeyEvent(e))
            return;

        if (KeyBinder.isKeyBindingsAvailable()) {
            AOLDebug.tracePrint("KEYS", "Client key bindings are available");

            // Only exit, next-field and previous-field bindings are mapped; other bound actions
            // are traced and fall through to the superclass.
            FormAction action = KeyBinder.getFormAction(e);
            if (action != null) {
                if (action == FormAction.FA_EXIT)
                    function = "CANCEL";
                else if (action == FormAction.FA_NEXT_FIELD)
                    function = "NEXTFIELD";
                else if (action == FormAction.FA_PREVIOUS_FIELD)
                    function = "PREVFIELD";
                else
                {
                    AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + action);
                }
            } else if (e.isControlDown() &&
                e.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SLASH) {
                // Check for Control-\ for the special case debug dialog
                function = "DEBUGBOX";
            } else {
                AOLDebug.tracePrint("KEYS", "--- no binding found ---");
            }
        } else {
            AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");
        }

        if (function != null) {
            AOLDebug.tracePrint("KEYS", "Function key entered: " + function);
            // The event is consumed before dispatch so no other handler also acts on it.
            e.consume();
            actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, function));
        } else {
            AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
            super.handleDialogKeyEvent(e, isValidationContext);
        }
    }

    /** Handle button events and the like.  No radio buttons are involved here.
     * 'OK'           runs by clicking the mOKButton button and closes the box.
     * 'CANCEL'       runs on the exit key and closes the box.
     * 'NEXTFIELD'    runs on the next-field key
     * 'PREVFIELD'    runs on the previous-field key
     * 'DEBUGBOX'     runs on Ctrl-\
     */
    public void actionPerformed(ActionEvent e)
    {
        String actionCmd = e.getActionCommand();
        // OK and CANCEL both just report completion to the messenger; the dialog has nothing to
        // return.
        if (actionCmd.equals("OK"))
        {
            AOLDebug.tracePrint("GENERAL", "OK requested.");
            mMsgr.boxDone();
        }
        else if (actionCmd.equals("CANCEL"))
        {
            AOLDebug.tracePrint("GENERAL", "CANCEL requested.");
            mMsgr.boxDone();
        }
        else if (actionCmd.equals("NEXTFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
            navigateForward();
        }
        else if (actionCmd.equals("PREVFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
            navigateBackward();
        }
        else if (actionCmd.equals("DEBUGBOX"))
        {
            AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
            AOLDebugBox debugBox = new AOLDebugBox(this, m_msgr, isLeftRightLayout());
            // postShow is called after showDialog so the debug box lays itself out once visible.
            DialogThread.showDialog(debugBox);
            debugBox.postShow();
        }
        else
        {
            AOLDebug.tracePrint("GENERAL", "Unknown action: " + actionCmd + " !!!");
        }
    }

    /** This procedure produces an ImageCanvas instance representing the
     * graphic icon whose name was passed as the first and only param.
     *
     * @param icon String containing name of desired icon
     */
    private ImageCanvas getIcon(String icon)
    {
        // Obtain access to the plumbing
        Image theImage = mMsgr.getIcon(icon);

    	MediaTracker mt = new MediaTracker(this);

    	mt.addImage(theImage, 0);
        try
        {
            // Blocks until the icon is fully loaded so the canvas gets a sized image; an interrupt
            // leaves it possibly unloaded.
            mt.waitForID(0);
        }
        catch(InterruptedException ignore) {}

    	return new ImageCanvas(theImage);
    }

    // Calculate size of dialog based on text being displayed
    private Dimension calculateSize(String buffer)
    {
        int count = 0;
        int len = 0;
        int longest_len = 0;
        int height = MIN_HEIGHT;
        int width = MAX_WIDTH;
        String msg = "EditBox.calculateSize()";

        StringTokenizer st = new StringTokenizer(buffer, "\n");
        while (st.hasMoreTokens())
        {
            try
            {
                String token = null;
                // Empty lines are not tokens, so consecutive newlines do not add to the count.
                if ((token = st.nextToken()) != null)
                {
                    count++;
                    len = token.length();

                    if (len > longest_len)
                        longest_len = len;
                }
            }
            catch (java.util.NoSuchElementException e)
            {
                AOLDebug.tracePrint(msg + ": missing line" + (count+1) + "??!!");
            }
        }

        // The counted lines and the longest line replace the starting defaults before clamping.
        height = count;
        width = longest_len;

        // Clamp the box size to the viewable limits
        if (height < MIN_HEIGHT) height = MIN_HEIGHT;
        if (height > MAX_HEIGHT) height = MAX_HEIGHT;
        if (width < MIN_WIDTH) width = MIN_WIDTH;
        if (width > MAX_WIDTH) width = MAX_WIDTH;

        return (new Dimension(width, height));
    }
}
