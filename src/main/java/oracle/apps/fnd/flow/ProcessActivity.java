package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class extends the WorkFlowObject class.
 * The main purpose is to encapsulate the behaviours of a Workflow process activity.
 * It is a Counterpart of a WorkFlow Process Activity.
 * It draws itself to represent an Workflow Process Activity Object.
 *
 */
public class ProcessActivity extends WorkFlowObject
{
  public static final String RCS_ID="$Header: ProcessActivity.java 120.1 2005/11/04 14:56:11 rou ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flow");

  /**
   * Dimension of the ICON and the Offset of the activity when it is positioned in the
   * FlowCanvas.
   */
  public final static int ICON_WIDTH   = 32;
  public final static int ICON_HEIGHT  = 32;
  public final static int ICON_OFFSET  = 16;

  /**
   * The icon cache is shared by every activity and keyed by the lower-case gif name. Only icons
   * that loaded without error are stored.
   */
  protected static Hashtable iconsTable_  = new Hashtable(50, (float)0.7);

  /**
   * position of the center of the ICON relative to the FlowCanvas upper left corner.
   */
  protected Coordinate origin_;

  /**
   * Icon Image.
   */
  protected Image icon_;

  /**
   * item_type name, it is part of the primary Key of a workflow activity_instance.
   */
  protected String itemType_;

  /**
   * activity name.
   */
  protected String activityName_;

  /**
   * activity_instance display name.
   */
  protected String displayName_;

  /**
   * activity_instance version.
   */
  protected String version_;

  /**
   * Instance_id of a WorkflowActivity_instance, primary key.
   */
  protected String instanceId_;

  /**
   * activity type: PROCESS, FUNCTION or NOTE.
   */
  protected String activityType_;

  /**
   * activity icon name - ICO.
   */
  protected String iconName_;

  /**
   * is_start_node ? Used to display different ICON.
   */
  protected boolean isStartNode_ = false;

  /**
   * is_end_node ? Used to display different ICON.
   */
  protected boolean isEndNode_ = false;

  /**
   * Geometry of the Icon - position.
   */
  protected String iconGeometry_;

  /**
   * Workflow Activity status
   */
  protected String activityStatus_ = "";

  /**
   * Workflow Activity Result.
   */
  protected String usageResult_    = "";
