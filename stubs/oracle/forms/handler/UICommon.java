/* Stand-in for the form runtime's base of UI item handlers (outside code, not available here):
 * an item handler that owns a component; the dispatcher can lock its background colour (required
 * fields) and listen to all its events. */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

public abstract class UICommon extends ComponentItem implements oracle.forms.engine.MessageHandler {
  private Runform mRunform;
  private int mHandlerClassId;
  private int mHandlerId;
  private Color mUnlockedBackground;
  private boolean mLocked;

  public void onRegister(int handlerClassId) {
    mHandlerClassId = handlerClassId;
  }

  public void onCreate(Runform runform, Message message) throws Exception {
    mRunform = runform;
    mHandlerId = message.getHandlerId();
    if (mHandlerClassId == 0)
      mHandlerClassId = message.getHandlerClassId();
    onUpdate(message);
  }

  public void onGet(Message message) {
  }

  public void onClientGetReturn(Message message) {
  }

  public void onDestroy() {
  }

  public Message getFinalMessage() {
    return null;
  }

  public Runform getDispatcher() {
    return mRunform;
  }

  public int getHandlerClassId() {
    return mHandlerClassId;
  }

  public int getHandlerId() {
    return mHandlerId;
  }

  public void lockBackground(Color color) {
    Component c = getComponent();
    if (!mLocked)
      mUnlockedBackground = c.getBackground();
    mLocked = true;
    c.setBackground(color);
  }

  public void unlockBackground() {
    if (mLocked)
      getComponent().setBackground(mUnlockedBackground);
    mLocked = false;
  }

  public void addAnyEventListener(AnyEventListener listener) {
    Component c = getComponent();
    if (c instanceof LWComponent)
      ((LWComponent)c).addAnyEventListener(listener);
  }

  /** Gives the focus back to the frame's last focus owner once the frame is active again. */
  public static void doDeferredRequestFocusForInactiveApplet(Frame frame) {
    if (frame != null && frame.isActive()) {
      Component owner = frame.getMostRecentFocusOwner();
      if (owner != null)
        owner.requestFocusInWindow();
    }
  }
}
