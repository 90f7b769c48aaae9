package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.ui.VButton;

/**
** This subclass of VButton marks the leftmost and rightmost buttons of each
** group of adjacent visible buttons on the same row, so that button corners
** can be smoothed out.
**/
public class RoundedButton extends VButton
{
  // $Header: RoundedButton.java 120.0 2005/05/07 11:14:17 appldev noship $   
  public final static String RCS_ID="$Header: RoundedButton.java 120.0 2005/05/07 11:14:17 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  //*******************************************************************************************
  // VARIABLE DECLARATIONS
  //*******************************************************************************************
  // Designates the maximum allowable gap between two buttons for them to occur on the
  // same "button group" for "smoothing" purposes.
  private static int sMaxGap = 24;


  //*******************************************************************************************
  // OVERRIDDEN METHOD DECLARATIONS
  //*******************************************************************************************
  /**
  ** Replaces the setVisible() method of VButton in order to adjust the "smoothing"
  ** of other buttons potentially affected by a visibility change of this button.
  **/
  @Override
  public void setVisible(boolean visible)
  {
    // The superclass call comes first so that this button's isVisible() already reports the new
    // state when the groups are recomputed.
    super.setVisible(visible);
    roundButtons();
  }


  //*******************************************************************************************
  // OTHER METHOD DECLARATIONS   
  //*******************************************************************************************
  /**
  ** Checks this button plus all its immediate siblings for button groups (if sibling buttons
  ** are visible and no more than sMaxGap units apart, they are considered in the same
  ** group).  Marks the leftmost button of each group as leftmost and the rightmost
  ** button as rightmost.  This is done for each collection of grouped buttons.
  **/
  private void roundButtons()
  {
    // A button with no parent has no siblings to group with, so the method does nothing.
    Container parent = this.getParent();

    // Nothing to do until the button has a parent.
    if (parent != null)
    {
      // Gather all RoundedButtons on this parent that:
      // *) Have the same y-coord
      // *) Are visible
      Component[] components = parent.getComponents();

      int i;
      int x;
      int y;
      int index = 0;
      Point point = this.getLocation();

      for (i = 0; i < components.length; i++)
      {
        if ((components[i] instanceof RoundedButton) &&
            (point.y == components[i].getLocation().y) &&
            (components[i].isVisible()))
        {
          // Matches are packed into the front of the same array. Since index never exceeds i, this
          // only overwrites slots that have already been read.
          components[index++] = components[i];
        }
      }

      // Sort the acquired "peer" buttons by x location.
      for (x = 0; x < index; x++)
      {
        // Exchange sort by ascending x. Afterwards components[0..index-1] run left to right along
        // the row.
        for (y = (x + 1); y < index; y++)
        {
          if (components[x].getLocation().x > components[y].getLocation().x)
          {
            Component temp = components[x];
            components[x]  = components[y];
            components[y]  = temp;
          }
        }
      }

      // Based on how many buttons there are to separate (detectable)
      // "groups" of buttons, round out leftmost and rightmost buttons to fit.
      int start;
      int end;

      // Each pass handles one group. The next group starts just after the current group's
      // rightmost button.
      for (start = 0; start < index; start = (end + 1))
      {
        // end stops at the last peer or at the first gap wider than sMaxGap. Example: a button at
        // x=0 with width 50 ends at 50. A next button at x=80 leaves a gap of 30, which splits the
        // group; at x=74 the gap is 24 and the group continues.
        for (end = start; end < (index - 1); end++)
        {
          Rectangle r = components[end].getBounds();
          if ((components[end + 1].getLocation().x - (r.x + r.width)) > sMaxGap)
          {
            break;
          }
        }

        // All flags are cleared before the ends are set, so a lone button in its group ends up
        // both leftmost and rightmost.
        for (x = start; x <= end; x++)
        {
          ((RoundedButton)components[x]).setLeftmost(false);
          ((RoundedButton)components[x]).setRightmost(false);
        }

        ((RoundedButton)components[start]).setLeftmost(true);
        ((RoundedButton)components[end]).setRightmost(true);
      }
    }
  }
}
