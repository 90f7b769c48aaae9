/* Stand-in for the form runtime's MDI frame contents (outside code, not available here): menu
 * bar and horizontal tool bar at the top, vertical tool bar at the left, status bar at the
 * bottom, and the desktop in a scroll box in the middle with the logo at its top right. Painting
 * can be suspended while the client applies a batch of server changes. */
package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class MDIContainer extends Container {
  private final ScrollBox mScrollBox;
  private final Image mLogo;
  private final Container mTop = new LWComponent();
  private Component mMenuBar, mHToolBar, mVToolBar, mStatusBar;
  private int mSuspended;

  public MDIContainer(DesktopContainer desktop, Image logo) {
    mLogo = logo;
    setLayout(new BorderLayout());
    mTop.setLayout(new BorderLayout());
    mScrollBox = new ScrollBox(desktop, 0, 0);
    add(mTop, BorderLayout.NORTH);
    add(mScrollBox, BorderLayout.CENTER);
  }

  public ScrollBox getMDIScrollBox() {
    return mScrollBox;
  }

  private Component replace(Container parent, Component old, Component now, String where) {
    if (old != null)
      parent.remove(old);
    if (now != null)
      parent.add(now, where);
    validate();
    return now;
  }

  public void setDefaultMenuBar(LWMenuBar menuBar) {
    mMenuBar = replace(mTop, mMenuBar, menuBar, BorderLayout.NORTH);
  }

  public void setDefaultHorizontalToolBar(Component toolBar) {
    mHToolBar = replace(mTop, mHToolBar, toolBar, BorderLayout.SOUTH);
  }

  public void setDefaultVerticalToolBar(Component toolBar) {
    mVToolBar = replace(this, mVToolBar, toolBar, BorderLayout.WEST);
  }

  public void setDefaultStatusBar(Component statusBar) {
    mStatusBar = replace(this, mStatusBar, statusBar, BorderLayout.SOUTH);
  }

  public synchronized void suspendPainting() {
    mSuspended++;
  }

  public synchronized void resumePainting() {
    if (mSuspended > 0 && --mSuspended == 0)
      repaint();
  }

  public void paint(Graphics g) {
    if (mSuspended > 0)
      return;
    super.paint(g);
    if (mLogo != null && mLogo.getWidth(this) > 0)
      g.drawImage(mLogo, getWidth() - mLogo.getWidth(this) - 4, 2, this);
  }

  public void update(Graphics g) {
    paint(g);
  }
}
