package oracle.apps.fnd.ui;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.ChoiceBoxMessenger;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * A message with a row of choice buttons, numbered from 1 in the order of
 * their labels.  The pressed button's number goes back to the messenger; the
 * exit key presses the cancel button (when there is one).
 */
public class ChoiceBox extends CommonDialog
{
  public static final String RCS_ID = "$Header: ChoiceBox.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  private ChoiceBoxMessenger mMsgr;
  private FormButton[]       mButtons;
  private int                mDefault;
  private int                mCancel;
  private boolean            mVisible;

  public ChoiceBox(ChoiceBoxMessenger msgr, LWWindow parent, String title, String image,
                   String message, Integer nChoices, Integer nDefault, Integer nCancel,
                   String[] labels, boolean visible)
  {
    super(parent, msgr);
    mMsgr = msgr;
    // Without a default the first button has it; without a cancel number (0) the exit key presses
    // nothing.
    mDefault = (nDefault == null) ? 1 : nDefault.intValue();
    mCancel = (nCancel == null) ? 0 : nCancel.intValue();
    mVisible = visible;
    setTitle(title);

    LWContainer text = new LWContainer(new GridLayout(0, 1));
    // One label per line; StringTokenizer skips empty lines, so they give no label.
    for (StringTokenizer t = new StringTokenizer(message == null ? "" : message, "\n");
         t.hasMoreTokens();)
      text.add(new LWLabel(t.nextToken()));
    LWContainer panel = new LWContainer(new java.awt.BorderLayout(12, 0));
    panel.add("Center", text);
    Image icon = (image == null || image.length() == 0) ? null : msgr.getIcon(image);
    if (icon != null)
      panel.add(isLeftRightLayout() ? "West" : "East", new ImageCanvas(icon));
    ((Container)getContent()).add("Center", panel);

    // nChoices can only lower the count below the number of labels; labels must not be null.
    int n = (nChoices == null) ? labels.length : Math.min(nChoices.intValue(), labels.length);
    mButtons = new FormButton[n];
    for (int i = 0; i < n; i++)
    {
      // The action command is the button's number from 1, which actionPerformed parses back.
      mButtons[i] = addButton(labels[i], String.valueOf(i + 1), 1);
    }
    // With no buttons the group's first and last are not set.
    if (n > 0)
    {
      firstButtonInGroup(mButtons[0]);
      lastButtonInGroup(mButtons[n - 1]);
    }
    // Added to the desktop before pack and center, even when the box is to stay hidden.
    msgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
    pack();
    center();
  }

  /** The default button takes the focus; a box sent as invisible is hidden. */
  public void postShow()
  {
    // A box sent as invisible is hidden here, after it is shown.
    if (!mVisible)
      setVisible(false);
    // A default outside 1..number of buttons gives no button the focus.
    if (mDefault >= 1 && mDefault <= mButtons.length)
      setValidationFocus(mButtons[mDefault - 1]);
    super.postShow();
  }

  /** A button's number goes to the messenger; the exit key presses the cancel button. */
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if ("CANCEL".equals(command))
    {
      // With a cancel number outside the buttons, the exit key does nothing.
      if (mCancel >= 1 && mCancel <= mButtons.length)
        mMsgr.btnPress(mCancel);
      return;
    }
    try
    {
      mMsgr.btnPress(Integer.parseInt(command));
    }
    catch (NumberFormatException ex)
    {
      // Commands that are not numbers go on to CommonDialog.
      super.actionPerformed(e);
    }
  }
}