//=======================================================================
//  Constructor of the class.
//    The FlowCanvas has an origin (0,0) and assuming positive numbers for x and y.
//  The minimum and maximum x and y coordinates of the upper left corner of the
//  ICON are tracked so that the size of the canvas can be known.
//
//  Make sure Fonts and Colors used for drawing are the same as the one passed by
//  the workflow_object canvas class.
//=======================================================================
  /**
   * argument(1) - activityString, String represents the Process Activity information
   *               including the coordinate information of the icon - origin.
   * argument(2) - Coordinate minimum - minimum x and y of the corresponding workflow
   *               object in the canvas.
   * argument(3) - Coordinate maximum - maximum x and y of the corresponding workflow
   *               object in the canvas.
   *
   * other arguments are mainly for drawing purpose.
   */
  public ProcessActivity(String activityString,
                         TaskFlow flowHandle,
                         Coordinate minimum,
                         Coordinate maximum,
                         Font fontUsed,
                         Color background,
                         Color fromground,
                         String viewMode)
  {
    super(flowHandle, fontUsed, background, fromground, viewMode);

    // An empty record returns before any parsing, so every field keeps its initial value.
    if(activityString.equals(""))
      return;
    // Fields are tab-separated in a fixed order. StringTokenizer skips empty tokens, so an empty
    // field shifts all later fields left by one.
    StringTokenizer st = new StringTokenizer(activityString, "	");
    try{

      itemType_        = st.nextToken();
      activityName_    = st.nextToken();
      displayName_     = st.nextToken();
      version_         = st.nextToken();
      activityType_       = st.nextToken();
      iconName_        = st.nextToken();
      instanceId_      = st.nextToken();
      String nodeString= st.nextToken();
      // Any node value other than START or END leaves both flags false.
      if(nodeString.equals("START"))
      {
        isStartNode_ = true;
      }
      else if(nodeString.equals("END"))
      {
        isEndNode_ = true;
      }
      iconGeometry_ = st.nextToken();

      // In instance view mode two more fields follow: usage result and activity status.
      if(viewMode_.equals("I"))
      {
        usageResult_    = st.nextToken();
        activityStatus_ = st.nextToken();
      }

    }catch(NoSuchElementException e){
    }

    // position of the ICON. ICON is positioned based on coordinate of the center of
    // the ICON in TaskFlow coordinate.
    parseGeometry(iconGeometry_, minimum, maximum);

    // Cache icons based on the icon name, (i.e. this way the process activity class will only have
    // a reference.
    iconName_ = icoToGif(iconName_);
    icon_ = getIcon(iconName_);
  }

  /**
   * The logic is: every ICON object will have its own tracker.
   * However we cache the image object associated with each icon in a
   * Hashtable so we do not create a MediaTracker for the same icon more than once.
   */
  public Image getIcon(String iconName)
  {
    Image icon = (Image)iconsTable_.get(iconName);
    // A tracker is built for each call, cached or not.
    MediaTracker tracker_ = new MediaTracker(theHandle_);
    if(icon != null)
      return icon;

    icon = theHandle_.getImage(iconName);
    theHandle_.getContainerApplet().prepareImage(icon, theHandle_.getContainerApplet());

    // The reason to use the tracker_.addImage(icon_..) is to load it.
    if (iconName.equals("wfstart.gif") || iconName.equals("wfproc.gif"))
      tracker_.addImage(icon, 0);
    else
      tracker_.addImage(icon, 0, ICON_WIDTH, ICON_HEIGHT);
    try {
      tracker_.waitForID(0);
      if(tracker_.isErrorID(0))
      {
        // On a load error, icons fall back to default_.gif. These three names return null instead,
        // so the fallback cannot recurse forever. A failed name is not cached, so it is loaded
        // again on each call.
        if(iconName.equals("default_.gif") || iconName.equals("wfstart.gif")
            || iconName.equals("wfstop.gif"))
          return null;
        return getIcon("default_.gif");
      }
    }catch(InterruptedException e){
        // The image is cached and returned even if loading was interrupted.
    }
    // An interrupted load is still cached.
    iconsTable_.put(iconName, icon);
    return icon;
  }
//=======================================================================
//                     Auxillary Functions
//=======================================================================
  /**
   * Parse Geometry (x and y of the ICON) and update maximum and minimum
   * coordinates of the object, used for canvas size adjustment purpose.
   */
  protected void parseGeometry(String geometry, Coordinate minimum, Coordinate maximum)
  {
    // The geometry holds the icon centre. minimum and maximum are updated in place with the upper
    // left corner. For example, centre (100,60) gives corner (84,44), so maximum leaves out the
    // icon's own 32 pixels.
    origin_  = new Coordinate(geometry);

    // The -16 is added because when finding the min upper corner of the icon,
    // we want to have that point which is Coordinate(x-16, y-16), x, y is the center
    // of the icon.
    int newXPos = origin_.x - ICON_OFFSET;
    int newYPos = origin_.y - ICON_OFFSET;

    if(newXPos < minimum.x)
      minimum.x = newXPos;
    if(newYPos < minimum.y)
      minimum.y = newYPos;
    if(newXPos > maximum.x)
      maximum.x = newXPos;
    if(newYPos > maximum.y)
      maximum.y = newYPos;
  }

  /**
   * Icons for Workflow Activities are in gif format. In TaskFlow,
   * Icons are stored in ico format. So we need to change from ico to
   * gif.
   */
  protected String icoToGif(String str)
  {
   // This expects a four-character extension: "WFPROC.ICO" becomes "wfproc.gif". A name shorter
   // than four characters throws StringIndexOutOfBoundsException.
   return (str.substring(0, str.length()-4) + ".gif").toLowerCase();
  }

