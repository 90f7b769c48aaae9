package oracle.forms.ui;

import java.util.Vector;

/**
 * The buttons of one radio group item: choosing one clears the others.
 */
public class VRadioGroup
{
  private final Vector mButtons = new Vector();

  public void add(VRadioButton button)
  {
    // Adding twice keeps one entry.
    if (!mButtons.contains(button))
      mButtons.addElement(button);
  }

  public void remove(VRadioButton button)
  {
    mButtons.removeElement(button);
  }

  void selected(VRadioButton button)
  {
    // Uses setState, not setProperty, so selected is not called again.
    for (int i = 0; i < mButtons.size(); i++)
      if (mButtons.elementAt(i) != button)
        ((VRadioButton)mButtons.elementAt(i)).setState(false);
  }
}
