/*
 * A folder-block prompt that the user can resize, move (resequence), sort or re-prompt with the
 * mouse. mouseMoved picks a cursor, and mousePressed records the bounds and turns that cursor into
 * a drag action. mouseDragged moves or resizes the prompt. mouseReleased or mouseClicked then
 * report the result to listeners added through addListener as a synthetic press/release pair: the
 * x slot carries a DPI-scaled action code and the y slot carries a value. setText strips a "<n>"
 * prefix whose bits enable resizing, resequencing and debug tracing. Custom property IDs go to a
 * shared CustomIDHandler.
 */
package oracle.apps.fnd.ui;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.ui.VTextField;

// Defines supporting methods required for allowing
// users to customize prompts associated with folder blocks.

public class FolderPrompt extends VTextField
   implements MouseListener, MouseMotionListener, CustomID
{
	//
	// VERSION INFO
	//

public static final String
                           RCS_ID = "$Header: FolderPrompt.java 120.5 2005/11/04 09:05:37 rnix ship $";
public static final boolean
                           RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

   //
   // ATTRIBUTES
   //

private static BorderPainter  sPainter = new EtchedBorderPainter();
      /**
       * Listeners registered through addListener for MouseListener.class; generateMouseClick
       * delivers the encoded actions to this chain.
       */
      private MouseListener           m_mouseListener;
      /**
       * Bounds captured at press; release compares against them to tell whether a resize or move
       * really happened.
       */
      private Rectangle               m_bounds;
      /**
       * Press point in component coordinates; drags measure dx and dy from it.
       */
      private Point                   m_mouse;
      private boolean                 m_right_mouse_pressed;
      private boolean                 m_resize_allowed;
      private boolean                 m_resequence_allowed;
      /**
       * Cursor type chosen by mouseMoved; mousePressed maps it to a drag action, and mouseClicked
       * ignores clicks while it is a resize cursor.
       */
      private int                     m_cursor;
      private int                     m_action;
      /**
       * Parent size, read on the first drag and then reused to clamp moves and to mirror x in
       * right-to-left layouts.
       */
      private Dimension               m_canvas_size = null;

   private CustomIDHandler cih;

	//
	// CONSTANTS
	//

private static final int DPI                = Toolkit.getDefaultToolkit().getScreenResolution();
private static final int NO_ACTION          = 0;
/**
 * Action codes are multiples of the screen resolution and travel as the x coordinate of the
 * synthetic events; for example, at 96 DPI RESIZE is 96, RESEQUENCE 192, CHANGE_PROMPT 288 and
 * SORT 384.
 */
private static final int RESIZE             = (1 * DPI);
private static final int RESEQUENCE         = (2 * DPI);
private static final int CHANGE_PROMPT      = (3 * DPI);
private static final int SORT               = (4 * DPI);
/**
 * GAP is the pixel band at the trailing edge that acts as a resize handle; MIN_WIDTH is the
 * narrowest width a drag can leave.
 */
private static final int GAP                = 10;
private static final int MIN_WIDTH          = 30;
/**
 * Not final: setText overwrites it from the debug bit of every prefixed text, and the flag is
 * shared by all instances.
 */
private static boolean DEBUGGING = false;


   static {
     try{
       if(DEBUGGING){
         debug(RCS_ID);
         debug("DPI: "              + DPI);
         debug("RESIZE: "           + RESIZE);
         debug("RESEQUENCE: "       + RESEQUENCE);
         debug("CHANGE_PROMPT: "    + CHANGE_PROMPT);
         debug("SORT: "             + SORT);
       } // if
     } // try
     catch(Exception e){debug(e+"");}
   } // static


public FolderPrompt()
{
      cih = CustomIDHandler.getInstance();
} // FolderPrompt()



   //---------------------------------------------------------------------
   // Debug message
   //---------------------------------------------------------------------

   private static void debug(String m){
     AOLDebug.tracePrint(m);

   } // debug

public void init(IHandler handler)
{
      super.init(handler);
      addMouseListener(this);
      addMouseMotionListener(this);
      setBorderPainter(sPainter);
}

public void destroy()
{
      removeMouseMotionListener(this);
      removeMouseListener(this);
      super.destroy();
}

public void addListener(Class type, EventListener listener)
{
      // MouseListener registrations are kept here so that generateMouseClick can fire the encoded
      // events at them; other listener types go to VTextField.
      if (type == MouseListener.class) {
         m_mouseListener = AWTEventMulticaster.add(m_mouseListener, (MouseListener)listener);
      }
      else {
         super.addListener(type, listener);
      }
}

public void removeListener(Class type, EventListener listener)
{
      if (type == MouseListener.class) {
         m_mouseListener = AWTEventMulticaster.remove(m_mouseListener, (MouseListener)listener);
      }
      else {
         super.removeListener(type, listener);
      }
}


public boolean setProperty (oracle.forms.properties.ID prop, Object value)
{
      // Bevel settings are accepted and ignored because the etched painter set in init draws the
      // border; getProperty reports NONE to match.
      if (prop == ID.BORDER_BEVEL)
      {
         return true;
      }

      if ( cih.isCustomID(prop) )
      {
         return cih.setProperty(this, prop, value);
      }
      else
      {
         return super.setProperty(prop, value);
      }
}

public Object getProperty(oracle.forms.properties.ID prop)
{
      if (prop  == ID.BORDER_BEVEL)
      {
         return BorderBevel.NONE;
      }

      if ( cih.isCustomID (prop) )
      {
         return cih.getProperty(this, prop);
      }
      else
      {
         return super.getProperty(prop);
      }
}

public void setText(String text)
{
      // Both flags are cleared on every call, so text without a parsable prefix disables resizing
      // and resequencing.
      m_resize_allowed = false;
      m_resequence_allowed = false;

      // A leading "<flags>" prefix carries the resize/resequence/debug bits
      if (text.startsWith("<")) {
         // Example: "<3>Name" enables resize and resequence, turns debugging off and shows "Name".
         // "<x>Name" fails to parse, so value stays 0 and all three flags are off, but the prefix
         // is still stripped.
         int i = text.indexOf(">");
         if (i > 0) {
            int value = 0;
            try {
               value = Integer.parseInt(text.substring(1,i));
            }
            catch (Exception ex) { debug(ex+""); }
            m_resize_allowed = ( ( value & 0x01 ) != 0 );
            m_resequence_allowed = ( ( value & 0x02 ) != 0 );
            boolean toggle_debug = ( ( value & 0x04 ) != 0 );
            if(DEBUGGING || toggle_debug){
               debug ("setText: '" + text + "' \n\t"
                  + "resize=" + m_resize_allowed + "\n\t"
                  + "resequence=" + m_resequence_allowed + "\n\t"
                  + "debugging=" + DEBUGGING     + "\n\t"
                  + "toggle debug=" + (toggle_debug != DEBUGGING));
            } // if
            DEBUGGING = toggle_debug;
            text = text.substring(i+1,text.length());
         }
      }
      super.setText(text);
}

private void generateMouseClick (int type, int message)
{
      if (m_mouseListener != null) {
         // In right-to-left direction the code is replaced by the press-time width minus the code,
         // so a width of 120 with RESIZE at 96 sends 24.
         if (getActualReadingDirection() == 2) { // right-to-left
            type = m_bounds.width - type;
         }
         // The action code goes in the x slot and the new width, new x or 0 goes in the y slot; a
         // press is followed by a release, both with no modifiers and a zero timestamp.
         MouseEvent event1 = new MouseEvent(this, MouseEvent.MOUSE_PRESSED,  0L, 0, type, message, 0, false);
         m_mouseListener.mousePressed(event1);
         MouseEvent event2 = new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0L, 0, type, message, 0, false);
         m_mouseListener.mouseReleased(event2);
      }
}

