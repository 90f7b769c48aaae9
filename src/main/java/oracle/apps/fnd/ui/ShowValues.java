/*
 * Gathers the non-blank LWLabels and every FormattedTextField under a container into the caller's
 * vector, then reorders that whole vector in place into reading order by screen position. The
 * recursive helper fills the vector depth first in component order, and the constructor then runs
 * an exchange sort over it. The caller owns the vector and reads the sorted result from it after
 * construction.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

public class ShowValues 
{
  // $Header: ShowValues.java 120.0 2005/05/07 11:14:21 appldev noship $  
  public final static String RCS_ID="$Header: ShowValues.java 120.0 2005/05/07 11:14:21 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  // *******************************************************************************************
  // VARIABLE DECLARATIONS
  // *******************************************************************************************
  // Property argument id for this class.
  private static final int PROP_ARGUMENT = 2600;
  
//*******************************************************************************************
// CONSTRUCTOR DECLARATIONS
//*******************************************************************************************
  // Collects the labels and text fields under parent and sorts them by
  // screen position, top to bottom, then left to right.
  public ShowValues(Container parent, Vector values)
  {
    int j = 0;
    // Elements already in values are kept and sorted together with the new ones, so every element
    // must be an LWLabel or a FormattedTextField, because anything that is not an LWLabel is cast
    // to FormattedTextField below.
    extractValueInfo(parent, values);
    int size = values.size();

    // Exchange sort: for each slot i, any later element that lies earlier on screen is swapped
    // into it, so after pass i slot i holds the topmost, then leftmost, of the remaining elements.
    // The sort takes n(n-1)/2 comparisons, and each comparison asks both components for their
    // screen location.
    for (int i = 0; i < size - 1; i++)
    {
      for (j = i + 1; j < size; j++)
      {
        Point pl1 = null;
        Point pl2 = null;

        if (values.elementAt(i) instanceof LWLabel)
        {
          pl1 = ((LWLabel)values.elementAt(i)).getLocationOnScreen();
        }
        else
        {
          pl1 = ((FormattedTextField)values.elementAt(i)).getLocationOnScreen();
        }
        if (values.elementAt(j) instanceof LWLabel)
        {
          pl2 = ((LWLabel)values.elementAt(j)).getLocationOnScreen();
        }
        else
        {
          pl2 = ((FormattedTextField)values.elementAt(j)).getLocationOnScreen();
        }
        // The y coordinate decides first, and x only breaks a tie; for example, points (10,50),
        // (120,50) and (10,20) end up ordered as (10,20), (10,50), (120,50).
        if (((double)pl1.y > (double)pl2.y) || ((double)pl1.y == (double)pl2.y && (double)pl1.x > (double)pl2.x))
        {
          Component temp = (Component)values.elementAt(j);
          values.setElementAt(values.elementAt(i), j);
          values.setElementAt(temp, i);
        }
      }
    }
  }

  // *******************************************************************************************
  // OTHER METHOD DECLARATIONS
  // *******************************************************************************************
  /* Recursively collects the non-blank labels and all formatted text
   * fields contained in parent.
   */
  private void extractValueInfo(Container parent, Vector values)
  {
    Component[] componentList = parent.getComponents();

    for (int index = 0; index < componentList.length; index++)
    {
      if (componentList[index] instanceof LWLabel)
      {
        // Labels whose text is empty or only whitespace are left out, so they never take a slot in
        // the sorted list.
        if (((LWLabel)componentList[index]).getText().trim().length() > 0)
        {
          values.addElement((LWLabel)componentList[index]);
        }
      }
      else if (componentList[index] instanceof FormattedTextField)
      {
        values.addElement((FormattedTextField)componentList[index]);
      }
      else if (componentList[index] instanceof Container)
      {
        // Only components that are neither labels nor text fields are searched further, so a text
        // field's own children are never collected.
        extractValueInfo((Container)componentList[index], values);
      }
    }
  }
}
