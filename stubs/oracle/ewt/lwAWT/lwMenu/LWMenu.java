/* Stand-in for the lightweight toolkit's menu (outside code, not available here): a menu item
 * whose choice opens its sub-menu below it. */
package oracle.ewt.lwAWT.lwMenu;

public class LWMenu extends LWMenuItem {
  private LWPopupMenu _subMenu;

  public LWMenu(String label, Object data) {
    super(label);
  }

  public LWPopupMenu getSubMenu() {
    return _subMenu;
  }

  public void setSubMenu(LWPopupMenu subMenu) {
    _subMenu = subMenu;
  }

  public void activate(int modifiers) {
    if (_subMenu != null && isEnabled())
      _subMenu.popup(this, 0, getHeight());
    else
      super.activate(modifiers);
  }
}