//=======================================================================
//  Interface Functions
//=======================================================================
  /**
   * Drawing function. Draw the icon image and the status indicator if any.
   */
  public void drawSelf(Graphics g, int xOffset, int yOffset)
  {
    // Converts the centre to the upper left corner and then adds the scroll offset.
    int originX = origin_.x - ICON_OFFSET + xOffset;
    int originY = origin_.y - ICON_OFFSET + yOffset;
    g.drawImage(icon_, originX, originY, ICON_WIDTH, ICON_HEIGHT, theHandle_);
    Image tmpIcon = null;
    // The base icon is drawn first, and the start, stop or process overlay is painted over it. The
    // start and process overlays use their natural size, while the stop overlay is scaled to 32 x
    // 32.
    if(isStartNode_)
    {
      tmpIcon = getIcon("wfstart.gif");
      if(tmpIcon != null)
        g.drawImage(tmpIcon, originX, originY, theHandle_);
    }
    else if(isEndNode_)
    {
      tmpIcon = getIcon("wfstop.gif");
      if(tmpIcon != null)
        g.drawImage(tmpIcon, originX, originY, ICON_WIDTH, ICON_HEIGHT, theHandle_);
    }
    else if(isProcess() && !iconName_.equals("default_.gif"))
    {
      // Process activities get the process decoration drawn over their icon.
      String procIconName = "wfproc.gif";
      tmpIcon = getIcon(procIconName);
      if(tmpIcon != null)
        g.drawImage(tmpIcon, originX, originY, theHandle_);
    }

    Color cSave = g.getColor();
    g.setColor(Color.black);
    // The result is added in parentheses only for end nodes. A result of "" or a single space
    // counts as no result. The label is centred on the icon's x and placed below it.
    if(isEndNode_ && !usageResult_.equals(" ") && !usageResult_.equals(""))
      drawLabel(g, displayName_ + " (" + usageResult_ + ") ", origin_.x+xOffset, originY + ICON_HEIGHT);
    else
      drawLabel(g, displayName_, origin_.x+xOffset, originY + ICON_HEIGHT);

    // The first notified activity becomes the selected one.
    if(activityStatus_.equals("NOTIFIED"))
    {
      // Only the first NOTIFIED activity drawn while nothing is selected becomes selected. Later
      // ones leave the selection unchanged.
      if(theHandle_.selected_ == null)
      {
    	  theHandle_.setSelected(this);
      }
    }


    /* Display status square ON TOP of the Process Activity, i.e. width = 2 pixels added to the square when drawing
     * because we draw a rectangle of 33 x 33 pixels ( ICON is 32 x 32).
     */
    drawStatusSquare(g, originX, originY);
    g.setColor(cSave);

  }

  /**
   * Draw the activity status square around the ICON.
   *   - ERROR                          red
   *   - SUSPEND, HOLD                  yellow
   *   - NOTIFIED, ACTIVE, DEFERRED     green
   * Any other status draws nothing.
   */
  protected void drawStatusSquare(Graphics g, int x, int y)
  {
    // Save the color.
    Color cTmp = g.getColor();
    if(activityStatus_.equals("ERROR"))
      g.setColor(Color.red);
    else if(activityStatus_.equals("SUSPEND") || activityStatus_.equals("HOLD"))
      g.setColor(new Color(255, 235, 0));
    else if(activityStatus_.equals("NOTIFIED") || activityStatus_.equals("ACTIVE")
            || activityStatus_.equals("DEFERRED"))
      g.setColor(new Color(0, 220, 0));
    else
      return;
    // Both rings lie outside the icon, which covers x..x+31. The inner ring covers x-1..x+32 and
    // the outer ring covers x-2..x+34.
    g.drawRect(x-1, y-1, ICON_WIDTH+1, ICON_HEIGHT+1);
    g.drawRect(x-2, y-2, ICON_WIDTH+4, ICON_HEIGHT+4);

    // Restore default color/graphics.Color
    g.setColor(cTmp);
  }

