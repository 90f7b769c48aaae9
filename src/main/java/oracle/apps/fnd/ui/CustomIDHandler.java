/*
 * Answers reads of the custom property IDs for Forms views through one shared instance.
 * getProperty first checks membership in the static ID list, then requires the component to be an
 * IView. It then measures the view's text in its current font for the length IDs or reads its
 * mnemonic; anything else yields null. Writes are accepted without effect.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Toolkit;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;

/**
 * Class to handle custom CustomIDs.
 */
public class CustomIDHandler
    implements CustomID
{
  public final static String RCS_ID =
    "$Header: CustomIDHandler.java 120.0 2005/05/07 11:13:49 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  // We want a singleton object.
  private static CustomIDHandler s_instance = new CustomIDHandler();
  /**
   * Lookup list for isCustomID; Vector.contains compares by equals.
   */
  private static Vector s_IDs = new Vector();
  static
  {
    s_IDs.addElement(APPS_TEXT_LENGTH_INCHES);
    s_IDs.addElement(APPS_TEXT_LENGTH_PIXELS);
    s_IDs.addElement(APPS_MNEMONIC);
    s_IDs.addElement(APPS_TEXT_LENGTH);
  }

  private CustomIDHandler()
  {
  }

  public boolean isCustomID(ID id)
  {
    return s_IDs.contains(id);
  }

  public static CustomIDHandler getInstance()
  {
    return s_instance;
  }

  public boolean setProperty(Component comp, ID propertyId,
                             Object value)
  {
    // Reports success for every ID without storing anything.
    return true;
  }

  public Object getProperty(Component comp, ID propertyID)
  {
    if (isCustomID(propertyID))
    {
      IView theIView;

      if (comp instanceof IView)
      {
        theIView = (IView)comp;
      }
      else
      {
        return null;
      }

      if (propertyID == APPS_TEXT_LENGTH ||
          propertyID == APPS_TEXT_LENGTH_PIXELS ||
          propertyID == APPS_TEXT_LENGTH_INCHES)
      {
        String theTextToTest;

        // Folder prompts are measured by their value, other views by their label.
        if (theIView instanceof FolderPrompt)
        {
          theTextToTest = (String)theIView.getProperty(ID.VALUE);
        }
        else
        {
          theTextToTest = (String)theIView.getProperty(ID.LABEL);
        }

        int theLength = ID_getPixelTextLength(comp, theTextToTest);

        // Inches are pixels divided by the screen's dots per inch, so 192 pixels at 96 dpi returns
        // "2.0"; both units come back as strings.
        if (propertyID == APPS_TEXT_LENGTH_INCHES)
        {
          return String.valueOf((double)theLength /
                      (double)Toolkit.getDefaultToolkit().getScreenResolution());
        }
        else
        {
          return String.valueOf(theLength);
        }
      }
      else if (propertyID == APPS_MNEMONIC)
      {
        return ID_getMnemonic(theIView);
      }
    }
    return null;
  }

  /**
   * Return the view's mnemonic character as a string,
   * or an empty string if there is none.
   */
  public Object ID_getMnemonic(IView iview)
  {
    String mnemonic = null;
    try
    {
      // A null property fails at charValue(); the exception is printed and the empty string
      // returned, as for the '\0' no-mnemonic value.
      Character mnemonicChar = (Character)iview.getProperty(ID.MNEMONIC);
      if (mnemonicChar.charValue() != '\0')
        mnemonic = mnemonicChar.toString();
    } catch(Exception e)
    {
      e.printStackTrace();
    }

    if (mnemonic == null)
    {
      mnemonic = "";
    }

    return mnemonic;
  }

    private int ID_getPixelTextLength(Component c, String theTextToTest)
    {
      try
      {
        // Width in pixels of the text in the component's own font; any failure is printed and
        // counted as 0.
        return c.getFontMetrics(c.getFont()).stringWidth(theTextToTest);
      } catch(Exception e)
      {
        e.printStackTrace();
        return 0;
      }
    }

}
