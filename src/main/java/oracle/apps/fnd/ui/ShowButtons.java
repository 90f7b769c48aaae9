/*
 * Walks a container tree depth first, collects each enabled FormButton, and writes them into the
 * given message as a flat run of values that all share one property id. The count of buttons goes
 * first, then the fixed format mask, then a label and an uppercase access key for each button in
 * the order the buttons were found. A reader of the message must rely on this order to split the
 * values, since the id does not tell them apart.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.engine.Message;

public class ShowButtons 
{
  // $Header: ShowButtons.java 120.0 2005/05/07 11:14:19 appldev noship $    
  public final static String RCS_ID="$Header: ShowButtons.java 120.0 2005/05/07 11:14:19 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  
  // *******************************************************************************************
  // VARIABLE DECLARATIONS                                                                      
  // *******************************************************************************************

  // Property argument id under which every value is added to the message.
  private static final int PROP_ARGUMENT = 2600;

//*******************************************************************************************
// CONSTRUCTOR DECLARATIONS                                                              
//*******************************************************************************************
  public ShowButtons(Message message, Container container)
  {
    Vector buttons = new Vector();
    int buttonCount = 0;
    int formatMask  = 2;

    // The vector is filled before its size is read, so the count added next always equals the
    // number of label and key pairs that follow; with no enabled buttons only the count of zero
    // and the mask are added.
    extractButtonInfo(container, buttons);

    buttonCount = buttons.size();
    message.add(PROP_ARGUMENT, new Integer(buttonCount));
    message.add(PROP_ARGUMENT, new Integer(formatMask));

    // Each button adds exactly two values, so a message for three buttons holds 2 + 3 * 2 = 8
    // values under the same id.
    for (int i = 0; i < buttonCount; i++)
    {
      String label = getButtonLabel((FormButton)buttons.elementAt(i));
      String key   = getButtonAccessKey((FormButton)buttons.elementAt(i));

      message.add(PROP_ARGUMENT, label);
      message.add(PROP_ARGUMENT, key);
    }
  }

  // *******************************************************************************************
  // OTHER METHOD DECLARATIONS
  // *******************************************************************************************      
  private void extractButtonInfo(Container parent, Vector buttons)
  {
    Component[] componentList = parent.getComponents();

    for (int index = 0; index < componentList.length; index++)
    {
      // FormButton is tested before Container, so a button's own children are never searched, and
      // disabled buttons are dropped outright rather than searched.
      if (componentList[index] instanceof FormButton)
      {
        if (componentList[index].isEnabled() == true)
        {
          buttons.addElement((FormButton)componentList[index]);
        }
      }
      else if (componentList[index] instanceof Container)
      {
        extractButtonInfo((Container)componentList[index], buttons);
      }
    }
  }


  private String getButtonLabel(FormButton button)
  {
    AOLDebug.traceEntry();
    String label = button.getLabel();
    AOLDebug.traceExit();
    return label;
  }

  private String getButtonAccessKey(FormButton button)
  {
    AOLDebug.traceEntry();
    char mnemonic = button.getMnemonicChar();
    // The mnemonic char is turned into a one-character string and uppercased, so a mnemonic of 'x'
    // is sent as "X".
    String key = new Character(mnemonic).toString();
    key = key.toUpperCase();
    AOLDebug.traceExit();
    return key;
  }
}
