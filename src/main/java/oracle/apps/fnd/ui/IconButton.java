package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;

/**
 * <b>INTERNAL ONLY: </b>This class provides a simple, yet flexible button that
 * allows for setting of it's icon (image on the button).
 *
 * @rep:scope internal
 * @rep:product applcp
 */
public class IconButton extends LWButton implements Activatable {
    public static final String RCS_ID = "$Header: IconButton.java 120.0 2005/05/07 11:14:07 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    private Dimension m_iconSize;
    private boolean m_focusTraversable = false;

    public IconButton(Image p_iconImage, int p_iconWidth, int p_iconHeight) {
        if (p_iconImage != null) {
            // A null image leaves the button without an icon but still sized by the given width
            // and height.
            setImage(p_iconImage);
        }
        // The reported size is the icon size plus 4 pixels each way, e.g. a 16x16 icon gives
        // 20x20; the image itself is not measured.
        m_iconSize = new Dimension(p_iconWidth + 4, p_iconHeight + 4);
    }

    public void setEnabled(boolean p_isEnabled) {
        // Calls the superclass only on a real change, so repeated calls with the same state do
        // nothing.
        if (p_isEnabled != isEnabled()) {
            super.setEnabled(p_isEnabled);
        }
    }

    /**
     * Preferred size is the fixed minimum size, so layouts never grow the button beyond icon plus
     * padding.
     */
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public Dimension getMinimumSize() {
        // Returns the stored instance itself, so a caller that changes it changes this button's
        // size.
        return m_iconSize;
    }

    /**
     * Returns true if this focusable component can obtain focus or participate
     * in typical focus traversal
     *
     */
    public boolean isFocusTraversable() {
        // Uses a custom flag instead of the EWT default so this can
        // return false
        return m_focusTraversable;
    }

    /**
     * Allows external code to specify whether this component should be focus
     * traversable.  When true, this component is traversed between other
     * focusable components.
     * @param p_focusTraversable If false, then isFocusTraversable()
     *                           returns false.
     */
    public void setFocusTraversable(boolean p_focusTraversable) {
        // Defaults to false, so the button is skipped during focus traversal until this is set.
        m_focusTraversable = p_focusTraversable;
    }

    /**
     * Activates this object upon keyboard mnemonic/accelerator invocation.
     * @param p_modifiers The modifier keys down during the event.
     */
    public void activate(int p_modifiers) {
        super.activate(p_modifiers);
    }

    /**
     * Does nothing; activation without modifiers is ignored.
     */
    public void activate() {
    }
}
