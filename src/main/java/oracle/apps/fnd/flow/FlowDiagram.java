package oracle.apps.fnd.flow;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.BeanAreaOccupant;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.wf.SessionManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A UI To display a flow diagram.
 *
 * This applet goes through the View-Controller-Model(process flow, activity and transition) cycle
 * in the following way:
 *
 * <li> Model : Reads the process activity, transition records from the DB.
 *
 * <li> Controller: It does the layout of the processes, activities(using a graph layout algorithm)
 * on the screen. Routes the system and user events and performs
 * operations invoked by those screen events
 *
 * <li> View: Displays the layout of activities and transitions in a scrollable container and
 * provides means to zoom the display by a pre-set factor and zoom in/zoom out of a
 * process.
 *
 */
public class FlowDiagram
  extends Applet
    implements ActionListener, UserAreaReceiver, BeanAreaOccupant
{

  public static final String RCS_ID="$Header: FlowDiagram.java 120.3.12020000.8 2016/08/30 14:04:14 devuser ship $"; public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");
  /**
   * The User Area Sender interface provides a mechanism for sending data between a UI object
   * contained in an Applet and the form.
   */
  protected UserAreaSender sender_ = null;
  protected String appletName_ = null;

  /**
   * The view mode of this flow diagram:
   * "D" : Flow definition diagram
   * "I :Flow instance diagram
   */
  protected String viewMode_;

  /**
   * The translated string containing the labels used in the UI
   */
  protected String translatedLabelString;

  /**
   * The java language name
   */
  protected String javaLang_;

  /**
   * The complete URL to the web agent used to access Oracle Workflow data.
   */
  protected String webAgent_;

  /**
   * An array of the UI label keys.
   */
  protected String labelKeys_[];

  /**
   * The size of the UI label keys array.
   */
  protected int labelKeysSize_;

  /**
   * A table of the translated UI labels.
   */
  protected Hashtable translatedLabels_;

  /**
   * The master container for the Flow Diagram. This container has a Border Layout manager. The
   * "North" region of the Border Layout contains the controlPanel_ (that has buttons for zoom
   * in/out, zoom choice drop down box for choosing the zoom factor and a process name field). The
   * "Center" region of the Border Layout contains the imgView_ scroll box.
   */
  protected LWContainer uiContainer_;

  /**
   * A Panel that contains the following components to allow a user to zoom and navigate within the
   * flow:
   *
   *  <ul>
   *      <li>A Zoom-in button that raises zooms in to a selected subflow displays that to the user.
   *      <li>A Zoom-out button that closes the current subflow and lowers the zoom by one level.
   *      <li>A Choice box to select a zoom factor.
   *      <li>A Text field to display the current process name.
   *  </ul>
   */
  protected LWContainer controlPanel_;

  /**
   * A Text field to display the current process name.
   */
  protected LWTextField flowLabelField_;

  /**
   * The font for the labels on the panel.
   */
  protected Font labelFont_;

  /**
   * The font used within the flow diagram image.
   */
  protected Font imgFont_;
  protected LWChoice scaleChoice_;
  protected LWButton zoomInButton_;
  protected LWButton zoomOutButton_;
  protected LWContainer imgPanel_;

  /**
   * Provides a scrollable view of the available content for the flow diagram.
   */
  protected ScrollBox imgView_;
  protected TaskFlow currentFlow_ = null;

  /**
   * A hashtable of all processes that are visited by this process flow view.
   */
  protected Hashtable visitedFlows_;

  /**
   * The data structure that holds the Zoom-in status of various TaskFlow components.
   */
  protected Stack flowStack_;

  /**
   * The URL of the current Java code source.
   */
  protected String codeBase_;
  protected Color bgColor_;
  protected Color hlColor_;

  /**
   * The background color of the flow diagram layout. This is used for the flow diagram layout
   * for the runtime (instance) mode.
   */
  protected Color floorColor_ = null;

  //URLs
  protected URL flowDataUrl;
  protected URL flowInstUrl;
  protected URL flowTransUrl;

  /*************************************************
   * Variable to handle the LWFrame form integration
   ************************************************/
  protected String postUrl;
  protected String formName;
  protected String AMTxId;
  protected String MACList;
  protected String sessionCookie;
  protected String sessionCookieName;
  protected SessionManager sessionManager;
  protected String icxTicket;

  /**
   * The Initialization method to initialize the Flow Diagram. This method sets up the zoom control
   * panel and the flow diagram control panel.
   *
   */
  @Override
  public void init()
  {

    /*************************************************************************
     * Get all the parameters that are passed in by the invoking servlet
     ************************************************************************/

    // Convert back the code from servlet to applet
    webAgent_ = this.getParameter("web_agent");
    // The applet parameter carries '#' in place of ':' (so the value survives being passed
    // through); it is turned back here. A missing "web_agent" parameter makes this line throw.
    webAgent_ = webAgent_.replace('#',':');

    // Guarantees a trailing slash so later path segments can be appended directly.
    if (!(webAgent_.endsWith("/")))
    {
       webAgent_ += "/";
    }

    icxTicket = this.getParameter("session_id");
    sessionCookieName = this.getParameter("sessionCookieName");
    sessionManager = SessionManager.getSessionManager();
    sessionManager.setIcxTicket(icxTicket);
    sessionManager.setSessionCookieName(sessionCookieName);

    String urlText = this.getParameter("transUrl");
    // Same encoding as web_agent: '#' stands for ':' and the literal text "amper" stands for '&'.
    // Any real occurrence of "amper" in the URL would also be replaced.
    urlText = urlText.replace('#',':');
    urlText = urlText.replaceAll("amper","&");
    try
    {
      // If this fails, flowTransUrl stays null and getTranslatedLabels falls back to the "labels"
      // parameter. setError sends nothing here, because sender_ is normally not set yet during
      // init.
      flowTransUrl = new URL(urlText);
    }
    catch (MalformedURLException murle)
    {
      setError("WFMON_MALFORMED_URL", urlText);
    }

    //Get the view mode: This can be flow definition or flow instance
    viewMode_ = this.getParameter("view_mode");

    //Get the language code and set the local variable
    setLanguageCode(this.getParameter("language"));

    //Set the local URL variable to the URL for the current Java source code
    codeBase_ = getCodeBase().toString();

    //Initialize the visited flows hash table and the zoomed flow stack
    visitedFlows_ = new Hashtable(10, (float) 0.8);
    flowStack_ = new Stack();

    //Get the translated string for all the labels and fill up the hashtable
    translatedLabelString = this.getParameter("labels");
    // Labels must be loaded before the controls below are built, because the Fit item and both
    // zoom buttons take their text from this table.
    translatedLabels_ = new Hashtable(10, (float) 0.8);
    // setLabelKeys must run before getTranslatedLabels, which iterates over labelKeys_ and
    // labelKeysSize_.
    setLabelKeys();
    getTranslatedLabels();

    imgFont_ = new Font("SansSerif", Font.PLAIN, 10);
    labelFont_ = new Font("SansSerif", Font.BOLD, 12);
    bgColor_ = SystemColor.window;
    hlColor_ = SystemColor.textHighlight;

    /*************************************************************************
     * Initialize all the required containers:
     * FlowDiagram
     *   +-uiContainer_ : BorderLayout("North", "Center")
     *      +-ControlPanel_ : GridBagLayout
     *      +-imgView_
     *
     ************************************************************************/
    // Initialize and set BorderLayout on the UI container
    uiContainer_.setLayout(new BorderLayout(0,0));
    // uiContainer_ is created lazily by getUIContainer. This line assumes the host called
    // getUIContainer before init; otherwise it throws a NullPointerException.
    uiContainer_.setBackground(bgColor_);

    // Initialize and set GridBagLayout for the ControlPanel_
    controlPanel_ = new LWContainer();
    controlPanel_.setBackground(bgColor_);
    GridBagLayout gbl = new GridBagLayout();
    controlPanel_.setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(2, 1, 2, 1);
    gbc.weighty = 0.0;

    gbc.gridy = 0;
    // The name field takes weight 10 against 1 for each other control, so it absorbs nearly all
    // extra horizontal space.
    gbc.weightx = 10.0;
    gbc.gridwidth = 4;
    gbc.gridx = 0;
    //Set constraints for the Text Field showing the Flow Name
    flowLabelField_ = new LWTextField(38);
    flowLabelField_.setFont(labelFont_);
    flowLabelField_.setEditable(false);
    flowLabelField_.setEnabled(false);
    gbl.setConstraints(flowLabelField_, gbc);
    controlPanel_.add(flowLabelField_);

    gbc.weightx = 1.0;
    gbc.gridx = 4;
    gbc.gridwidth = 1;
    //Set constraints for the Choice box to select the zoom factor (100%, 50%, 25% and fit)
    scaleChoice_ = new LWChoice();
    scaleChoice_.setBackground(bgColor_);
    scaleChoice_.setFont(labelFont_);
    // These literal entries must match the strings TaskFlow expects as item listener;
    // processShow*Event selects "100 %" by exact text.
    scaleChoice_.addItem("100 %");
    scaleChoice_.addItem("50 %");
    scaleChoice_.addItem("25 %");
    // Only the last entry is translated. A null here, when the label lookup failed, would go into
    // the choice unchecked.
    scaleChoice_.addItem((String) translatedLabels_.get("WFMON_FIT"));
    // All controls start disabled and are enabled only once a flow is shown by
    // processShowTaskFlowEvent or processShowInstanceEvent.
    scaleChoice_.setEnabled(false);
    gbl.setConstraints(scaleChoice_, gbc);
    controlPanel_.add(scaleChoice_);

    gbc.weightx = 1.0;
    gbc.gridx = 5;
    gbc.gridwidth = 1;
    //Set constraints for the Zoom In button
    zoomInButton_ = new LWButton((String) translatedLabels_.get("WFMON_ZOOM_IN"));
    zoomInButton_.setFont(labelFont_);
    zoomInButton_.setEnabled(false);
    zoomInButton_.addActionListener(this);
    gbl.setConstraints(zoomInButton_, gbc);
    controlPanel_.add(zoomInButton_);

    gbc.gridx = 6;
    // REMAINDER makes the zoom-out button the last cell in row 0.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    //Set constraints for the Zoom Out button
    zoomOutButton_ = new LWButton((String) translatedLabels_.get("WFMON_ZOOM_OUT"));
    zoomOutButton_.setFont(labelFont_);
    zoomOutButton_.setEnabled(false);
    zoomOutButton_.addActionListener(this);
    gbl.setConstraints(zoomOutButton_, gbc);
    controlPanel_.add(zoomOutButton_);

    // Initialize and set the ScrollBox for the Flow Diagram
    imgView_ = new ScrollBox();
    imgView_.setHLineIncrement(10);
    imgView_.setVLineIncrement(10);
    imgView_.setBackground(bgColor_);

    // Add the individual components to the respective containers
    uiContainer_.add("North", controlPanel_);
    uiContainer_.add("Center", imgView_);
  }


 /**
   * Get the height (in pixels) of the UI container of this flow diagram.
    * @return The viewable height (in pixels)
   *
   */
  public int getViewHeight()
  {
    return uiContainer_.getSize().height;
  }


  /**
   * Get the width (in pixels) of the UI container of this flow diagram.
   * @return The viewable width (in pixels)
   *
   */
  public int getViewWidth()
  {
    return uiContainer_.getSize().width;
  }


  /**
   * Get the Image from the URL specified by fileName. When invoked, this function is responsible
   * for returning the Image data to a visual component (like a TaskFlow instantiation or a
   * TaskActivity instantiation) that is contained within it.
   * @param fileName The name of  the image file that needs to be returned
   * @return The Image object that is selected
   *
   */
  public Image getImage(String fileName)
  {
    URL imageUrl = null;
    try
    {
      int index = codeBase_.indexOf("OA_JAVA");
      String codeBase = codeBase_.substring(0, index) + "OA_MEDIA/";

      imageUrl = new URL(codeBase + fileName);
    }
    catch (MalformedURLException elem)
    {
      setError("WFMON_MALFORMED_URL", fileName);
    }
    // On a malformed URL, imageUrl is still null when passed to Applet.getImage.
    return getImage(imageUrl);
  }


  /**
   * Set the sender for this UserAreaSender. Invoked by the Base Form when it loads this object.
   * @param sender The UserAreaSender object for this form. This allows the object to send data
   * to the base form that contains it.
   *
   */
  @Override
  public void setSender(UserAreaSender sender)
  {
    sender_ = sender;
  }


  /**
   * Set the sender for this UserAreaSender. Invoked by the Base Form when it loads this object.
   * @param sender The UserAreaSender object for this form. This allows the object to send data
   * to the base form that contains it.
   * @param appletName The name of this applet. This tells the base form who the sender_ is.
   *
   */
  @Override
  public void setSender(UserAreaSender sender, String appletName)
  {
    sender_ = sender;
    appletName_ = appletName;
  }


  /**
   * The base form will notify this receiver when it wants to set some values in the Applet
   * A string representing the method to be invoked is passed inside the object
   * with the parameters
   */
  @Override
  public boolean setProperty(Object name)
  {
    // The property is a colon-separated command followed by its arguments. Because ':' is the
    // delimiter, URLs inside it have ':' encoded as '#'. Too few tokens makes nextToken throw
    // NoSuchElementException.
    StringTokenizer st = new StringTokenizer((String)name, ":");
    String nextEvent = st.nextToken();


    // Format: SHOW_TASKFLOW:itemType:itemKey:encodedDataUrl. The null check is redundant, since
    // nextToken never returns null.
    if (nextEvent != null && nextEvent.equals("SHOW_TASKFLOW"))
    {
      //Get the various attributes of the TaskFlow to be processed
      //The item type of this process
      String itemType = st.nextToken();

      //The itemKey is the Key for this process
      String itemKey = st.nextToken();

      // Get the URL of the flow definition data
      String urlText = st.nextToken();
      urlText = urlText.replace('#',':');
      urlText = urlText.replaceAll("amper","&");

      try
      {
        flowDataUrl = new URL(urlText);
      }
      catch (MalformedURLException murle)
      {
        setError("WFMON_MALFORMED_URL", urlText);
      }
      // This runs even if the URL was malformed, in which case flowDataUrl keeps its previous
      // value, which may be null.
      processShowTaskFlowEvent(itemType, itemKey);
      return true;
    }
    else if (nextEvent.equals("REFRESH"))
    {
      processRefreshEvent();
      return true;
    }
    else if (nextEvent.equals("REDRAW"))
    {
      processRedrawEvent();
      return true;
    }
    else if (nextEvent.equals("SHOW_INSTANCE"))
    {
      //Get the various attributes of the TaskFlow to be processed
      //The item type of this process
      String itemType = st.nextToken();

      //The itemKey is the Key for this process
      String itemKey = st.nextToken();

      //BgCOlor for this flow layout
      String bgColorText = st.nextToken();

      // Get the URL of the flow instance data
      String urlText = st.nextToken();
      urlText = urlText.replace('#',':');
      urlText = urlText.replaceAll("amper","&");

      try
      {
        flowInstUrl = new URL(urlText);
      }
      catch (MalformedURLException murle)
      {
        setError("WFMON_MALFORMED_URL", urlText);
      }

      // A lone "#" is the placeholder for "no colour", since an empty token cannot be passed
      // between ':' delimiters. It is mapped to "" so that the default background is used.
      if (bgColorText.equals("#"))
        bgColorText = "";

      processShowInstanceEvent(itemType, itemKey, bgColorText);
      return true;
    }
    else if (nextEvent.equals("CLEAR_TASKFLOW"))
    {
      processClearTaskFlowEvent();
      return true;
    }
    else if (nextEvent.equals("BUSY_CURSOR"))
    {
      setBusyCursor();
      return true;
    }
    else if (nextEvent.equals("NORMAL_CURSOR"))
    {
      resetCursor();
      return true;
    }

    // Unrecognised commands are reported as not handled.
    return false;
  }

  /**
   * Send status messages back to the base form, via the UserAreaSender mechanism. These messages
   * contain the current selection of the FlowDiagram.
   * @param name The Activity name of the current selection.
   * @param status The Activity status of the current selection.
   * @param tooltip The tooltip for the current selection.
   * @param msg The status message.
   *
   */
  public void setNotes(String name, String status, String tooltip, String msg)
  {
    if (sender_ != null)
    {
      // The order of these four values is the protocol the form reads for SHOW_NOTES.
      sender_.add(name);
      sender_.add(status);
      sender_.add(tooltip);
      sender_.add(msg);
      sender_.send("SHOW_NOTES");
    }
  }

  /**
   * Open a form from the base form, when invoked from the FlowDiagram object.
   * @param formName The Form name to open
   * @param parameters Any parameters to pass to the new form
   * @param functionName Any functions to pass to the new form
   * @param functionSecurity Any security parameters to pass to the new form
   *
   */
  public void openForm(String formName, String parameters, String functionName,
                       String functionSecurity)
  {
    if (sender_ != null)
    {
      sender_.add(formName);
      sender_.add(parameters);
      sender_.add(functionName);
      sender_.add(functionSecurity);
      sender_.send("OPEN_FORM");
    }
  }

  /**
   * Send status messages back to the base form, via the UserAreaSender mechanism. These messages
   * contain the current selection of the FlowDiagram.
   * @param name The Activity name of the current selection.
   * @param status The Activity status of the current selection.
   * @param tooltip The tooltip for the current selection.
   * @param msg The status message.
   *
   */
  public void setMessage(String name, String status, String tooltip, String msg)
  {
    if (sender_ != null)
    {
      sender_.add(name);
      sender_.add(status);
      sender_.add(tooltip);
      sender_.add(msg);
      // Identical to setNotes: it sends the same SHOW_NOTES message.
      sender_.send("SHOW_NOTES");
    }
  }

  /**
   * Send error messages back to the base form, via the UserAreaSender mechanism. These messages
   * contain errors that occurred while processing Instance or Definition Data.
   * @param errCode The error code
   * @param errMesg The error message.
   *
   */
  public void setError(String errCode, String errMesg)
  {
    if (sender_ != null)
    {
      sender_.add(errCode);
      sender_.add(errMesg);
      sender_.send("ERROR");
    }
  }


  /**
   * Send error messages back to the base form, via the UserAreaSender mechanism. These messages
   * contain errors that occurred while processing Instance or Definition Data.
   * @param errCode The error code
   * @param errMesg The first error message.
   * @param errMsg2 The second error message.
   *
   */
  public void setError(String errCode, String errMesg, String errMsg2)
  {
    if (sender_ != null)
    {
      sender_.add(errCode);
      sender_.add(errMesg);
      sender_.add(errMsg2);
      sender_.send("ERROR");
    }
  }


  /**
   * When the user selects the Zoom-out button, dpending on the current zoom level, the zoom out
   * action is processed.
   *
   */
  public void zoomOut()
  {
    // Caller must ensure flowStack_ is non-empty; pop throws EmptyStackException otherwise
    // (actionPerformed checks this).
    setBusyCursor();
    // pop out the top of the process flow stack and display the top process flow
    showTaskFlow((TaskFlow) flowStack_.pop());
    // We know we can always zoom in
    zoomInButton_.setEnabled(true);
    // If no more flows remain on the stack, zooming out is no longer possible
    if (flowStack_.empty())
        zoomOutButton_.setEnabled(false);

    // After we zoom out, put the activity and status of the currently selected item into
    // the window
    setMessage(currentFlow_.getSelectedActivity().getItemType(),
               currentFlow_.getSelectedActivity().getName(),
               currentFlow_.getSelectedActivity().getVersion(),
               currentFlow_.getSelectedActivity().getInstanceId());
    resetCursor();
  }


  /**
   * When the user selects the Zoom-in button, this method performs the zoom in action.
   * @param activityItemType The item type of the selected process activity
   * @param activityName The name of the selected process activity
   * @param processItemType The item type of the current base process
   * @param processName The name of the current base process
   *
   */
  public void zoomIn(String activityItemType, String activityName,
                     String processItemType, String processName)
    {
    URL url = null;

    setBusyCursor();

    // Definition-mode zoom. The visited-flow cache is keyed by the activity name, which is passed
    // as itemKey here.
    TaskFlow flow = createTaskFlow(activityItemType, activityName, processItemType, processName);
    // Reset the scroll position of the new subflow and push the current flow onto the stack
    flow.setImageScrollPosition(new Point(0,0));
    // The flow is pushed before showTaskFlow replaces currentFlow_, so the stack holds the parent.
    // If showTaskFlow rejects an invalid flow, the current flow is still pushed onto itself.
    flowStack_.push(currentFlow_);

    //Set the scale of the created TaskFlow to the current TaskFlow
    flow.itemStateChanged(currentFlow_.getScaleState());

    showTaskFlow(flow);

    // Clear the selected activity (This sets the selection state and all related data variables
    // correctly)
    currentFlow_.clearSelected();

    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(true);

    resetCursor();
  }


  /**
   * When the user selects the Zoom-in button, this method performs the zoom in action.
   * @param taskFlowItemType The item type of the current flow
   * @param taskFlowItemKey The item key of the current flow
   * @param activityItemType The item type of the current base process
   * @param activityName The name of the current base process
   * @param processItemType The item type of the selected process activity
   * @param processName The name of the selected process activity
   *
   */

  public void zoomIn(String taskFlowItemType, String taskFlowItemKey,
                     String activityItemType, String activityName,
                     String processItemType, String processName)
  {

    URL url = null;

    setBusyCursor();

    TaskFlow flow;
    // floorColor_ is set only after a successfully decoded SHOW_INSTANCE colour, and subflows keep
    // that background.
    if (floorColor_ != null)
      flow = createTaskFlow(taskFlowItemType, taskFlowItemKey, activityItemType, activityName,
                          processItemType, processName,
                          this.floorColor_);
    else
      flow = createTaskFlow(taskFlowItemType, taskFlowItemKey, activityItemType, activityName,
                          processItemType, processName);
    // Reset the scroll position of the new subflow and push the current flow onto the stack
    flow.setImageScrollPosition(new Point(0,0));
    flowStack_.push(currentFlow_);

    //Set the scale of the created TaskFlow to the current TaskFlow
    flow.itemStateChanged(currentFlow_.getScaleState());

    showTaskFlow(flow);

    // Clear the selected activity (This sets the selection state and all related data variables
    // correctly)
    currentFlow_.clearSelected();

    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(true);

    resetCursor();
  }


  /**
   * This method is used to update the Zoom flags for the current process when it is
   * highlighted (selection). This also ensures that the Zoom state and corresponding buttons
   * state are maintained in a correct state when layout manipulations happen on the activities
   * because of Zoom in and Zoom out operations
   * @param activity : The process activity that is highlighted
   *
   */
  public void setButtonStatesOnSelect(ProcessActivity activity)
  {
    // Zoom-in is offered only for a process activity other than the flow's own base activity,
    // which prevents zooming into the process already shown.
    // currentFlow_ is still null while the first flow is built (an instance view selects its
    // first NOTIFIED activity as it draws).
    if (activity != null && activity.isProcess()
        && (currentFlow_ == null || activity != currentFlow_.getBaseActivity()))
     {
        zoomInButton_.setEnabled(true);
    } else
         zoomInButton_.setEnabled(false);

  }

  /**
   * Get the BufferedReader containing the data of the flow diagram. The string returned here
   * contains the raw flow diagram data retrieved from the Oracle Workflow server.
   * @param activityItemType The top level flow item type
   * @param activityName The top level flow item key
   * @param processItemType The item type of the sub process.
   * @param processName The name of the sub process
   * @return The Reader object containing the flow data
   *
   */
  public BufferedReader getFlowData(String activityItemType, String activityName,
                                    String processItemType, String processName)
  {
    BufferedReader reader = null;

    try
    {
      // The activity and process arguments are not used; the data always comes from the last URL
      // set by SHOW_TASKFLOW.
      URLConnection connection = SessionManager.getSessionManager().
                                    getUrlConnection(((URL) flowDataUrl));

      InputStream stream = connection.getInputStream();
      // javaLang_ must be a valid Java charset name; setLanguageCode always sets one during init.
      InputStreamReader iReader = new InputStreamReader(stream, javaLang_);

      reader = new BufferedReader(iReader);
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    // Reading definition data switches the applet to definition mode, which affects zoom routing
    // and label text.
    viewMode_ = "D";

    return reader;
  }



  /**
   * Get the BufferedReader containing the data of the flow diagram. The string returned here
   * contains the raw flow diagram data retrieved from the Oracle Workflow server.
   * @param activityItemType The top level flow item type
   * @param activityName The top level flow item key
   * @param processItemType The item type of the sub process.
   * @param processName The name of the sub process
   * @return The Reader object containing the flow data
   *
   */
  public BufferedReader getFlowData(String activityItemType,
                                    String activityName,
                                    String processItemType,
                                    String processName,
                                    URLConnection connection)
  {
    BufferedReader reader = null;

    try
    {
      InputStream stream = connection.getInputStream();
      InputStreamReader iReader = new InputStreamReader(stream, javaLang_);

      reader = new BufferedReader(iReader);
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    viewMode_ = "D";

    return reader;
  }

  /**
   * Get the BufferedReader containing the data of the flow diagram. The string returned here
   * contains the raw flow diagram data retrieved from the Oracle Workflow server.
   * @param activityItemType The top level flow item type
   * @param activityName The top level flow item key
   * @return The Reader object containing the flow data
   *
   */
  public BufferedReader getFlowData(String taskFlowItemType, String taskFlowItemKey,
                                    String activityItemType, String activityName,
                                    String processItemType, String processName)
  {
    BufferedReader reader = null;

    try
    {
      URLConnection connection = SessionManager.getSessionManager().
                                    getUrlConnection(((URL) flowInstUrl));

      InputStream stream = connection.getInputStream();
      InputStreamReader iReader = new InputStreamReader(stream, javaLang_);

      reader = new BufferedReader(iReader);
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    // Reading instance data switches the applet to instance mode; showTaskFlow then appends the
    // item key to the label.
    viewMode_ = "I";

    return reader;
  }


   /**
   * Get the BufferedReader containing the data of the flow diagram. The string returned here
   * contains the raw flow diagram data retrieved from the Oracle Workflow server.
   * @param activityItemType The top level flow item type
   * @param activityName The top level flow item key
   * @return The Reader object containing the flow data
   *
   */
  public BufferedReader getFlowData(String taskFlowItemType, String taskFlowItemKey,
                                    String activityItemType, String activityName,
                                    String processItemType, String processName,
                                    URLConnection connection)

  {
    BufferedReader reader = null;

    try
    {
      InputStream stream = connection.getInputStream();
      InputStreamReader iReader = new InputStreamReader(stream, javaLang_);

      reader = new BufferedReader(iReader);
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getFlowData:inputStream");
    }

    viewMode_ = "I";

    return reader;
  }


  /**
   * The actionPerformed method of the action listener interface and the core routine that handles
   * the Action Events that are invoked by Zoom-in and Zoom-out buttons. The appropriate methods to
   * handle these are invoked here.
   * @param event  The event that caused the action.
   *
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {

    Object source = event.getSource();

    // Buttons are matched by reference; other action sources are ignored.
    if (source == zoomOutButton_)
    {
      if (!(flowStack_.empty()))
      {
        zoomOut();
      }
    }
    else if (source == zoomInButton_)
    {
      //Get the currently selected item from the TaskFlow
      ProcessActivity selected = currentFlow_.getSelectedActivity();
      if (selected != null && selected.isProcess())
      {
        // The view mode is decided by the most recent getFlowData call, not by the command that
        // opened the view.
        if (viewMode_.equals("D"))
        {
          //Call zoomIn with definition level information
          zoomIn(selected.getItemType(), selected.getName(),
                 currentFlow_.getBaseActivity().getItemType(), currentFlow_.getBaseActivity().getName()
                 );
        }
        else
        {
          //Call zoomIn with instance level information
          zoomIn(currentFlow_.getItemType(), currentFlow_.getItemKey(),
                 currentFlow_.getBaseActivity().getItemType(), currentFlow_.getBaseActivity().getName(),
                 selected.getItemType(), selected.getName());
        }
      }
    }
  }


  /**
   * Set the keys to access the various user interface elements of this Flow Diagram.
   *
   */
  protected void setLabelKeys()
  {
    // The order here must match the order of the tab-separated labels, both in the server response
    // and in the "labels" parameter.
    labelKeys_ = new String[3];
    labelKeys_[0] = "WFMON_FIT";
    labelKeys_[1] = "WFMON_ZOOM_IN";
    labelKeys_[2] = "WFMON_ZOOM_OUT";

    labelKeysSize_ = 3;
  }



  /**
   * Get the translated labels from the translation URL. If they cannot be read from there,
   * the labels passed in as an applet parameter are used.
   *
   */
  protected void getTranslatedLabels()
  {
    String queryString = "";

    //Construct the query string based on the required keys
    for (int i = 0; i < labelKeysSize_; i++)
      queryString += labelKeys_[i] + "^";

    //Try to open a connection to he input stream for the query
    BufferedReader reader = null;
    try
    {
      URLConnection connection = SessionManager.getSessionManager().
                                    getUrlConnection((URL) flowTransUrl);

      InputStream stream = connection.getInputStream();
      reader = new BufferedReader(new InputStreamReader(stream, javaLang_));
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getTranslatedLabels:inputStream");
    }

    //Search for the Label String from the host serve
    String labelString = null;

    try
    {
      // This scans for the first line containing "LABELS:" and keeps the text after the
      // 7-character marker. Example: "x LABELS:Fit\tIn\tOut" yields "Fit\tIn\tOut".
      while(reader != null && (labelString = reader.readLine()) != null)
      {
        int index = labelString.indexOf("LABELS:");
        if (index != -1)
        {
          // The result of this substring is discarded.
          labelString.substring(index, index+6);
          labelString = labelString.substring(index+7);
          break;
        }
      }
    }
    catch (IOException ie)
    {
      setError("WFMON_IO_EXCEPTION_OWA", "getTranslatedLabels:read");
    }

    // Get the delimiter used when the labels are generated:
    String delimStr = "\t";
    if (delimStr == null || delimStr.trim().length() == 0)
        delimStr = "\t";

    // If the label string cannot be found from the URL stream, get them out
    // from the parameters passed in.
    if (labelString == null || labelString.trim().length() == 0)
        labelString = translatedLabelString;

    StringTokenizer tokenizer = new StringTokenizer(labelString, delimStr);
    int index = 0;
    try
    {
      for (index = 0; index < labelKeysSize_; index++)
      {
        // Keys are filled in order. If there are too few tokens, filling stops at the first
        // missing key, which is reported and left unset (null in the table).
        translatedLabels_.put(labelKeys_[index], tokenizer.nextToken());
      }
    }
    catch(NoSuchElementException ne)
    {
      setError("WFMON_UNKNOWN_TOKEN", labelKeys_[index]);
    }
  }


  /**
   * Processes the Show Taskflow Event. This event causes the Flow Diagram to reset its various
   * control variables and display the base process. The zoom choice is reset to 100%.
   * @param activityItemType The item type of the activity which encloses this process.
   * @param activity The name of the activity which encloses this process.
   *
   */
  protected synchronized void processShowTaskFlowEvent(String activityItemType, String activity)
  {
    setBusyCursor();
    // Empty parent values mark the top-level process. A cached flow with the same key is reused
    // instead of being refetched.
    TaskFlow flow = createTaskFlow(activityItemType, activity, "", "");
    showTaskFlow(flow);
    scaleChoice_.select("100 %");
    // The stack and cache are cleared only after the new flow is shown. showTaskFlow has just
    // cached the previous flow, and that entry is discarded here.
    releaseFlows(currentFlow_);
    flowStack_.removeAllElements();
    visitedFlows_.clear();
    flowLabelField_.setEnabled(true);
    scaleChoice_.setEnabled(true);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);

    resetCursor();
  }


  /**
   * Processes the Show Instance Event. This event causes the Flow Diagram to reset its various
   * control variables and display the base process. The zoom choice is reset to 100%.
   * @param activityItemType The item type of the activity which encloses this process.
   * @param activity The name of the activity which encloses this process.
   * @param bgColorStr The color used in the background. An empty string will turn the background
   *        to the default.
   *
   */
  protected synchronized void processShowInstanceEvent(String activityItemType,
                                                       String activity, String bgColorStr)
  {
    setBusyCursor();

    if (bgColorStr != null && !(bgColorStr.equals("")))
    {
      try
      {
        // Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB". An invalid string falls back
        // to the default background, and floorColor_ keeps any earlier value.
        floorColor_ = Color.decode(bgColorStr);
        setBackground(floorColor_);
        controlPanel_.setBackground(floorColor_);
        flowLabelField_.setBackground(floorColor_);
        scaleChoice_.setBackground(floorColor_);
        imgView_.setBackground(floorColor_);
        // The empty process name means the lookup in visitedFlows_ uses key "". A flow cached
        // under that key would be reused.
        TaskFlow flow = createTaskFlow(activityItemType, activity, "", "", "", "", floorColor_);
        showTaskFlow(flow);
      } catch (NumberFormatException nfe)
        {
          TaskFlow flow = createTaskFlow(activityItemType, activity, "", "", "", "");
          showTaskFlow(flow);
        }

    } else
      {
        TaskFlow flow = createTaskFlow(activityItemType, activity, "", "", "", "");
        showTaskFlow(flow);
      }

    scaleChoice_.select("100 %");

    releaseFlows(currentFlow_);
    flowStack_.removeAllElements();
    visitedFlows_.clear();
    flowLabelField_.setEnabled(true);
    scaleChoice_.setEnabled(true);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);

    resetCursor();
  }


  /**
   * Processes the Refresh Event: This event causes the Flow Diagram to refresh its display and
   * update its data. The current process is refreshed, and every process kept in the zoom stack
   * or in the visited flows table is reloaded.
   *
   */
  protected synchronized void processRefreshEvent()
  {
    setBusyCursor();
    // Refresh the current process display
    currentFlow_.refresh();

    // Reload all the flow if the current process is zoomed in i.e. try to go back in the stack
    // and refresh/reload all the processes found in the Flow Stack
    for (Enumeration e = flowStack_.elements(); e.hasMoreElements();)
    {
      TaskFlow flow = (TaskFlow) e.nextElement();
      if (flow != null)
      {
        flow.reload();
      }
    }

    // Reload all the processes in the visitedFlows Hash table
    Enumeration flows = visitedFlows_.elements();
    while (flows.hasMoreElements())
    {
      TaskFlow flow = (TaskFlow) flows.nextElement();
      if (flow != null)
      {
        flow.reload();
      }
    }

    resetCursor();
  }


  /**
   * Processes the Redraw Event: It clears the currently selected item and redraws the currentFlow
   *
   */
  protected synchronized void processRedrawEvent()
  {
    setBusyCursor();

    //Clear the currently selected item
    currentFlow_.selected_ = null;

    //Redraw the currentFlow_
    currentFlow_.reload();

    //Update the Zoom buttons, so their states are in sync with the Drawn subflow
    setButtonStatesOnSelect(currentFlow_.base_);

    //Repaint the flow  layout.
    currentFlow_.repaint();

    resetCursor();
  }


  /**
   * Processes the Clear TaskFlow Event: This resets the flows and corresponding buttons. Basically,
   * this clears the complete Flow Display Layout
   *
   */
  protected synchronized void processClearTaskFlowEvent()
  {
    // This only drops the reference and clears the label; the scroll box keeps its last content.
    releaseFlows(null);
    if (currentFlow_ != null)
      scaleChoice_.removeItemListener(currentFlow_);
    clearTaskFlow();
    flowStack_.removeAllElements();
    visitedFlows_.clear();
    flowLabelField_.setEnabled(false);
    scaleChoice_.setEnabled(false);
    zoomInButton_.setEnabled(false);
    zoomOutButton_.setEnabled(false);
  }


  /**
   * Stops the zoom choice notifying the flows held in the stack and the visited flows table,
   * except the given flow.
   * @param keep The flow that stays registered, or null.
   */
  private void releaseFlows(TaskFlow keep)
  {
    for (Enumeration e = flowStack_.elements(); e.hasMoreElements();)
    {
      TaskFlow flow = (TaskFlow) e.nextElement();
      if (flow != null && flow != keep)
        scaleChoice_.removeItemListener(flow);
    }
    for (Enumeration e = visitedFlows_.elements(); e.hasMoreElements();)
    {
      TaskFlow flow = (TaskFlow) e.nextElement();
      if (flow != null && flow != keep)
        scaleChoice_.removeItemListener(flow);
    }
  }



  /**
   * Creates a TaskFlow. This class provides a visual representation of a process consisting of a
   * visual graph of activities and transitions connecting them. It also allows the users to
   * visually monitor the status of the process and the activities in it.
   * If a task flow with the same name is already visited, it will fetch the content from the
   * visited_flow hash table.
    * @param itemType Flow's item type
    * @param itemKey Flow's item key
   * @param parentItemType This task flow's parent item type
   * @param parentName This task flow's parent item name (instance Id)
   *
   */
  protected TaskFlow createTaskFlow(String itemType, String itemKey,
                                                String parentItemType, String parentName)
  {
    setBusyCursor();
    TaskFlow flow;

    // The cache is keyed by item key, while showTaskFlow stores flows by base activity name. A hit
    // therefore depends on the two values matching.
    if (visitedFlows_.containsKey(itemKey))
    {
      flow = (TaskFlow) visitedFlows_.get(itemKey);
    }
    else
    {
      flow = new TaskFlow(itemType, itemKey, parentItemType, parentName, this, imgFont_, hlColor_, bgColor_);
      // Each new flow listens to the zoom choice. Listeners are removed when the stack and
      // cache are cleared.
      scaleChoice_.addItemListener(flow);
    }

    resetCursor();

    return flow;
  }


  /**
   * Creates an instance TaskFlow with the default background color.
   * @param taskFlowItemType The item type of the flow
   * @param taskFlowItemKey The item key of the flow
   * @param activityItemType The item type of the base process
   * @param activityName The name of the base process
   * @param processItemType The item type of the process to show
   * @param processName The name of the process to show
   *
   */
    protected TaskFlow createTaskFlow(String taskFlowItemType,
                                      String taskFlowItemKey,
                                      String activityItemType,
                                      String activityName,
                                      String processItemType,
                                      String processName)
  {
    return createTaskFlow(taskFlowItemType, taskFlowItemKey, activityItemType, activityName,
                          processItemType, processName, bgColor_);
  }


  /**
   * Creates an instance TaskFlow with a specified background color. If a task flow with the same
   * process name is already visited, it will fetch the content from the visited_flow hash table.
   * @param taskFlowItemType The item type of the flow
   * @param taskFlowItemKey The item key of the flow
   * @param activityItemType The item type of the base process
   * @param activityName The name of the base process
   * @param processItemType The item type of the process to show
   * @param processName The name of the process to show
   * @param bgColor The background color of the flow layout
   *
   */
  protected TaskFlow createTaskFlow(String taskFlowItemType, String taskFlowItemKey,
                                    String activityItemType,
                                    String activityName,
                                    String processItemType,
                                    String processName,
                                    Color bgColor)
  {
    setBusyCursor();
    TaskFlow flow;

    // The instance cache is keyed by process name. Top-level instances pass "", so they can
    // collide on that key.
    if (visitedFlows_.containsKey(processName))
    {
      flow = (TaskFlow) visitedFlows_.get(processName);
    }
    else
    {
      flow = new TaskFlow(taskFlowItemType, taskFlowItemKey, activityItemType, activityName,
                          processItemType, processName, this, imgFont_, hlColor_,
                          bgColor);
      scaleChoice_.addItemListener(flow);
    }

    resetCursor();

    return flow;
  }


  /**
   * Shows the TaskFlow by adding it to thescrollable image container. It also updates
   * the hashtable used to keep track of all visited TaskFlows.
   * @param nextFlow The flow object to be shown on the screen.
   *
   */
  protected void showTaskFlow(TaskFlow nextFlow)
  {
    // Invalid flows are silently ignored, leaving the current display unchanged.
    if (nextFlow != null && nextFlow.isValid() == true)
    {
      if (currentFlow_ != null)
      {
        // The outgoing flow is cached under its base activity name. This is the key later lookups
        // in createTaskFlow must match.
        visitedFlows_.put(currentFlow_.getBaseActivity().getName(), currentFlow_);
      }

      currentFlow_ = nextFlow;
      imgView_.setContent(currentFlow_);
      imgView_.validate();

      // Update the text field with the name of the TaskFlow
      ProcessActivity base = currentFlow_.getBaseActivity();

      if (base != null)
      {
        String displayName = base.getDisplayName();
        // Instance views show "DisplayName: itemKey" to tell apart instances of the same process.
        if (viewMode_.equals("I"))
          displayName += ": "+currentFlow_.getItemKey();
        flowLabelField_.setText(displayName);
      }
    }
    else if (nextFlow != null && nextFlow != currentFlow_)
    {
      // An invalid flow is not shown; it is discarded and stops listening to the zoom choice.
      scaleChoice_.removeItemListener(nextFlow);
    }
  }


  /**
   * Clears the currently visible TaskFlow from the panel. This causes the control to return to the
   * default state
   *
   */
  protected void clearTaskFlow()
  {
    if (currentFlow_ != null)
    {
       flowLabelField_.setText("");
       currentFlow_ = null;
    }
  }


  /**
   * Set the cursor to the busy cursor. Usually done while starting an operation that may take
   * time to complete
   */
  public void setBusyCursor()
  {
    uiContainer_.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }


 /**
   * Reset the cursor to the default or normal state. Usually done  when the operation is
   * complete
   */
  public void resetCursor()
  {
    uiContainer_.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }


  /*************************************************
   * LWFrame Form Integration methods
   ************************************************/
  /**
   * Sets the post url.
   * @param postUrl The post url.
   */
  public void setPostURL(String postUrl)
  {
    this.postUrl = postUrl;
  }


 /**
  * Sets the form name.
  * @param formName The form name.
  */
  public void setFormName(String formName)
  {
    this.formName = formName;
  }


  /**
   * Sets the MAC list.
   * @param MACList The MAC list.
   */
  public void setMACList(String MACList)
  {
    this.MACList = MACList;
  }


  /**
   * Sets the Application Module Transaction id.
   * @param AMTxId The Application Module Transaction id.
   */
  public void setAMTxId(String AMTxId)
  {
    this.AMTxId = AMTxId;
  }


  /**
   * Set the Java character encoding used to read server data, based on the given Oracle
   * character set name. Unknown names fall back to "8859_1".
   * @param language_code The Oracle character set name to be mapped.
   *
   */
  protected void setLanguageCode(String language_code)
  {
    // This maps the database character set name to a Java charset name used for every server read.
    // A null code throws a NullPointerException, and unknown names fall through to "8859_1".
    if(language_code.equals("AL24UTFFSS"))
      {
        javaLang_ = "UTF8";
      }
    else if(language_code.equals("AR8ARABICMAC"))
      {
        javaLang_ = "MacArabic";
      }
    else if(language_code.equals("AR8ARABICMACS"))
      {
        javaLang_ = "MacArabic";
      }
    else if(language_code.equals("AR8ISO8859P6"))
      {
        javaLang_ = "8859_6";
      }
    else if(language_code.equals("AR8MSAWIN"))
      {
        javaLang_ = "Cp1256";
      }
    else if(language_code.equals("AR8MSWIN1256"))
      {
        javaLang_ = "Cp1256";
      }
    else if(language_code.equals("BLT8EBCDIC1112"))
      {
        javaLang_ = "Cp1112";
      }
    else if(language_code.equals("BLT8MSWIN1257"))
      {
        javaLang_ = "Cp1257";
      }
    else if(language_code.equals("BLT8PC775"))
      {
        javaLang_ = "Cp775";
      }
    else if(language_code.equals("CDN8PC863"))
      {
        javaLang_ = "Cp863";
      }
    else if(language_code.equals("CL8EBCDIC1025"))
      {
        javaLang_ = "Cp1025";
      }
    else if(language_code.equals("CL8EBCDIC1025X"))
      {
        javaLang_ = "Cp1025";
      }
    else if(language_code.equals("CL8ISO8859P5"))
      {
        javaLang_ = "8859_5";
      }
    else if(language_code.equals("CL8KOI8R"))
      {
        javaLang_ = "KOI8_R";
      }
    else if(language_code.equals("CL8MACCYRILLIC"))
      {
        javaLang_ = "MacCyrillic";
      }
    else if(language_code.equals("CL8MACCYRILLICS"))
      {
        javaLang_ = "MacCyrillic";
      }
    else if(language_code.equals("CL8MSWIN1251"))
      {
        javaLang_ = "Cp1251";
      }
    else if(language_code.equals("D8EBCDIC273"))
      {
        javaLang_ = "Cp273";
      }
    else if(language_code.equals("DK8EBCDIC277"))
      {
        javaLang_ = "Cp277";
      }
    else if(language_code.equals("EE8EBCDIC870"))
      {
        javaLang_ = "Cp870";
      }
    else if(language_code.equals("EE8ISO8859P2"))
      {
        javaLang_ = "8859_2";
      }
    else if(language_code.equals("EE8MACCE"))
      {
        javaLang_ = "MacCentralEurope";
      }
    else if(language_code.equals("EE8MACCES"))
      {
        javaLang_ = "MacCentralEurope";
      }
    else if(language_code.equals("EE8MACCROATIAN"))
      {
        javaLang_ = "MacCroatian";
      }
    else if(language_code.equals("EE8MACCROATIANS"))
      {
        javaLang_ = "MacCroatian";
      }
    else if(language_code.equals("EE8MSWIN1250"))
      {
        javaLang_ = "Cp1250";
      }
    else if(language_code.equals("EE8PC852"))
      {
        javaLang_ = "Cp852";
      }
    else if(language_code.equals("EL8EBCDIC875"))
      {
        javaLang_ = "Cp875";
      }
    else if(language_code.equals("EL8ISO8859P7"))
      {
        javaLang_ = "8859_7";
      }
    else if(language_code.equals("EL8MACGREEK"))
      {
        javaLang_ = "MacGreek";
      }
    else if(language_code.equals("EL8MACGREEKS"))
      {
        javaLang_ = "MacGreek";
      }
    else if(language_code.equals("EL8MSWIN1253"))
      {
        javaLang_ = "Cp1253";
      }
    else if(language_code.equals("EL8PC737"))
      {
        javaLang_ = "Cp737";
      }
    else if(language_code.equals("EL8PC869"))
      {
        javaLang_ = "Cp869";
      }
    else if(language_code.equals("F8EBCDIC297"))
      {
        javaLang_ = "Cp297";
      }
    else if(language_code.equals("I8EBCDIC280"))
      {
        javaLang_ = "Cp280";
      }
    else if(language_code.equals("IS8MACICELANDIC"))
      {
        javaLang_ = "MacIceland";
      }
    else if(language_code.equals("IS8MACICELANDICS"))
      {
        javaLang_ = "MacIceland";
      }
    else if(language_code.equals("IS8PC861"))
      {
        javaLang_ = "Cp861";
      }
    else if(language_code.equals("IW8EBCDIC424"))
      {
        javaLang_ = "Cp424";
      }
    else if(language_code.equals("IW8ISO8859P8"))
      {
        javaLang_ = "8859_8";
      }
    else if(language_code.equals("IW8MACHEBREW"))
      {
        javaLang_ = "MacHebrew";
      }
    else if(language_code.equals("IW8MACHEBREWS"))
      {
        javaLang_ = "MacHebrew";
      }
    else if(language_code.equals("IW8MSWIN1255"))
      {
        javaLang_ = "Cp1255";
      }
    else if(language_code.equals("JA16EBCDIC930"))
      {
        javaLang_ = "Cp930";
      }
    else if(language_code.equals("JA16EUC"))
      {
        javaLang_ = "EUCJIS";
      }
    else if(language_code.equals("JA16EUCYEN"))
      {
        javaLang_ = "EUCJIS";
      }
    else if(language_code.equals("JA16MACSJIS"))
      {
        javaLang_ = "SJIS";
      }
    else if(language_code.equals("JA16SJIS"))
      {
        javaLang_ = "SJIS";
      }
    else if(language_code.equals("JA16SJISYEN"))
      {
        javaLang_ = "SJIS";
      }
    else if(language_code.equals("JA16VMS"))
      {
        javaLang_ = "JIS0208";
      }
    else if(language_code.equals("KO16KSC5601"))
      {
        javaLang_ = "KSC5601";
      }
    else if(language_code.equals("LT8MSWIN921"))
      {
        javaLang_ = "Cp921";
      }
    else if(language_code.equals("N8PC865"))
      {
        javaLang_ = "Cp865";
      }
    else if(language_code.equals("NEE8ISO8859P4"))
      {
        javaLang_ = "8859_4";
      }
    else if(language_code.equals("RU8PC855"))
      {
        javaLang_ = "Cp855";
      }
    else if(language_code.equals("RU8PC866"))
      {
        javaLang_ = "Cp866";
      }
    else if(language_code.equals("S8EBCDIC278"))
      {
        javaLang_ = "Cp278";
      }
    else if(language_code.equals("SE8ISO8859P3"))
      {
        javaLang_ = "8859_3";
      }
    else if(language_code.equals("TH8MACTHAI"))
      {
        javaLang_ = "MacThai";
      }
    else if(language_code.equals("TH8MACTHAIS"))
      {
        javaLang_ = "MacThai";
      }
    else if(language_code.equals("TH8TISASCII"))
      {
        javaLang_ = "Cp874";
      }
    else if(language_code.equals("TR8EBCDIC1026"))
      {
        javaLang_ = "Cp1026";
      }
    else if(language_code.equals("TR8MACTURKISH"))
      {
        javaLang_ = "MacTurkish";
      }
    else if(language_code.equals("TR8MACTURKISHS"))
      {
        javaLang_ = "MacTurkish";
      }
    else if(language_code.equals("TR8MSWIN1254"))
      {
        javaLang_ = "Cp1254";
      }
    else if(language_code.equals("TR8PC857"))
      {
        javaLang_ = "Cp857";
      }
    else if(language_code.equals("US7ASCII"))
      {
        // 7-bit ASCII is read as Latin-1, which is a superset of it.
        javaLang_ = "8859_1";
      }
    else if(language_code.equals("US8PC437"))
      {
        javaLang_ = "Cp437";
      }
    else if(language_code.equals("UTF8"))
      {
        javaLang_ = "UTF8";
      }
    else if(language_code.equals("AL32UTF8"))
      {
        javaLang_ = "UTF8";
      }
    else if(language_code.equals("WE8EBCDIC284"))
      {
        javaLang_ = "Cp284";
      }
    else if(language_code.equals("WE8EBCDIC285"))
      {
        javaLang_ = "Cp285";
      }
    else if(language_code.equals("WE8EBCDIC37"))
      {
        javaLang_ = "Cp037";
      }
    else if(language_code.equals("WE8EBCDIC37C"))
      {
        javaLang_ = "Cp037";
      }
    else if(language_code.equals("WE8EBCDIC500"))
      {
        javaLang_ = "Cp500";
      }
    else if(language_code.equals("WE8EBCDIC500C"))
      {
        javaLang_ = "Cp500";
      }
    else if(language_code.equals("WE8EBCDIC871"))
      {
        javaLang_ = "Cp871";
      }
    else if(language_code.equals("WE8ISO8859P1"))
      {
        javaLang_ = "8859_1";
      }
    else if(language_code.equals("WE8ISO8859P9"))
      {
        javaLang_ = "8859_9";
      }
    else if(language_code.equals("WE8MACROMAN8"))
      {
        javaLang_ = "MacRoman";
      }
    else if(language_code.equals("WE8MACROMAN8S"))
      {
        javaLang_ = "MacRoman";
      }
    else if(language_code.equals("WE8MSWIN1252"))
      {
        javaLang_ = "Cp1252";
      }
    else if(language_code.equals("WE8PC850"))
      {
        javaLang_ = "Cp850";
      }
    else if(language_code.equals("WE8PC860"))
      {
        javaLang_ = "Cp860";
      }
    else if(language_code.equals("ZHS16CGB231280"))
      {
        javaLang_ = "GB2312";
      }
    else if(language_code.equals("ZHS16GBK"))
      {
        // GBK is mapped to GB2312, which covers only a subset of GBK.
        javaLang_ = "GB2312";
      }
    else if(language_code.equals("ZHS16MACCGB231280"))
      {
        javaLang_ = "GB2312";
      }
    else if(language_code.equals("ZHT16BIG5"))
      {
        javaLang_ = "Big5";
      }
    else
      {
        javaLang_ = "8859_1";
      }
  }


  //implements BeanAreaOccupant Interface
  /**
   * Gets the UI container.
   * @return The UI container.
   */
  @Override
  public LWComponent getUIContainer()
  {
    // This lazily creates the container. init relies on it having been called first by the hosting
    // form.
    if (uiContainer_ == null)
      uiContainer_ = new LWContainer();
    return uiContainer_;
  }
  // end Implements BeanAreaOccupant Interface

}   //FlowDiagram is over
