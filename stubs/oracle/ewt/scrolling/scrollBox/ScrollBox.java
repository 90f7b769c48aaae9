/* Stand-in for the lightweight toolkit's scroll box (outside code, not available here), over a
 * Swing scroll pane. Display policies: 0 as needed, 1 always, 2 never. */
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.lwAWT.LWComponent;

public class ScrollBox extends LWComponent {
  private final JScrollPane _pane = new JScrollPane();

  public ScrollBox() {
    setLayout(new BorderLayout());
    add(_pane, BorderLayout.CENTER);
  }

  public ScrollBox(Component content, int hPolicy, int vPolicy) {
    this();
    setContent(content);
    setHDisplayPolicy(hPolicy);
    setVDisplayPolicy(vPolicy);
  }

  public void setContent(Component content) {
    _pane.setViewportView(content);
  }

  public Component getContent() {
    return _pane.getViewport().getView();
  }

  public void setHDisplayPolicy(int policy) {
    _pane.setHorizontalScrollBarPolicy(policy == 1 ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
        : policy == 2 ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }

  public void setVDisplayPolicy(int policy) {
    _pane.setVerticalScrollBarPolicy(policy == 1 ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
        : policy == 2 ? ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER : ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
  }

  public void setHLineIncrement(int increment) {
    _pane.getHorizontalScrollBar().setUnitIncrement(increment);
  }

  public void setVLineIncrement(int increment) {
    _pane.getVerticalScrollBar().setUnitIncrement(increment);
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    _pane.getViewport().setBackground(c);
  }
}