public void mousePressed(MouseEvent event)
{
      if(DEBUGGING){ debug ("mousePressed: " + event); }

      m_bounds = getBounds();
      m_mouse  = new Point(event.getX(), event.getY());
      // Any other cursor leaves m_action as mouseMoved last set it, which is NO_ACTION.
      if (m_cursor == Cursor.MOVE_CURSOR) {
         m_action = RESEQUENCE;
      } else if (m_cursor == Cursor.W_RESIZE_CURSOR || m_cursor == Cursor.E_RESIZE_CURSOR) {
         m_action = RESIZE;
      }
      // Re-adding at index 0 puts the prompt first in its parent's child order, so it stays in
      // front of its neighbours while dragged.
      getParent().add(this, 0);
}

public void mouseReleased(MouseEvent event)
{
   if(DEBUGGING){ debug ("mouseReleased: " + event); }

   // The popup flag is recorded on release so that the click that follows can choose CHANGE_PROMPT
   // instead of SORT.
   if (event.isPopupTrigger()) {
     m_right_mouse_pressed = true;
   } else {
     m_right_mouse_pressed = false;
   }
   Rectangle r_new_bounds = getBounds();
   // A gesture counts only if the bounds differ from those at press; otherwise control falls
   // through and m_action returns to NO_ACTION.
   if (m_action == RESIZE) {
     if (m_bounds.width != r_new_bounds.width) {
         if(DEBUGGING){ debug ("resizing ["+RESIZE+"] to " + r_new_bounds.width); }
         generateMouseClick(RESIZE, r_new_bounds.width);
         return; // Do NOT change the action, handler will do this.
         }
   } else if (m_action == RESEQUENCE) {
      if (m_bounds.x != r_new_bounds.x) {
         if(DEBUGGING){ debug (m_canvas_size+""); }
         if(DEBUGGING){ debug ("resequencing ["+RESEQUENCE+"] to new X " + r_new_bounds.x); }
         if(2 == getActualReadingDirection()){ // right-to-left
            // Example: with a canvas width of 600, a new x of 150 is sent as 450.
            r_new_bounds.x = m_canvas_size.width - r_new_bounds.x;
            if(DEBUGGING){ debug ("resequencing R2L ["+RESEQUENCE+"] to new X " + r_new_bounds.x);}
            }
         generateMouseClick(RESEQUENCE, r_new_bounds.x);
         return; // Do NOT change the action, handler will do this.
      }
   }
   m_action = NO_ACTION;
}

