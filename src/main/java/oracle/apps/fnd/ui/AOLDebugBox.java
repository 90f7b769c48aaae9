/*
 * Builds one check box for each visible AOLDebug flag, labelled with its description and name and
 * starting from its enabled state, in a scrolling one-column list. The flags and boxes are kept in
 * two vectors at matching indexes. On OK each flag's enabled state is set from its box; on CANCEL
 * nothing changes. Any other action goes to CommonDialog.
 */
package oracle.apps.fnd.ui;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * The debug dialog opened with Ctrl+\ over the other dialogs: one check box
 * for each (not hidden) AOLDebug flag; OK sets the flags as checked, Cancel
 * leaves them.
 */
public class AOLDebugBox extends CommonDialog
{
  public static final String RCS_ID = "$Header: AOLDebugBox.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  private final Vector mFlags = new Vector();
  private final Vector mBoxes = new Vector();

  public AOLDebugBox(CommonDialog owner, FormsMessenger msgr, boolean leftRight)
  {
    super(owner, msgr);
    setTitle("Debug");
    LWContainer list = new LWContainer(new GridLayout(0, 1));
    for (Enumeration e = AOLDebug.flags(); e.hasMoreElements();)
    {
      AOLDebugFlag flag = (AOLDebugFlag)e.nextElement();
      // Hidden flags get no box and are not put into mFlags, so OK leaves them unchanged.
      if (flag.getHidden())
        continue;
      FormCheckbox box = new FormCheckbox(flag.getDescription() + " (" + flag.getName() + ")",
                                          flag.getEnabled());
      list.add(box);
      registerComponent(box, true);
      mFlags.addElement(flag);
      mBoxes.addElement(box);
    }
    ((Container)getContent()).add("Center", new ScrollBox(list, 0, 1));
    firstButtonInGroup(addButton("OK", "OK", 0));
    lastButtonInGroup(addButton("Cancel", "CANCEL", 2));
    setLeftRightLayout(leftRight);
    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    if ("OK".equals(e.getActionCommand()))
    {
      // Relies on index i naming a flag in mFlags and its own box in mBoxes, which holds because
      // the constructor adds them in pairs.
      for (int i = 0; i < mFlags.size(); i++)
        ((AOLDebugFlag)mFlags.elementAt(i))
          .setEnabled(((FormCheckbox)mBoxes.elementAt(i)).getState());
      goAway();
    }
    else if ("CANCEL".equals(e.getActionCommand()))
      goAway();
    else
      super.actionPerformed(e);
  }
}
