/* Stand-in for the lightweight toolkit's drop-down choice (outside code, not available here): the
 * items show in an AWT popup menu; choosing one selects it and sends an ItemEvent with the item. */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class LWChoice extends LWComponent implements ItemSelectable {
  private final Vector _items = new Vector();
  private int _selected = -1;
  private ItemListener _listeners;
  private PopupMenu _menu;

  public LWChoice() {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public void addItem(String item) {
    _items.addElement(item);
    if (_selected < 0)
      _selected = 0;
    repaint();
  }

  public String getSelectedItem() {
    return _selected >= 0 ? (String)_items.elementAt(_selected) : null;
  }

  public void select(String item) {
    int i = _items.indexOf(item);
    if (i >= 0) {
      _selected = i;
      repaint();
    }
  }

  public Object[] getSelectedObjects() {
    return _selected >= 0 ? new Object[] { getSelectedItem() } : null;
  }

  public synchronized void addItemListener(ItemListener l) {
    _listeners = AWTEventMulticaster.add(_listeners, l);
  }

  public synchronized void removeItemListener(ItemListener l) {
    _listeners = AWTEventMulticaster.remove(_listeners, l);
  }

  private void choose(int index) {
    _selected = index;
    repaint();
    ItemListener l = _listeners;
    if (l != null)
      l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), ItemEvent.SELECTED));
  }

  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && !_items.isEmpty()) {
      if (_menu != null)
        remove(_menu);
      PopupMenu menu = _menu = new PopupMenu();
      for (int i = 0; i < _items.size(); i++) {
        final int index = i;
        MenuItem mi = new MenuItem((String)_items.elementAt(i));
        mi.addActionListener(ev -> choose(index));
        menu.add(mi);
      }
      add(menu);
      menu.show(this, 0, getHeight());
    }
    super.processMouseEvent(e);
  }

  public Dimension getPreferredSize() {
    FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : DEFAULT_FONT);
    int w = 40;
    for (int i = 0; i < _items.size(); i++)
      w = Math.max(w, fm.stringWidth((String)_items.elementAt(i)) + 28);
    return new Dimension(w, fm.getHeight() + 6);
  }

  public void paint(Graphics g) {
    int w = getWidth(), h = getHeight();
    g.setColor(getBackground() != null ? getBackground() : Color.white);
    g.fillRect(0, 0, w, h);
    g.setColor(isEnabled() ? Color.black : Color.gray);
    g.drawRect(0, 0, w - 1, h - 1);
    g.drawLine(w - 14, h / 2 - 2, w - 10, h / 2 + 2);
    g.drawLine(w - 10, h / 2 + 2, w - 6, h / 2 - 2);
    String item = getSelectedItem();
    if (item != null) {
      g.setFont(getFont() != null ? getFont() : DEFAULT_FONT);
      FontMetrics fm = g.getFontMetrics();
      g.drawString(item, 4, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
  }
}