public void mouseClicked(MouseEvent event)
{
   if(DEBUGGING){ debug ("mouseClicked: " + event + " " + event.getClickCount() + " times"); }

   // Clicks on a resize edge, or ones that end a drag, are skipped so that a drag is not also
   // reported as a sort.
   if (m_cursor == Cursor.W_RESIZE_CURSOR
     || m_cursor == Cursor.E_RESIZE_CURSOR
     || m_action == RESIZE
     || m_action == RESEQUENCE) {
     return; // Do NOT change the action, let mouse released handler do this.
     }

   // Only single clicks act; double and later clicks do nothing.
   if (event.getClickCount() == 1) {
     if (m_right_mouse_pressed) {
        if(DEBUGGING){ debug ("changing prompt [" + CHANGE_PROMPT + "]"); }
        m_action = CHANGE_PROMPT;
        generateMouseClick(CHANGE_PROMPT, 0);
     } else {
        if(DEBUGGING){ debug ("sorting [" + SORT + "]"); }
        m_action = SORT;
        generateMouseClick(SORT, 0);
     }
   }
}


public void mouseEntered (MouseEvent event)
{
	// empty
}

public void mouseExited (MouseEvent event)
{
	// empty
}


public void mouseDragged(MouseEvent event)
{
   // Dragging does nothing unless mousePressed started a gesture.
   if (m_action == NO_ACTION) return;
   Rectangle r_new_bounds = getBounds();

   // The component follows the mouse, so measuring from the fixed press point keeps that point
   // under the cursor.
   int dx = event.getX() - m_mouse.x;
   int dy = event.getY() - m_mouse.y;

   if(m_canvas_size == null) {
      m_canvas_size = this.getParent().getSize();
      }

   if (m_action == RESEQUENCE) {
      r_new_bounds.x = r_new_bounds.x + dx;
      if(DEBUGGING){
         debug (".siz.\n\t"
         + "e=" + new Point(event.getX(), event.getY())              + "\n\t"
         + "d=" + new Point(dx, dy)                                  + "\n\t"
         + "m=" + m_mouse                                            + "\n\t"
         + "loc="  + r_new_bounds                                     + "\n\t"
         + "bnd="  + m_bounds                                        + "\n\t"
         + "cnv="  + m_canvas_size);
         } // if

      // Don't move the folder offsides
      if (r_new_bounds.x + r_new_bounds.width > m_canvas_size.width) {
         // Example: with a canvas of 600 and a width of 100, x 550 is clamped to 500, and x -20
         // becomes 0.
         r_new_bounds.x = m_canvas_size.width - r_new_bounds.width;
      }
      if (r_new_bounds.x < 0) {
         r_new_bounds.x = 0;
      }
   } else if (m_action == RESIZE) {
      if(DEBUGGING){
         debug (".siz.\n\t"
         + "e=" + new Point(event.getX(), event.getY())              + "\n\t"
         + "d=" + new Point(dx, dy)                                  + "\n\t"
         + "m=" + m_mouse                                            + "\n\t"
         + "loc="  + r_new_bounds                                     + "\n\t"
         + "bnd="  + m_bounds                                        + "\n\t"
         + "cnv="  + m_canvas_size);
         } // if

      if (getActualReadingDirection() == 1) { // left-to-right
         if(DEBUGGING){ debug("\n\t.left-to-right."); }
         // Don't move the folder offsides
         r_new_bounds.width = m_bounds.width + dx;
         if (r_new_bounds.width < MIN_WIDTH) {
            r_new_bounds.width = MIN_WIDTH;
            }
         if (r_new_bounds.x + r_new_bounds.width > m_canvas_size.width) {
            r_new_bounds.width = m_canvas_size.width - r_new_bounds.x;
         }
      } else { // actual direction is right-to left
         if(DEBUGGING){ debug("\n\t.right-to-left."); }
         // Don't move the folder offsides
         if (r_new_bounds.x + dx > 0) {
            r_new_bounds.width = r_new_bounds.width - dx;
            r_new_bounds.x     = r_new_bounds.x     + dx;
         }
      }
      if (r_new_bounds.width < MIN_WIDTH) {
         r_new_bounds.width = MIN_WIDTH;
      }
   }
   // The old area on the parent is repainted before the move so that the vacated region is
   // redrawn.
   Rectangle bounds = getBounds();
   getParent().repaint(bounds.x, bounds.y, bounds.width, bounds.height);
   setBounds(r_new_bounds);
   event.consume();
}

public void mouseMoved(MouseEvent event)
{
   Dimension size = getSize();
   // Each move resets the cursor and action. The resize cursor overrides the move cursor when both
   // are allowed and the pointer is in the edge band.
   m_cursor = Cursor.DEFAULT_CURSOR;
   m_action = NO_ACTION;

   if (m_resequence_allowed) {
      m_cursor = Cursor.MOVE_CURSOR;
   }
   if (m_resize_allowed) {
      if (getActualReadingDirection() == 1) { // left-to-right
         // If in the right hand portion of the field, it's resizing
         if (size.width < GAP + event.getX()) {
            m_cursor = Cursor.E_RESIZE_CURSOR;
         }
      }
      else {
         // If in the left hand portion of the field, it's resizing
         if (event.getX() < GAP) {
            m_cursor = Cursor.W_RESIZE_CURSOR;
         }
      }
   }
   setCursor(Cursor.getPredefinedCursor(m_cursor));
}

} // class
