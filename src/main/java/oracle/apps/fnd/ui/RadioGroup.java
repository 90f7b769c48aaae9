/*
 * A radio button that rewrites its label through AccessKeyMap and hands properties the shared
 * CustomIDHandler recognises to that handler. For APPS_MNEMONIC it instead builds a string
 * covering every sibling button in the same VRadioGroup.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;
import oracle.forms.ui.VRadioButton;
import oracle.forms.ui.VRadioGroup;

/**
 * <b>INTERNAL ONLY: </b>RadioGroup
 *
 */
public class RadioGroup extends VRadioButton implements CustomID
{
    public static final String RCS_ID = "$Header: RadioGroup.java 120.0 2005/05/07 11:14:14 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    private String apps_text = "";

    public boolean setProperty(ID property, Object value)
    {
        if (property == ID.LABEL)
        {
            // The cast means a non-String label value throws ClassCastException.
            String val = AccessKeyMap.getLabel((String)value, this);
            return super.setProperty(ID.LABEL, val);
        }

        if (cih.isCustomID(property))
            return cih.setProperty(this, property, value);

        return super.setProperty(property, value);
    }

    private CustomIDHandler cih = CustomIDHandler.getInstance();

    public Object getProperty(ID property)
    {
        if (cih.isCustomID(property))
        {
            if (property == APPS_MNEMONIC)
            {
                // Collect "<n:mnemonic:label>" for each button of this group in the parent
                StringBuffer appsMnemonic = new StringBuffer();
                // Needs a parent; with none, getParent returns null and this line throws.
                Container parent = (Container) this.getParent();
                Component[] comp = parent.getComponents();
                int len = parent.getComponentCount() - 1;
                VRadioGroup vradiogroup = this.getRadioGroup();
                int counter = 1;
                // Walks siblings in container order and numbers only RadioGroup instances sharing
                // this group from 1; for buttons labelled Yes and No this yields
                // "<1:m:Yes><2:n:No>", m and n being their handler mnemonics.
                for (int i = 0; i <= len; i++)
                {
                    if (comp[i] instanceof RadioGroup)
                    {
                        RadioGroup rg = (RadioGroup)comp[i];
                        if (rg.getRadioGroup() == vradiogroup)
                        {
                            appsMnemonic.append("<" + counter++ + ":");
                            appsMnemonic.append((String)CustomIDHandler.getInstance().ID_getMnemonic(rg));
                            appsMnemonic.append(":" + rg.getProperty(ID.LABEL) + ">");
                        }
                    }
                }
                return appsMnemonic.toString();
            }

            // Custom IDs other than APPS_MNEMONIC go straight to the handler.
            return cih.getProperty(this, property);
        }

        return super.getProperty(property);
    }
}
