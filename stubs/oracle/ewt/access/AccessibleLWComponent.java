/* Stand-in for the lightweight toolkit's accessibility context (outside code, not available
 * here): names the component and lists its accessible children. */
package oracle.ewt.access;

import java.awt.Component;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;

public class AccessibleLWComponent extends AccessibleContext {
  private final LWComponent _component;

  public AccessibleLWComponent(LWComponent component) {
    _component = component;
  }

  public String getAccessibleName() {
    return accessibleName != null ? accessibleName : _component.getName();
  }

  public AccessibleRole getAccessibleRole() {
    return AccessibleRole.PANEL;
  }

  public AccessibleStateSet getAccessibleStateSet() {
    return new AccessibleStateSet();
  }

  public int getAccessibleIndexInParent() {
    java.awt.Container parent = _component.getParent();
    if (parent == null)
      return -1;
    Component[] comps = parent.getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] == _component)
        return i;
    return -1;
  }

  public int getAccessibleChildrenCount() {
    int count = 0;
    Component[] comps = _component.getComponents();
    for (int i = 0; i < comps.length; i++)
      if (comps[i] instanceof Accessible)
        count++;
    return count;
  }

  public Accessible getAccessibleChild(int i) {
    Component[] comps = _component.getComponents();
    for (int j = 0; j < comps.length; j++)
      if (comps[j] instanceof Accessible && i-- == 0)
        return (Accessible)comps[j];
    return null;
  }

  public Locale getLocale() {
    return _component.getLocale();
  }
}
