/* Stand-in for the form runtime's status bar handler (outside code, not available here): a bar
 * with the server's message text, the busy indicator (StatsIndicator) and, when network
 * statistics are shown, the byte and round-trip counts. Properties: 6 bytes, 7 round trips,
 * 8 busy (Boolean); a String value in an update is the message text. */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.StatsIndicator;
import oracle.forms.ui.StatusBarInterface;

public class FormStatusBar extends UICommon implements StatusBarInterface {
  private final LWComponent mBar = new LWComponent();
  private final LWLabel mText = new LWLabel("");
  private final LWLabel mStats = new LWLabel("");
  private StatsIndicator mIndicator;
  private Object mBytes = "", mTrips = "";

  public Component getComponent() {
    return mBar;
  }

  public void onCreate(Runform runform, Message message) throws Exception {
    mBar.setLayout(new BorderLayout());
    mIndicator = new StatsIndicator(runform, 100, null);
    mIndicator.setPreferredSize(new Dimension(60, 16));
    mBar.add(mText, BorderLayout.CENTER);
    mBar.add(mStats, BorderLayout.EAST);
    mBar.add(mIndicator, BorderLayout.WEST);
    super.onCreate(runform, message);
  }

  public void onUpdate(Message message) {
    for (int i = 0; i < message.size(); i++)
      if (message.getValueAt(i) instanceof String)
        mText.setText((String)message.getValueAt(i));
  }

  public void onDestroy() {
    if (mIndicator != null)
      mIndicator.kill();
  }

  public void setStatusBarProperty(int property, Object value) {
    switch (property) {
      case 6:
        mBytes = value;
        mStats.setText(mBytes + " / " + mTrips);
        break;
      case 7:
        mTrips = value;
        mStats.setText(mBytes + " / " + mTrips);
        break;
      case 8:
        if (mIndicator != null) {
          if (Boolean.TRUE.equals(value))
            mIndicator.start();
          else
            mIndicator.stop();
        }
        break;
    }
  }
}
