package oracle.apps.fnd.flow;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.URLEncoder;
import oracle.apps.fnd.wf.SessionManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;

/**
 * This class implements a workflow image and its components (process
 * activities, arcs, etc.). <br> See also: {@link ProcessActivity}, {@link
 * Transition} <br> Used by: {@link FlowDiagram}
 *
 * @rep:scope internal
 **/

public
class TaskFlow extends LWComponent
implements MouseListener,
           ItemListener
{
    // rcs revision tag
    public static final String RCS_ID =
      "$Header: TaskFlow.java 120.2.12020000.3 2012/09/13 12:29:59 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

    protected String      viewMode_;

    protected Coordinate  lowXY_;
    protected Coordinate  highXY_;

    protected String      itemType_          = "";     // blank for type D
    protected String      itemKey_           = "";     // blank for type D

    protected String      parentItemType_    = "";
    protected String      parentProcName_    = "";
    protected String      baseItemType_      = "";
    protected String      baseProcName_      = "";

    protected ProcessActivity base_                   = null;
    protected Vector        processActivities_;
    protected Vector        transitions_;

    protected FlowDiagram   appletHandle_;
    protected LWContainer   uiHandle_;

    protected Image         defaultImage_      = null;   // component positions
    protected Image         displayImage_      = null;   // for given zoom factor
    protected Graphics      bgGraphics_;

    protected double        scaleIndex_        = 1.0;
    protected boolean       scaleChanged_;

    protected Point         scrollPosition_ ;            // used to manage scroll

    protected ItemEvent     scaleState_         = null;

    protected Color         hlColor_;
    protected Color         bgColor_;
    protected Font          font_;
    protected FontMetrics   fontMetrics_       = null;  // for calculating offsets
    protected int           imgHeight_;
    protected int           imgWidth_;

    int canvas_width,canvas_height;

    protected int           xOffset_;                   // used to offset negative
    protected int           yOffset_;                   //    coordinates in
                                                        //    flow diagram

    protected ProcessActivity selected_;

    protected boolean       doubleClicked_;
    protected boolean       isValid_;
    protected int           gStartIndex;                // used by getToken()

    protected boolean       isPost;                     // Is Form OWA Post Used
    protected URLConnection urlConn;
    protected byte[]        postData_;                  // form post body, sent again on reload

    // rep:ignore
    /**
     * Task flow constructor for Type (D) diagrams.
     */
    public
    TaskFlow(String baseItemType,  String baseProcName,
             String parentItemType, String parentProcName,
             FlowDiagram appletHandle,
             Font        font,
             Color       hlColor,
             Color       bgColor)
    {
        baseItemType_   = baseItemType;
        baseProcName_   = baseProcName;
        parentItemType_ = parentItemType;
        parentProcName_ = parentProcName;
        viewMode_       = "D";

        appletHandle_   = appletHandle;
        uiHandle_       = (LWContainer)appletHandle_.getUIContainer();

        doubleClicked_  = false;
        scaleChanged_   = false;
        isValid_        = true;

        scrollPosition_ = new Point(0,0);

        bgColor_        = bgColor;   // set red/green/blue background
        hlColor_        = hlColor;   // set red/green/blue highlight
        font_           = font;      // font for icon labels

        setFont(font_);

        processActivities_ = new Vector();  // set up Vector of ProcessActivity
                                            //   objects
        transitions_       = new Vector();  // set up Vector of Transition
                                            //   objects

        URL url = null;

        // The bounds start inverted at plus and minus one million, so the first component
        // coordinate read always replaces them. With no components they stay inverted.
        lowXY_          = new Coordinate(1000000,1000000);
        highXY_         = new Coordinate(-1000000,-1000000);


        try
        {
            isPost = false;

            // A form post is sent only when a parent process is named. Otherwise isPost stays
            // false and the flow data is fetched without a post body.
            if ( (parentProcName_ != null) && (!"".equals(parentProcName_.trim())) )
            {
                url = new URL(appletHandle_.postUrl);

                urlConn = SessionManager.getSessionManager().
                                 getUrlConnection(url); //open a connection
                urlConn.setDoOutput(true);
                urlConn.setRequestProperty(
                           "Content-Type",
                           "application/x-www-form-urlencoded");
                // The body is built in memory first so that its byte count can be sent as
                // Content-Length before the output stream is opened.
                ByteArrayOutputStream bas = new ByteArrayOutputStream(512);
                PrintWriter writer = new PrintWriter( bas, true); // bas - puts string into bytearray
                // add the base item type and base proc name to the post data
                String postParam = "parentName=" + URLEncoder.encode(
                                   baseProcName_) + "&parentType=" +
                                   URLEncoder.encode(baseItemType_);

                if ( (appletHandle_.formName != null) && (!"".equals(appletHandle_.formName)))
                {
                    postParam = postParam + "&_FORM="+
                            URLEncoder.encode(appletHandle_.formName);
                }

                if ( (appletHandle_.MACList != null) && (!"".equals(appletHandle_.MACList)))
                {
                    postParam = postParam +"&FORM_MAC_LIST="+
                            URLEncoder.encode(appletHandle_.MACList);
                }

                if ( (appletHandle_.AMTxId != null) && (!"".equals(appletHandle_.AMTxId)))
                {
                    postParam = postParam +"&_AM_TX_ID_FIELD="+
                             URLEncoder.encode(appletHandle_.AMTxId);
                }

                writer.print(postParam);
                writer.flush();

                // Content-Length must be set before getOutputStream(), because request properties
                // cannot change once the connection starts writing.
                urlConn.setRequestProperty("Content-Length", String.valueOf(bas.size()));
                // Writes the data
                bas.writeTo(urlConn.getOutputStream());
                postData_ = bas.toByteArray();
                // isPost is set only after the whole body was written. Any exception above leaves
                // it false, and getFlowComponents falls back to a plain request.
                isPost = true;

            }
        }

        catch (NullPointerException npe)
        {
          appletHandle_.setError ("Data is null.",
                                  "NullPointerException");
        }
        catch (MalformedURLException mue)
        {
          appletHandle_.setError ("WFMON_MALFORMED_URL",
                                  String.valueOf(appletHandle_.postUrl));
        }
        catch (java.io.IOException ioe)
        {
           appletHandle_.setError ("WFMON_IO_EXCEPTION_OWA",
                                  "getFlowData:inputStream");
        }
        catch (Exception exc)
        {
            appletHandle_.setError ("Exception Occured:  ",
                                   "Exception");
        }


        // This runs even when the post failed. An error reported above is followed by a non-post
        // fetch of the flow data.
        getFlowComponents();

        prepareImage();
    }


    // rep:ignore
    /**
     * Task flow constructor for Type (I) diagrams.
     *
     * @param    itemType        Workflow's internal item Type
     * @param    itemKey         Item Key of the workflow process
     * @param    parentItemType  Item Type of the parent process
     * @param    parentProcName  Proc. Name of the parent process
     * @param    baseItemType    Item Type of the super-process
     * @param    baseProcName    Proc. Name of the super-process
     * @param    appletHandle
     * @param    font
     * @param    hlColor
     * @param    bgColor
     */
    public
    TaskFlow(String itemType,       String itemKey,
             String parentItemType, String parentProcName,
             String baseItemType,   String baseProcName,
             FlowDiagram appletHandle,
             Font        font,
             Color       hlColor,
             Color       bgColor)
    {
        itemType_       = itemType;
        itemKey_        = itemKey;
        parentItemType_ = parentItemType;
        parentProcName_ = parentProcName;
        baseItemType_   = baseItemType;
        baseProcName_   = baseProcName;
        viewMode_       = "I";

        appletHandle_   = appletHandle;
        uiHandle_       = (LWContainer)appletHandle_.getUIContainer();

        doubleClicked_  = false;
        scaleChanged_   = false;
        isValid_        = true;

        scrollPosition_ = new Point(0,0);

        bgColor_        = bgColor;   // set red/green/blue background
        hlColor_        =hlColor;    // set red/green/blue highlight
        font_           = font;      // font for icon labels

        setFont(font_);

        URL url = null;

        processActivities_ = new Vector();  // set up Vector of ProcessActivity
        transitions_ = new Vector();        // set up Vector of Transition
                                            // objects

        lowXY_    = new Coordinate(1000000,1000000);
        highXY_   = new Coordinate(-1000000,-1000000);

        try
        {
            isPost = false;

            // Unlike the type D post, this body sends the parent and base process under separate
            // names.
            if ( (parentProcName_ != null) && (!"".equals(parentProcName_.trim())) )
            {
                url = new URL(appletHandle_.postUrl);

                urlConn = SessionManager.getSessionManager().
                                 getUrlConnection(url); //open a connection
                urlConn.setDoOutput(true);
                urlConn.setRequestProperty(
                           "Content-Type",
                           "application/x-www-form-urlencoded");
                ByteArrayOutputStream bas = new ByteArrayOutputStream(512);
                PrintWriter writer = new PrintWriter( bas, true); // bas - puts string into bytearray
                // add the parent item type and parent proc name (from which the zoom in button is clicked)
                String postParam = "parentName=" + URLEncoder.encode(
                                   parentProcName_) + "&parentType=" +
                                   URLEncoder.encode(parentItemType_) +
                                   "&baseName=" + URLEncoder.encode(
                                   baseProcName_) + "&baseType=" +
                                   URLEncoder.encode(baseItemType_);

                if ( (appletHandle_.formName != null) && (!"".equals(appletHandle_.formName)))
                {
                    postParam = postParam + "&_FORM="+
                            URLEncoder.encode(appletHandle_.formName);
                }

                if ( (appletHandle_.MACList != null) && (!"".equals(appletHandle_.MACList)))
                {
                    postParam = postParam +"&FORM_MAC_LIST="+
                            URLEncoder.encode(appletHandle_.MACList);
                }

                if ( (appletHandle_.AMTxId != null) && (!"".equals(appletHandle_.AMTxId)))
                {
                    postParam = postParam +"&_AM_TX_ID_FIELD="+
                             URLEncoder.encode(appletHandle_.AMTxId);
                }

                writer.print(postParam);
                writer.flush();

                urlConn.setRequestProperty("Content-Length", String.valueOf(bas.size()));
                // Writes the data
                bas.writeTo(urlConn.getOutputStream());
                postData_ = bas.toByteArray();
                isPost = true;

            }
        }

        catch (NullPointerException npe)
        {
          appletHandle_.setError ("Data is null.",
                                  "NullPointerException");
        }
        catch (MalformedURLException mue)
        {
          appletHandle_.setError ("WFMON_MALFORMED_URL",
                                  String.valueOf(appletHandle_.postUrl));
        }
        catch (java.io.IOException ioe)
        {
           appletHandle_.setError ("WFMON_IO_EXCEPTION_OWA",
                                  "getFlowData:inputStream");
        }
        catch (Exception exc)
        {
            appletHandle_.setError ("Exception Occured:  ",
                                   "Exception");
        }
        // The components must be read before prepareImage, because the offsets and image size come
        // from the bounds gathered while parsing.
        getFlowComponents();

        prepareImage();

    }

    // Post constructor, creates Image from information received from the
    // workflow database.

    protected
    void prepareImage()
    {
        // adjust to base process activity icon as origin
        xOffset_ = -lowXY_.x+40;
        // Offsets shift the leftmost and topmost components to a 40 by 20 margin. For example,
        // lowXY_ (-100, 30) gives offsets (140, -10).
        yOffset_ = -lowXY_.y+20;

        // set the imageWidth/Height with offset's, and
        // highest coordinates - with highest component
        imgWidth_  = Math.max((appletHandle_.getViewWidth()-20),
                              (highXY_.x+xOffset_+60));
        // The image is at least the view size minus 20, and otherwise large enough for the
        // farthest component plus 60 wide and 100 high, which leaves room for icons and labels.
        imgHeight_ = Math.max((appletHandle_.getViewHeight()-20),
                              (highXY_.y+yOffset_+100));

        // The image comes from the UI container, so that container must already be displayable or
        // createImage returns null.
        defaultImage_ = uiHandle_.createImage(imgWidth_, imgHeight_);
        bgGraphics_ = defaultImage_.getGraphics();

        setSize(imgWidth_,imgHeight_);

        drawSelf();

        addMouseListener (this);
    }

    public void drawSelf() {

        // first clear the entire image replacing with bgColor_
        bgGraphics_.setFont(font_);
        Color tempBg = bgGraphics_.getColor();
        bgGraphics_.setColor(bgColor_);
        bgGraphics_.fillRect(0, 0, imgWidth_, imgHeight_);
        bgGraphics_.setColor(tempBg);

        // Font metrics are cached after the first draw, so the font_ set at construction is the
        // one that is measured.
        if (fontMetrics_ == null)
        {
            fontMetrics_ = bgGraphics_.getFontMetrics(font_);
        }
        // get each of the ProcessActivity objects from the vector
        // and display them by calling their drawSelf() methods
        Enumeration en=processActivities_.elements();

        // get each Transition object from the vector and display them
        // by calling their drawSelf() methods
        Enumeration enTran=transitions_.elements();


        // Transitions are drawn before activities, so the icons are painted on top of the arcs.
        while (enTran.hasMoreElements())
        {
            ((Transition)enTran.nextElement()).drawSelf(bgGraphics_,xOffset_,
                                           yOffset_);
        }

        while (en.hasMoreElements())
        {
            ((ProcessActivity)en.nextElement()).drawSelf(bgGraphics_, xOffset_,
                                           yOffset_);
        }

        // The tracker waits for the offscreen image before it is used as the display image. An
        // interrupt is ignored, and the image is used as is.
        MediaTracker tracker = new MediaTracker(uiHandle_);
        // add image to the tracker
        tracker.addImage(defaultImage_, 0);

        try
        {
            // wait for the image to finish loading
            tracker.waitForID(0);
        }
        catch (InterruptedException e)
        {
           // do nothing
        }
        displayImage_ = defaultImage_;
    }

    //
    // Method that does the drawing
    //

    public
    void paint(Graphics g)
    {
        if (isValid_ == false)
        {
            return;
        }

        // A scale change rebuilds displayImage_ once. Later paints reuse it until the next zoom
        // change.
        if (scaleChanged_ == true)
        {
            appletHandle_.setBusyCursor();
            Color tempBg = g.getColor();
            g.setColor(bgColor_);
            g.fillRect(0, 0, imgWidth_, imgHeight_);
            g.setColor(tempBg);

            scaleChanged_ = false;

            if (scaleIndex_ == 1.0)
            {
                displayImage_ = defaultImage_;
            }
            else
            {
                // The scaled size is cast to int. For example, at 0.7 a 1000 by 600 image becomes
                // 700 by 420.
                int mywidth = (int) (scaleIndex_ * imgWidth_);
                int myheight = (int) (scaleIndex_ * imgHeight_);
                displayImage_ = defaultImage_.getScaledInstance(mywidth, myheight,
                    Image.SCALE_AREA_AVERAGING);
            }
            g.drawImage(displayImage_, 0, 0, this);
            appletHandle_.resetCursor();
        }
        else
        {
            g.drawImage(displayImage_, 0, 0, this);
        }

        // The highlight is drawn over the image on every paint, using the current scale, so it
        // never becomes part of the cached image.
        if (selected_ != null)
        {
            selected_.highlightSelf(g,xOffset_,yOffset_, scaleIndex_);
        }
    }

    // rep:ignore
    public void update(Graphics g)
    {
       // paint directly without clearing the background first
        paint(g);
    }

    // Implementation of the ItemListener to handle the scale index change request.

    //
    // Called by ZoomBox choice object
    //

    public
    void itemStateChanged(ItemEvent ie)
    {
        // A null event is ignored. This is what happens when reload() runs before any zoom was
        // chosen.
        if (ie == null)
        {
            return;
        }

        scaleState_ = ie;

        String curScale = (String)ie.getItem();

        // The labels do not match the factors: "50 %" maps to 0.70 and "25 %" maps to 0.50. Any
        // other label means fit to the view.
        if (curScale.equals("100 %"))
        {
            scaleIndex_ = 1.00;
        }
        else if (curScale.equals("50 %"))
        {
            scaleIndex_ = 0.70;
        }
        else if (curScale.equals("25 %"))
        {
            scaleIndex_ = 0.50;
        }
        else
        {
            // fit the image into the view
            double scaleX = ( (double) (appletHandle_.getViewWidth() -
                20)) / ( (double) imgWidth_);
            double scaleY = ( (double) (appletHandle_.getViewHeight() -
                20)) / ( (double) imgHeight_);

            // The smaller of the two ratios is used so the whole image fits. A ratio above 0.95 is
            // rounded to full size.
            if (scaleX <= scaleY)
            {
                scaleIndex_ = (scaleX > 0.95) ? 1.00 : scaleX;
            }
            else
            {
                scaleIndex_ = (scaleY > 0.95) ? 1.00 : scaleY;
            }
        }
        // The flag makes the next paint rebuild the scaled image. The repaint only schedules it.
        scaleChanged_ = true;
        repaint();
    }

    public
    ProcessActivity getSelectedActivity()
    {
        return selected_;
    }

    //
    // Returns Image object with name file
    //

    public
    Image getImage(String file)
    {
        return appletHandle_.getImage(file);
    }

    //
    // Clears selected process activity and updates the base process activity
    // information and button states
    //
    // Called when the user clicks outside of any process activity icon
    //

    public
    void clearSelected()
    {
        selected_ = null;
        repaint();
        appletHandle_.setButtonStatesOnSelect(base_);
        appletHandle_.setNotes(base_.getItemType(), base_.getName(), base_.
                               getVersion(), base_.getInstanceId());
    }

    //
    // Sets selected process activity
    //

    public
    void setSelected(ProcessActivity selected)
    {
        selected_ = selected;
        repaint();
        appletHandle_.setButtonStatesOnSelect(selected);
        appletHandle_.setNotes(selected.getItemType(), selected.getName(),
                               selected.
                               getVersion(), selected.getInstanceId());
    }

    //
    // Upon pressing the mouse on an activity, the activity is selected
    // and highlighted; pressing elsewhere clears the selection.
    //

    public
    void mousePressed(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();

        // Loop through vector of ProcessActivity objects to see if
        // cursor was inside one of their icons
        ProcessActivity pa;

        int szAct = processActivities_.size();

        for (int i=0; i< szAct; i++)
        {
            pa = (ProcessActivity)processActivities_.elementAt(i);

            // Offsets are in unscaled image units, so they are scaled before being subtracted from
            // the screen point.
            if (pa.iconClicked(x-(int)(xOffset_*scaleIndex_),
                               y-(int)(yOffset_*scaleIndex_),
                               scaleIndex_))
            {
                // if one of the ProcessActivities was clicked, check if it's
                // the currently selected and if not
                if (pa != selected_)
                {
                    // select it
                    setSelected(pa);
                }
                // Clicking the icon that is already selected does nothing else. This keeps the
                // button states and notes as they were.
                return;
            }
        }
        // ProcessActivity was not pressed
        clearSelected();
    }

    // Implementation of the EventListener to handle the mouse release
    // event.  A double click on the selected icon zooms into a process
    // or opens the detail form of an activity.
    //

    public
    void mouseReleased(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();
        // The double-click flag is set here and reset at the end of this method, so it only lasts
        // for one release.
        if (me.getClickCount() == 2)
        {
            doubleClicked_ = true;
        }

        if (selected_ != null)
        {

            if (doubleClicked_)
            {
                // The release must also land on the selected icon, so a double-click that drifts
                // off it does nothing.
                if (selected_.iconClicked(x-(int)(xOffset_*scaleIndex_),
                                          y-(int)(yOffset_*scaleIndex_),
                                          scaleIndex_))
                {
                    if (viewMode_.equals("D"))
                    {
                        if (selected_.isProcess())
                        {
                            appletHandle_.zoomIn(selected_.getItemType(),
                                                 selected_.getName(),
                                                 base_.getItemType(),
                                                 base_.getName());
                        }
                        else
                        {
                            appletHandle_.openForm(
                                    selected_.getItemType(),
                                      selected_.getName(),
                                      selected_.getVersion(),
                                      selected_.getInstanceId());
                        }
                    }
                    else
                    {
                        if (selected_.isProcess())
                        {
                            appletHandle_.zoomIn(itemType_, itemKey_,
                                                 base_.getItemType(),
                                                 base_.getName(),
                                                 selected_.getItemType(),
                                                 selected_.getName());
                        }
                        else
                        {
                            appletHandle_.openForm(
                                    selected_.getItemType(),
                                      selected_.getName(),
                                      selected_.getVersion(),
                                      selected_.getInstanceId());
                        }

                    }
                }
            }

        }

        doubleClicked_ = false; /* reset */
    }

    // rep:ignore
    /**
     * Retrieve current scroll position in view port.
     */
    public
    Point getImageScrollPosition()
    {
        return scrollPosition_;
    }

    public
    void setImageScrollPosition(Point scrollPosition)
    {
        scrollPosition_ = scrollPosition;
    }

    // Handle mouse drag events - not implemented
    //

    public
    void mouseDragged(MouseEvent me) {
        // not implemented

    }

    public
    void mouseClicked(MouseEvent me) {
        // not implemented
    }

    public
    void mouseEntered(MouseEvent me) {
        // not implemented

    }

    public
    void mouseExited(MouseEvent me) {
        // not implemented

    }

    public
    void mouseMoved(MouseEvent me) {
        // not implemented

    }

    public
    String toString()
    {
        String tempStr;

        // type D - identify by baseItemType, baseProcessName and the parent
        if (viewMode_.equals("D"))
        {
            tempStr = baseItemType_+ ", "+
                      baseProcName_+ ", "+ parentItemType_ + ", "+ parentProcName_;
        }
        // type I - itemType, itemKey, parent, baseItemType and baseProcessName
        else
        {
            tempStr = itemType_ + ", "+ itemKey_ + ", "+ parentItemType_+ ", "+
                      parentProcName_ + ", "+ baseItemType_  + ", "+ baseProcName_;
        }
        return tempStr;
    }

    public
    ProcessActivity getBaseActivity()
    {
        return base_;
    }

    public
    String getItemType()
    {
        return itemType_;
    }

    public
    String getItemKey()
    {
        return itemKey_;
    }

    public
    void refresh()
    {
        // reload() may mark the diagram invalid. The selection and buttons are still reset to the
        // base activity.
        reload();
        selected_ = null;
        appletHandle_.setButtonStatesOnSelect(base_);
        repaint();
    }

    public
    ItemEvent getScaleState()
    {
        return scaleState_;
    }

    public void reload()
    {
        // The vectors are emptied before reading, but lowXY_/highXY_ keep their old bounds and the
        // image is not resized.
        processActivities_.removeAllElements();
        transitions_.removeAllElements();

        // The posted connection was read by the first load, so the form post is sent again on a
        // new connection.
        if (isPost)
        {
            try
            {
                urlConn = SessionManager.getSessionManager().
                                 getUrlConnection(urlConn.getURL());
                urlConn.setDoOutput(true);
                urlConn.setRequestProperty(
                           "Content-Type",
                           "application/x-www-form-urlencoded");
                urlConn.setRequestProperty("Content-Length", String.valueOf(postData_.length));
                urlConn.getOutputStream().write(postData_);
            }
            catch (IOException ioe)
            {
                appletHandle_.setError ("WFMON_IO_EXCEPTION_OWA",
                                        "getFlowData:inputStream");
                isValid_ = false;
                return;
            }
        }
        getFlowComponents();

        if (isValid_)
        {
            drawSelf();
            // The last zoom event is replayed so the new drawing keeps the chosen scale.
            itemStateChanged(scaleState_);
            repaint();
        }
    }

    public
    boolean isValid()
    {
        return isValid_;
    }

    // Reads the flow data and creates the ProcessActivity and Transition
    // objects it describes; also picks up the form post parameters.

    // Called from the constructors and from reload()

    protected
    void getFlowComponents()
    {
        int            gStart;
        String         tempStr;
        String         tokenStr;
        BufferedReader in = null;
        Coordinate      gDummy = new Coordinate();

        if (viewMode_.equals("D"))    // type is D
        {
            // With a pending form post, the response is read from the same connection the
            // constructor already wrote to.
            if (isPost)
            {
              in = appletHandle_.getFlowData(baseItemType_, baseProcName_,
                                             parentItemType_, parentProcName_,
                                             urlConn);
            }
            else
            {
              in = appletHandle_.getFlowData(baseItemType_, baseProcName_,
                                             parentItemType_, parentProcName_);
            }
        }
        else     // type is I
        {
            if (isPost)
            {
              in = appletHandle_.getFlowData(itemType_, itemKey_,
                                             parentItemType_, parentProcName_,
                                             baseItemType_,   baseProcName_,
                                             urlConn);
            }
            else
            {
              in = appletHandle_.getFlowData(itemType_, itemKey_,
                                             parentItemType_, parentProcName_,
                                             baseItemType_,   baseProcName_);
            }
        }

        // A null reader marks the diagram invalid. paint() then draws nothing and reload() skips
        // redrawing.
        if (in == null)
        {
            isValid_ = false;
            return;
        }

        try
        {
            while ((tempStr = in.readLine()) != null)
            {
                // The form tags are scanned on every line before token parsing. A line can set
                // post parameters and still carry a record.
                if ( (tempStr.toUpperCase()).indexOf(
                     "<FORM") != -1)
                {
                  if ( (tempStr.toUpperCase()).indexOf(
                     "ACTION=") != -1)
                   // found FORM tag, get the post URL
                  {
                    // The post URL and form fields are stored on the applet, so the next TaskFlow
                    // constructed will post with them.
                    appletHandle_.setPostURL(getPostURL(tempStr));
                  }
                }

                if ( (tempStr.toUpperCase()).indexOf(
                     "NAME=\"_FORM\"") != -1)
                {
                    appletHandle_.setFormName(getFormName(tempStr));
                }

                if ( (tempStr.toUpperCase()).indexOf(
                     "NAME=\"_AM_TX_ID_FIELD\"") != -1)
                {
                    appletHandle_.setAMTxId(getAMTxId(tempStr));
                }

                if ( (tempStr.toUpperCase()).indexOf(
                     "NAME=\"FORM_MAC_LIST\"") != -1)
                {
                    appletHandle_.setMACList(getMACList(tempStr));
                }


                // getToken reports the marker position through the gStartIndex field, so it must
                // be read right after the call and before any other getToken call.
                tokenStr = getToken(tempStr);
                // gStart is the index of the colon after the marker. The record payload begins one
                // character later.
                gStart = gStartIndex;

                if (tokenStr.equals("noToken"))
                {
                    continue;
                }
                else if (tokenStr.equals("BASE"))
                {
                    // The base activity is built with a throwaway coordinate pair, so its position
                    // never widens the lowXY_/highXY_ bounds used to size the image. If a second
                    // BASE line arrives, it replaces the first.
                    base_ = new ProcessActivity(
                            tempStr.substring(gStart + 1),
                            this,
                            gDummy,
                            gDummy,
                            font_,
                            hlColor_,
                            bgColor_,
                            viewMode_);
                    continue;
                }
                else if (tokenStr.equals("ACTIVITY"))
                {
                    ProcessActivity pa;

                    // Passing the shared lowXY_/highXY_ objects lets each activity extend the
                    // diagram bounds that prepareImage later turns into offsets and image size.
                    pa = new ProcessActivity(
                        tempStr.substring(gStart + 1),
                        this,
                        lowXY_,
                        highXY_,
                        font_,
                        hlColor_,
                        bgColor_,
                        viewMode_);

                    processActivities_.addElement(pa); // add ProcessActivity
                                                       // object to vector
                    continue;
                }
                else if (tokenStr.equals("TRANSITION"))
                {
                    Transition tr;

                    tr = new Transition(
                        tempStr.substring(gStart + 1),
                        this,
                        lowXY_,
                        highXY_,
                        font_,
                        hlColor_,
                        bgColor_,
                        viewMode_);

                    transitions_.addElement(tr);
                    continue;
                }
                else if (tokenStr.equals("ERROR"))
                {
                    // retrieve the error message
                    if (viewMode_.equals("D"))
                    {
                        appletHandle_.setError(tempStr.substring(gStart+1),
                                               baseItemType_, baseProcName_);
                    }
                    else
                    {
                        appletHandle_.setError(tempStr.substring(gStart+1),
                                               itemType_, itemKey_);
                    }
                    // Later records are still read after an error, but the diagram stays invalid
                    // and reload() will not redraw it.
                    isValid_ = false;
                    continue;
                }
                else
                {
                    isValid_ = false;
                    continue;
                }
            }
        }
        catch (java.io.IOException ioe)
        {
            // if IO Exception occurs return appropriate error message to applet
            appletHandle_.setError ("WFMON_IO_EXCEPTION_OWA",
                                    "getFlowComponents:read");
            isValid_ = false;
        }
    }

    /**
     * Parse line and determine token. Looks for the BASE, ACTIVITY,
     * TRANSITION and ERROR markers, sets gStartIndex to the position of
     * the colon following the marker and returns the token string.
     */

    public
    String getToken(String inputString)
    {
        String tempStr = inputString;
        int baseStart  = -1;
        int actStart   = -1;
        int transStart = -1;
        int errStart   = -1;
        String token = "noToken";
        // Markers are checked in the fixed order BASE, ACTIVITY, TRANSITION, ERROR, so a line
        // holding more than one marker is classified by the first in that order that appears
        // anywhere in it, not by the leftmost one.
        baseStart = tempStr.indexOf("BASE:");
        actStart = tempStr.indexOf("ACTIVITY:");
        transStart = tempStr.indexOf("TRANSITION:");
        errStart = tempStr.indexOf("ERROR:");

        if (baseStart >= 0)
        {
            // Each offset is the marker length minus one, so gStartIndex lands on the colon and
            // callers take substring(gStartIndex + 1). For "ACTIVITY:x" at position 0, gStartIndex
            // is 8 and the payload starts at 9.
            gStartIndex = baseStart+4;
            token = "BASE";
        }
        else if (actStart >= 0)
        {
            gStartIndex = actStart+8;
            token = "ACTIVITY";
        }
        else if (transStart >= 0)
        {
            gStartIndex = transStart+10;
            token = "TRANSITION";
        }
        else if (errStart >= 0)
        {
            // When no marker is found, gStartIndex keeps its value from the previous call, and the
            // returned token is the only reliable signal.
            gStartIndex = errStart+5;
            token = "ERROR";
        }
        return token;
    }

    private String getPostURL(String str)
    {
      int start;
      int end;

      String tempStr;
      String postURL;
      //Get <FORM part of the string
      tempStr = str.substring(str.toUpperCase().
                       indexOf("<FORM"));
      //Get the post url
      tempStr = tempStr.substring(tempStr.toUpperCase().indexOf(
                              "ACTION="));

      // The action is taken from the first pair of double quotes after ACTION=. An unquoted action
      // makes end -1 and substring throws.
      start   = tempStr.indexOf("\"") + 1;
      end     = tempStr.indexOf("\"" , start );

      // prefix the action path with the server part of the flow data URL
      postURL = appletHandle_.flowDataUrl.toString();
      // Everything up to "/OA_HTML" in the flow data URL is kept as the server prefix, so the
      // action must be a path that starts at the root. If "/OA_HTML" is missing, indexOf gives -1
      // and substring throws.
      postURL = postURL.substring(0, postURL.indexOf("/OA_HTML"));
      postURL = postURL + tempStr.substring(start, end);

      return postURL;
    }

    private String getFormName (String str)
    {
      return parseHTMLString ("_FORM", str);
    }

    private String getMACList(String str)
    {
      return parseHTMLString ("FORM_MAC_LIST", str);
    }

    private String getAMTxId(String str)
    {
      return parseHTMLString ("_AM_TX_ID_FIELD", str);
    }

    private String parseHTMLString(String value, String str)
    {
      int start;
      int end;

      String tempStr;
      String requiredStr;

      //Get <INPUT part of the string
      tempStr = str.substring ( str.toUpperCase().
                                substring(0,
                                        str.toUpperCase().indexOf("NAME=\"" + value + "\""))
                                         .lastIndexOf("<INPUT")
                               , str.toUpperCase().indexOf("NAME=\"" + value + "\"") +
                                str.substring(str.toUpperCase().indexOf("NAME=\"" + value + "\"")).
                                 indexOf(">")+1);
      //Get the value string
      start = tempStr.toUpperCase().indexOf("VALUE=");
      // The value is the text inside the first double quotes after VALUE= within the enclosing
      // <INPUT ...> tag. The tag must sit on one line.
      start = tempStr.indexOf("\"" , start ) + 1;
      end   = tempStr.indexOf("\"" , start);
      requiredStr  = tempStr.substring(start, end);

      return requiredStr;
    }

    // Keeps the new size so that getPreferredSize() reports it.

    public synchronized void setBounds(int x, int y, int newwidth, int newheight)
    {
      super.setBounds(x,y,newwidth,newheight);
      // The size is stored so that getPreferredSize reports the last bounds. Before any setBounds
      // call, it reports 0 by 0.
      this.canvas_width=newwidth;
      this.canvas_height=newheight;
    }

    public Dimension getPreferredSize()
    {
      return new Dimension (canvas_width, canvas_height);
    }

    protected Applet getContainerApplet()
    {
        return appletHandle_;
    }

}
