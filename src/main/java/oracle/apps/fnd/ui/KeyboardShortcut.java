package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <b>INTERNAL ONLY: </b>This class very simply maps a keyboard event to an
 * action -- not a Swing-like Action, just a dispatch recipient that implements
 * the Activatable interface
 *
 * @rep:scope internal
 * @rep:product applcp
 */
public class KeyboardShortcut {

    public static final String RCS_ID = "$Header: KeyboardShortcut.java 120.0 2005/05/07 11:14:10 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    // maps keyboard events to shortcuts

    int              m_modifiers = 0; // 0 == no special keys required
    char             m_keychar;
    int              m_keycode   = 0; // non-zero only for special keys
    Activatable      m_activatable;

    public KeyboardShortcut(int keycode, Activatable activ) {
        this(0, keycode, activ); // no special keys
    }

    public KeyboardShortcut(int modifiers,
                            int keycode,
                            Activatable activ) {
        m_modifiers = modifiers;
        m_keycode  = keycode;
        m_activatable = activ;
    }

    public KeyboardShortcut(char keychar, Activatable activ) {
        this(0, keychar, activ); // no special keys
    }


    public KeyboardShortcut(int modifiers,
                            char keychar,
                            Activatable activ) {
        m_modifiers = modifiers;
        // The character is stored in upper case, and matches() upper-cases the event's character,
        // so letter case is ignored.
        m_keychar  = Character.toUpperCase(keychar); // always upper case
        m_activatable = activ;
    }


    public boolean matches(java.awt.event.KeyEvent e) {
        boolean spare = false;
        // With modifiers set, any one of the required modifier bits being down is enough, not all
        // of them.
        if (m_modifiers == 0 || (e.getModifiers() & m_modifiers) != 0)
            spare = true;

        // A zero keycode means this shortcut was built from a character, so the character is
        // compared instead.
        if (m_keycode == 0) {
            return spare &&
                   Character.toUpperCase(e.getKeyChar()) == m_keychar;
        } else {
            return spare &&
                   e.getKeyCode() == m_keycode;
        }
    }

    public boolean activateIfMatches(java.awt.event.KeyEvent e) {
        // A null or disabled target never matches, so no activation happens and false is returned.
        boolean match = m_activatable != null &&
                        m_activatable.isEnabled() &&
                        matches(e);

        if (match) {
            // Calls the no-argument activate, which IconButton ignores; only activate(int) passes
            // on to the button.
            m_activatable.activate();
        }
        return match;
    }

}
