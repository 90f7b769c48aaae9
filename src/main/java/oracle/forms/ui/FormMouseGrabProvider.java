package oracle.forms.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows the busy (wait) cursor over the client's frames while the client waits for the server,
 * and a cursor the server asks for (0 default, 1 busy, 2 crosshair, 3 help, 4 insertion) otherwise.
 */
public class FormMouseGrabProvider
{
  /**
   * Indexed by the server's cursor code; a code outside 0 to 4 gives the default cursor.
   */
  private static final int[] CURSORS = { Cursor.DEFAULT_CURSOR, Cursor.WAIT_CURSOR,
    Cursor.CROSSHAIR_CURSOR, Cursor.HAND_CURSOR, Cursor.TEXT_CURSOR };

  private final LWComponent mProxy = new LWComponent();
  private boolean mBusy;
  private int mOverride = Cursor.DEFAULT_CURSOR;

  public Component getProxyComponent()
  {
    return mProxy;
  }

  public synchronized boolean isBusy()
  {
    return mBusy;
  }

  public synchronized void setBusy(boolean busy)
  {
    mBusy = busy;
    applyCursor();
  }

  public synchronized void setOverrideCursor(byte cursor)
  {
    mOverride = (cursor >= 0 && cursor < CURSORS.length) ? CURSORS[cursor] : Cursor.DEFAULT_CURSOR;
    applyCursor();
  }

  private void applyCursor()
  {
    // Busy wins; the override is kept and returns once busy is cleared. Every frame of the
    // application gets the cursor.
    Cursor c = Cursor.getPredefinedCursor(mBusy ? Cursor.WAIT_CURSOR : mOverride);
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      frames[i].setCursor(c);
  }
}
