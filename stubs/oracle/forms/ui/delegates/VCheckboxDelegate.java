/* Stand-in for the form runtime's check box view delegate (outside code, not available here):
 * LABEL and VALUE act on the check box inside the view. */
package oracle.forms.ui.delegates;

import oracle.forms.properties.ID;
import oracle.forms.ui.VCheckbox;

public class VCheckboxDelegate extends VBeanDelegate {
  private final VCheckbox mView;

  public VCheckboxDelegate(VCheckbox view) {
    super(view);
    mView = view;
  }

  public Object getProperty(ID id) {
    if (id == ID.VALUE)
      return Boolean.valueOf(mView.getLWCheckBox().getState());
    if (id == ID.LABEL)
      return mView.getLWCheckBox().getLabel();
    return super.getProperty(id);
  }

  public boolean setProperty(ID id, Object value) {
    if (id == ID.VALUE) {
      mView.getLWCheckBox().setState(Boolean.TRUE.equals(value));
      return true;
    }
    if (id == ID.LABEL) {
      mView.getLWCheckBox().setLabel((String)value);
      return true;
    }
    return super.setProperty(id, value);
  }
}