//------------------------------------------------------------------------------
  /**
   * Highlight the ICON and its LABEL when selected.
   */
   protected void highlightSelf(Graphics g,int xOffset,int yOffset)
   {
    highlightSelf(g, xOffset, yOffset, 1);
   }

   protected void highlightSelf(Graphics g,int xOffset,int yOffset,double zoomFactor)
   {
    // The zoom factor scales the corner after the offset is added, matching the coordinates used
    // by iconClicked.
    int originX = origin_.x - ICON_OFFSET + xOffset;
    int originY = origin_.y - ICON_OFFSET + yOffset;
    Color cTmp = g.getColor();
    // Set highlight color.
    g.setColor(hlColor_);
    g.setXORMode(Color.white);
    // NOTE: Do not use drawRect() because we are using XOR Paint MODE therefore there is no
    //       perfect rectangle drawn. Because of this a user can click in this perfect rectangle
    //       (which is not seen, due to XOR mode) and this icon will not be found by the method
    //       array_.objectClicked(). The solution is to use fillRect instead.
    g.fillRect((int)(zoomFactor * originX), (int)(zoomFactor * originY),
		(int)(zoomFactor * ICON_WIDTH), (int)(zoomFactor * ICON_HEIGHT));

    // restore color
    g.setColor(cTmp);
    highlightLabel(g, displayName_, origin_.x + xOffset, originY + ICON_HEIGHT, zoomFactor);
  }

  /**
   * Test if the ICON is clicked of not.
   */
  public boolean iconClicked(int x, int y)
  {
    return iconClicked(x, y, 1);
  }

  public boolean iconClicked(int x, int y, double zoomFactor)
  {
    // The bounds are exclusive, so edge pixels do not count as a hit. With centre (100,60) and
    // zoom 1, a hit needs 84 < x < 116 and 44 < y < 76. No scroll offset is applied here.
    int minX = (int)(zoomFactor * ((double)origin_.x - (double)ICON_OFFSET));
    int minY = (int)(zoomFactor * ((double)origin_.y - (double)ICON_OFFSET));
    int maxX = (int)(zoomFactor * ((double)origin_.x + (double)ICON_OFFSET));
    int maxY = (int)(zoomFactor * ((double)origin_.y + (double)ICON_OFFSET));
    if(minX < x && x < maxX && minY < y && y < maxY)
      return true;
    else
      return false;
  }

//=======================================================================
//   Utility Functions.
//=======================================================================

  /**
   * Return Item type name (part of primary key)
   */
  public String getItemType()
  {
    return itemType_;
  }

  /**
   * Return activity (real) name.
   */
  public String getName()
  {
    return activityName_;
  }

  /**
   * Return activity instance display name.
   */
  public String getDisplayName()
  {
    return displayName_;
  }

  /**
   * Return the version.
   */
  public String getVersion()
  {
    return version_;
  }


  /**
   * Return activity instance id.
   */
  public String getInstanceId()
  {
    return instanceId_;
  }

  /**
   * Return activity type PROCESS, FUNCTION or NOTE.
   */
  public String getActivityType()
  {
    return activityType_;
  }

  /**
   * Return the status of the activity.
   * For process diagram.
   */
  public String getActivityStatus()
  {
    return activityStatus_;
  }

  /**
   * Return the activity result.
   *
   * For Process Diagram.
   */
  public String getUsageResult()
  {
    return usageResult_;
  }

  /**
   * Test if the current activity is a process activity or not.
   */
  public boolean isProcess()
  {
    return (activityType_.equals("PROCESS"));
  }

  /**
   * Test if the current activity is a Function activity or not.
   */
  public boolean isFunction()
  {
    return (activityType_.equals("FUNCTION"));
  }

  /**
   * Test if the current activity is a Notification activity or not.
   */
  public boolean isNotification()
  {
    return (activityType_.equals("NOTE"));
  }

}
