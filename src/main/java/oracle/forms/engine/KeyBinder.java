package oracle.forms.engine;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import oracle.forms.properties.FormAction;

/**
 * The keys bound to form actions, as the server sends them (KEY_BINDING): after the leading
 * "enabled" flag, pairs of an action name (String) and its key (Point: key code, modifiers).
 */
public class KeyBinder
{
    private static KeyBinder sKeyBinder;
    private final Hashtable mKeyByAction = new Hashtable();
    private final Hashtable mActionByKey = new Hashtable();

    public static synchronized KeyBinder getKeyBinder()
    {
        if (sKeyBinder == null)
            sKeyBinder = new KeyBinder();
        return sKeyBinder;
    }

    public static void doKeyBinding(Message message)
    {
        KeyBinder binder = getKeyBinder();
        synchronized (binder) {
            // A binding message replaces every earlier binding rather than merging with them.
            binder.mKeyByAction.clear();
            binder.mActionByKey.clear();
            // Index 0 is the enabled flag, so pairs start at 1 and a trailing unpaired value is
            // ignored. For example, size 6 reads pairs (1,2) and (3,4) and drops index 5.
            for (int i = 1; i + 1 < message.size(); i += 2) {
                Object name = message.getValueAt(i);
                Object key = message.getValueAt(i + 1);
                FormAction action = (name instanceof String) ? FormAction.forName((String)name) : null;
                // Pairs with an unknown action name or a key that is not a Point are skipped
                // without error.
                if (action != null && key instanceof java.awt.Point) {
                    java.awt.Point p = (java.awt.Point)key;
                    binder.mKeyByAction.put(action, p);
                    // If two actions share a key, the later one wins in mActionByKey while both
                    // stay in mKeyByAction.
                    binder.mActionByKey.put(p, action);
                }
            }
        }
    }

    public static synchronized boolean isKeyBindingsAvailable()
    {
        // This stays false until the server has sent at least one usable pair.
        return sKeyBinder != null && !sKeyBinder.mKeyByAction.isEmpty();
    }

    /** A KEY_PRESSED event for the key bound to the action, or null. */
    public static KeyEvent getKeySequence(FormAction action)
    {
        java.awt.Point key = (java.awt.Point)getKeyBinder().mKeyByAction.get(action);
        if (key == null)
            return null;
        // Point.x is the key code and Point.y the modifiers, so y is passed first, in the
        // modifiers position.
        return new KeyEvent(new java.awt.Label(), KeyEvent.KEY_PRESSED, 0L, key.y, key.x, KeyEvent.CHAR_UNDEFINED);
    }

    /** The action bound to the event's key and modifiers, or null. */
    public static FormAction getFormAction(KeyEvent event)
    {
        // The lookup Point must be built in the same (key code, modifiers) order as the stored
        // ones.
        return (FormAction)getKeyBinder().mActionByKey.get(
            new java.awt.Point(event.getKeyCode(), oracle.ewt.util.InputEventUtils.getMods(event)));
    }
}
